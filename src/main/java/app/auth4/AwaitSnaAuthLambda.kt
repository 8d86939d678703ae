/*
 * Wraps an OTP send as a step that resumes a suspended coroutine once it is done. The failure
 * callback is passed on to sendOtp and the class does not handle it itself.
 */
package app.auth4

import app.auth3.AuthRequest
import app.auth3.PriradorResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AwaitSnaAuthLambda(
    private val viewModel: PriradorSdk2,
    private val params: AuthRequest,
    private val block: (Unit) -> Unit,
    private val onFailure: (PriradorResponse) -> Unit,
    private val continuation: CancellableContinuation<Unit>
) {

    /**
     * Calls sendOtp and then resumes the continuation whether or not the send succeeded. The
     * isActive check skips a continuation that was cancelled or already resumed, because resuming
     * an already resumed continuation throws.
     */
    suspend fun run(): Unit {
        viewModel.sendOtp(
            params,
            null,
            block,
            onFailure
        )
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
