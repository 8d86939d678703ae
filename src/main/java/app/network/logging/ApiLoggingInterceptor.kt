/*
 * Passes each request down the OkHttp chain and reports the outcome without letting a network
 * exception escape. A completed response goes to NetworkReporter.reportRequest. If it is
 * unsuccessful or has no body and its host is not a CDN host, an "AppAPIFailure" beacon is also
 * sent. If proceed or the reporting right after it throws, the exception becomes a synthetic
 * response from NetworkReporter.buildErrorResponse, and that response is returned in place of a
 * throw.
 */
package app.network.logging

import chat.ChatLogger
import com.zomato.commons.network.TagRegistry
import app.diagnostics.BeaconEvent
import app.network.events.NetworkEventTag
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import app.jumbo.JumboAppCommunicator
import app.network3.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The tag is passed to every NetworkReporter call, and the listener is only checked for null.
 */
public class ApiLoggingInterceptor(private val tag: String, private val listener: ChatLogger?) : Interceptor {

    public override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val active = request.tag(NetworkEventTag::class.java)

        active?.uuid?.length ?: 0
        val url = request.url
        val host = url.host

        return try {
            val response = chain.proceed(request)
            NetworkReporter.reportRequest(request, response, chain, null, tag)

            // a failure while inspecting the response is logged and the response is still returned
            try {
                // A failure here means a non-2xx code or a null body, so a 200 with no body also
                // produces a beacon.
                if (!response.isSuccessful || response.body == null) {
                    if (!NetworkUtils.isCdnUrl(host)) {
                        val urlStr = response.request.url.toString()
                        val statusCode = "" + response.code
                        var responseBody = ""
                        // The inner catch falls back to the body's toString when the body can't be
                        // read, and the outer catch only logs. In both cases the beacon is still
                        // sent, with responseBody left empty if nothing replaced it.
                        try {
                            try {
                                val peekBody = NetworkUtils.readBody(response)
                                if (peekBody.isNotEmpty()) {
                                    responseBody = peekBody
                                }
                            } catch (nfe: Exception) {
                                responseBody = response.body.toString()
                            }
                        } catch (t: Throwable) {
                            TagRegistry.logger?.logException(t)
                        }

                        JumboAppCommunicator.sendCustomEvent(
                            BeaconEvent.Builder().apply {
                                eventName = "AppAPIFailure"
                                param1 = urlStr
                                param2 = statusCode
                                param3 = responseBody
                            }.build()
                        )
                    }
                }

                if (NetworkUtils.isCdnUrl(host) && response.isSuccessful) {
                    if (listener != null) {
                        response.body!!.contentLength()
                    }
                }
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
            response
        } catch (e: Exception) {
            NetworkReporter.run {
                val connection = chain.connection()
                val protocol = connection?.protocol()
                val buildErrorResponse = buildErrorResponse(e, request, protocol, tag)
                // UnknownHostException and CancellationException still produce a returned error
                // response with code 1999, but they are not reported as request metrics.
                if (e !is UnknownHostException && e !is CancellationException) {
                    reportRequest(request, buildErrorResponse, chain, e.javaClass.simpleName, tag)
                }

                buildErrorResponse
            }
        }
    }
}
