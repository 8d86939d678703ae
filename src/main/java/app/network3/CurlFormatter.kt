/*
 * Builds the command in a fixed order: method, then headers, then body, then URL, with each value
 * single-quoted for a POSIX shell.
 */
package app.network3

import okhttp3.Request
import okio.Buffer

/** Writes a request as a curl command line, so a logged request can be replayed by hand. */
class CurlFormatter(private val request: Request) {

    fun format(): String {
        val sb = StringBuilder("curl -X ").append(request.method)
        for (i in 0 until request.headers.size) {
            sb.append(" -H ").append(quote(request.headers.name(i) + ": " + request.headers.value(i)))
        }
        val body = request.body
        if (body != null) {
            // Adds the body's type only when the request has no explicit Content-Type, so the
            // header is not repeated.
            body.contentType()?.let {
                if (request.header("Content-Type") == null) sb.append(" -H ").append(quote("Content-Type: $it"))
            }
            val buffer = Buffer()
            body.writeTo(buffer)
            // The body is read as UTF-8 text.
            sb.append(" --data ").append(quote(buffer.readUtf8()))
        }
        sb.append(' ').append(quote(request.url.toString()))
        return sb.toString()
    }

    /**
     * A quote inside a value closes the quoting, adds an escaped quote and opens it again: it's
     * becomes 'it'\''s'.
     */
    private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
