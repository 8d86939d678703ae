package app.network3

import okio.Buffer
import okio.Sink
import okio.Timeout

// Passes at most 10 MiB on to the buffer; anything past that is not written.
class LimitedSink(val sink: Buffer) : Sink {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, lowered by each write until it reaches zero.
     */
    var remaining: Long = 10 * 1024 * 1024

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (remaining <= 0) {
            source.skip(byteCount)
            return
        }

        // Only the part that still fits is written: with 100 left and 300 offered, 100 bytes go
        // through.
        val toRead = minOf(remaining, byteCount)

        sink.write(source, toRead)
        source.skip(byteCount - toRead)

        remaining -= toRead
    }

    override fun flush() {
        sink.flush()
    }

    override fun close() {
        sink.close()
    }
}
