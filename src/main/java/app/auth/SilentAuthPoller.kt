/*
 * Asks a network client for the status of a silent authentication attempt and turns that status
 * into a UseCaseResponse, which holds token data and an array of PriradorResponse values.
 * pollUntilResolved sends repeated requests with an empty parameter map until the status is
 * SUCCESS or FAILED, or its time budget runs out. handleResponse sends one request that carries a
 * "lapseMeta" payload and maps the reply the same way, adding a timeout response for any other
 * status. Both FAILED branches write PriradorSdk.requestNonce and the communication mode before
 * building responses that read requestNonce back.
 */
package app.auth

import app.auth2.ApiResult
import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth3.TokenAndTimer
import app.auth4.PriradorSdk
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Drives the long-poll loop for an in-flight silent auth session.
 */
class SilentAuthPoller(
    internal val userAuthApiRepository: NetworkClient,
) {
    /**
     * Passed unchanged as the first argument of every initiated response; it starts at -1.
     */
    internal var sessionIndex = -1

    /**
     * Runs snaRace inside a coroutineScope, so the call does not return until all children started
     * in that scope finish.
     */
    suspend fun startPolling(requestId: String, timerSettings: TimerSettings, index: Int) =
        coroutineScope { snaRace(this@SilentAuthPoller, index, requestId, timerSettings) }

    /**
     * Returns null when the time budget runs out, which PollStartLambda passes on as is;
     * PollResultLambda and PollTimeoutLambda then report a "sdk_polling_timeout" cause through
     * handleResponse.
     */
    internal suspend fun pollUntilResolved(timerSettings: TimerSettings): UseCaseResponse? {
        // Counts only the time spent in delay; the time each request takes is not added, so real
        // elapsed time can exceed the timeout.
        var timeLeftInMillis = 0L
        val timeout = timerSettings.timeout ?: 7000L
        val interval = timerSettings.interval ?: 200L

        // Because the test is <=, a timeout of 7000 and an interval of 200 give elapsed values 0,
        // 200, …, 7000: that is 36 requests and 7200 ms of delay before the loop exits.
        while (timeLeftInMillis <= timeout) {
            // An error result, or a success whose status is neither SUCCESS nor FAILED, falls
            // through to the delay and the loop tries again.
            val result = userAuthApiRepository.putWithParams(emptyMap<String, Any?>(), PriradorSdk.savedState)
            if (result is ApiResult.SuccessResult) {
                val data = result.data
                // A null data, authDetail or status lands in the else branch, so polling
                // continues.
                when (data?.authDetail?.status) {
                    "SUCCESS" -> {
                        // Holds one element: an ONETAP response with code 200 when oneTap is
                        // present, otherwise a 400 "Silent Authentication failed." verified
                        // response.
                        val responses = arrayOf(
                            data?.oneTap?.let {
                                PriradorResponse(ResponseType.ONETAP, it.toJson(), 200)
                            } ?: PriradorResponse.ResponseFactory.verified(
                                400,
                                JSONObject().apply {
                                    put("errorCode", "400")
                                    put("errorMessage", "Silent Authentication failed.")
                                },
                                "SILENT_AUTH"
                            )
                        )
                        // Missing quantumLeap fields become empty strings, and on success no timer
                        // settings are carried.
                        val tt = TokenAndTimer(
                            data?.quantumLeap?.channelAuthToken ?: "",
                            data?.quantumLeap?.asId ?: "",
                            data?.quantumLeap?.uid ?: "",
                            null
                        )
                        return UseCaseResponse(tt, responses)
                    }
                    "FAILED" -> {
                        // Must run before the responses are built, because the initiated response
                        // below reads requestNonce for two of its arguments; a missing channel
                        // stores an empty string.
                        PriradorSdk.requestNonce = data?.quantumLeap?.channel ?: ""
                        PriradorSdk.setCommunicationMode(data?.quantumLeap?.communicationMode ?: "")
                        // Timer settings are returned only when pollingRequired is exactly true;
                        // false or null gives a null timer.
                        val timer = if (data?.quantumLeap?.pollingRequired == true) {
                            data?.quantumLeap?.timerSettings
                        } else null
                        // Always holds two elements: the 400 failure and then an initiated
                        // response, or silentAuthFailed when quantumLeap is null.
                        val responses = arrayOf(
                            PriradorResponse.ResponseFactory.verified(
                                400,
                                JSONObject().apply {
                                    put("errorCode", "400")
                                    put("errorMessage", "Silent Authentication failed.")
                                },
                                "SILENT_AUTH"
                            ),
                            data?.quantumLeap?.let {
                                PriradorResponse.ResponseFactory.initiated(
                                    sessionIndex,
                                    it.channelAuthToken,
                                    PriradorSdk.requestNonce,
                                    PriradorSdk.requestNonce,
                                    it.communicationMode
                                )
                            } ?: PriradorResponse.ResponseFactory.silentAuthFailed()
                        )
                        return UseCaseResponse(
                            TokenAndTimer(
                                data?.quantumLeap?.channelAuthToken ?: "",
                                data?.quantumLeap?.asId ?: "",
                                data?.quantumLeap?.uid ?: "",
                                timer
                            ),
                            responses
                        )
                    }
                    // Pending or unknown status: keep polling.
                    else -> Unit
                }
            }
            // Runs after every attempt that did not return, including failed requests.
            delay(interval)
            timeLeftInMillis += interval
        }
        return null
    }

    /**
     * Sends the given JSON as a string under "lapseMeta". A request error yields a UseCaseResponse
     * with both fields null, not an exception.
     */
    internal suspend fun handleResponse(data: JSONObject): UseCaseResponse {
        when (val result = userAuthApiRepository.putWithParams(mutableMapOf("lapseMeta" to data.toString()), PriradorSdk.savedState)) {
            is ApiResult.ErrorResult -> return UseCaseResponse(
                null,
                null
            )
            is ApiResult.SuccessResult -> {
                // SUCCESS and FAILED are mapped the same way as in pollUntilResolved, including
                // the writes to PriradorSdk state.
                when (result.data?.authDetail?.status) {
                    "SUCCESS" -> {
                        val responses = arrayOf(
                            result.data?.oneTap?.let {
                                PriradorResponse(ResponseType.ONETAP, it.toJson(), 200)
                            } ?: PriradorResponse.ResponseFactory.verified(
                                400,
                                JSONObject().apply {
                                    put("errorCode", "400")
                                    put("errorMessage", "Silent Authentication failed.")
                                },
                                "SILENT_AUTH"
                            )
                        )
                        val tt = TokenAndTimer(
                            result.data?.quantumLeap?.channelAuthToken ?: "",
                            result.data?.quantumLeap?.asId ?: "",
                            result.data?.quantumLeap?.uid ?: "",
                            null
                        )
                        return UseCaseResponse(tt, responses)
                    }
                    "FAILED" -> {
                        PriradorSdk.requestNonce = result.data?.quantumLeap?.channel ?: ""
                        PriradorSdk.setCommunicationMode(result.data?.quantumLeap?.communicationMode ?: "")
                        val timer = if (result.data?.quantumLeap?.pollingRequired == true) {
                            result.data?.quantumLeap?.timerSettings
                        } else null
                        val responses = arrayOf(
                            PriradorResponse.ResponseFactory.verified(
                                400,
                                JSONObject().apply {
                                    put("errorCode", "400")
                                    put("errorMessage", "Silent Authentication failed.")
                                },
                                "SILENT_AUTH"
                            ),
                            result.data?.quantumLeap?.let {
                                PriradorResponse.ResponseFactory.initiated(
                                    sessionIndex,
                                    it.channelAuthToken,
                                    PriradorSdk.requestNonce,
                                    PriradorSdk.requestNonce,
                                    it.communicationMode
                                )
                            } ?: PriradorResponse.ResponseFactory.silentAuthFailed()
                        )
                        return UseCaseResponse(
                            TokenAndTimer(
                                result.data?.quantumLeap?.channelAuthToken ?: "",
                                result.data?.quantumLeap?.asId ?: "",
                                result.data?.quantumLeap?.uid ?: "",
                                timer
                            ),
                            responses
                        )
                    }
                    else -> {
                        // Covers any other status, including a null data, authDetail or status: it
                        // returns a single INITIATE response with code 9106 and no token data.
                        val responses = arrayOf(
                            PriradorResponse(
                                ResponseType.INITIATE,
                                JSONObject("""{"errorCode":"9106", "errorMessage":"Transaction timeout"}"""),
                                9106
                            )

                        )
                        return UseCaseResponse(null, responses)
                    }
                }
            }
        }
    }

    class Marker
}
