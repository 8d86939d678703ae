/*
 * Fetches a bot page for a question in a conversation. questionId and conversationId are sent as
 * fixed query parameters, and queryMap adds any further pairs to the same query string.
 */
package app.api

import app.chat.model3.FetchPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PageApi {

    @GET
    suspend fun fetchPage(
        @Url url: String = ApiUrls.resolveUrl("user/bot/fetch-page"),
        @Query("questionId") questionId: String,
        @Query("conversationId") conversationId: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<FetchPageResponse>
}
