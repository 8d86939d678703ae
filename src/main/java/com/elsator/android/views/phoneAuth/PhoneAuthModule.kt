/*
 * Runs the phone-login screen's network and sign-in calls and reports every outcome through
 * IModuleListener instead of return values. Each REST call runs on the io scheduler, is observed
 * on the main thread and is added to the inherited mAppDisposable. Success paths write tokens or
 * the user into SharedPreferenceManager before the listener is told. Firebase sign-in is handed to
 * AuthManager, and its callbacks are turned into listener calls tagged with a login type. A last
 * method asks the Identity API for a phone-number hint and retries once if setup throws.
 */
package com.elsator.android.views.phoneAuth

import android.app.PendingIntent
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.auth.PhoneAuthCredential
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.enums.LanguageEnum
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.AuthManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File

/**
 * The module keeps no result state of its own apart from the hint retry counter. Callers learn
 * about results only through iModuleListener. For the REST calls these callbacks arrive on the
 * main thread because of observeOn.
 */
class PhoneAuthModule(val iModuleListener: IModuleListener) : BaseModule() {

    /**
     * Incremented only in the outer catch of requestPhoneNoHintV2 and never reset here, so each
     * module instance retries the hint request at most once.
     */
    private var requestHintCounter = 0

    /**
     * Most network calls have a success and failure pair. A failure carries either the code and
     * message from CallbackWrapper or the HTTP code with a fixed text such as "empty body" when
     * the response was unsuccessful or lacked the expected body.
     */
    interface IModuleListener {
        fun onTrueCallerApiSuccess(token: String)
        fun onTrueCallerApiFailure(code: Int, message: String)
        fun onSendOtpApiSuccess(body: AuthResponseBody)
        fun onSendOtpApiFailure(code: Int, message: String)
        fun onVerifyOtpApiSuccess(body: AuthResponseBody)
        fun onVerifyOtpApiFailure(code: Int, message: String)
        fun onCustomTokenAuthCompleted(success: Boolean)
        fun onPhoneAuthCompleted(success: Boolean)
        fun onCodeSent(verificationId: String)
        fun onAccountExists(type: String)
        fun onAuthError(error: String, loginType: String?)
        fun onGetMeApiSuccess(response: UserResponse, isNewUser: Boolean)
        fun onGetMeApiFailure(code: Int, message: String)
        fun onUpdateMeApiSuccess(response: UserResponse)
        fun onUpdateMeApiFailure(code: Int, message: String)
        fun onGetConfigSuccess(config: Config)
        fun onGetConfigFailure(code: Int, message: String)
        fun showKeyboardForPhone()
    }

