package com.prirador.longclaw.tc

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * initTrueCaller reports setup success as a Boolean. Its scopeCallback is a lambda whose result
 * may be null. getVerificationCode returns an exception together with an error and data pair.
 */
interface PriradorTrueCaller {
    /**
     * This returns the code verifier for further verification purposes.
     *
     * @return the code verifier for further verification purposes.
     */
    fun getCodeVerifier(): String

    /**
     * Requests the verification code for the given [state].
     *
     * Returns a pair of an exception and a pair of [OTOAuthError] and [OTOAuthData].
     */
    suspend fun getVerificationCode(
        state: String,

        ): Pair<Exception, Pair<OTOAuthError, OTOAuthData>>

    /**
     * Handles an activity result and returns whether it was handled.
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    /**
     * This method clears the Truecaller SDK Components
     */
    fun clear()
    /**
     * This method would initialise the Truecaller SDK and return back true if it succeeded,
     * else it returns back false
     */
    fun initTrueCaller(context: Context,
                       request: PriradorTruecallerRequest,
                       scopeCallback: () -> OTScopeRequest?
    ): Boolean

    fun setTrueCallerResultListener(listener: TrueCallerResultListener)
}
