// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry):
// a sticker entry.
package com.google.firebase.appindexing.builders;

public class StickerBuilder extends IndexableBuilder<StickerBuilder> {

    StickerBuilder() {
        put("type", "Sticker");
    }

    /** The sticker packs this sticker belongs to. */
    public StickerBuilder setIsPartOf(StickerPackBuilder... packs) {
        return putBuilders("isPartOf", packs);
    }
}
