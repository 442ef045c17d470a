// Stands in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
