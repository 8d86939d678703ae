/*
 * Bridges the Truecaller sign-in module's callbacks to suspending code. startAuthentication awaits
 * the deferred made by DeferredCreator, and each module callback completes pendingResult with an
 * (error, data) pair. pendingResult must therefore be set before the module reports back, or the
 * !! throws. processResult hands a finished pair to TruecallerResultLambda, and reportError turns
 * an exception into an error response.
 */
package app.auth

import app.auth2.DebugLog
import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth4.PriradorSdk2
import com.prirador.longclaw.tc.OTOAuthData
import com.prirador.longclaw.tc.OTOAuthError
import com.prirador.longclaw.tc.TrueCallerSignInModule
import com.prirador.longclaw.tc.TrueCallerResultListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class TrueCallerAuthListener(
    val useCaseProvider: PriradorSdk2
): TrueCallerResultListener {

    /**
     * Holds the pair that the callbacks fill in. CompletableDeferred.complete has no effect after
     * the first completion, so only the first callback's result counts.
     */
    var pendingResult: CompletableDeferred<Pair<OTOAuthError?, OTOAuthData?>>? = null

    /** The Truecaller sign-in module, which calls this listener back. */
    val priradorTrueCaller = TrueCallerSignInModule().also { it.setTrueCallerResultListener(this) }

    override fun onSuccess(data: OTOAuthData) {
        DebugLog.log(data.toString())
        pendingResult!!.complete(Pair(null, data))
    }

    /**
     * Verification-required is reported as an error, and because e may be null the pair can be
     * (null, null).
     */
    override fun onVerificationRequired(e: OTOAuthError?) {
        pendingResult!!.complete(Pair(e, null))
    }

    override fun onFailure(error: OTOAuthError) {
        pendingResult!!.complete(Pair(error, null))
    }

    suspend fun processResult(
        result: Pair<OTOAuthError?, OTOAuthData?>,
        callback: (Pair<OTOAuthError?, OTOAuthData?>) -> Unit
    ): PriradorResponse {
        return coroutineScope { TruecallerResultLambda(this@TrueCallerAuthListener, result, callback)() }
    }

    override suspend fun startAuthentication(): Pair<OTOAuthError?, OTOAuthData?> {
        return DeferredCreator(this)().await()
    }

    /**
     * Returns a 400 INITIATE response with errorCode "9201", stored as a string, and the exception
     * message, or "" if there is none.
     */
    suspend fun reportError(e: Exception): PriradorResponse {
        return coroutineScope {
            val transactionResultMapper: TransactionResultMapper = useCaseProvider.networkService
            val verificationStateManager: VerificationStateManager = useCaseProvider.client
            val errorJson = JSONObject().apply {
                put("errorMessage", e.message ?: "")
                put("errorCode", "9201")
            }
            // Forwarded in the background; the caller gets the error response right away
            PriradorSdk2.globalScope.launch {
                SsoResponseForwardLambda(transactionResultMapper, errorJson, verificationStateManager)()
            }
            return@coroutineScope PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = errorJson,
                statusCode = 400
            )
        }
    }
}
