/*
 * Posts to a key on the chat service, sending the request's params as query parameters and its
 * body as a map, each replaced by an empty map when null.
 */
package app.chat.upload

import app.chat.model3.RequestActionContent

internal class FetchWithHeadersAction(
    private val dataSource: ChatHttpRequester,
    private val key: String,
    private val options: RequestActionContent
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        val finalQueryParams = options.params ?: HashMap()
        val authHeader = options.body ?: HashMap()
        return dataSource.chatCoreApiService.postWithParams(key, finalQueryParams, authHeader as HashMap<String, Any>)
    }
}
