// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry):
// one entry of the on-device index, made by the builders in .builders.
package com.google.firebase.appindexing;

import java.util.List;
import java.util.Map;

/** An entry's properties by name (name, url, image, description, keywords, isPartOf, hasSticker). */
public interface Indexable {

    Map<String, List<Object>> getProperties();
}
