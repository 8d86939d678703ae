/*
 * Turns failed or completed network calls and uncaught coroutine exceptions into analytics events,
 * and forwards some of them to the chat SDK error log. Each function builds an event with
 * Analytics.createEvent, fills its name, message and code, then logs it against an endpoint.
 */
package app.network.model

import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import analytics5.ChatSdkState
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

abstract class ApiErrorReporter {
    companion object {
        /**
         * Every failure reaches analytics, but only errors other than cancellations and unknown
         * hosts go to the error log. httpCode is fixed at -1 here, whereas reportApiResponse uses
         * 0 when meta is missing.
         */
        fun reportEndpointError(endpoint: String = "", e: Throwable) {
            // Report endpoint exceptions other than cancellations and unknown hosts
            if (e is CancellationException || e is UnknownHostException ) {
            } else {
                ChatSdkState.logError(
                    Exception(
                        "Error Body: $e; EndPoint: $endpoint"
                    )
                )
            }

            // Track analytics event about a failed endpoint request
            Analytics.logEvent(
                event = Analytics.createEvent().apply {
                    eventName = "API_CALL_FAILURE"
                    errorMessage = e.toString()
                    httpCode = -1
                },
                endpoint = endpoint
            )
        }

        /**
         * Status SUCCESS maps to API_CALL_SUCCESS and any other status to API_CALL_FAILURE. With
         * no meta the event gets httpCode 0, an empty trace id, and latency and endpoint both set
         * to the text "null", because toString on a null value returns that text.
         */
        fun reportApiResponse(response: ApiResult<*>) {
            Analytics.logEvent(
                event = Analytics.createEvent().apply {
                    eventName =
                        when (response.status) {
                            ResultStatus.SUCCESS -> "API_CALL_SUCCESS"
                            else -> "API_CALL_FAILURE"
                        }

                    val backendErrorResponse = response.error?.backendErrorResponse
                    errorMessage = backendErrorResponse?.toString().orEmpty()

                    val meta = response.meta
                    httpCode = meta?.code ?: 0
                    traceId = meta?.traceId.orEmpty()

                    metadata = AnalyticsLogParams(latency = meta?.latency.toString(), akamaiRequestId = meta?.akamaiRequestId).toMap()
                },
                endpoint = response.meta?.path.toString()
            )
        }

        /**
         * Always logs the analytics event first and the throwable to the error log second. Type
         * metadata is set only for a non-null type; otherwise metadata keeps whatever createEvent
         * gave it.
         */
        fun reportCoroutineException(
            endpoint: String = "",
            type: String? = null,
            throwable: Throwable
        ) {
            Analytics.logEvent(
                event = Analytics.createEvent().apply {
                    eventName = "TOP_LEVEL_COROUTINE_EXCEPTION"
                    errorMessage = throwable.toString()

                    if (type != null) {
                        metadata = AnalyticsLogParams().toMap(hashMapOf("type" to type))
                    }
                },
                endpoint = endpoint
            )

            ChatSdkState.logError(throwable)
        }

    }
}
