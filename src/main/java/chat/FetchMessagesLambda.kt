package chat

/** Suspend block that requests a page of messages for a conversation using the default URL. */
internal class FetchMessagesLambda(private val pageSize: Int, private val repository: ChatViewModel, private val conversationId: String, private val cursor: String?, private val forward: Boolean) {
    /**
     * Uses the default messages URL; forward maps to isPolling, and clearChat is always false, so
     * loaded pages never clear the chat.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.getUserMessagesRequest(
            pageSize = pageSize,
            isPolling = forward,
            conversationId = conversationId,
            cursor = cursor,
            clearChat = false
        )
}
