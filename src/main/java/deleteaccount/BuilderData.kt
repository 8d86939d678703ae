package deleteaccount

/** The deletion request's outcome: under way, done with the server's answer, or failed with a message. */
sealed class BuilderData {
    object Loading : BuilderData()
    data class Success(val data: Any?) : BuilderData()
    data class Error(val message: String) : BuilderData()
}
