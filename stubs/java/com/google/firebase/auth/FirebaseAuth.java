// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, a sign-in service not
// served by Maven Central): called members only. A sign-in with a custom token (the one the app's
// server hands out) succeeds without any check and holds that user, whose uid is the token itself,
// until signOut(); the other sign-ins (anonymous, phone credential) fail. Sign-in and sign-out
// tell the registered listeners.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Fails at once, whereas the library creates an anonymous user.
     */
    public Task<AuthResult> signInAnonymously() {
        return unavailable();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        FirebaseUser user = new FirebaseUser() {
            @Override
            public String getUid() {
                return token;
            }

            @Override
            public boolean isAnonymous() {
                return false;
            }

            @Override
            public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
                // Returns the custom token itself as the ID token; the library returns a
                // Firebase-issued ID token.
                return Tasks.forResult(new GetTokenResult(token));
            }
        };
        currentUser = user;
        changed();
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                // isNewUser is always false here, even on a first sign-in.
                return () -> false;
            }
        });
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return unavailable();
    }

    public void signOut() {
        currentUser = null;
        changed();
    }

    private void changed() {
        for (AuthStateListener l : authStateListeners) l.onAuthStateChanged(this);
        for (IdTokenListener l : idTokenListeners) l.onIdTokenChanged(this);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        // Called at once on the caller's thread, whereas the library calls auth state listeners on
        // the main thread.
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    public void addIdTokenListener(IdTokenListener listener) {
        idTokenListeners.add(listener);
        listener.onIdTokenChanged(this);
    }

    public void removeIdTokenListener(IdTokenListener listener) {
        idTokenListeners.remove(listener);
    }

    private static Task<AuthResult> unavailable() {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available in this build"));
    }
}
