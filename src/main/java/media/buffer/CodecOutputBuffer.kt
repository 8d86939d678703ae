/*
 * Copies a codec output buffer and its metadata into a new heap buffer and a new BufferInfo, so
 * the copy no longer depends on the codec's own buffer.
 */
package media.buffer

import android.media.MediaCodec.BufferInfo
import java.nio.ByteBuffer

class CodecOutputBuffer(
    val trackIndex: Int,
    buffer: ByteBuffer,
    info: BufferInfo
) {
    val buffer = ByteBuffer.allocate(buffer.capacity())
    val info = BufferInfo()

    init {
        this.info[0, info.size, info.presentationTimeUs] = info.flags
        this.buffer.put(buffer)
        this.buffer.flip()
    }
}
