// Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served by Maven
// Central): called members only.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
