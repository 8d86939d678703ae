package chat

import api.model.CompleteUploadedFileBody
import app.chat.model4.SendMessageQueueData

/** Suspend block that completes the upload of the given files. */
internal class FetchListLambda(private val repository: ChatViewModel, private val items: ArrayList<FileUploadInfo>, private val conversation: SendMessageQueueData) {
    /**
     * The completion id is the sending client's clientId, or null when no client data is attached.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.completeUpload(
                body = CompleteUploadedFileBody(
                    files = items,
                    id = conversation.sendingMessageClientData?.clientId
                )
            )
}
