package chat

/** The suspended state of ChatRequests.closeCallbackRequest and its result. */
internal class FetchContinuation(
    private val repository: ChatRequests
) {
    var result: Any? = null
    var state: Int = 0

    /** Re-enters closeCallbackRequest. */
    suspend fun resume(): Any? {
        result = repository.closeCallbackRequest()
        return result
    }
}
