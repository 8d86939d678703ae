/*
 * Sends the params map to the chat core service as the body of an event-receipts request.
 */
package chat

import api.model.ReceiptsEventsBody

internal class ChatHistoryLambda(
    private val repository: ChatViewModel,
    private val params: HashMap<String, Any>,
) {
    /**
     * The cast is unchecked, so a map with other value types is not caught here, only later when
     * its values are read.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() =
        repository.chatCoreApiService.sendEventReceipts(
            events = ReceiptsEventsBody(
                params as HashMap<String, Map<String, List<String>>>
            )
        )
}
