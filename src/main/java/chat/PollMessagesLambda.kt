package chat

import app.api.ApiUrls
import app.chat.model3.GetMessageResponse
import retrofit2.Response

/** Suspend block that polls messages; a missing conversation id marks the request as polling. */
internal class PollMessagesLambda(private val pageSize: Int, private val repository: ChatViewModel, private val conversationId: String?, private val cursor: String?, private val isFirstPage: Boolean) {
    /**
     * The builder prefix selects its own poll path. older is true only without a conversation
     * id; the first page clears the chat.
     */
    suspend operator fun invoke(): Response<GetMessageResponse> = repository.chatCoreApiService.getUserMessagesRequest(
            url = if (ApiUrls.prefix == "builder") ApiUrls.withBuilderPrefix("user/pollmessages") else ApiUrls.resolveUrl("user/users/pollmessages"),
            clientId = pageSize,
            older = conversationId == null,
            conversationId = conversationId ?: "",
            internalMessageId = cursor,
            constantPollingCase = isFirstPage
        )
}
