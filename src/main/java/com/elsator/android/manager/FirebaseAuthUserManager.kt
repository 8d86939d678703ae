/*
 * Tracks the signed-in Firebase Auth user, caches that user's ID token in shared preferences, and
 * registers or unregisters the device's push-messaging token with the app's backend as the sign-in
 * state changes. initFirebase must run first. It makes sure a FirebaseApp exists, starts a
 * background handler thread, and attaches an auth-state listener and an ID-token listener. When a
 * user is present or their token changes, retrieveIdToken stores the token and its expiry and then
 * calls registerFCMToken. When the user goes away, unregisterFCMToken removes the registration and
 * the cached token is cleared. Network calls share one lazily created AppDisposable, and finalize
 * detaches the listeners and stops the thread.
 */
package com.elsator.android.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.perf.FirebasePerformance
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DebugLogger
import com.webengage.sdk.android.WebEngage
import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers as a_2

object FirebaseAuthUserManager {

    val TAG = DebugLogger.makeLogTag(FirebaseAuthUserManager::class.java)

    /**
     * Guards initFirebase so the listeners and the handler thread are set up once. The flag is
     * public and mutable, so resetting it to false lets a later call attach a second pair of
     * listeners.
     */
    var isPropertiesInitialized = false

    /**
     * Last user seen by the listeners. Public reads go through getFirebaseUser, which asks
     * FirebaseAuth directly.
     */
    private var firebaseUser: FirebaseUser? = null

    /**
     * Created in initFirebase. The handler runs posted work on this background thread's looper,
     * and finalize removes the pending refresh runnable and quits the thread.
     */
    private var firebaseTokenRefreshHandlerThread: HandlerThread? = null
    private var firebaseTokenRefreshHandler: Handler? = null

    /**
     * Reads the token that the listeners and retrieveIdToken cached. After sign-out this is an
     * empty string, because the auth-state listener stores "".
     */
    val firebaseAuthToken: String?
        get() = SharedPreferenceManager.getFirebaseAuthToken()

    /**
     * Anonymous and fully signed-in are exclusive, but with no current user both this and
     * isUserLoggedIn are false.
     */
    val isAnonymousLoggedIn: Boolean
        get() = if (FirebaseAuth.getInstance().currentUser != null) {
            FirebaseAuth.getInstance().currentUser!!.isAnonymous
        } else {
            false
        }

    val isUserLoggedIn: Boolean
        get() {
            return if (FirebaseAuth.getInstance().currentUser != null) {
                !FirebaseAuth.getInstance().currentUser!!.isAnonymous
            } else {
                false
            }
        }

    /**
     * Kept as fields so finalize can remove the exact instances that initFirebase added.
     */
    private var mAuthListener: FirebaseAuth.AuthStateListener? = null

    private var mIdTokenListener: FirebaseAuth.IdTokenListener? = null
    private var appDisposable: AppDisposable? = null

    val firebaseUserId: String?
        get() {
            val firebaseUser = getFirebaseUser()
            return firebaseUser?.uid
        }

    /**
     * Forces a refresh only when five or fewer minutes of the stored token lifetime remain. For
     * example, 3 minutes left gives retrieveIdToken(true), while 20 minutes gives false and lets
     * Firebase return its cached token.
     */
    private val firebaseTokenRefreshRunnable = Runnable {
        DebugLogger.d(TAG, "inside firebaseTokenRefreshRunnable")
        retrieveIdToken(SharedPreferenceManager.getFcmTokenExpireMinutesRemaining() <= 5)
    }

    /**
     * Lazily creates one container, so the register and unregister subscriptions are collected in
     * the same instance.
     */
    internal fun getAppDisposable(): AppDisposable {
        if (appDisposable == null) {
            appDisposable = AppDisposable()
        }
        return appDisposable as AppDisposable
    }

    /**
     * Callback for the listener overload of retrieveIdToken. On failure, or when there is no user,
     * it receives false and an empty string.
     */
    interface TokenRetrieveListener {
        fun onTokenRetrieved(success: Boolean, token: String)
    }

    /**
     * The removals sit in a try because the !! throws when initFirebase never ran and the
     * listeners are null. Swallowing that exception lets the handler cleanup below still run.
     */
    fun finalize() {

        try {
            FirebaseAuth.getInstance().removeAuthStateListener(mAuthListener!!)
            FirebaseAuth.getInstance().removeIdTokenListener(mIdTokenListener!!)
        }
        catch (e: Exception) {

        }

        firebaseTokenRefreshHandler?.removeCallbacks(firebaseTokenRefreshRunnable)
        firebaseTokenRefreshHandlerThread?.quit()

    }

