package chat

/** The suspended state of ChatViewModel.getAppConfigV2 and its result. */
internal class RepoContinuation(
    private val repository: ChatViewModel
) {
    var result: Any? = null
    var state: Int = 0

    /** Re-enters getAppConfigV2. */
    suspend fun resume(): Any? {
        result = repository.getAppConfigV2()
        return result
    }
}
