/*
 * Runs video transcodes one at a time, in arrival order. addToQueue appends a video and calls
 * processNext, which starts the head item only when nothing is busy. The VideoProcessingCallback
 * for that item clears busy and calls processNext again when the transcode completes, fails or is
 * cancelled, so the queue keeps draining until it is empty.
 */
package app.chat.ui2

import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model5.VideoCompressionData
import analytics5.JsonUtils
import app.chat4.ChatViewModel
import java.util.ArrayDeque

internal class VideoProcessingQueue(val owner: ChatPlaceholder?) {
    val pending = ArrayDeque<VideoCompressionData>()
    /**
     * True while a transcode is running; processNext sets it and the callback clears it.
     */
    var busy = false

    /** Queues one video and starts it when no other is running. */
    fun addToQueue(data: VideoCompressionData) {
        pending.add(data)
        processNext()
    }

    fun processNext() {
        // Nothing pending ends the chain of processNext calls.
        if (pending.isEmpty()) {
            busy = false
            return
        }
        if (busy) {
            return
        }
        busy = true
        // remove takes the head, so items run first in, first out.
        val compressionData: VideoCompressionData? = pending.remove()
        val videoMeta = compressionData?.mediaMetaData
        val videoFilePath = compressionData?.key
        val messageId = compressionData?.messageId
        val videoFileName = videoMeta?.displayName ?: ""
        val videoFile = MediaUtils.getTempFile(videoFileName)
        // All four values must be present; the key is passed on as the media key that the callback
        // matches.
        if (videoFile != null && videoMeta != null && videoFilePath != null && messageId != null) {
            val videoDataString = JsonUtils.toJson(videoMeta)
            Analytics.logUiEvent("VIDEO_PROCESSING_STARTED", jsonString = videoDataString)
            VideoTranscoder.transcode(
                videoMeta, videoFile, messageId,
                VideoProcessingCallback(this, messageId, videoFilePath)
            )
        } else {
            // A skipped item reports an internal error only when its message id is known.
            if (messageId != null) {
                (owner as ChatViewModel).sendResultLiveData.postValue(Pair(messageId, ApiResult.fromMessage<Any>("Internal Error")))
            }
            busy = false
            // Each unusable item leads to one more call, so skipping continues until a valid item
            // starts or the queue is empty.
            processNext()
        }
    }
}
