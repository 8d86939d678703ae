/*
 * Wraps an in-memory byte array as an OkHttp request body that reports the array's exact length
 * and an optional media type parsed from the given string.
 */
package app.chat.ui2

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    val content: ByteArray,
    val mediaType: String?
) : RequestBody() {

    override fun contentType(): MediaType? {
        return mediaType?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
