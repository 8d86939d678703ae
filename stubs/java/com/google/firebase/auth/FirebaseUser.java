// Stand-in for Firebase Authentication's user (firebase-auth is not served by Maven Central):
// called members only. The FirebaseAuth stand-in hands one out on a custom-token sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
