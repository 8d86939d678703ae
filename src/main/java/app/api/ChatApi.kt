/*
 * Declares the Retrofit calls that chat uses: starting or resuming a session, sending text and
 * multimedia messages, paging message history, receipts, media upload completion and URLs,
 * feedback forms and file downloads. Most methods take the URL as a parameter whose default is
 * built by ApiUrls.resolveUrl. The current prefix is read on each call that omits it, and the
 * relative path is then resolved against the Retrofit base URL. A caller may pass another URL to
 * override the default. A few methods fix the path in the annotation, and CoreApi adds the shared
 * upload and config calls.
 */
package app.api

import api.model.CompleteUploadedFileBody
import api.model.FCMTokenRequestBody
import api.model.MultiMessageRequest
import api.model.MultimediaMessageBody
import api.model.ReceiptsEventsBody
import api.model.SendMessageRequest
import api.model.StartSessionRequest
import api.model.ZiaSubmitRequest
import app.actions.ApiResponse
import app.chat.model3.CompleteUploadResponse
import app.chat.model3.CSATForm
import app.chat.model3.DeferredAppConfig
import app.chat.model3.GetMessageResponse
import app.chat.model3.MediaUrlResponse
import app.chat.model3.MultiMessageResponse
import app.chat.model3.ParticipantList
import app.chat.model3.ReadReceiptsResponse
import app.chat.model3.SendMessageResponse
import app.chat.model3.StartSessionResponse
import app.chat.model3.SubmitCSAT
import app.chat.model3.SubmitCSATResponse
import app.chat.model3.ZiaSubmitResponse
import analytics5.JsonUtils.isSupportOrEmpty
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ChatApi : CoreApi {

    @POST
    suspend fun ziaSubmit(
        @Url url: String = ApiUrls.resolveUrl("user/bot"),
        @Body body: ZiaSubmitRequest
    ): Response<ZiaSubmitResponse>

    @GET("user/feedback-service/form")
    suspend fun getFeedbackForm(
        @Query("id") feedbackId: String,
    ): Response<CSATForm>

    @POST
    suspend fun completeUpload(
        @Url url: String = ApiUrls.resolveUrl("user/media/completeUpload"),
        @Body completeUploadedFiles: CompleteUploadedFileBody
    ): Response<CompleteUploadResponse>

    @POST("user/feedback-service/submit")
    suspend fun submitFeedbackCsat(
        @Body submitCSAT: SubmitCSAT
    ): Response<SubmitCSATResponse>

    @GET
    @Headers("isAuthorizable: false")
    @Streaming
    suspend fun downloadFile(
        @Url fileUrl: String,
    ): Response<ResponseBody>

    /**
     * This has no default URL, so the caller must supply the target path; ackMediaRequest,
     * uploadMultiMedia and sendMultiMediaRequest all work this way.
     */
    @POST
    suspend fun ackMediaRequest(
        @Url url: String,
        @Body body: FCMTokenRequestBody,
    ): Response<Any>

    @POST
    suspend fun sendUserMessageRequest(
        @Url url: String = ApiUrls.resolveUrl("user/users/sendMessage"),
        @Body body: SendMessageRequest,
    ): Response<SendMessageResponse>

    @POST
    suspend fun sendMultiMessageRequest(
        @Url url: String = ApiUrls.resolveUrl("user/users/sendMessages"),
        @Body body: MultiMessageRequest,
    ): Response<MultiMessageResponse>

    @GET("alpha/group/participants")
    suspend fun getGroupParticipants(
        @Query("conversationId") conversationId: String
    ): Response<ParticipantList>

    @POST
    suspend fun sendEventReceipts(
        @Url url: String = ApiUrls.resolveUrl("user/users/event-receipts"),
        @Body events: ReceiptsEventsBody,
    ): Response<Any>

    @POST
    suspend fun getOrStartSessionRequest(
        @Url
        url: String = run {
            isSupportOrEmpty(ApiUrls.prefix)
            ApiUrls.resolveUrl("user/users/getOrCreateIssue")
        },
        @Body body: StartSessionRequest,
    ): Response<StartSessionResponse>

    @POST
    suspend fun userSubmitCSAT(
        @Url url: String = ApiUrls.resolveUrl("user/users/csat"),
        @Body submitCSAT: SubmitCSAT,
    ): Response<SubmitCSATResponse>

    @GET
    suspend fun getReadReceipts(
        @Url url: String = ApiUrls.resolveUrl("user/users/receipts"),
        @Query("internalMessageId") internalMessageId: String,
        @Query("conversationId") conversationId: String,
    ): Response<ReadReceiptsResponse>

    @GET
    suspend fun getMediaUrl(
        @Url url: String = ApiUrls.resolveUrl("user/media/getUrl"),
        @Query("conversationID") conversationID: String,
        @Query("internalMessageID") internalMessageId: String,
    ): Response<MediaUrlResponse>

    /**
     * With prefix "builder" the default path is builder/user/messages, with an empty prefix it is
     * user/users/messages, and with prefix v2 it is v2/user/users/messages; a null
     * internalMessageId is left out of the query.
     */
    @GET
    suspend fun getUserMessagesRequest(
        @Url url: String = ApiUrls.getMessagesPath(),
        @Query("clientId") clientId: Int,
        @Query("older") older: Boolean,
        @Query("internalMessageId") internalMessageId: String?,
        @Query("conversationId") conversationId: String,
        @Query("constantPollingCase") constantPollingCase: Boolean,
    ): Response<GetMessageResponse>

    @POST
    suspend fun uploadMultiMedia(
        @Url url: String,
        @Body multiMediaMessageBody: MultimediaMessageBody,
    ): Response<CompleteUploadResponse>

    @GET
    suspend fun getDeferredAppConfig(
        @Url url: String = ApiUrls.resolveUrl("user/users/deferredAppConfig"),
    ): Response<DeferredAppConfig>

    /**
     * This sends the same body type as uploadMultiMedia but decodes the reply as ApiResponse.
     */
    @POST
    suspend fun sendMultiMediaRequest(
        @Url url: String,
        @Body multiMediaMessageBody: MultimediaMessageBody,
    ): Response<ApiResponse>

    @GET
    suspend fun userCsatForm(
        @Url url: String = ApiUrls.resolveUrl("user/users/csatForm"),
        @Query("conversationId") conversationId: String,
    ): Response<CSATForm>

}
