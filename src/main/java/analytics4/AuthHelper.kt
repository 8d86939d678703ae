/*
 * Wraps Firebase Authentication to read the signed-in user and fetch a fresh ID token, which is
 * delivered through TokenListener. retrieveIdToken times the fetch with a Firebase Performance
 * trace. When no user is signed in, it sends an analytics event and reports failure.
 */
package analytics4

import app.analytics2.LogHelper
import auth.DisposableHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance

object AuthHelper {
    var pendingRequest: DisposableHolder? = null

    val LOG_TAG: String = LogHelper.buildLogTag(AuthHelper::class.java)

    val currentUserId: String?
        get() {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            return firebaseUser?.uid
        }

    /**
     * True only for a user who is signed in and not anonymous.
     */
    fun needsVerification(): Boolean {
        return (FirebaseAuth.getInstance().currentUser != null && !FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    fun retrieveIdToken(listener: TokenListener) {
        FirebasePerformance.getInstance()
        val trace = Trace.create("retrieveIdToken")
        trace.start()

        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser != null) {
            // Passing true forces a token refresh instead of returning a cached one.
            currentUser.getIdToken(true)
                .addOnCompleteListener { task ->
                    trace.stop()
                    if (task.isSuccessful) {
                        // Success passes the token with true. Failures pass an empty string with
                        // false, so callers must check the flag.
                        listener.onResult(task.result!!.token!!, true)
                    } else {
                        listener.onResult("", false)
                    }
                }
                .addOnFailureListener { e ->
                    listener.onResult("", false)
                }
        } else {
            LogHelper.logMessage(LOG_TAG, "retrieveIdToken user is null")
            AnalyticsLogger.createEvent("elsator_firebase_auth").putParam("status", "user is null").send()
            listener.onResult("", false)
        }
    }

    fun fetchFcmToken() {
        // Requests the FCM registration token and ignores the result.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { }
    }

    interface TokenListener {
        fun onResult(token: String, success: Boolean)
    }
}
