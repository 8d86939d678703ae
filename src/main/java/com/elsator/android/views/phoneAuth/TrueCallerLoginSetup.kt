/*
 * Starts Truecaller sign-in with a PKCE verifier and challenge when the SDK reports its OAuth flow
 * usable. Otherwise it logs the fallback and asks the activity for a phone hint. The verifier is
 * kept on a fresh TrueCallerUser on the activity. Only the challenge, a random state and the
 * scopes go to the SDK before getAuthorizationCode starts the flow. Both branches send a
 * login_flow analytics event first.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.TrueCallerUser
import com.truecaller.android.sdk.oAuth.TcSdk
import java.util.Locale

internal fun TrueCallerLoginSetup(activity: PhoneAuthActivity) {

    var isTcSdkOptionBuild: Boolean = false
    try {
        // If reading isOAuthFlowUsable throws, it is read once more, and a second exception counts
        // as not usable.
        isTcSdkOptionBuild = TcSdk.getInstance().isOAuthFlowUsable
    } catch (e: Exception) {
        try {
            isTcSdkOptionBuild = TcSdk.getInstance().isOAuthFlowUsable
        } catch (e: Exception) {
            isTcSdkOptionBuild = false
        }
    }
    activity.trueCallerUser = TrueCallerUser()
    // 64 random bytes encode to an 86-character URL-safe verifier without padding or line breaks.
    val bytes = ByteArray(64)
    java.security.SecureRandom().nextBytes(bytes)
    val codeVerifier = android.util.Base64.encodeToString(
        bytes,
        android.util.Base64.NO_WRAP + android.util.Base64.NO_PADDING + android.util.Base64.URL_SAFE
    )
    // PKCE code challenge: URL-safe Base64 of the SHA-256 of the verifier
    var codeChallenge: String? = null
    try {
        val asciiBytes = codeVerifier.toByteArray(charset("US-ASCII"))
        val messageDigest: java.security.MessageDigest =
            java.security.MessageDigest.getInstance("SHA-256")
        messageDigest.update(asciiBytes)
        val digestBytes = messageDigest.digest()
        // SHA-256 gives 32 bytes, which encode to 43 characters with the same flags as the
        // verifier.
        codeChallenge = android.util.Base64.encodeToString(
            digestBytes,
            android.util.Base64.NO_WRAP + android.util.Base64.NO_PADDING + android.util.Base64.URL_SAFE
        )
    } catch (e: java.security.NoSuchAlgorithmException) {
    } catch (e: java.io.UnsupportedEncodingException) {
    }
    Log.d("TrueCaller", "Code Verifier generated, challenge " + (if (codeChallenge != null) "created" else "missing"))
    // The verifier stays on the activity's trueCallerUser, and only its hash is handed to the SDK.
    activity.trueCallerUser?.codeVerifier = codeVerifier
    if (isTcSdkOptionBuild) {

        AnalyticsLogger.createEvent("login_flow").putParam("status", "truecaller_dialog_init").send()


        TcSdk.getInstance().setLocale(Locale("en"))
        // A new random UUID is set as the OAuth state on each call.
        TcSdk.getInstance().setOAuthState(java.util.UUID.randomUUID().toString())

        TcSdk.getInstance().setCodeChallenge(codeChallenge ?: "")
        TcSdk.getInstance().setOAuthScopes(
            arrayOf(
                "profile", "phone",
                "email"
            )
        )
        // Opens the Truecaller authorization with the activity, after the locale, state, challenge
        // and scopes have been set.
        TcSdk.getInstance().getAuthorizationCode(activity)
    } else {
        val distinct = AnalyticsLogger.event("login_flow").apply {
            putParam("status", "truecaller_app_not_usable")
        }
        distinct.send()
        // Falls back to the phone-number hint once the analytics event has been sent.
        activity.requestPhoneHint()
    }
}