    /**
     * Sends the fixed login type "Truecaller" with the user. Success needs both a successful
     * response and a non-null firebaseToken. A 200 response without that token is reported as
     * (200, "empty body").
     */
    fun loginViaTrueCaller(tcu: TrueCallerUser) {
        Log.d("APIService", "------0")
        mAppDisposable.add(mApiService.loginViaTrueCaller("Truecaller", tcu)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<AuthResponseBody>>() {
                    // Reached for errors that CallbackWrapper turns into a code and message. This
                    // is separate from the unsuccessful-Response branch in onSuccess.
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onTrueCallerApiFailure(code, message)
                    }

                    override fun onSuccess(response: Response<AuthResponseBody>) {
                        if (response.isSuccessful && response.body()?.firebaseToken != null) {
                            Log.d("APIService", "------1")
                            // Tokens are persisted before the listener runs, so code reacting to
                            // onTrueCallerApiSuccess already finds them in
                            // SharedPreferenceManager.
                            SharedPreferenceManager.setAuthTokens(response.body()!!)
                            iModuleListener.onTrueCallerApiSuccess(response.body()?.firebaseToken!!)
                        } else {
                            iModuleListener.onTrueCallerApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    /**
     * Builds the config query from stored values, adding each optional key only when its value is
     * non-empty according to CommonUtil.textIsNotEmpty. With no stored link or track, only
     * version_code is sent.
     */
    fun getConfig() {

        val queryMap = HashMap<String, String>()
        val fbAppLink = SharedPreferenceManager.getFBAppLink()
        val track = SharedPreferenceManager.getTrack()

        if (CommonUtil.textIsNotEmpty(fbAppLink))
            queryMap["fb_target_uri"] = fbAppLink

        if (CommonUtil.textIsNotEmpty(track))
            queryMap["elsator_track"] = track

        // The same fixed version_code is sent on every config request, whatever the stored values
        // are.
        queryMap["version_code"] = "240011216"

        mAppDisposable.add(mApiService.getAndroidConfigHome(queryMap).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeWith(object : CallbackWrapper<Response<Config>>() {
                override fun onFailure(code: Int, message: String) {
                    iModuleListener.onGetConfigFailure(code, message)
                }

                override fun onSuccess(t: Response<Config>) {
                    if (t.isSuccessful && t.body() != null) {
                        // The sent mark in SharedPreferenceManager is set only after a successful
                        // response with a body. A failed or empty response leaves it untouched.
                        SharedPreferenceManager.fbAppLinkSentToBackend()

                        iModuleListener.onGetConfigSuccess(t.body()!!)
                    } else {
                        iModuleListener.onGetConfigFailure(t.code(), "empty body")
                    }
                }
            })
        )

    }

    /**
     * isResend and isPriraDorWorking are copied onto the request as given. The null default for
     * isPriraDorWorking means it is passed through unset.
     */
    fun sendOtp(phoneNumber: String, countryCode: String, isResend: Boolean = false, isPriraDorWorking: Boolean? = null) {
        val request = AuthRequestBody(phoneNumber, countryCode)
        request.isResend = isResend
        request.isPriraDorWorking = isPriraDorWorking
        try {
            request.requestId = CommonUtil.encryptedKey()
        } catch (e: Exception) {
            // the request is still sent, only without a request id
        }
        // Unlike verification, this step stores no tokens. The listener gets the response body as
        // it is.
        mAppDisposable.add(mApiService.sendOtp(request)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<AuthResponseBody>>() {
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onSendOtpApiFailure(code, message)
                    }

                    override fun onSuccess(response: Response<AuthResponseBody>) {
                        if (response.isSuccessful && response.body() != null) {
                            iModuleListener.onSendOtpApiSuccess(response.body()!!)
                        } else {
                            iModuleListener.onSendOtpApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    /**
     * Sends the phone, country code, OTP and verificationId in one AuthRequestBody. No request id
     * is attached here.
     */
    fun verifyOtp(phoneNumber: String, countryCode: String, otp: String, verificationId: String) {
        val request =
            AuthRequestBody(phoneNumber, countryCode, otp, verificationId)
        mAppDisposable.add(mApiService.verifyOtp(request)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<AuthResponseBody>>() {
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onVerifyOtpApiFailure(code, message)
                    }

                    override fun onSuccess(response: Response<AuthResponseBody>) {
                        // There are three outcomes. A body with an accessToken saves the tokens
                        // and then reports success. A body without one fails with the HTTP code,
                        // for example (200, "Access token not found"). Anything else fails with
                        // "empty body".
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()?.accessToken != null) {
                                SharedPreferenceManager.setAuthTokens(response.body()!!)
                                iModuleListener.onVerifyOtpApiSuccess(response.body()!!)
                            } else {
                                iModuleListener.onVerifyOtpApiFailure(
                                    response.code(),
                                    "Access token not found"
                                )
                            }
                        } else {
                            iModuleListener.onVerifyOtpApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    /**
     * Hands the custom token to AuthManager with false as the last argument. loginType is kept
     * only to tag the account-exists and error callbacks, so the caller can tell which login route
     * failed.
     */
    fun signInWithCustomToken(loginType: String, token: String) {
        Log.d("ApiService", "------4")
        AuthManager.signInWithCustomToken(
            token,
            object : AuthManager.IAuthCredentialCallback {
                // Code-sent events are dropped in this flow and never reach the listener.
                override fun onCodeSent(verificationId: String) {

                }

                override fun onAuthCompleted(success: Boolean) {
                    Log.d("ApiService", "------5")
                    iModuleListener.onCustomTokenAuthCompleted(success)
                }

                override fun onAccountExists(type: String) {
                    // The type reported by AuthManager is ignored. The listener receives the
                    // loginType passed to signInWithCustomToken instead.
                    iModuleListener.onAccountExists(loginType)
                }

                override fun onAuthError(error: String) {
                    iModuleListener.onAuthError(error, loginType)
                }
            }, false)
    }

    /**
     * Uses the same callback adapter as signInWithCustomToken, with fixed tags instead of a
     * caller-supplied type. Account clashes report "phone" and errors report "otp". Unlike the
     * custom-token path, onCodeSent is forwarded.
     */
    fun submitCode(credential: PhoneAuthCredential) {
        AuthManager.signInWithPhoneCredential(credential, object : AuthManager.IAuthCredentialCallback {
            override fun onCodeSent(verificationId: String) {
                iModuleListener.onCodeSent(verificationId)
            }

            override fun onAuthCompleted(success: Boolean) {
                iModuleListener.onPhoneAuthCompleted(success)
            }

            override fun onAccountExists(type: String) {
                iModuleListener.onAccountExists("phone")
            }

            override fun onAuthError(error: String) {
                iModuleListener.onAuthError(error, "otp")
            }
        })
    }

    /**
     * Fetches the current user with an empty query map. isNewUser is written onto the user before
     * it is saved, so the stored user carries the same flag that is passed to onGetMeApiSuccess.
     */
    fun getMe(isNewUser: Boolean) {
        mAppDisposable.add(mApiService.getMe(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onGetMeApiFailure(code, message!!)
                    }

                    override fun onSuccess(response: Response<UserResponse>) {
                        if (response.isSuccessful && response.body()?.user != null) {
                            val user: User? = response.body()?.user
                            user?.newUser = isNewUser
                            SharedPreferenceManager.setUser(user!!)
                            // The app language is stored only when the server user has one.
                            // Otherwise the stored language is left as it was.
                            if (response.body()?.user?.appLanguage != null)
                                SharedPreferenceManager.setAppLanguage(
                                    response.body()?.user?.appLanguage
                                        ?: LanguageEnum.ENGLISH.code
                                )
                            iModuleListener.onGetMeApiSuccess(response.body()!!, isNewUser)
                        } else {
                            iModuleListener.onGetMeApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    /**
     * Profile update for name, birthdate, privacy and languages. Empty or null strings become null
     * parts and are left out of the multipart request. isPrivate and languages are sent whenever
     * they are non-null, so an empty languages string is still sent.
     */
    fun updateMe(firstName: String?, lastName: String?, birthdate: String?,
                 isPrivate: Boolean? = null, languages: String? = null) {
        val firstNamePart = if (CommonUtil.textIsNotEmpty(firstName))
            firstName!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val lastNamePart = if (CommonUtil.textIsNotEmpty(lastName))
            lastName!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val birthdatePart = if (CommonUtil.textIsNotEmpty(birthdate))
            birthdate!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val privacyPart = isPrivate?.let {
            it.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val languagesPart = languages?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        // Arguments are positional. The six nulls fill the gender, avatar, username, occupation,
        // category and bio slots used by the other overload, and privacy and languages go in the
        // last two.
        mAppDisposable.add(mApiService.updateMe(firstNamePart, lastNamePart, birthdatePart,
            null, null, null, null, null, null, privacyPart, languagesPart)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onUpdateMeApiFailure(code, message!!)
                    }

                    override fun onSuccess(response: Response<UserResponse>) {
                        // Saves the returned user and notifies the listener. Unlike the other
                        // overload, no LOGGED_IN event is published.
                        if (response.isSuccessful && response.body()?.user != null) {
                            val user: User? = response.body()?.user
                            SharedPreferenceManager.setUser(user!!)
                            iModuleListener.onUpdateMeApiSuccess(response.body()!!)
                        } else {
                            iModuleListener.onUpdateMeApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    /**
     * Full profile update. Each text field becomes a text/plain part only when non-empty. The
     * category id is converted to text, while the occupation id is sent as it is.
     */
    fun updateMe(firstName: String?, lastName: String?, birthdate: String?, gender: String?,
                 avatar: File? = null, userName: String?, occupation: Occupation?,
                 category: Category?, bio: String?) {
        val categoryPart = category?.let {
            it.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val occupationPart = occupation?.let {
            occupation.id.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val userNamePart = if (CommonUtil.textIsNotEmpty(userName))
            userName!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null

        val avatarPart = avatar?.let {
            val requestFile = avatar.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("avatar", avatar.name, requestFile)
        }

        val firstNamePart = if (CommonUtil.textIsNotEmpty(firstName))
            firstName!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val lastNamePart = if (CommonUtil.textIsNotEmpty(lastName))
            lastName!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val birthdatePart = if (CommonUtil.textIsNotEmpty(birthdate))
            birthdate!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val genderPart = if (CommonUtil.textIsNotEmpty(gender))
            gender!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val bioPart = if (CommonUtil.textIsNotEmpty(bio))
            bio!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null

        // Fills the slots that the first overload leaves null and passes null for the privacy and
        // languages slots.
        mAppDisposable.add(mApiService.updateMe(firstNamePart, lastNamePart, birthdatePart,
            genderPart, avatarPart, userNamePart, occupationPart, categoryPart, bioPart,
            null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onUpdateMeApiFailure(code, message!!)
                    }

                    override fun onSuccess(response: Response<UserResponse>) {
                        if (response.isSuccessful && response.body()?.user != null) {
                            val user: User? = response.body()?.user
                            SharedPreferenceManager.setUser(user!!)
                            // The LOGGED_IN event is published after the user is saved and before
                            // the listener is called, so RxBus subscribers see the stored user.
                            RxBus.publish(RxEvent.Action(RxEventType.LOGGED_IN))
                            iModuleListener.onUpdateMeApiSuccess(response.body()!!)
                        } else {
                            iModuleListener.onUpdateMeApiFailure(response.code(), "empty body")
                        }
                    }
                }
            ))
    }

    companion object {

        const val PHONE_NUMBER_REQUESTCODE = 9
        const val RC_SIGN_IN_GOOGLE = 9001
        const val SMS_REQ_USER_CONSENT = 9002
    }

    /**
     * Builds a hint request, registers a launcher for the intent-sender result, asks the Identity
     * sign-in client for a hint PendingIntent and launches it when that arrives. The selected
     * number is read in the result callback but only logged, never passed to the listener.
     */
    fun requestPhoneNoHintV2(activity: FragmentActivity) {
        Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint init")
        try {
            val phoneNumberRequest = GetPhoneNumberHintIntentRequest.builder().build()

            // Registration happens on every call, so each retry registers a new launcher on the
            // same activity.
            val startIntentSenderForResult =
                activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                    try {
                        val phoneNo = Identity.getSignInClient(activity).getPhoneNumberFromIntent(result.data)
                        Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint fetch success $phoneNo")
                    } catch (e: Exception) {
                        Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint fetch failure ${e.message}")
                    }
                }

            // The success and failure listeners run later and catch or log their own errors. Only
            // synchronous failures in this try block reach the outer catch and its retry.
            Identity.getSignInClient(activity).getPhoneNumberHintIntent(phoneNumberRequest)
                .addOnSuccessListener { result: PendingIntent ->
                    try {
                        Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint success listener")
                        startIntentSenderForResult.launch(IntentSenderRequest.Builder(result)
                            .build())
                    } catch (e: Exception) {
                        Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint Something went wrong")
                    }
                }
                .addOnFailureListener {
                    Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint failure ${it.message}")
                }
        } catch (e: Exception) {
            Log.d(PhoneAuthActivity.TAG, "requestPhoneNoHint init failure ${e.message}")
            // Trace: the first failure finds the counter at 0, increments it to 1 and retries. If
            // that retry also fails, the counter is 1, so the keyboard is shown, and 1 < 1 is
            // false, so there is no further retry.
            if (requestHintCounter == 1)
                iModuleListener.showKeyboardForPhone()
            if (requestHintCounter < 1) {
                requestHintCounter++
                requestPhoneNoHintV2(activity)
            }
        }
    }

}
