/*
 * Wraps one completeUpload call in a callable object. Invoking it sends the held upload items with
 * the client id from the queued message and returns the raw Retrofit response.
 */
package chat

import api.model.CompleteUploadedFile
import api.model.CompleteUploadedFileBody
import app.chat.model3.CompleteUploadResponse
import app.chat.model4.SendMessageQueueData
import retrofit2.Response

/** Suspend block that completes the upload of the given files. */
internal class FetchListLambda(private val repository: ChatViewModel, private val items: ArrayList<CompleteUploadedFile>, private val conversation: SendMessageQueueData) {
    /**
     * The client id is null whenever sendingMessageClientInfo is null. The response is returned
     * unchecked, so callers must inspect its status and body.
     */
    suspend operator fun invoke(): Response<CompleteUploadResponse> = repository.chatCoreApiService.completeUpload(
                completeUploadedFiles = CompleteUploadedFileBody(
                    files = items,
                    clientId = conversation.sendingMessageClientInfo?.clientId
                )
            )
}
