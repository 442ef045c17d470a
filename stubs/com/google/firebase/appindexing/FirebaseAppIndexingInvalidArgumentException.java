// Stands in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the registry):
// the failure of an update whose entries are not valid.
package com.google.firebase.appindexing;

public class FirebaseAppIndexingInvalidArgumentException extends Exception {

    public FirebaseAppIndexingInvalidArgumentException(String message) {
        super(message);
    }
}
