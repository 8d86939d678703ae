/*
 * Polls the transaction status at a fixed interval and publishes outcomes through state flows.
 * pollUntilTimeout repeats handleStatus until the counted time passes the timeout or isPolling is
 * cleared, either by a terminal status here or from outside through the public field. handleStatus
 * queries the status for the saved request state. It maps SUCCESS, PENDING and FAILED into ONETAP,
 * FALLBACK_TRIGGERED, DELIVERY_STATUS or VERIFY responses on status, and sets userId on success.
 */
package app.auth

import app.auth2.ApiResult
import app.auth2.EventUtils
import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth4.PriradorSdk
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

class VerificationStateManager(private val repository: NetworkClient) {

    /**
     * Null means no outcome yet; collectors read it through status.
     */
    val statusState = MutableStateFlow<PriradorResponse?>(null)
    val status: StateFlow<PriradorResponse?> = statusState.asStateFlow()

    /**
     * Starts as an empty string rather than null; on SUCCESS it is set to the user's uid, which
     * may itself be null.
     */
    val userIdState = MutableStateFlow<String?>("")
    val userId: StateFlow<String?> = userIdState.asStateFlow()
    /**
     * Shared stop flag: pollUntilTimeout sets it, while onStop and other classes clear it.
     */
    var isPolling: Boolean = true

    suspend fun pollUntilTimeout(timerSettings: TimerSettings?) {
        isPolling = true
        statusState.value = null
        var timerValue = 0L
        val timeout = timerSettings?.timeout ?: 60000L
        // With the defaults (interval 3000, timeout 60000), timerValue goes 0, 3000, … 60000 and
        // still passes the <= check at 60000. That allows up to 21 checks, the first one after one
        // interval; time spent in requests is not counted.
        while (timerValue <= timeout && isPolling) {
            delay(timerSettings?.interval ?: 3000L)
            handleStatus(onStop = { isPolling = false })
            timerValue += timerSettings?.interval ?: 3000L
        }
    }

    // Checks the transaction status once and publishes the outcome.
    suspend fun handleStatus(onStop: () -> Unit) {
        // Returns quietly once polling has stopped, so a check already under way does nothing.
        if (!isPolling) return

        // An error result leaves all state unchanged, and so does an unrecognised status, so the
        // loop simply tries again next interval.
        when (val result = repository.getUrl(PriradorSdk.savedState)) {
            is ApiResult.SuccessResult -> {
                val data = result.data
                when (data?.authDetail?.status) {
                    "SUCCESS" -> {
                        onStop()
                        userIdState.value = data.authDetail.user?.uid
                        statusState.value = PriradorResponse(ResponseType.ONETAP, data.oneTap?.toJson(), 200)
                    }
                    "PENDING" -> {
                        // The first PENDING while the mode is NA only records the server's mode;
                        // nothing is published that round.
                        if (PriradorSdk.communicationMode == "NA") {
                            PriradorSdk.setCommunicationMode(data.authDetail?.communicationMode ?: "NA")
                            return
                        }
                        // A later change of mode is published as a fallback carrying the new
                        // delivery channel.
                        if (PriradorSdk.communicationMode != data.authDetail?.communicationMode) {
                            PriradorSdk.setCommunicationMode(data.authDetail?.communicationMode ?: "")
                            statusState.value = PriradorResponse(
                                ResponseType.FALLBACK_TRIGGERED,
                                JSONObject().apply {
                                    put("requestId", data.authDetail?.token)
                                    put("deliveryChannel", data.authDetail?.communicationMode)
                                    put("channel", PriradorSdk.requestNonce)
                                    put("authType", PriradorSdk.requestNonce)
                                },
                                200
                            )
                        }
                        // Delivered OTP ends polling, but the DELIVERY_STATUS below is still
                        // published in the same round.
                        if (data.authDetail?.channel == "OTP" && data.authDetail.communicationDelivered) {
                            onStop()
                        }
                        if (data.authDetail?.communicationDelivered ==  true && data.authDetail.communicationMode != null && data.authDetail.channel != null) {
                            statusState.value = PriradorResponse(
                                ResponseType.DELIVERY_STATUS,
                                JSONObject().apply {
                                    put("deliveryChannel", data.authDetail.communicationMode)
                                    put("communicationDelivered", true)
                                    put("authType", data.authDetail.channel)
                                },
                                200
                            )
                        }
                    }
                    "FAILED" -> {
                        // A failure on any channel other than TRUE_CALLER clears status and keeps
                        // polling.
                        if (data.authDetail?.communicationMode != "TRUE_CALLER") {
                            statusState.value = null
                            return
                        }
                        onStop()
                        statusState.value = PriradorResponse(
                            ResponseType.VERIFY,
                            EventUtils.errorJson("400", data.authDetail?.errorDetails ?: "Something Went Wrong").apply {
                                put("authType", PriradorSdk.requestNonce)
                            },
                            400
                        )
                    }
                }
            }
            is ApiResult.ErrorResult -> return
        }
    }
}
