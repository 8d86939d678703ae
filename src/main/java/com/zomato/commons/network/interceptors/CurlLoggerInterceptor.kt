/*
 * OkHttp interceptor that reports a curl form of the request, and optionally the response body, as
 * API_CURL debug tracking events for Retrofit calls whose method carries ResponseLogging. The
 * request proceeds first. The body is then read from a buffered copy, so the response handed back
 * stays readable. A background coroutine formats the request as curl, gzips it, encodes it with
 * the EncoderRegistry encoder for this TAG, and sends the result with the host. Each path also
 * emits a marker event whose var1 names it: entered, skipped, null compression or outer failure.
 */
package com.zomato.commons.network.interceptors

import android.text.SpannableString
import com.google.gson.JsonParser
import com.zomato.commons.network.EncoderRegistry
import com.zomato.commons.network.ResponseLogging
import com.zomato.commons.network.TagRegistry
import app.network3.CurlFormatter
import curl.CurlSource
import app.diagnostics.AppDebugEventsTracking
import events.DebugEventName
import okhttp3.Interceptor
import okhttp3.Response as Response2
import okhttp3.Interceptor.Chain as InterceptorChain
import retrofit2.Invocation
import java.io.ByteArrayOutputStream
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * TAG, together with CurlSource.APP, selects the encoder taken from EncoderRegistry.
 */
class CurlLoggerInterceptor(val TAG: String) : Interceptor {
    /**
     * The wrapper types show in logged failures whether reading the body or compressing the
     * response failed.
     */
    class CurlLoggerResponseBodyException(e: Throwable) : Exception(e)
    class CurlLoggerResponseCompressionException(e: Throwable) : Exception(e)

    companion object {
        /**
         * Returns the whole body as text without consuming it; a missing body gives an empty
         * result.
         */
        @JvmStatic
        fun readResponseBody(response: Response2): String {
            // request(Long.MAX_VALUE) pulls the entire body into the source's buffer; without it
            // only bytes already read would be copied.
            val source = response.body?.source()
            source?.request(Long.MAX_VALUE)
            val buffer = source?.buffer()
            val bodyString = if (buffer != null) {
                // Reading a clone leaves the buffered bytes in place for the caller. The platform
                // default charset is used, not the charset the response declares.
                buffer.clone().readString(Charset.defaultCharset())
            } else {
                ""
            }
            return SpannableString(bodyString).toString()
        }

        /**
         * Gzips the string's UTF-8 bytes; returns null after logging any failure.
         */
        @JvmStatic
        fun gzipCompress(data: String): ByteArray? {
            var byteArrayInputStream: ByteArrayOutputStream? = null
            var gzipOutputStream: GZIPOutputStream? = null
            return try {
                byteArrayInputStream = ByteArrayOutputStream(data.length)
                gzipOutputStream = GZIPOutputStream(byteArrayInputStream)
                gzipOutputStream.write(data.toByteArray())
                // Closing the gzip stream writes its trailer, so the byte array is read only after
                // this.
                gzipOutputStream.close()
                val gzipCompressed: ByteArray = byteArrayInputStream.toByteArray()
                byteArrayInputStream.close()
                return gzipCompressed
            } catch (t: Throwable) {
                TagRegistry.logger?.logException(t)
                null
            } finally {
                // Closes both streams when the write failed partway; errors here are only logged.
                try {
                    byteArrayInputStream?.close()
                    gzipOutputStream?.close()
                } catch (t: Throwable) {
                    TagRegistry.logger?.logException(t)
                }
            }
        }
    }