    /**
     * On success, sends an analytics event and caches the token. This step expects a successful
     * result to carry a non-null token.
     */
    private fun onInitFirebaseTokenTask(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            EventsManager.setEventName("elsator_firebase_auth")
                .addProperty("status", "auth_state_user_token_successful")
                .send()
            SharedPreferenceManager.storeFirebaseAuthToken(task.result!!.token!!)
        } else {
            EventsManager.setEventName(
                "elsator_firebase_auth"
            )
                .addProperty("status", "auth_state_user_token_failure")
                .addProperty("error_message", task.exception?.message.toString())
                .send()
        }
    }

    fun initFirebase() {

        // Every call after the first returns here, so listeners are never added twice unless the
        // flag is reset.
        if (isPropertiesInitialized) {
            Log.d("initFirebase", "----" + 1)
            return
        }

        Log.d("initFirebase", "----" + 2)
        isPropertiesInitialized = true

        // FirebaseApp.getInstance throws when the default app is not yet initialized, so the catch
        // initializes it with the application instance.
        try {
            FirebaseApp.getInstance()
        } catch (e: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.instance)
        }


        firebaseTokenRefreshHandlerThread = HandlerThread("AuthTokenRefreshHandlerThread")
        firebaseTokenRefreshHandlerThread!!.start()
        // Binding the handler to this thread's looper makes posted runnables execute on the
        // background thread rather than on the caller's thread.
        firebaseTokenRefreshHandler = Handler(firebaseTokenRefreshHandlerThread!!.looper)

        // With a user, fetches the cached ID token and stores it. Without one, it tears down the
        // push registration and clears the stored token.
        mAuthListener =
            FirebaseAuth.AuthStateListener { firebaseAuth ->
                firebaseUser = firebaseAuth.currentUser

                if (null != firebaseUser) {
                    DebugLogger.d(TAG, "Firebase user is not null")
                    EventsManager.setEventName("elsator_firebase_auth")
                        .addProperty("status", "auth_state_user_found")
                        .send()
                    // Passing false returns Firebase's cached token unless it has expired, so no
                    // forced network refresh happens here.
                    firebaseUser!!.getIdToken(false).addOnCompleteListener { task -> onInitFirebaseTokenTask(task) }

                } else {
                    EventsManager.setEventName("elsator_firebase_auth")
                        .addProperty("status", "auth_state_user_not_found")
                        .send()
                    DebugLogger.d(TAG, "Firebase user is null")
                    // user auth state is changed - user is null

                    if (SharedPreferenceManager.isFCMRegistered()) {
                        // Only reached when preferences say the device was registered, so a
                        // sign-out with nothing registered makes no server call.
                        unregisterFCMToken()
                    }

                    // An empty string, not null, marks the absence of a token.
                    SharedPreferenceManager.storeFirebaseAuthToken("")

                }
            }

        // The field is set before the listener is attached. FirebaseAuth invokes a newly added
        // AuthStateListener with the current state, so the listener also runs right away.
        firebaseUser = FirebaseAuth.getInstance().currentUser
        FirebaseAuth.getInstance().addAuthStateListener(mAuthListener!!)

        startListeningForIdTokenChanges()
    }

    private fun startListeningForIdTokenChanges() {

        // Fires on sign-in, sign-out and token refresh. With a user, it re-fetches the token and
        // forces a refresh when expiry is within five minutes, which in turn stores the token and
        // registers the push token.
        mIdTokenListener =
            FirebaseAuth.IdTokenListener { firebaseAuth ->
                DebugLogger.d(TAG, "inside onIdTokenChanged")

                firebaseUser = firebaseAuth.currentUser

                if (null != firebaseUser) {
                    EventsManager.setEventName("elsator_firebase_auth")
                        .addProperty("status", "token_change_successful")
                        .send()
                    DebugLogger.d(TAG, "inside firebaseUser != null")
                    retrieveIdToken(SharedPreferenceManager.getFcmTokenExpireMinutesRemaining() <= 5)
                } else {
                    EventsManager.setEventName("elsator_firebase_auth")
                        .addProperty("status", "token_change_failure")
                        .send()
                }

            }

        FirebaseAuth.getInstance().addIdTokenListener(mIdTokenListener!!)
    }

    /**
     * Reads FirebaseAuth directly rather than the cached field, so the result is current even
     * before any listener has fired.
     */
    fun getFirebaseUser(): FirebaseUser? {
        return FirebaseAuth.getInstance().currentUser

    }

    /**
     * Used only by the listener overload of retrieveIdToken, as its Task failure listener.
     */
    private fun onTokenRetrieveFailure(e: Exception) {

        EventsManager.setEventName(
            "elsator_firebase_auth"
        )
            .addProperty("status", "token_retrieve_failed")
            .addProperty("error_message", e.message.toString())
            .send()
    }

    /**
     * Returns nothing to the caller; its effects are the stored token and expiry plus a
     * registerFCMToken call. The performance trace starts only when forcing a refresh.
     */
    fun retrieveIdToken(forceRefresh: Boolean) {

        val firebasePerformanceTracer = FirebasePerformance.getInstance()
        val customTrace = firebasePerformanceTracer.newTrace("retrieveIdToken")

        DebugLogger.d(TAG, "inside retrieveIdToken")

        if (forceRefresh) {
            customTrace.start()
        }

        DebugLogger.d(TAG, "inside retrieveIdToken 1")

        val firebaseUser = FirebaseAuth.getInstance().currentUser

        if (null != firebaseUser) {

            val tokenResultTask = firebaseUser.getIdToken(forceRefresh)

            if (tokenResultTask != null) {

                tokenResultTask
                    .addOnCompleteListener { task ->
                        DebugLogger.d(TAG, "inside task")

                        if (task.isSuccessful) {
                            customTrace.stop()
                            System.currentTimeMillis()

                            // fcm token expiry time
                            val expiresAtSeconds = task.result!!.claims["exp"] as Int?
                            val expiresAtMilliSeconds = (expiresAtSeconds?.toLong() ?: 0) * 1000

                            // The "exp" claim is in seconds, so it is multiplied by 1000. For
                            // example, 1700000000 becomes 1700000000000 ms, and a missing claim
                            // stores 0.
                            SharedPreferenceManager.setFcmTokenExpireTimestamp(expiresAtMilliSeconds)
                            DebugLogger.d(TAG, "expiry time $expiresAtMilliSeconds")

                            DebugLogger.d(TAG, "inside task.result?.token => " + task.result?.token)
                            // Only a non-empty token is cached and triggers registration; an empty
                            // token leaves the previous cached value in place.
                            if (CommonUtil.textIsNotEmpty(task.result?.token)) {
                                DebugLogger.d(TAG, "inside task.result?.token 1 => " + task.result?.token)
                                SharedPreferenceManager.storeFirebaseAuthToken(task.result!!.token!!)
                                registerFCMToken()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Calls the listener once per request: true with the token on success, or false with "" on
     * task failure or when no user is signed in.
     */
    fun retrieveIdToken(
        forceRefresh: Boolean,
        listener: FirebaseAuthUserManager.TokenRetrieveListener
    ) {

        val firebasePerformanceTracer = FirebasePerformance.getInstance()
        val customTrace = firebasePerformanceTracer.newTrace("retrieveIdToken")

        if (forceRefresh) {
            customTrace.start()
        }

        val firebaseUser = FirebaseAuth.getInstance().currentUser

        if (null != firebaseUser) {

            firebaseUser.getIdToken(forceRefresh)
                .addOnCompleteListener { task ->
                    if (forceRefresh) {
                        customTrace.stop()
                    }

                    if (task.isSuccessful) {
                        // fcm token expiry time
                        val expiresAtSeconds = task.result!!.claims["exp"] as Int?
                        val expiresAtMilliSeconds = (expiresAtSeconds?.toLong() ?: 0) * 1000

                        SharedPreferenceManager.setFcmTokenExpireTimestamp(expiresAtMilliSeconds)

                        DebugLogger.d(TAG, "retrieveIdToken isSuccessful, $forceRefresh, ${task.result!!.token}")
                        listener.onTokenRetrieved(true, task.result!!.token!!)
                    } else {
                        // A failed task also reaches the failure listener below, so one failure
                        // sends both this event and a "token_retrieve_failed" event.
                        EventsManager.setEventName(
                            "elsator_firebase_auth"
                        )
                            .addProperty("status", "token_empty")
                            .addProperty("error_message", task.exception?.message.toString())
                            .send()
                        DebugLogger.d(TAG, "retrieveIdToken failed, $forceRefresh")
                        listener.onTokenRetrieved(false, "")
                    }
                }
                .addOnFailureListener { e -> onTokenRetrieveFailure(e) }
        } else {
            DebugLogger.d(TAG, "retrieveIdToken user is null, $forceRefresh")
            EventsManager.setEventName("elsator_firebase_auth")
                .addProperty("status", "user is null")
                .send()

            listener.onTokenRetrieved(false, "")
        }
    }

    @SuppressLint("CheckResult")
    fun registerFCMToken() {
        val firebaseUserId = firebaseUserId

        // When preferences say this user id is already registered on the server, it only fetches
        // and logs the token and makes no server call.
        if (SharedPreferenceManager.isFCMRegisteredOnserver(firebaseUserId)) {
            FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { task: InstanceIdResult ->
                    val token = task.token
                    DebugLogger.d(TAG, "FCM token - $token")
                    if (!TextUtils.isEmpty(token)) {
                    }
                }
            return
        }

        // The instance id is read synchronously here and sent along with the token in the
        // registration request.
        val appInstanceId = FirebaseInstanceId.getInstance().id
        DebugLogger.d(TAG, "FCM InstanceId - $appInstanceId")

        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { task: InstanceIdResult ->
            val token = task.token
            DebugLogger.d(TAG, "FCM token - $token")
            if (!TextUtils.isEmpty(token)) {
                // The token is passed to the WebEngage SDK and saved in preferences before the
                // server call, so both hold it even if registration fails.
                WebEngage.get().setRegistrationID(token)
                SharedPreferenceManager.setFCMToken(token)
                // A RuntimeException thrown in this block is caught and passed to w9.c_2, so the
                // server registration below still runs.
                try {
                    if (w9.c_2.c()
                    ) {
                        val sngConfig = w9.c_2.b
                        val sng_pref_edit = sngConfig.b()
                            .edit()
                        sng_pref_edit.putString("fcm_device_token_key", token)
                        sng_pref_edit.commit()
                        val currentSession = sngConfig.f
                        if (currentSession != null) {
                            currentSession.H = token
                        }
                    }
                } catch (e: RuntimeException) {
                    w9.c_2.d(e)
                    w9.c_2.a.d("Exception", e)
                }
                // The request runs on the io scheduler and delivers its result on the main thread.
                // Its disposable joins the shared container.
                getAppDisposable().add(
                    ElsatorApplication.instance.apiService.registerFCM(
                        "com.elsator.android",
                        "android",
                        appInstanceId,
                        210011147,
                        "1.11.47",
                        token,
                        SharedPreferenceManager.getAdvertisingId()
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(a_2.mainThread())
                        .subscribeWith(
                            object : CallbackWrapper<Response<BasicResponse>>() {

                                override fun onSuccess(response: Response<BasicResponse>) {

                                    if (response.isSuccessful) {

                                        // Registration is recorded only for a non-empty user id.
                                        // Otherwise nothing is stored, and the next
                                        // registerFCMToken call sends the request again.
                                        if (!firebaseUserId.isNullOrEmpty()) {
                                            SharedPreferenceManager.setFCMRegisteredOnserver(
                                                firebaseUserId
                                            )
                                            SharedPreferenceManager.setFCMRegistered(true)
                                        }
                                    }
                                }

                                // Failures leave the registration flags unset, so a later token
                                // change retries the registration.
                                override fun onFailure(code: Int, message: String) {

                                }
                            })
                )
            }
        }
    }

    /**
     * Fetches the current push token, removes it from SuprSend through the application object,
     * then asks the backend to unregister it.
     */
    @SuppressLint("CheckResult")
    private fun unregisterFCMToken() {

        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { task ->
            val fcmToken: String = task.token
            if (CommonUtil.textIsNotEmpty(fcmToken)) {

                ElsatorApplication.instance.unregisterSuprSendFCMToken(fcmToken)

                getAppDisposable().add(
                    ElsatorApplication.instance.apiService.unregisterFCM(
                        fcmToken
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(a_2.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<String>>() {
                            override fun onSuccess(unregisterFcmResponse: Response<String>) {
                                if (unregisterFcmResponse.isSuccessful) {
                                    // The registered flag is cleared only on a successful
                                    // response, so after a failed call a later sign-out tries the
                                    // unregistration again.
                                    SharedPreferenceManager.setFCMRegistered(false)
                                    DebugLogger.d(TAG, "Call unregister FCM response - " + unregisterFcmResponse.code())
                                }
                            }

                            override fun onFailure(code: Int, message: String) {
                                DebugLogger.d(TAG, "Call unregister FCM error - $code")
                            }
                        })
                )
            }
        }
    }
}
