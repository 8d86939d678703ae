package com.prirador.longclaw.tc

/**
 * Receives the Truecaller sign-in module's result; it is handed to the module through
 * [PriradorTrueCaller.setTrueCallerResultListener].
 */
interface TrueCallerResultListener {
    fun onSuccess(data: OTOAuthData)

    fun onVerificationRequired(e: OTOAuthError?)

    fun onFailure(error: OTOAuthError)

    suspend fun startAuthentication(): Pair<OTOAuthError?, OTOAuthData?>
}
