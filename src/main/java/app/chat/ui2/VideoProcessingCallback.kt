/*
 * Listener for one video transcode started by VideoProcessingQueue. On completion, error and
 * cancel alike, it clears the queue's busy flag and the view model's transcoder, then asks the
 * queue for the next video. On success it writes the new image, size and path into the matching
 * chat bubble and notifies ChatViewModel; on error it posts an internal-error result for the
 * message, and on cancel it only logs. The queue's owner is cast to ChatViewModel wherever it is
 * used.
 */
package app.chat.ui2

import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model5.AttachmentBubble
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaMetaData
import image.model.ImageModel
import analytics5.JsonUtils
import com.linkedin.android.litr.MediaTransformer
import app.chat4.ChatViewModel

internal class VideoProcessingCallback(
    private val queue: VideoProcessingQueue,
    val messageId: String,
    val messageKey: String
) : VideoTranscoder.TranscodeListener {

    override fun onComplete(newMetadata: MediaMetaData) {
        val metaAsString = JsonUtils.toJson(newMetadata)
        Analytics.logUiEvent("VIDEO_PROCESSING_DONE", jsonString = metaAsString)
        // Cleared before processNext, which returns early while busy is set.
        queue.busy = false
        val chatViewModel = queue.owner as ChatViewModel

        // Only the first section holding this message is updated
        for (section in chatViewModel.repository.messageStore.sections) {
            // Sections without this message are skipped, and the break below stops the loop at the
            // first section that has it.
            val chatData = section.findByMessageId(messageId)?.chatCollectionData ?: continue

            if (chatData is ImageBubbleData) {
                // Each field of the new metadata falls back to the bubble's current image value,
                // so a null height keeps the old height.
                val outputImagePath = newMetadata.imagePath ?: chatData.image.url
                val height = newMetadata.height ?: chatData.image.height
                val width = newMetadata.width ?: chatData.image.width
                chatData.image = ImageModel(url = outputImagePath, width = width, height = height)
                chatData.processed = true
                chatViewModel.updateMessage(messageId, newMetadata)
            }

            if (chatData is AttachmentBubble) {
                val mediaData = chatData.mediaList?.find { it.key == messageKey }
                if (mediaData != null) {
                    val metaData = mediaData.mediaMetaData
                    // Empty string when neither the new nor the old metadata has an image path.
                    val outputImagePath = newMetadata.imagePath ?: metaData?.outputImagePath ?: ""
                    val height = newMetadata.height ?: metaData?.height
                    val width = newMetadata.width ?: metaData?.width
                    mediaData.icon = ImageModel(url = outputImagePath, width = width, height = height)
                    // The transcoded output path wins over the image path, and the old path stays
                    // when both are null.
                    mediaData.path = newMetadata.outputImagePath ?: newMetadata.imagePath ?: mediaData.path
                    mediaData.isProcessed = true
                }
                // Runs whether or not a media item matched messageKey.
                chatViewModel.updateMessage(messageId, newMetadata)
            }
            // Reached for any bubble type, so a section whose bubble is of neither kind also ends
            // the search.
            break
        }
        // Runs even when no section held the message.
        chatViewModel.transcoder = null

        queue.processNext()
    }

    override fun onTranscoderReady(mediaTransformer: MediaTransformer) {
        (queue.owner as ChatViewModel).transcoder = mediaTransformer
    }

    override fun onError(e: Throwable) {
        // The full stack trace is logged as the event payload.
        val errorMessage = e.stackTraceToString()
        Analytics.logUiEvent("VIDEO_PROCESSING_FAILED", jsonString = errorMessage)
        queue.busy = false
        val chatViewModel = queue.owner as ChatViewModel
        // postValue lets this run off the main thread, and the message is reported with a generic
        // error.
        chatViewModel.sendResultLiveData.postValue(Pair(messageId, ApiResult.fromMessage<Any>("Internal Error")))
        chatViewModel.transcoder = null

        queue.processNext()
    }

    override fun onCancel() {
        queue.busy = false
        Analytics.logUiEvent("VIDEO_PROCESSING_CANCELED")
        (queue.owner as ChatViewModel?)?.transcoder = null
        // Moves on even after a cancel, so the remaining videos are still processed.
        queue.processNext()
    }

}
