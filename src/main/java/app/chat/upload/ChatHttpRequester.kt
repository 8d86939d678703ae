/*
 * Turns a RequestActionContent into a GET or POST call on the core API and returns the action
 * paired with its ApiResult. Every outcome, whether a server response or a thrown exception, goes
 * to ApiErrorReporter before it is returned.
 */
package app.chat.upload

import app.api.CoreApi
import app.chat.model3.ApiResult
import app.chat.model3.RequestActionContent
import app.network.model.ApiErrorReporter
import java.util.Locale

/** Makes generic HTTP requests described by [RequestActionContent] using [chatCoreApiService]. */
internal class ChatHttpRequester(internal val chatCoreApiService: CoreApi) {

    /**
     * Returns null only when the action has no request type or no URL. Otherwise it always returns
     * a pair, and failures are carried inside the ApiResult.
     */
    suspend fun execute(actionContent: RequestActionContent): Pair<RequestActionContent, ApiResult<Any?>>? {
        val requestType = actionContent.requestType ?: return null
        val url = actionContent.url ?: return null
        return try {
            // The type is upper-cased before matching, so "get" and "Post" are accepted. Missing
            // params or body are sent as empty maps.
            val result: ApiResult<Any?> = when (requestType.uppercase(Locale.getDefault())) {
                "GET" -> (ApiResult.execute { chatCoreApiService.getWithQueryMap(url, actionContent.params ?: HashMap()) } as ApiResult<Any?>).also { ApiErrorReporter.reportApiResponse(it) }
                "POST" -> (ApiResult.execute { chatCoreApiService.postWithParams(url, actionContent.params ?: HashMap(), (actionContent.body ?: HashMap()) as HashMap<String, Any>) } as ApiResult<Any?>).also { ApiErrorReporter.reportApiResponse(it) }
                else -> throw Exception("Invalid request type")
            }
            actionContent to result
        } catch (ex: Exception) {
            // This also catches the "Invalid request type" exception thrown just above, so
            // unsupported types end here and are reported against the URL.
            ApiErrorReporter.reportEndpointError(url, ex)
            // The exception text becomes the failure message.
            actionContent to ApiResult.fromMessage<Any?>(ex.toString())
        }
    }
}
