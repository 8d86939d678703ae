/*
 * Fetches a media URL for one message and posts it to the view model's cancelLiveData, keyed by
 * the id passed in as userId.
 */
package chat

import app.api.ApiUrls
import app.chat.model3.ApiResult
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter

internal class MediaUrlLambda(
    private val chatRepository: ChatViewModel,
    private val userId: String,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        // Inside run, this is cancelLiveData, and postValue lets the pair be delivered from any
        // thread.
        chatRepository.cancelLiveData.run {
            try {
                val resultValue = ScopedJobHolder.runSuspend {
                    chatRepository.chatCoreApiService.getMediaUrl(conversationID = conversationId, internalMessageId = userId)
                }
                ApiErrorReporter.reportApiResponse(resultValue)
                this.postValue(Pair(userId, resultValue))
            } catch (exception: Exception) {
                // On failure, observers still get a pair for the same id, carrying an error
                // result.
                this.postValue(Pair(userId, ApiResult.fromMessage<Any>(exception.toString())))
                ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/media/getUrl"), exception)
            }
        }
    }
}
