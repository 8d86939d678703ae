package app.chat.ui2

/**
 * Fetches the resource at a url; the result is the fetcher's ApiResult.
 */
interface DataFetcher {
    suspend fun fetch(url: String): Any?
}
