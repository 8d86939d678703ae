/*
 * Wraps an outgoing body so that reading it reports progress to the listener. At construction the
 * delegate is turned into one ByteReadChannel, whatever kind of body it is. readFrom then wraps
 * that channel with Ktor's observable, passing the call context, the delegate's declared length
 * and the listener. Content type, length and headers pass straight through from the delegate.
 */
package app.channel.bridge

import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.GlobalScope

// Exposes the delegate's body as a channel whose reads are reported to the listener
internal class WrappedContent(
    private val delegate: OutgoingContent,
    callContext: CompletableJob,
    private val listener: suspend (Long, Long?) -> Unit
) : OutgoingContent.ReadChannelContent() {

    private val callContext: CoroutineContext =
        callContext

    /**
     * For a write-channel body, a writer coroutine starts here at construction in the call
     * context, with auto-flush on, and the delegate's writeTo fills its channel. Any other body
     * kind throws.
     */
    private val content: ByteReadChannel =
        when (delegate) {
            is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
            is OutgoingContent.NoContent -> ByteReadChannel.Empty
            is OutgoingContent.ReadChannelContent -> delegate.readFrom()
            is OutgoingContent.WriteChannelContent -> GlobalScope.writer(
                callContext,
                true
            ) { delegate.writeTo(channel) }.channel
            else -> throw NoWhenBranchMatchedException()
        }

    override val contentType: ContentType?
        get() = delegate.contentType

    override val contentLength: Long?
        get() = delegate.contentLength

    override val headers: Headers
        get() = delegate.headers

    override fun readFrom(): ByteReadChannel =
        content.observable(callContext, contentLength, listener)
}