    override fun intercept(chain: InterceptorChain): Response2 {
        val request = chain.request()
        val response: Response2
        val url = request.url
        // The request is sent before any logging work, so logging never changes what is sent.
        response = chain.proceed(request)
        // Retrofit tags its requests with an Invocation; requests built elsewhere have none and
        // take the skipped branch.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val responseLoggingAnnotation = method?.getAnnotation(ResponseLogging::class.java)
        if (responseLoggingAnnotation != null) {
            val enteredTracking = AppDebugEventsTracking.builder()
            enteredTracking.eventName = DebugEventName.API_CURL
            enteredTracking.metaData = mapOf(
                "var1" to "ENTERED_LOGGING_FLOW",
                "var2" to (url?.host ?: ""),
            )
            enteredTracking.build()
            try {
                var responseBodyDump: String? = null
                var isJsonParsingError = false
                // Body capture needs both the annotation flag and a configured logger.
                var shouldLogResponseBody = responseLoggingAnnotation.shouldLogResponseBody && TagRegistry.logger != null
                if(shouldLogResponseBody){
                    try {
                        // Read synchronously, so the capture finishes before the response goes
                        // back to the caller.
                        responseBodyDump = readResponseBody(response)
                        try {
                            // The parse result is discarded; the call only checks whether the body
                            // is valid JSON.
                            JsonParser.parseString(responseBodyDump)
                        }catch (e: Exception){
                            isJsonParsingError = true
                        }
                        // The response body is only logged when it is not valid JSON.
                        shouldLogResponseBody = isJsonParsingError
                    }catch (e: Exception){
                        TagRegistry.logger?.logException(
                            CurlLoggerResponseBodyException(e)
                        )
                    }
                }
                // Formatting, compression and reporting run on IO in the global scope, so
                // intercept returns without waiting. Failures there go to this handler, not to the
                // outer catch.
                GlobalScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandler {
                            _, t ->
                        if (t !is kotlinx.coroutines.TimeoutCancellationException &&
                            t !is java.util.concurrent.TimeoutException
                        ) {
                            TagRegistry.logger?.logException(t)
                        }
                    },
                ) {
                    val mechanismTracking = AppDebugEventsTracking.builder()
                    mechanismTracking.eventName = DebugEventName.API_CURL
                    mechanismTracking.metaData = mapOf(
                        "var1" to "ENTERED_LOGGING_FLOW_MECHANISM",
                        "var2" to (url?.host ?: ""),
                    )
                    mechanismTracking.build()
                    val curlBase64Encoded = CurlFormatter(request).format()
                    val compressed = gzipCompress(curlBase64Encoded)
                    if(compressed != null) {
                        val curlInServerFormatString: String
                        curlInServerFormatString = EncoderRegistry.get(CurlSource.APP, TAG).encode(compressed)

                        var curlResponseInServerFormatString: String?

                        try {
                            // The body is sent only if it passed the JSON check above and is
                            // non-empty.
                            if(shouldLogResponseBody && !responseBodyDump.isNullOrEmpty()) {
                                // Every newline, tab and space is removed before compression,
                                // including those inside string values.
                                responseBodyDump = responseBodyDump?.replace("\n", "");
                                responseBodyDump = responseBodyDump?.replace("\t", "");
                                responseBodyDump = responseBodyDump?.replace(" ", "");
                                val compressedResponseData = gzipCompress(responseBodyDump as String)
                                curlResponseInServerFormatString =
                                    EncoderRegistry.get(CurlSource.APP, TAG).encode(compressedResponseData)
                            }else{
                                curlResponseInServerFormatString = ""
                            }
                        }catch (t: Exception){
                            TagRegistry.logger?.logException(
                                CurlLoggerResponseCompressionException(t)
                            )
                            curlResponseInServerFormatString = null
                        }

                        // var3 is empty when no body is sent, and the text "null" after a
                        // compression failure.
                        val curlTracking = AppDebugEventsTracking.builder()
                        curlTracking.eventName = DebugEventName.API_CURL
                        curlTracking.metaData = mapOf(
                            "var1" to curlInServerFormatString,
                            "var2" to (url?.host ?: ""),
                            "var3" to curlResponseInServerFormatString.toString()
                        )
                        curlTracking.build()
                    }else {
                        // Compression failed, so the raw curl text goes into var3 unencoded.
                        val nullDataTracking = AppDebugEventsTracking.builder()
                        nullDataTracking.eventName = DebugEventName.API_CURL
                        nullDataTracking.metaData = mapOf(
                            "var1" to "COMPRESSED_DATA_NULL",
                            "var2" to (url?.host ?: ""),
                            "var3" to curlBase64Encoded
                        )
                        nullDataTracking.build()
                    }
                }
            } catch (t: Throwable) {
                // This catch covers only the synchronous part above; cancellation and unknown-host
                // errors are not reported.
                if (t !is CancellationException &&
                    t !is UnknownHostException
                ) {
                    TagRegistry.logger?.logException(t)
                    val errorTracking = AppDebugEventsTracking.builder()
                    errorTracking.eventName = DebugEventName.API_CURL
                    errorTracking.metaData = mapOf(
                        "var1" to "OUTER_CATCH_BLOCK",
                        "var2" to (url?.host ?: ""),
                        "var3" to t.stackTraceToString()
                    )
                    errorTracking.build()

                }
            }
        }
        else{
            // Calls without the annotation, including non-Retrofit requests, still emit a marker
            // event.
            val skippedTracking = AppDebugEventsTracking.builder()
            skippedTracking.eventName = DebugEventName.API_CURL
            skippedTracking.metaData = mapOf(
                "var1" to "NOT_ENTERED_LOGGING_FLOW",
                "var2" to (url?.host ?: ""),
            )
            skippedTracking.build()
        }
        // The same response from proceed is returned whether logging succeeded or not.
        return response
    }
}
