package app.chat.upload

import app.chat.model3.RequestActionContent

/** The suspended state of ChatHttpRequester.execute: the request it was called with. */
internal class CacheFetchContinuation(private val dataSource: ChatHttpRequester) {
    var requestOptions: RequestActionContent? = null
    var cacheKey: String? = null
    var result: Any? = null
    var label = 0

    /** Re-enters execute with the request this state holds. */
    suspend fun resume(): Any? = dataSource.execute(requestOptions!!)
}
