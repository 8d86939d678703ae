package app.api

import app.chat.model3.PayloadTokenData
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * This interface does not extend CoreApi, and its getPayloadTokenForExternalClient sends no body.
 */
interface PayloadApi {

    /**
     * This default is written out in full, so it keeps "builder/" whatever ApiUrls.prefix is.
     */
    @POST
    suspend fun getSupportHubActions(
        @Url url: String = "builder/user/get-user-page",
        @QueryMap queryMap: HashMap<String, String>
    ): Response<Any>

    /**
     * Retrieves an external token for the given payload data.
     *
     * @param url The API endpoint to fetch the token.
     * @param queryMap A map containing query parameters, such as the app ID.
     * @return The response containing the external token.
     */
    @POST
    suspend fun getPayloadTokenForExternalClient(
        @Url url: String = ApiUrls.resolveUrl("user/users/getPayloadToken"),
        @QueryMap queryMap: HashMap<String, String>
    ): Response<PayloadTokenData>
}
