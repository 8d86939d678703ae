package app.chat.upload

import app.chat.model3.RequestActionContent

/**
 * Fetches the raw response for [key] using the query parameters of [options].
 */
internal class FetchWithOptionsAction(
    private val dataSource: ChatHttpRequester,
    private val key: String,
    private val options: RequestActionContent
) {
    suspend operator fun invoke(): Any? {
        // Null params become an empty map, so a query map is always sent.
        val finalParams = options.params ?: HashMap()
        return dataSource.chatCoreApiService.getWithQueryMap(key, finalParams)
    }
}
