// Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not served by the registry).
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
