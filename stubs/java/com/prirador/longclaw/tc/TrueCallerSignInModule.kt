package com.prirador.longclaw.tc

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * STAND-IN for the headless sign-in SDK's Truecaller sign-in module (its PriradorTrueCaller and
 * the sign-in service behind it). The module and its service are not part of this program and no
 * served package provides them, so this plain stand-in refuses: it sets nothing up, gets no
 * verification code and signs nobody in (both throw IllegalStateException).
 */
class TrueCallerSignInModule : PriradorTrueCaller {

    private var listener: TrueCallerResultListener? = null

    override fun getCodeVerifier(): String = ""

    override suspend fun getVerificationCode(state: String): Pair<Exception, Pair<OTOAuthError, OTOAuthData>> =
        throw IllegalStateException("Truecaller sign-in is not available in this build")

    override fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    override fun clear() {
        listener = null
    }

    override fun initTrueCaller(context: Context, request: PriradorTruecallerRequest, scopeCallback: () -> OTScopeRequest?): Boolean = false

    override fun setTrueCallerResultListener(listener: TrueCallerResultListener) {
        this.listener = listener
    }

    /** Hands the code to the sign-in service: there is none, so it refuses. */
    fun signIn(authorizationCode: String, codeVerifier: String, listener: TrueCallerResultListener) {
        throw IllegalStateException("Truecaller sign-in service is not available in this build")
    }
}

/** The sign-in service's answer to a Truecaller sign-in; never received here. */
class TrueCallerSignInAnswer(val data: Data) {
    class Data(val requestId: String)
}
