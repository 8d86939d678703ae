/*
 * Polls silent auth for a session, dispatches each response, and hands new token and timer
 * settings to the caller. run() takes the poller from the view model's session handler and polls
 * with the request's intent, its timer data and the current attempt. It stops early at a one-tap
 * or terminal error response. Otherwise it keeps polling until the returned timeout.
 */
package app.auth4

import app.auth.PostIntentUseCaseResponse
import app.auth.SilentAuthPoller
import app.auth3.ErrorCodes
import app.auth3.ResponseType
import app.auth3.TokenAndTimer

internal class SnaAuthLambda(
    private val viewModel: PriradorSdk2,
    private val request: PostIntentUseCaseResponse,
    private val onResult: (TokenAndTimer) -> Unit
) {

    /**
     * Throws ClassCastException if the session handler does not currently hold a SilentAuthPoller.
     */
    suspend fun run(): Unit {
        val status = viewModel.sessionHandler.value as SilentAuthPoller
        // A missing intent, settings object or timer settings ends run() without polling or
        // calling onResult.
        val sessionId1 = request.intent ?: return
        val simslot = request.tokenAsIdUIdAndTimerSettings ?: return
        val tokenData = simslot.timerSettings ?: return
        val sessionId2 = viewModel.attempt
        val response = status.startPolling(sessionId1, tokenData, sessionId2)
        val priradorResponses = response?.priradorResponse
        val newData = response?.tokenAsIdUIdAndTimerSettings
        if (priradorResponses != null) {
            // Responses are dispatched in order. The first ONETAP or listed error code ends run(),
            // so onResult and pollUntilTimeout are then skipped.
            for (priradorResponse in priradorResponses.filterNotNull()) {
                viewModel.dispatchResponse(priradorResponse)

                if (priradorResponse.responseType == ResponseType.ONETAP) {
                    return
                }
                val errorCode = priradorResponse.response?.optString("errorCode")
                if (ErrorCodes.errorCodes.contains(errorCode)) {
                    viewModel.trackEvent("native_sna_auth_terminal_response")
                    return
                }
            }
        }
        // A null poll response still reaches pollUntilTimeout, with null timer settings.
        newData?.let { onResult(it) }
        viewModel.client.pollUntilTimeout(newData?.timerSettings)
    }
}
