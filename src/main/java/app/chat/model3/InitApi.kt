package app.chat.model3

import app.api.ChatApi
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Response

/**
 * The chat SDK's init call, run again by [ApiResult.awaitJob] after a 401: it fetches the app config
 * through the CHAT service, which renews the session on the server.
 */
object InitApi {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getInit(): Response<T> =
        RetrofitHelper.createService(ChatApi::class.java, "CHAT").getAppConfig() as Response<T>
}
