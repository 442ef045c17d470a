// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry): the
// on-device index is a JSON file of this app (files/appindexing/index.json), one object per entry under its URL.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * update adds or replaces the given entries, keyed by their URL; an entry without a name or URL fails the update
 * (FirebaseAppIndexingInvalidArgumentException) and nothing is written. A nested entry (isPartOf, hasSticker) is
 * stored as its properties.
 */
public class FirebaseAppIndex {

    /** The broadcast by which the indexing service asks the app to update all its entries. */
    public static final String ACTION_UPDATE_INDEX = "com.google.firebase.appindexing.UPDATE_INDEX";

    private static FirebaseAppIndex instance;
    private final File file;

    private FirebaseAppIndex(Context context) {
        file = new File(new File(context.getFilesDir(), "appindexing"), "index.json");
    }

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null || !instance.file.getPath().startsWith(context.getFilesDir().getPath())) {
            instance = new FirebaseAppIndex(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        try {
            JSONObject index = file.isFile()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
            for (Indexable indexable : indexables) {
                JSONObject entry = toJson(indexable);
                if (!entry.has("name") || !entry.has("url")) {
                    return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("An Indexable needs a name and a URL"));
                }
                index.put(entry.getJSONArray("url").getString(0), entry);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), index.toString(2).getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static JSONObject toJson(Indexable indexable) throws JSONException {
        JSONObject entry = new JSONObject();
        for (Map.Entry<String, List<Object>> property : indexable.getProperties().entrySet()) {
            JSONArray values = new JSONArray();
            for (Object value : property.getValue()) {
                values.put(value instanceof Indexable ? toJson((Indexable) value) : value);
            }
            entry.put(property.getKey(), values);
        }
        return entry;
    }
}
