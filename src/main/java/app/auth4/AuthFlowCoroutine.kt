/*
 * Runs one authentication attempt from an already prepared request. A terminal error code ends the
 * flow at once. Otherwise, each branch whose input is present launches a child coroutine in the
 * caller's scope, and all of them are joined at the end. The intent string picks a link branch by
 * its URI scheme. Any exception other than cancellation cancels the launched jobs and dispatches
 * an error response.
 */
package app.auth4

import android.net.Uri
import app.auth.PostIntentUseCaseResponse
import app.auth3.AuthRequest
import app.auth3.AuthResponse
import app.auth3.ErrorCodes
import app.auth3.ResponseType
import app.auth3.TokenAndTimer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONObject

internal suspend fun CoroutineScope.authFlow(
    request: PostIntentUseCaseResponse,
    manager2: PriradorSdk2,
    onSuccess: (TokenAndTimer) -> Unit,
    onFailure: (Any?) -> Unit,
    params: AuthRequest,
) {
    // Holds every launched child so they can be joined together, or all cancelled if an exception
    // escapes.
    val deferred = mutableListOf<Job>()
    val intent = request.intent
    val sna = request.isSNA
    try {
        request.priradorResponse?.let {
            manager2.dispatchResponse(it)
            // A response whose errorCode is in the known error set is dispatched twice, first as
            // received and then wrapped as AUTH_TERMINATED.
            if (ErrorCodes.errorCodes.contains(it.response?.optString("errorCode"))) {
                val jsonObject = it.response?.toString()?.let { responseString ->
                    JSONObject(responseString)
                }
                manager2.trackEvent("native_sna_init_terminal_response")
                manager2.dispatchResponse(
                    AuthResponse(
                        ResponseType.AUTH_TERMINATED,
                        jsonObject,
                        it.statusCode
                    )
                )
                // Returns before any job is launched, so nothing needs joining or cancelling.
                return
            }
        }
        request.tokenAsIdUIdAndTimerSettings?.let {
            deferred.add(
                launch {
                    DispatchAction(
                        data = it,
                        onSuccess = onSuccess,
                        onError = onFailure,
                    )()
                }
            )
        }
        if (request.sdkAuthParams != null) {
            deferred.add(
                launch {
                    WithScopeAction(manager2, request, onFailure)()
                }
            )
        }
        if (request.passkeyRequestStr != null) {
            deferred.add(
                launch {
                    ConsentAction(manager2, request, params, onFailure)()
                }
            )
        }
        // Polling is skipped for SNA requests, which the SNA branch below handles instead.
        if (request.isPollingRequired && !sna) {
            deferred.add(
                launch {
                    TimerAction(manager2, request)()
                }
            )
        }
        if (sna && !intent.isNullOrBlank()) {
            deferred.add(
                launch {
                    SnaAuthLambda(manager2, request, onSuccess).run()
                }
            )
        }
        // Only non-SNA intents are treated as links, and not the value "ok" in any case: "OK"
        // lowercases to "ok" and is skipped.
        if (!intent.isNullOrBlank() && intent.lowercase() != "ok" && !sna) {
            val uri = Uri.parse(intent)

            when (uri.scheme) {
                "https" -> {
                    deferred.add(
                        launch(Dispatchers.Main) {
                            webRedirectCoroutine(uri, manager2)
                        }
                    )
                }

                "truecallersdk" -> {
                    val state = if (uri.host == "truesdk") uri.getQueryParameter("state") else null
                    if (state != null) {
                        val await = async { manager2.trueCallerAuthListener.priradorTrueCaller.getVerificationCode(state) }

                        deferred.add(await)
                        // Awaiting here suspends authFlow itself, so the result is reported before
                        // joinAll is reached; the second element is used only when no exception
                        // came back.
                        val (exception, success) = await.await()
                        val errorResponse =
                            if (exception != null) {
                                manager2.trueCallerAuthListener.reportError(exception)
                            } else {
                                manager2.trueCallerAuthListener.processResult(
                                    success!!,
                                    onFailure,
                                )
                            }
                        deferred.add(
                            launch(Dispatchers.Main) {
                                resultReportCoroutine(manager2, errorResponse)
                            }
                        )
                    } else {
                        deferred.add(
                            launch(Dispatchers.Main) {
                                deepLinkCoroutine(uri, manager2, intent)
                            }
                        )
                    }
                }

                else -> {
                    deferred.add(
                        launch(Dispatchers.Main) {
                            deepLinkCoroutine(uri, manager2, intent)
                        }
                    )
                }
            }
        }

        // Waits for every launched branch; an exception thrown here or earlier goes to the catch
        // below.
        deferred.joinAll()
    } catch (e: Exception) {
        // map is used only for its side effect of cancelling each job.
        deferred.map {
            it.cancel()
        }
        // Cancellation is swallowed; any other exception becomes a launch error response, with
        // fallback text when the message is null.
        when (e) {
            is CancellationException -> {}
            else -> {
                manager2
                    .dispatchResponse(
                        PriradorSdk2.launchErrorResponse(
                            manager2,
                            e.message ?: "Something Went Wrong"
                        )
                    )
            }
        }
    }
}
