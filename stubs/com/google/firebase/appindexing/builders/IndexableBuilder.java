// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry):
// what the sticker and sticker-pack builders share: properties by name, built into an Indexable.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {

    private final Map<String, List<Object>> properties = new LinkedHashMap<>();

    /**
     * This is protected and takes any objects, unlike the library, whose put methods are public
     * and typed by value kind: strings, longs, booleans or nested entries.
     */
    @SuppressWarnings("unchecked")
    protected T put(String name, Object... values) {
        properties.put(name, new ArrayList<>(Arrays.asList(values)));
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String url) {
        return put("image", url);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T setKeywords(String... keywords) {
        return put("keywords", (Object[]) keywords);
    }

    /** Nested builders are built with the entry. */
    protected T putBuilders(String name, IndexableBuilder<?>... builders) {
        Object[] built = new Object[builders.length];
        for (int i = 0; i < builders.length; i++) built[i] = builders[i].build();
        return put(name, built);
    }

    public Indexable build() {
        final Map<String, List<Object>> snapshot = new LinkedHashMap<>();
        for (Map.Entry<String, List<Object>> e : properties.entrySet()) {
            snapshot.put(e.getKey(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
        }
        return () -> Collections.unmodifiableMap(snapshot);
    }
}
