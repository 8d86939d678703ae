// Stand-in for Firebase Authentication's extra sign-in details (firebase-auth is not served by
// Maven Central): called members only.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
