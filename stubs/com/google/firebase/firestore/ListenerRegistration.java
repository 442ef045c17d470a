// Stands in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
