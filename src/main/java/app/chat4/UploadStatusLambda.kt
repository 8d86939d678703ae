/*
 * Builds the upload status of each attachment of one conversation's input and publishes the list,
 * paired with the conversation id, through uploadStatus.
 */
package app.chat4

import app.chat.model3.UploadStatus
import app.chat.model5.UploadState
import app.upload.UploadFileInfo

internal class UploadStatusLambda(
    private val viewModel: UploadViewModel,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        val dedupeStatus = viewModel.getInputById(conversationId)?.attachments?.map { w ->
            val state = when (w.status) {
                UploadStatus.FAILED, UploadStatus.PROCESSING_FAILED -> UploadState.TO_BE_UPLOADED
                UploadStatus.COMPLETED -> null
                else -> UploadState.UPLOADING
            }
            UploadFileInfo(fileId = w.fileId, uriString = w.uriString, metadata = state)
        } ?: emptyList()
        viewModel.uploadStatus.value = conversationId to dedupeStatus
    }
}
