package chat

import api.model.TargetInfo

/** The suspended state of ChatRequests.getOrCreateConversation: the target it was called with and its result. */
internal class ChatContinuation(
    private val repository: ChatRequests
) {
    var targetInfo: TargetInfo? = null
    var result: Any? = null
    var state: Int = 0

    /** Re-enters getOrCreateConversation with the target this state holds. */
    suspend fun resume(): Any? {
        result = repository.getOrCreateConversation(targetInfo!!)
        return result
    }
}
