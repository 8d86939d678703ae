// Stand-in for Firebase Authentication's "account already exists" error (firebase-auth is not
// served by Maven Central): the type sign-in callers test a failed task's exception against. The
// FirebaseAuth stand-in links no accounts, so it never raises this one.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
