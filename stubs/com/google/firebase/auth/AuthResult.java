// Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not served by the registry).
package com.google.firebase.auth;

public interface AuthResult {
}
