/*
 * Raises support tickets and fetches the new-ticket form. Both default paths go through
 * ApiUrls.resolveUrl when the caller omits them, and the interface also inherits each CoreApi
 * call, such as uploads and app config.
 */
package app.api

import api.model.RaiseTicketRequest
import app.chat.model3.NewTicketFormApiData
import app.chat.model3.RaiseTicketResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface TicketApi: CoreApi {

    @POST
    suspend fun raiseNewTicket(
        @Url url: String = ApiUrls.resolveUrl("user/users/raiseTicket"),
        @Body raiseTicketBody: RaiseTicketRequest,
    ): Response<RaiseTicketResponse>

    @GET
    suspend fun getNewTicketForm(
        @Url url: String = ApiUrls.resolveUrl("user/users/form"),
    ): Response<NewTicketFormApiData>

}
