// Stands in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public void addSnapshotListener(EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.getInstance().deliver(path, listener);
    }
}
