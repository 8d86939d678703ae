package app.chat.sdk

/** Fetches a string (the chat SDK's access token) for the given request parameters. */
interface StringFetcher {
    suspend fun fetchString(params: HashMap<String, Any>): String
}
