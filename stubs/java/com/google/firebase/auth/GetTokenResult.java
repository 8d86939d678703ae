// Stand-in for Firebase Authentication's token result (firebase-auth is not served by Maven
// Central): called members only.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
