/*
 * Turns an OkHttp request into a Cronet UrlRequest, and Cronet's callbacks back into an OkHttp
 * Response. The constructor copies the method, the headers and a fully buffered body into the
 * request. The callbacks run on a shared thread pool and add the body bytes to received. The
 * success, failure and cancel callbacks each count the latch down, which frees the response
 * getter. Because of this, start() must be called on call before response is read; otherwise the
 * getter waits out the timeout, or waits forever when it is 0.
 */
package app.network.fallback

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.chromium.net.CronetEngine
import org.chromium.net.CronetException
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One OkHttp request run through a Cronet engine for CronetFallbackInterceptor: [call] is the
 * engine's request (start() sends it) and [response] waits, up to the read timeout (0 waits
 * without limit), until it has finished, then gives it as an OkHttp response.
 */
class CronetCall(engine: CronetEngine, private val request: Request, private val readTimeoutMillis: Int) :
    UrlRequest.Callback() {
    /**
     * Has a single count. Whichever end callback fires first releases the waiting getter, and the
     * latch also makes info and error, written on the executor thread, visible to the getter's
     * thread.
     */
    private val finished = CountDownLatch(1)
    /**
     * Collects the body across every onReadCompleted call, so the whole response is held in
     * memory.
     */
    private val received = ByteArrayOutputStream()
    private var info: UrlResponseInfo? = null
    private var error: IOException? = null
    val call: UrlRequest

    init {
        val builder = engine.newUrlRequestBuilder(request.url.toString(), this, executor)
            .setHttpMethod(request.method)
        for ((name, value) in request.headers) builder.addHeader(name, value)
        // The body is written fully into memory before sending. Its Content-Type lives on the body
        // rather than in the request headers, so it is added as a header here.
        request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            body.contentType()?.let { builder.addHeader("Content-Type", it.toString()) }
            builder.setUploadDataProvider(UploadDataProviders.create(buffer.readByteArray()), executor)
        }
        call = builder.build()
    }

    val response: Response
        get() {
            // For example, with readTimeoutMillis 10000 the getter waits at most 10 s; with 0 or a
            // negative value it waits until a callback fires.
            val done = if (readTimeoutMillis > 0) finished.await(readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS) else { finished.await(); true }
            if (!done) {
                // Cancelling stops the engine's work. The onCanceled error that follows is never
                // read, because the timeout is thrown instead.
                call.cancel()
                throw SocketTimeoutException("timeout")
            }
            // Covers both a CronetException from onFailed, which is an IOException, and the
            // "Canceled" error.
            error?.let { throw it }
            // Not null here, since onSucceeded sets info before counting down and failures have
            // already thrown.
            val responseInfo = info!!
            // For example, "h2" gives HTTP_2, "h3-29" or "quic" gives QUIC, and "http/1.1" or an
            // empty value gives HTTP_1_1.
            val protocol = responseInfo.negotiatedProtocol.orEmpty().let {
                when {
                    it.startsWith("h2") -> Protocol.HTTP_2
                    it.startsWith("h3") || it.startsWith("quic") -> Protocol.QUIC
                    else -> Protocol.HTTP_1_1
                }
            }
            val builder = Response.Builder().request(request).protocol(protocol)
                .code(responseInfo.httpStatusCode).message(responseInfo.httpStatusText.orEmpty())
            // The list form keeps repeated headers, such as several Set-Cookie lines, in their
            // order.
            responseInfo.allHeadersAsList.forEach { builder.addHeader(it.key, it.value) }
            // The name is matched ignoring case, and the last value wins; without one, the body
            // has no media type.
            val contentType = responseInfo.allHeaders.entries
                .firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value?.lastOrNull()
            return builder.body(received.toByteArray().toResponseBody(contentType?.toMediaTypeOrNull())).build()
        }

    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
        // Every redirect is followed, and the final response arrives through onResponseStarted.
        request.followRedirect()
    }

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        this.info = info
        // This one 32 KiB direct buffer is reused for every read of the body.
        request.read(ByteBuffer.allocateDirect(32 * 1024))
    }

    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, byteBuffer: ByteBuffer) {
        // Flipping exposes the bytes just read; clear() then empties the buffer before it is
        // passed to the next read.
        byteBuffer.flip()
        val bytes = ByteArray(byteBuffer.remaining())
        byteBuffer.get(bytes)
        received.write(bytes)
        byteBuffer.clear()
        request.read(byteBuffer)
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        // Overwritten with the final response info.
        this.info = info
        finished.countDown()
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        this.error = error
        finished.countDown()
    }

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        error = IOException("Canceled")
        finished.countDown()
    }

    companion object {
        /**
         * Shared by every CronetCall; the cached pool makes threads as needed for callbacks and
         * uploads.
         */
        private val executor = Executors.newCachedThreadPool()
    }
}
