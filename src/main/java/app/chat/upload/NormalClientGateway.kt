/*
 * Downloads a file by URL through the chat client with retries and reports the response. Any
 * thrown exception is reported against the URL and returned as an error result carrying its text
 * instead of being rethrown.
 */
package app.chat.upload

import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.ui2.DataFetcher
import app.network.model.ApiErrorReporter

class NormalClientGateway
    (val chatNormalClientService: ChatApi) : DataFetcher {


    override suspend fun fetch(url: String): ApiResult<*> = try {
        val response = ApiResult.executeWithRetry({
            chatNormalClientService.downloadFile(url)
        })
        ApiErrorReporter.reportApiResponse(response)
        response
    } catch (e: Exception) {
        ApiErrorReporter.reportEndpointError(url,e)
        ApiResult.fromMessage<Any>( e.toString())
    }
}
