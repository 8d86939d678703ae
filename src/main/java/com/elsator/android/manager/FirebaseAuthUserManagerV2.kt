/*
 * Manages the app's Firebase session and push-token registration. It initializes the default
 * FirebaseApp on demand and reports whether the current user is anonymous or signed in. It fetches
 * the messaging token and sends it to the backend or removes it there, recording the outcome in
 * SharedPreferenceManager. It retrieves the user's ID token under a performance trace and reports
 * it through TokenRetrieveListener. The two token calls share one lazily created AppDisposable, so
 * their subscriptions live in the same holder.
 */
package com.elsator.android.manager

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DebugLogger


import retrofit2.Response

object FirebaseAuthUserManagerV2 {

    /**
     * Shared holder for the Rx subscriptions of both token calls; it stays null until
     * getAppDisposable first runs.
     */
    private var appDisposable: AppDisposable? = null
    val TAG: String = DebugLogger.makeLogTag(FirebaseAuthUserManagerV2::class.java)

    /**
     * Creates the holder on first use and returns that same instance on every later call.
     */
    private fun getAppDisposable(): AppDisposable {
        if (appDisposable == null) {
            appDisposable = AppDisposable()
        }
        return appDisposable as AppDisposable
    }

    /**
     * FirebaseApp.getInstance throws when the default app is not yet set up, so the catch is what
     * triggers initialization; when the app already exists, nothing happens.
     */
    fun initFirebase() {
        try {
            //Firebase not initialized
            FirebaseApp.getInstance()
        } catch (exp: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.getInstance())
        }
    }

    /**
     * Both flags are false with no current user; with a user, exactly one of them is true.
     */
    val isAnonymousLoggedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous
    val isUserLoggedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null && !FirebaseAuth.getInstance().currentUser!!.isAnonymous

    fun getFirebaseUser(): FirebaseUser? {
        return FirebaseAuth.getInstance().currentUser
    }

    /**
     * Null when nobody is signed in, otherwise the Firebase uid.
     */
    val firebaseUserId: String?
        get() {
            val firebaseUser = getFirebaseUser()
            return if (firebaseUser != null) {
                firebaseUser.uid
            } else null
        }

    /**
     * Read from SharedPreferenceManager, not from FirebaseAuth, so it holds whatever value was
     * last stored there.
     */
    val firebaseAuthToken: String?
        get() = SharedPreferenceManager.getFirebaseAuthToken()

    @SuppressLint("CheckResult")
    fun registerFCMToken() {
        // The uid is captured once here, so the success callback below marks the user who was
        // signed in when the call started, even if the session changes before the response
        // arrives.
        val userId = firebaseUserId
        if (SharedPreferenceManager.isFCMRegisteredOnserver(userId)) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                DebugLogger.d(TAG, "FCM token - $token")
                if (TextUtils.isEmpty(token)) {
                }
            }
        } else {
            // The installation id is fetched first because the registration request needs it
            // together with the messaging token; both lookups must succeed before anything is
            // sent.
            val appInstanceId = FirebaseInstallations.getInstance().id
            DebugLogger.d(TAG, "FCM InstanceId - $appInstanceId")
            appInstanceId.addOnSuccessListener { instanceId -> FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                Log.d("Refreshed token 2", token)
                if (!TextUtils.isEmpty(token)) {
                    // Freshchat is initialized and the token is stored locally before the network
                    // call, so both happen even if the backend request later fails.
                    ElsatorApplication.getInstance().initialiseFreshchat()
                    SharedPreferenceManager.setFCMToken(token)
                    val appDisposable = getAppDisposable()
                    appDisposable.add(
                        ElsatorApplication.getInstance().getAPIService().registerFCM(
                            "com.elsator.android",
                            "android",
                            instanceId,
                            240011216,
                            "1.12.16",
                            token,
                            SharedPreferenceManager.getAdvertisingId()
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                                override fun onSuccess(t: Response<BasicResponse>) {
                                    if (t.isSuccessful) {
                                        // With an anonymous-less session that has no uid, the
                                        // backend still receives the token but nothing is
                                        // recorded, so the next call takes this registration
                                        // branch again.
                                        if (userId != null && userId.isNotEmpty()) {
                                            SharedPreferenceManager.setFCMRegisteredOnserver(
                                                userId
                                            )
                                            // Both the per-user flag and the global registered
                                            // flag are set, and only after an HTTP success code.
                                            SharedPreferenceManager.setFCMRegistered(true)
                                        }
                                    }
                                }

                                override fun onFailure(
                                    errorCode: Int,
                                    message: String
                                ) {
                                }
                            })
                    )
                }
            } }
        }
    }

    @SuppressLint("CheckResult")
    fun unregisterFCMToken() {
        // Uses the device's current messaging token; an empty token skips the request entirely.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (CommonUtil.textIsNotEmpty(token)) {
                val appDisposable = getAppDisposable()
                appDisposable.add(
                    ElsatorApplication.getInstance().getAPIService().unregisterFCM(token)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<String>>() {
                            override fun onSuccess(t: Response<String>) {
                                if (t.isSuccessful) {
                                    // The local registered flag is cleared only on an HTTP
                                    // success; a failure or a non-2xx reply leaves it as it was.
                                    SharedPreferenceManager.setFCMRegistered(false)
                                    DebugLogger.d(
                                        TAG,
                                        "Call unregister FCM response - " + t.code()
                                    )
                                }
                            }

                            override fun onFailure(
                                errorCode: Int,
                                message: String
                            ) {
                                DebugLogger.d(
                                    TAG, "Call unregister FCM error - $errorCode"
                                )
                            }
                        })
                )
            }
        }
    }

    /**
     * Reports the outcome through the listener and passes an empty string whenever no token was
     * obtained. Example: with no signed-in user, the listener receives false and an empty string
     * at once, and the trace that was started is never stopped.
     */
    fun retrieveIdToken(listener: TokenRetrieveListener) {
        val t = FirebasePerformance.getInstance().newTrace("retrieveIdToken")
        t.start()
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            // Requests the user's ID token, refreshed only when it has expired
            user.getIdToken(false)
                .addOnCompleteListener { task ->
                    t.stop()
                    // With Play Services tasks, a failed task reaches both listeners, but this
                    // listener only acts on success or cancellation. The failure listener handles
                    // errors, so the caller is called back once per outcome.
                    if (task.isSuccessful) {
                        DebugLogger.d(
                            TAG,
                            "retrieveIdToken isSuccessful, " + task.result!!.token
                        )
                        listener.onTokenRetrieved(true, task.result!!.token!!)
                    } else if (task.isCanceled) {
                        // A cancelled task carries no exception, so the error message property is
                        // normally the string form of null.
                        EventsManager.setEventName("elsator_firebase_auth")
                            .addProperty("status", "token_empty")
                            .addProperty(
                                "error_message",
                                task.exception?.message.toString()
                            )
                            .send()
                        DebugLogger.d(TAG, "retrieveIdToken failed")
                        listener.onTokenRetrieved(false, "")
                    }
                }
                .addOnFailureListener { e ->
                    EventsManager.setEventName("elsator_firebase_auth")
                        .addProperty("status", "token_retrieve_failed")
                        .addProperty("error_message", e.message.toString())
                        .send()
                    listener.onTokenRetrieved(false, "")
                }
        } else {
            DebugLogger.d(TAG, "retrieveIdToken user is null")
            EventsManager.setEventName("elsator_firebase_auth")
                .addProperty("status", "user is null")
                .send()
            listener.onTokenRetrieved(false, "")
        }
    }

    /**
     * Callback for retrieveIdToken; the token is only meaningful when isSuccess is true.
     */
    interface TokenRetrieveListener {
        fun onTokenRetrieved(isSuccess: Boolean, token: String)
    }
}
