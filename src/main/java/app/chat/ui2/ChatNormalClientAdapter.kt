/*
 * Fetches a URL for DataFetcher callers by handing every request to a NormalClientGateway built
 * around the given ChatApi.
 */
package app.chat.ui2

import app.api.ChatApi
import app.chat.upload.NormalClientGateway

class ChatNormalClientAdapter(ChatNormalClientService: ChatApi) : DataFetcher {
    private val adapter = NormalClientGateway(ChatNormalClientService)
    override suspend fun fetch(url: String): Any? = adapter.fetch(url)
}
