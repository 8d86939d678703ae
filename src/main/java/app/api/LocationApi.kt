/*
 * Fetches a location image for a latitude and longitude within a conversation. The default path is
 * prefixed through ApiUrls.resolveUrl at call time, and this interface does not extend CoreApi.
 */
package app.api

import app.chat.model3.LocationImageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LocationApi {
    @GET
    suspend fun getLocationImage(
        @Url url: String = ApiUrls.resolveUrl("user/users/location"),
        @Query("latitude") lat: Double,
        @Query("longitude") longitude: Double,
        @Query("conversationId") convId: String,
    ): Response<LocationImageResponse>
}
