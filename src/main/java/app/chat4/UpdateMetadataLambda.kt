/*
 * Copies a MediaMetaData into a ChatCoreMediaMetadata and stores it as the pending attachment of
 * the input's file with the matching fileId. When the copy has an image path, that file's
 * uriString is pointed at it. The input is then refreshed, and a video upload is queued with the
 * metadata, file id and input id.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import app.chat.model5.MediaMetaData
import app.network4.ChatCoreMediaMetadata

internal class UpdateMetadataLambda(private val mediaMetaData: MediaMetaData, private val viewModel: UploadViewModel, private val inputId: String, private val fileId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val metadata = ChatCoreMediaMetadata(
            mediaMetaData.size,
            mediaMetaData.imagePath,
            mediaMetaData.outputImagePath,
            mediaMetaData.createdAt,
            mediaMetaData.modifiedAt,
            mediaMetaData.latitude,
            mediaMetaData.longitude,
            mediaMetaData.height,
            mediaMetaData.width,
            mediaMetaData.displayName,
            mediaMetaData.duration,
            mediaMetaData.source
        )
        // A missing input or attachment skips the store step, but the refresh and the enqueue
        // still run.
        val input = viewModel.getInputById(inputId)
        if (input != null) {
            val attachment = input.attachments.firstOrNull { it.fileId == fileId }
            if (attachment != null) {
                attachment.pendingAttachment = metadata
                val imagePath = metadata.imagePath
                // A null imagePath leaves the earlier uriString in place.
                if (imagePath != null) {
                    attachment.uriString = imagePath
                }
            }
        }
        viewModel.refreshInput(inputId)
        viewModel.enqueueVideoUpload(metadata, fileId, inputId)
    }
}
