// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry):
// a sticker pack entry.
package com.google.firebase.appindexing.builders;

public class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {

    StickerPackBuilder() {
        put("type", "StickerPack");
    }

    /** The stickers of this pack. */
    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        return putBuilders("hasSticker", stickers);
    }
}
