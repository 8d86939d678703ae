/*
 * Holds the Retrofit POST calls for callback sessions: get or create a conversation, close a
 * request and request a call again. Each default URL goes through ApiUrls.resolveUrl when the
 * caller omits it, and CoreApi supplies the shared calls.
 */
package app.api

import api.model.CallbackSessionRequest
import app.chat.model3.StartCallbackSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

//Callback library specific Api calls
interface CallbackApi : CoreApi {

    @POST
    suspend fun getOrCreateConversation(
        @Url url: String = ApiUrls.resolveUrl("user/users/callback/getOrCreateConversation"), // default
        @Body body: CallbackSessionRequest,
    ): Response<StartCallbackSessionResponse>

    /**
     * Sends no body; with an empty prefix the default path is user/users/callback/closeRequest,
     * and with prefix v2 it becomes v2/user/users/callback/closeRequest.
     */
    @POST
    suspend fun cancelCallbackRequest(
        @Url url: String = ApiUrls.resolveUrl("user/users/callback/closeRequest"),
    ): Response<StartCallbackSessionResponse>

    @POST
    suspend fun requestCallbackAgain(
        @Url url: String = ApiUrls.resolveUrl("user/users/callback/requestCallAgain"),
    ): Response<StartCallbackSessionResponse>

}
