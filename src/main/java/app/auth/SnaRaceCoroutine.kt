package app.auth

import app.network.Analytics
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import org.json.JSONObject

/**
 * Runs the SNA lookup and the polling timer side by side; the first to finish decides the path:
 * the timer's outcome (PollTimeoutLambda) or the SNA answer (PollResultLambda).
 */
suspend fun CoroutineScope.snaRace(
    owner: SilentAuthPoller,
    delayMillis: Int,
    request: String,
    timerSettings: TimerSettings
): UseCaseResponse? {
    // Set before either child starts, so both see the new value.
    owner.sessionIndex = delayMillis
    val snaDeferred = async {
        val response = owner.userAuthApiRepository.resolveUri(request)
        if (response.error != null) {
            Analytics.trackEvent("native_sna_callback_result", null, JSONObject(response.error.toString()))
        } else {
            Analytics.trackEvent("native_sna_callback_result", null, JSONObject().put("response", response.data ?: "no data in sna"))
        }
        response
    }
    val timerDeferred = async(block = PollStartLambda(owner, timerSettings))
    return select {
        // Timer finished first: the SNA lookup is cancelled and the poll's outcome is returned.
        timerDeferred.onAwait(PollTimeoutLambda(snaDeferred, timerDeferred, owner))
        // SNA answered first: an error ends polling, otherwise the poll's outcome is awaited.
        snaDeferred.onAwait(PollResultLambda(timerDeferred, owner))
    }
}
