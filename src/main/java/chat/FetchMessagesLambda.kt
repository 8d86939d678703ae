package chat

import app.chat.model3.GetMessageResponse
import retrofit2.Response

/** Suspend block that requests a page of messages for a conversation using the default URL. */
internal class FetchMessagesLambda(private val pageSize: Int, private val repository: ChatViewModel, private val conversationId: String, private val cursor: String?, private val forward: Boolean) {
    /**
     * Uses the default messages URL; forward maps to older, and constantPollingCase is always
     * false, so loaded pages never clear the chat.
     */
    suspend operator fun invoke(): Response<GetMessageResponse> = repository.chatCoreApiService.getUserMessagesRequest(
            clientId = pageSize,
            older = forward,
            conversationId = conversationId,
            internalMessageId = cursor,
            constantPollingCase = false
        )
}
