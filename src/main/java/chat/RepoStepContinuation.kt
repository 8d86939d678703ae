package chat

/** The suspended state of ChatRequests.getPubsubConfig and its result. */
internal class RepoStepContinuation(
    private val repository: ChatRequests
) {
    var result: Any? = null
    var state: Int = 0

    /** Re-enters getPubsubConfig. */
    suspend fun resume(): Any? {
        result = repository.getPubsubConfig()
        return result
    }
}
