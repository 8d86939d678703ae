/*
 * Holds a blocking queue of ByteBuffers and separately allocates direct little-endian buffers;
 * allocateBuffer neither takes from nor adds to the queue.
 */
package app.media2

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue

class DirectBufferPool {
    val queue = LinkedBlockingQueue<ByteBuffer>()

    fun allocateBuffer(size: Int): ByteBuffer {
        // Direct buffers live outside the Java heap, and order makes multi-byte reads and writes
        // little-endian.
        return ByteBuffer.allocateDirect(size).order(ByteOrder.LITTLE_ENDIAN)
    }
}
