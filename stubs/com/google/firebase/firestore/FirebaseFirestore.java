// Stands in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry):
// collections are read from data a run gives it, one JSON file per collection.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The collection "name" is the file name.json in the folder of the system property "firestore.dir": a JSON object
 * of documents by id, each an object of fields. Whole numbers come back as Long, as Firestore gives them. A missing
 * folder or file is an empty collection.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    List<DocumentSnapshot> read(String collectionPath) throws FirebaseFirestoreException {
        List<DocumentSnapshot> documents = new ArrayList<>();
        String dir = System.getProperty("firestore.dir");
        if (dir == null) {
            return documents;
        }
        File file = new File(dir, collectionPath + ".json");
        if (!file.isFile()) {
            return documents;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> ids = json.keys(); ids.hasNext(); ) {
                String id = ids.next();
                documents.add(new DocumentSnapshot(toMap(json.getJSONObject(id))));
            }
        } catch (Exception e) {
            throw new FirebaseFirestoreException(e.toString());
        }
        return documents;
    }

    private static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).get(i)));
            }
            return list;
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value;
    }

    /**
     * Delivers the collection once, on the main thread, as Firestore's first snapshot does, unless removed first.
     */
    ListenerRegistration deliver(String collectionPath, EventListener<QuerySnapshot> listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable delivery = () -> {
            try {
                listener.onEvent(new QuerySnapshot(read(collectionPath)), null);
            } catch (FirebaseFirestoreException e) {
                listener.onEvent(null, e);
            }
        };
        handler.post(delivery);
        return () -> handler.removeCallbacks(delivery);
    }
}
