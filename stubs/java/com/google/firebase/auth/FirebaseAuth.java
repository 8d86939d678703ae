// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, a sign-in service not
// served by Maven Central): called members only. Nobody is ever signed in: getCurrentUser() is
// null and every sign-in task fails; signOut() tells the registered listeners.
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

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return unavailable();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return unavailable();
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return unavailable();
    }

    public void signOut() {
        for (AuthStateListener l : authStateListeners) l.onAuthStateChanged(this);
        for (IdTokenListener l : idTokenListeners) l.onIdTokenChanged(this);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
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
