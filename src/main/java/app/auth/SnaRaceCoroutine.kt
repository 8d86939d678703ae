package app.auth

import app.network.Analytics
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.selects.select
import org.json.JSONObject

/**
 * Runs the SNA lookup and the polling timer side by side; the first to finish decides the path,
 * but the SNA response is always what gets returned.
 */
suspend fun CoroutineScope.snaRace(
    owner: SilentAuthPoller,
    delayMillis: Int,
    request: String,
    timerSettings: TimerSettings
): Any? {
    // Set before either child starts, so both see the new value.
    owner.sessionIndex = delayMillis
    val snaDeferred = async {
        val response = owner.repository.resolveUri(request)
        if (response.error != null) {
            Analytics.trackEvent("native_sna_callback_result", null, JSONObject(response.error.toString()))
        } else {
            Analytics.trackEvent("native_sna_callback_result", null, JSONObject().put("response", response.data ?: "no data in sna"))
        }
        response
    }
    val timerDeferred = async {
        owner.startPolling(timerSettings)
    }
    return select {
        // Timer finished first: wait for it to fully cancel, stop polling, then still wait for the
        // SNA result.
        timerDeferred.onAwait {
            timerDeferred.cancelAndJoin()
            owner.stopPolling()
            owner.stopPolling()
            snaDeferred.await()
        }
        // SNA answered first: cancel the timer without waiting and return the response.
        snaDeferred.onAwait {
            timerDeferred.cancel()
            owner.stopPolling()
            it
        }
    }
}
