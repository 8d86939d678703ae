package app.api

import api.model.BusinessContext
import api.model.MediaFileBody
import api.model.PartFileBody
import app.chat.model3.AppConfigResponse
import app.chat.model3.DynamicRequestResponse
import app.chat.model3.InitiateUploadResponse
import app.chat.model3.PayloadTokenData
import app.chat.model3.PubSubConfigResponse
import app.chat.model3.UploadPartResponse
import app.chat.model3.UserDetailsResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

//This interface contains Api calls shared by the other client Api interfaces

interface CoreApi {

    /**
     * Default URLs are built when each call is made, so they follow the current ApiUrls.prefix.
     * Retrofit resolves a relative result against the client's base URL.
     */
    @POST
    suspend fun uploadPart(
        @Url url: String = ApiUrls.resolveUrl("user/media/uploadPart"),
        @Body listOfParts: PartFileBody
    ): Response<UploadPartResponse>

    @Headers("isAuthorizable: false")
    @PUT
    suspend fun putFilePart(
        @Url url: String,
        @Body filePart: RequestBody,
    ): Response<ResponseBody>

    // makes a post request with the given query parameters and payload
    @POST
    suspend fun postWithParams(
        @Url url: String,
        @QueryMap queryMap: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): Response<DynamicRequestResponse>

    /**
     * With prefix "x" this resolves to "x/user/appConfigV2".
     */
    @GET
    suspend fun getAppConfig(
        @Url url: String = ApiUrls.resolveUrl("user/appConfigV2"),
    ): Response<AppConfigResponse>

    /**
     * Retrieves an external token for the given payload data.
     *
     * @param url The API endpoint to fetch the token.
     * @param queryMap A map containing query parameters, such as the app ID.
     * @param body The business context containing specific details required for the token at request time.
     * @return The response containing the external token.
     */
    @POST
    suspend fun getPayloadTokenForExternalClient(
        @Url url: String = ApiUrls.resolveUrl("user/users/getPayloadToken"),
        @QueryMap queryMap: HashMap<String, String>,
        @Body body: BusinessContext?
    ): Response<PayloadTokenData>

    @GET
    suspend fun getUserDetails(
        @Url url: String = ApiUrls.resolveUrl("user/details"),
    ): Response<UserDetailsResponse>

    /**
     * There is no default URL, so the caller supplies it. Each queryMap entry is appended as a
     * query parameter.
     */
    @GET
    suspend fun getWithQueryMap(
        @Url url: String,
        @QueryMap queryMap: HashMap<String, String>,
    ): Response<DynamicRequestResponse>

    @GET
    suspend fun getPubsubConfig(
        @Url url: String = ApiUrls.resolveUrl("user/pubsubconfig"),
    ): Response<PubSubConfigResponse>

    @POST
    suspend fun initiateUpload(
        @Url url: String = ApiUrls.resolveUrl("user/media/initiateUpload"),
        @Body files: MediaFileBody,
    ): Response<InitiateUploadResponse>

}
