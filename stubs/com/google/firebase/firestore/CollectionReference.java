// Stands in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.getInstance().deliver(path, listener);
    }
}
