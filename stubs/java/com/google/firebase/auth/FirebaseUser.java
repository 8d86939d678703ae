// Stand-in for Firebase Authentication's user (firebase-auth is not served by Maven Central):
// called members only. The FirebaseAuth stand-in never hands one out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract boolean isAnonymous();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
