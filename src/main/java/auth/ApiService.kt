/*
 * Declares the backend's HTTP calls for Retrofit. Each method pairs a verb and a path with the way
 * its arguments become path segments, query parameters, form fields, multipart parts, a header or
 * a JSON body, and names the model the reply is parsed into. Observable<Response<T>> methods send
 * the request on subscription and deliver the Response even for a non-2xx status. Suspend methods
 * either return the body, throwing HttpException on a non-2xx status, or return Response<T> for
 * the caller to inspect. Every path begins with a slash, so it resolves against the base URL's
 * host root. Several paths recur under different verbs, names or result types.
 */
package auth

import com.elsator.android.data.model.AiChatRequestBody
import com.elsator.android.data.model.AiChatResponseBody
import com.elsator.android.data.model.AiChatSuggestionsData
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CourseApiResponse
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.DeleteAccount
import com.elsator.android.data.model.DeleteAccountData
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.FeedsApiResponse
import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.GetAppLanguageResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.data.model.IntentPlaylistAllVideosResponse
import com.elsator.android.data.model.InterestCategoriesResponse
import com.elsator.android.data.model.InterestSelectionRequest
import com.elsator.android.data.model.InterestSelectionResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.LikeDislikeRequestBodyV1
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.data.model.NuggetTokenResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PostLanguageBody
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.SetAppLanguageBody
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.SubscriptionHistoryApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.data.model.galleza.GalleZaBotMessageResponse
import com.elsator.android.data.model.galleza.GalleZaUserMessageRequest
import com.elsator.android.data.model.galleza.GalleZaUserMessageResponse
import com.elsator.android.data.model.player.PlayerEventsEntityWrapper
import com.elsator.android.expertschat.GetChatExpertsResponse
import com.elsator.android.mylibrary.history.WatchHistoryResponse
import com.elsator.android.mylibrary.models.GetLikedVideosResponse
import com.elsator.android.mylibrary.models.GetMyLibraryResponse
import com.elsator.android.onboarding.defaulttrack.GetDefaultTracksResponse
import com.elsator.android.onboarding.defaulttrack.SelectOnboardingTrackBody
import com.elsator.android.views.aiChat.AiRecordQna
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelRequest
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelResponse
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionInfoResponse
import com.elsator.android.views.categoryListFragment.data.models.MixedItemResponse
import com.elsator.android.views.homeFragment.learningjourney.data.CategoryPromptsResponse
import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse

import analytics3.RecordSeriesInteractionsRequest

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from these annotations. No method reads state left
 * by another, so nothing here fixes an order of calls; sequencing is left to the callers.
 */
interface ApiService {

    /**
     * sendOtp, verifyOtp and verifyPrirador share one request type and one response type, and only
     * the path differs: sendOtp sits under v1.3 while the other two use v1. Because of the
     * Response wrapping, an HTTP error status still arrives through onNext, and body() is null in
     * that case, so callers check isSuccessful first.
     */
    @POST("/api/v1.3/auth/send-otp/")
    fun sendOtp(
        @Body emailBody: AuthRequestBody
    ): Observable<Response<AuthResponseBody>>

    @POST("/api/v1/auth/verify-otp/")
    fun verifyOtp(
        @Body emailBody: AuthRequestBody
    ): Observable<Response<AuthResponseBody>>

    @POST("/api/v1/auth/verify-prirador/")
    fun verifyPrirador(
        @Body emailBody: AuthRequestBody
    ): Observable<Response<AuthResponseBody>>

    @POST("/api/v1/auth/{type}/")
    fun authByType(
        @Path("type") slug: String
    ): Observable<Response<AuthResponseBody>>

    /**
     * Authtype travels as a request header, not in the body. The TrueCallerUser body is serialized
     * by whichever converter the Retrofit instance is configured with.
     */
    @POST("/api/v2/users/truecaller-login/")
    fun loginWithTrueCaller(
        @Header("Authtype") authType: String,
        @Body user: TrueCallerUser
    ): Observable<Response<AuthResponseBody>>

    // current user
    @GET("/api/v1/users/me/")
    fun getCurrentUserResponse(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<UserResponse>>

    //current user
    @GET("/api/v1/users/me/")
    suspend fun getCurrentUser(
        @QueryMap queryParams: HashMap<String, String>
    ): UserResponse

    //my library tab
    @GET("/api/v1/home/library-tab/")
    suspend fun getMyLibrary(
        @QueryMap queryParams: HashMap<String, String>
    ): GetMyLibraryResponse

    /**
     * The query map and the JSON body are independent. Map entries become key=value pairs on the
     * URL, so {"a":"1"} gives /api/v1/contentunits/record-events/?a=1, while the wrapper is sent
     * as the body. The reply type is Any, so no model is declared for it here and the Response
     * status is what callers can act on.
     */
    @POST("/api/v1/contentunits/record-events/")
    fun recordPlayerEvents(
        @QueryMap queryParams: HashMap<String, String>,
        @Body dataEventsEntityWrapper: PlayerEventsEntityWrapper
    ): Observable<Response<Any>>

    @FormUrlEncoded
    @POST("/api/v1/users/register-fcm/")
    fun registerFcmToken(
        @QueryMap queryParams: HashMap<String, String>,
        @Field("app_name") appName: String,
        @Field("os_type") osName: String,
        @Field("app_instance_id") appInstanceId: String,
        @Field("app_build_number") appBuildNumber: Int,
        @Field("installed_version") appVersionName: String,
        @Field("fcm_token") deviceFcmToken: String,
        @Field("advertising_id") advertisingId: String
    ): Observable<Response<BasicResponse>>

    /**
     * Sends only fcm_token and takes no query map, so unlike registerFcmToken it adds no URL
     * parameters. The reply is read as a String.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/unregister-fcm/")
    fun unregisterFcmToken(
        @Field("fcm_token") deviceFcmToken: String
    ): Observable<Response<String>>

    /**
     * reportUser, blockReportedUser and reportContent all post the same ReportIssueRequestBody,
     * each to a different path; the path alone distinguishes them.
     */
    @POST("/api/v1/users/report-user/")
    fun reportUser(
        @Body body: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * profileId is an Int written into the path through toString, so 15 gives
     * /api/v1.1/users/15/series/. Any extra keys go in the query map.
     */
    @GET("/api/v1.1/users/{profile_id}/series/")
    fun getProfileSeries(
        @Path("profile_id") profileId: Int,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Same path shape as getProfileSeries, but under v1 and parsed as
     * VideoContentUnitsApiResponse.
     */
    @GET("/api/v1/users/{user_id}/units/")
    fun getUserUnits(
        @Path("user_id") userId: Int,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    @Multipart
    @POST("/api/v1/users/me/update/")
    fun updateUser(
        @QueryMap queryParams: HashMap<String, String>,
        @Part("name") name: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("status") status: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("email") email: RequestBody?,
        @Part("occupation_id") occupation: RequestBody?,
        @Part("category_id") category: RequestBody?,
        @Part("avatar_link") profileUrl: RequestBody?,
        @Part("whatsapp_allowed") whatsappCheck: RequestBody?,
        @Part("lang") lang: RequestBody?,
        @Part("is_adult") isAdult: RequestBody?,
        @Part("gender") genderBody: RequestBody?
    ): Observable<Response<UserResponse>>

    @FormUrlEncoded
    @POST("/api/v1/units/{slug}/edit-unit/")
    fun editUnit(
        @Path("slug") unitSlug: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("category_id") category: String,
        @Field("remove_series_id") removeSeriesId: Int?,
        @Field("series_id") addSeriesId: Int?
    ): Observable<Response<VideoCreateResponse>>

    // Subscription Status, validity etc.
    @GET("/api/v1/users/subscription-validity/")
    fun getSubscriptionValidity(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * This GET and the cancelAutopayV11 POST share the same v1.1 path. The GET parses into the
     * same SubscriptionDetailApiResponse as getSubscriptionValidity.
     */
    @GET("/api/v1.1/premium/cancel-autopay/")
    fun getCancelAutopayInfo(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SubscriptionDetailApiResponse>>

    // cancel subscription autopay
    @POST("/api/v1/premium/cancel-autopay/")
    fun cancelAutopay(
        @Body subscriptionCancelRequestBody: SubscriptionCancelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Same body type as cancelAutopay but posted to the v1.1 path, so the two differ only in the
     * version segment.
     */
    @POST("/api/v1.1/premium/cancel-autopay/")
    fun cancelAutopayV11(
        @Body body: SubscriptionCancelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Posts a whole SubscriptionDetail as the body and gets back the same detail wrapper that
     * getSubscriptionValidity returns.
     */
    @POST("/api/v1/premium/restart-autopay/")
    fun restartAutopay(
        @Body body: SubscriptionDetail
    ): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * Combines a JSON body with a query map. The order of parameters in the signature does not
     * matter to Retrofit, because each argument is placed according to its annotation.
     */
    @POST("/api/v1.1/premium/create-order/")
    fun createOrder(
        @Body body: CreateOrderRequestBody,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CreateOrderResponse>>

    /**
     * Same body-plus-query shape as createOrder, parsed into InitiatePaymentResponse.
     */
    @POST("/api/v1.1/premium/initiate-payment/")
    fun initiatePayment(
        @Body body: InitiatePaymentRequestBody,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<InitiatePaymentResponse>>

    /**
     * Body-only POST whose reply is parsed as Order.
     */
    @POST("/api/v1/premium/verify-payment/")
    fun verifyPayment(
        @Body body: VerifyPaymentRequestBody
    ): Observable<Response<Order>>

    // Subscription Plans
    @GET("/api/v1.1/premium/trial-premium-plan/")
    fun getTrialPremiumPlanV2(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<TrialPremiumPlanResponse>>

    /**
     * The query map is named map here but is used exactly like queryParams elsewhere; this path
     * sits at v1.6.
     */
    @GET("/api/v1.6/premium/premium-plans/")
    fun getPremiumPlans(
        @QueryMap map: HashMap<String, String>
    ): Observable<Response<PremiumPlansResponse>>


    // Subscription Plans
    @GET("/api/v1/premium/trial-premium-plan/")
    suspend fun getTrialPremiumPlanSuspend(
        @QueryMap queryParams: HashMap<String, String>
    ): Response<TrialPremiumPlanResponse>

    /**
     * Uses the same v1 path as getTrialPremiumPlanSuspend, and both keep the Response wrapper, one
     * as an Observable and one as a suspend call. getTrialPremiumPlanV2 reaches the v1.1 path
     * instead.
     */
    @GET("/api/v1/premium/trial-premium-plan/")
    fun getTrialPremiumPlan(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<TrialPremiumPlanResponse>>


    // USER HISTORY
    @GET("/api/v1/users/watch-history")
    suspend fun getWatchHistory(
        @QueryMap queryParams: HashMap<String, String>
    ): WatchHistoryResponse

    // Expert Chat Apis
    @GET("/api/v1/user/chat-experts/")
    suspend fun getChatExperts(): GetChatExpertsResponse

    /**
     * getChatMessages, getChatbotList, getQuerySuggestion, postAiQueryAnswer and both
     * text-to-speech calls all parse into AiChatResponseBody, so one model covers all six replies.
     * Because these suspend functions return the body directly, a non-2xx reply throws
     * HttpException.
     */
    @GET("/api/v1/ai/chat-messages/")
    suspend fun getChatMessages(
        @QueryMap queryParams: HashMap<String, String>
    ): AiChatResponseBody

    /**
     * Same query-map-only shape as getChatMessages; the path alone selects what is fetched.
     */
    @GET("/api/v1/ai/chatbot-list/")
    suspend fun getChatbotList(
        @QueryMap queryParams: HashMap<String, String>
    ): AiChatResponseBody

    /**
     * Same shape again. With an empty map the request carries no query string at all.
     */
    @GET("/api/v1/ai/query-suggestion/")
    suspend fun getQuerySuggestion(
        @QueryMap queryParams: HashMap<String, String>
    ): AiChatResponseBody

    // AI Chat Apis
    @POST("/api/v1/ai/query-answer/")
    suspend fun postAiQueryAnswer(
        @Body body: AiChatRequestBody
    ): AiChatResponseBody

    /**
     * Returns AiChatSuggestionsData rather than AiChatResponseBody. getPromptListV2 declares the
     * identical verb, path and types.
     */
    @GET("/api/v1/ai/prompt-list/")
    suspend fun getPromptList(@QueryMap queryParams: HashMap<String, String>): AiChatSuggestionsData

    /**
     * This POST shares its path with getTextToSpeech. The POST carries an AiRecordQna body plus
     * query parameters, while the GET sends parameters only.
     */
    @POST("/api/v1/ai/text-to-speech/")
    suspend fun postTextToSpeech(
        @Body body: AiRecordQna,
        @QueryMap queryParams: HashMap<String, String>
    ): AiChatResponseBody

    /**
     * The query map is the only input, so everything that identifies the request travels in the
     * URL.
     */
    @GET("/api/v1/ai/text-to-speech/")
    suspend fun getTextToSpeech(
        @QueryMap queryParams: HashMap<String, String>
    ): AiChatResponseBody

    //get subscription details
    @GET("/api/v1/subscription/subscription-detail/")
    suspend fun getSubscriptionDetail(): SubscriptionDetailResponse


    //get subscription history
    @GET("/api/v1/users/subscription-history/")
    suspend fun getSubscriptionHistory(
        @Query("page") page: Int
    ): SubscriptionHistoryApiResponse

    //get cancel mandate info
    @GET("/api/v1/subscription/cancel-mandate/")
    suspend fun getCancelMandateInfo(): CancelSubscriptionInfoResponse

    //cancel mandate
    @POST("/api/v1/subscription/cancel-mandate/")
    suspend fun cancelMandate(@Body req: CancelSubscriptionCancelRequest): CancelSubscriptionCancelResponse


    // get comments
    @GET("/api/v1/units/comment/{cu_slug}/comments/")
    fun getUnitComments(
        @Path("cu_slug") cuSlug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    // post comment
    @FormUrlEncoded
    @POST("/api/v1/units/comment/{cu_slug}/add/")
    fun addUnitComment(
        @Field("body") body: String,
        @Path("cu_slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    // post comment reply
    @FormUrlEncoded
    @POST("/api/v1/units/comment/{comment_id}/add-reply/")
    fun addUnitCommentReply(
        @Field("body") body: String,
        @Path("comment_id") commentId: Int
    ): Observable<Response<CommentReplyBody>>

    // get comments
    @GET("/api/v1/series/{series_slug}/comments/")
    fun getSeriesComments(
        @Path("series_slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CommentsApiResopnse>>

    /**
     * The slug fills the segment after comment/ and is bound to a parameter named cuSlug. The
     * result reuses CommentReplyBody, as the unit-comment calls do.
     */
    @GET("/api/v1/series/comment/{slug}/comments/")
    fun getSeriesCommentReplies(
        @Path("slug") cuSlug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    // post series comment
    @POST("/api/v1/series/{series_slug}/add-comment/")
    fun postSeriesComment(
        @Path("series_slug") slug: String,
        @Body body: CommentRequestBody
    ): Observable<Response<Comment>>

    // react comment on series
    @POST("/api/v1/series/{series_slug}/reaction/")
    fun reactToSeries(
        @Path("series_slug") slug: String,
        @Body body: LikeDislikeRequestBodyV1
    ): Observable<Response<Comment>>

    // react comment
    @POST("/api/v1/community/comment/{id}/reaction/")
    fun reactToCommunityComment(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    // post series comment reply
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{comment_id}/add-reply/")
    fun addSeriesCommentReply(
        @Path("comment_id") commentId: Int,
        @Field("body") body: String
    ): Observable<Response<CommentReplyBody>>

    // post reply
    @FormUrlEncoded
    @POST("/api/v1/community/reply/{comment_id}/add/")
    fun addCommunityReply(
        @Field("body") body: String,
        @Path("comment_id") comment_id: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * Multipart like updateUser: null parts are skipped, so only the supplied fields are sent, and
     * icon is a prebuilt part with its own name. This POST targets the same /api/v1/series/{slug}/
     * path that getSeriesBySlug reads with GET.
     */
    @Multipart
    @POST("/api/v1/series/{slug}/")
    fun updateSeries(
        @Path("slug") slug: String,
        @Part("title") title: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("creator_color") color: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part icon: MultipartBody.Part?
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * Query parameters and the InstallReferrerBody JSON body are sent together in one request.
     */
    @POST("/api/v1/users/install-referrer/")
    fun reportInstallReferrer(
        @QueryMap queryParams: HashMap<String, String>,
        @Body installReferrerBody: InstallReferrerBody
    ): Observable<Response<BasicResponse>>

    /**
     * The query map is the only input, and the reply parses into AppUpdate.
     */
    @GET("/api/v1.1/users/app-update/")
    fun getAppUpdate(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<AppUpdate>>

    /**
     * getAndroidConfig and getAndroidConfigSimple are identical in verb, path, parameters and
     * result, so either one builds the same request. getAndroidConfigSuspend calls the same path
     * without query parameters.
     */
    @GET("/api/v1.1/config/android/")
    fun getAndroidConfig(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<Config>>

    @GET("/api/v1.1/config/android/")
    fun getAndroidConfigSimple(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<Config>>

    /**
     * With no query map, the request has no query string. A non-2xx status throws HttpException
     * instead of returning.
     */
    @GET("/api/v1.1/config/android/")
    suspend fun getAndroidConfigSuspend(): Config

    /**
     * Calls a separate v1 android-init path rather than the config path, and parses the reply only
     * as BasicResponse.
     */
    @GET("/api/v1/config/android-init/")
    fun getAndroidInitConfig(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<BasicResponse>>

    /**
     * getLibrary and getLibraryLikedVideos send a GET to the same path but parse into different
     * models. The query map is the only input that can differ between the two requests.
     */
    @GET("/api/v1/users/library/")
    fun getLibrary(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CategorySeriesApiResponse>>

    @GET("/api/v1/users/library/")
    suspend fun getLibraryLikedVideos(
        @QueryMap queryParams: HashMap<String, String>
    ): GetLikedVideosResponse

    /**
     * Reads from a separate v1.1 feedback path but parses into the same GetLikedVideosResponse as
     * getLibraryLikedVideos.
     */
    @GET("/api/v1.1/series/feedback/liked/")
    suspend fun getLikedVideos(
        @QueryMap queryParams: HashMap<String, String>
    ): GetLikedVideosResponse

    /**
     * POSTs to the library path that getLibrary reads with GET; the verb alone separates writing
     * from reading.
     */
    @POST("/api/v1/users/library/")
    fun saveSeriesToLibrary(
        @Body requestBody: SeriesSaveUnSaveRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * EmptyResponse serves only as a success signal, and a non-2xx status throws HttpException.
     */
    @POST("/api/v1.1/series/record-series-interaction/")
    suspend fun recordSeriesInteraction(@Body requestBody: RecordSeriesInteractionsRequest): EmptyResponse

    /**
     * Same body type as reportUser, sent to the block-user path.
     */
    @POST("/api/v1/users/block-user/")
    fun blockReportedUser(
        @Body requestBody: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    @POST("/api/v1/units/report-content/")
    fun reportContent(
        @Body requestBody: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * getOnboardingCategories and getOnboardingChannels call v1 and v1.4 of the same onboarding
     * path and parse into categories and channels respectively. Neither takes parameters.
     */
    @GET("/api/v1/user/onboarding/")
    fun getOnboardingCategories(): Observable<Response<CategoriesApiResponse>>

    @GET("/api/v1.4/user/onboarding/")
    fun getOnboardingChannels(): Observable<Response<ChannelsApiResponse>>


    /**
     * POSTs to the v1 /user/onboarding/ path that getOnboardingCategories reads. The path segment
     * is singular, whereas submitOnboardingTrack uses /users/.
     */
    @POST("/api/v1/user/onboarding/")
    fun submitOnboardingChannels(
        @Body onboardingChannelRequestbody: OnboardingChannelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * /api/v1/users/onboarding/ serves four methods: getInterestCategories and getDefaultTracks
     * use GET, while this one and submitInterestSelection use POST. Each has its own body or
     * result type.
     */
    @POST("/api/v1/users/onboarding/")
    suspend fun submitOnboardingTrack(
        @Body onboardingChannelRequestbody: SelectOnboardingTrackBody
    ): BasicResponse

    /**
     * saveAppLanguage posts to the same path as a suspend call with a different body type.
     */
    @POST("/api/v1/users/app-language/")
    fun updateAppLanguage(
        @Body requestBody: PostLanguageBody
    ): Observable<Response<BasicResponse>>

    /**
     * getTopBar, getHomeAll, getForYouTab and getHomeCategoryItems all parse into HomeAllResponse,
     * despite their different paths and versions.
     */
    @GET("/api/v1.4/home/top-bar/")
    fun getTopBar(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    /**
     * Pinned to version v2.18 of the home path.
     */
    @GET("/api/v2.18/home/all/")
    fun getHomeAll(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    @GET("/api/v1/for-you/tab/")
    fun getForYouTab(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    /**
     * Parses into a single HomeDataItem. getMixedItems reaches v1.3 of this path as a suspend call
     * with its own model.
     */
    @GET("/api/v1.2/home/mixed-items/")
    fun getMixedItemsV12(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<HomeDataItem>>

    /**
     * category fills one percent-encoded path segment, so "abc" gives /api/v1.9/home/abc/items/.
     */
    @GET("/api/v1.9/home/{category}/items/")
    fun getHomeCategoryItems(
        @Path("category") category: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    /**
     * category_slug is repeated once per list element: ["a", "b"] adds
     * category_slug=a&category_slug=b after the query-map entries, and an empty list adds nothing.
     */
    @GET("/api/v1.1/home/new-series-tab/")
    fun getNewSeriesTab(
        @QueryMap queryParams: HashMap<String, String>, @Query("category_slug") filters: List<String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Both path segments come from the caller: type fills the segment after /api/v1/, so type "x"
     * with slug "y" gives /api/v1/x/y/series/. The result type stays CategorySeriesApiResponse
     * whatever type is passed.
     */
    @GET("/api/v1/{type}/{slug}/series/")
    fun getCategorySeries(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Query map only, parsed into the same CategoriesApiResponse that getOnboardingCategories
     * returns.
     */
    @GET("/api/v1/categories/all/")
    fun getAllCategories(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CategoriesApiResponse>>

    /**
     * Same inputs and result type as getMixedItemsV3, which calls the v3 version of this path.
     */
    @GET("/api/v2.7/categories/{category}/series/")
    fun getCategoryItems(
        @Path("category") category: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * This GET and requestAccountDeletion's POST share the same path. The POST sends no body, so
     * its query map is all the request carries.
     */
    @GET("/api/v1/users/me/inactive-request/")
    suspend fun getAccountDeletionRequest(
        @QueryMap queryParams: HashMap<String, String>
    ): DeleteAccountData

    @POST("/api/v1/users/me/inactive-request/")
    suspend fun requestAccountDeletion(
        @QueryMap queryParams: HashMap<String, String>
    ): DeleteAccount

    /**
     * Parses into CourseApiResponse, the same model that getForYouCourse uses.
     */
    @GET("/api/v1/search/user-journey/")
    fun getSearchUserJourney(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CourseApiResponse>>

    /**
     * categoryId is an Int path segment, so 9 gives
     * /api/v1/categories/explore-category-group-series/9/.
     */
    @GET("/api/v1/categories/explore-category-group-series/{id}/")
    suspend fun getExploreCategoryGroupSeries(
        @Path("id") categoryId: Int
    ): IntentPlaylistAllVideosResponse

    /**
     * Sits outside /api at the host root. With no parameters and an EmptyResponse result, only
     * whether the call succeeds carries meaning.
     */
    @GET("/elb-ping/")
    fun pingServer(): Observable<Response<EmptyResponse>>

    /**
     * getSeriesDetail, getAutoplaySeries, getSimilarSeries and getSeriesUnits each take a slug
     * plus a query map and parse into SeriesApiResponse.
     */
    @GET("/api/v1.1/series/{slug}/")
    fun getSeriesDetail(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    @GET("/api/v1/series/{slug}/autoplay-series/")
    fun getAutoplaySeries(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    @GET("/api/v1.4/series/{slug}/similar-series/")
    fun getSimilarSeries(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Plain v1 series path with no query map, parsed into SeriesCreateResponse like
     * getSeriesCategories and updateSeries.
     */
    @GET("/api/v1/series/{slug}/")
    fun getSeriesBySlug(
        @Path("slug") slug: String
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * The series form's categories (the create endpoint data.api.IAPIService declares); the
     * series being edited goes along as series_slug, empty for a new series.
     */
    @GET("/api/v1/series/create/")
    fun getSeriesCategories(
        @Query("series_slug") slug: String
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * Units endpoint at v1.3, with the same slug-plus-query shape as getSeriesDetail.
     */
    @GET("/api/v1.3/series/{slug}/units/")
    fun getSeriesUnits(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * This call form-posts body=… to /series/comment/{slug}/add/ and returns CommentReplyBody.
     * postSeriesComment instead sends a JSON CommentRequestBody to /series/{slug}/add-comment/ and
     * returns Comment.
     */
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{slug}/add/")
    fun addSeriesComment(
        @Field("body") body: String,
        @Path("slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * POST without a body, with both id and action filling path segments: id 42 with action "x"
     * posts to /api/v1/social/42/x/. blockUser uses the same URL shape with the last segment fixed
     * to block, but adds a JSON body.
     */
    @POST("/api/v1/social/{id}/{action}/")
    fun performSocialAction(
        @Path("id") id: Int,
        @Path("action") action: String
    ): Observable<Response<FollowUnfollowResponse>>

    /**
     * publishSeries and reviewSeries both reuse LikeDislikeRequestBody as their body. reviewSeries
     * sits under /admin/ at v1, while publishSeries uses v1.1.
     */
    @POST("/api/v1.1/series/{slug}/publish/")
    fun publishSeries(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    @POST("/api/v1/admin/series/{slug}/review/")
    fun reviewSeries(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Body-only POST; the review object is the whole request.
     */
    @POST("/api/v1.1/series/feedback/")
    fun submitSeriesFeedback(
        @Body review: SeriesReviewRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Works like performSocialAction, but the first segment is a String slug bound to a parameter
     * named id, and the result parses into Show.
     */
    @POST("/api/v1/show/{slug}/{action}/")
    fun performShowAction(
        @Path("slug") id: String,
        @Path("action") action: String
    ): Observable<Response<Show>>

    /**
     * Two query maps feed one query string, and entries from params are appended before those from
     * queryParams.
     */
    @GET("/api/v1/search/results/")
    suspend fun searchResults(
        @QueryMap params: HashMap<String, String>,
        @QueryMap queryParams: HashMap<String, List<String>>,
    ): HomeAllResponse

    /**
     * Same URL shape as performSocialAction with action "block", but this one sends a JSON body.
     */
    @POST("/api/v1/social/{id}/block/")
    fun blockUser(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<BasicResponse>>

    // rate creator
    @POST("/api/v1/admin/creator/{user_id}/quality/")
    fun rateCreatorQuality(
        @Path("user_id") userId: Int,
        @Body quality: QualityRateBody
    ): Observable<Response<User>>

    // rate comment
    @POST("/api/v1/admin/comment/{id}/quality/")
    fun rateComment(
        @Path("id") commentId: Int,
        @Body requestBody: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    // rate reply
    @POST("/api/v1/admin/reply/{id}/quality/")
    fun rateReply(
        @Path("id") commentId: Int,
        @Body requestBody: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    // bulk category
    @POST("/api/v1/admin/creator/update-category/")
    fun updateBulkCategory(
        @Body requestBody: UpdateBulkCategoryRequestBody
    ): Observable<Response<EmptyResponse>>

    /**
     * getPopularShows and getShowDetail both parse into ShowApiResponse; only the detail call
     * takes a slug, and it sits under v1.1.
     */
    @GET("/api/v1/show/popular/")
    fun getPopularShows(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<ShowApiResponse>>

    @GET("/api/v1.1/show/{slug}/")
    fun getShowDetail(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<ShowApiResponse>>

    @GET("/api/v1/users/notifications/")
    fun getNotifications(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<NotificationCentreApiResponse>>

    /**
     * GETs the same /social/{id}/{segment}/ shape that performSocialAction POSTs to, with type
     * filling the last segment. The result is SeeAllCreatorsResponse, the model getAllCreators
     * also returns.
     */
    @GET("/api/v1/social/{id}/{type}/")
    fun getSocialList(
        @Path("id") id: Int,
        @Path("type") type: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeeAllCreatorsResponse>>


    /**
     * Wrapped in Response, so a non-2xx status returns normally with isSuccessful false and body()
     * null instead of throwing. getDefaultTracks, on the same GET path, throws in that case.
     */
    @GET("/api/v1/users/onboarding/")
    suspend fun getInterestCategories(): Response<InterestCategoriesResponse>

    /**
     * Also wrapped in Response, so the caller checks the status before reading
     * InterestSelectionResponse.
     */
    @POST("/api/v1/users/onboarding/")
    suspend fun submitInterestSelection(@Body request: InterestSelectionRequest): Response<InterestSelectionResponse>

    // SEE ALL CREATOR
    @GET("/api/v1/categories/users/")
    fun getAllCreators(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeeAllCreatorsResponse>>

    // favorite user
    @POST("/api/v1/users/{slug}/favorite/")
    fun addFavoriteUser(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    // remove favorite user
    @DELETE("/api/v1/users/{slug}/favorite/")
    fun removeFavoriteUser(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Takes a slug plus a query map and returns SeriesRejectionApiResponse.
     */
    @GET("/api/v1/series/{slug}/rejection-reasons/")
    fun getRejectionReasons(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<SeriesRejectionApiResponse>>

    /**
     * Wrapped in Response and takes no parameters, so every such request is identical and only the
     * caller's status check tells success from failure.
     */
    @GET("/api/v1/nugget/user-token/")
    suspend fun getNuggetUserToken(): Response<NuggetTokenResponse>

    /**
     * POST and GET share this path. The POST sends one user message, and getGalleZaMessages
     * reads them.
     */
    @POST("/api/v1/ai/creator-chat/")
    suspend fun postGalleZaMessage(@Body body: GalleZaUserMessageRequest): GalleZaUserMessageResponse

    /**
     * Returns GalleZaBotMessageResponse, a different model from the POST's
     * GalleZaUserMessageResponse; the query map is its only input.
     */
    @GET("/api/v1/ai/creator-chat/")
    suspend fun getGalleZaMessages(@QueryMap queryParams: HashMap<String, String>): GalleZaBotMessageResponse

    /**
     * Returns the body directly, so a non-2xx status throws HttpException rather than yielding a
     * response.
     */
    @GET("/api/v1/categories/prompts/")
    suspend fun getCategoryPrompts(@QueryMap queryParams: HashMap<String, String>): CategoryPromptsResponse

    /**
     * Unlike getMixedItemsV12 on the v1.2 path, this v1.3 call is a suspend function that keeps
     * the Response wrapper, so HTTP errors come back as values.
     */
    @GET("/api/v1.3/home/mixed-items/")
    suspend fun getMixedItems(
        @QueryMap queryParams: HashMap<String, String>
    ): Response<MixedItemResponse>

    /**
     * Same verb, path, query and result type as getPromptList; the two build identical requests.
     */
    @GET("/api/v1/ai/prompt-list/")
    suspend fun getPromptListV2(@QueryMap queryParams: HashMap<String, String>): AiChatSuggestionsData

    /**
     * Query map only; the reply parses into ExploreApiResponse.
     */
    @GET("/api/v1/home/explore-tab/")
    suspend fun getExploreTab(
        @QueryMap queryParams: HashMap<String, String>
    ): ExploreApiResponse

    /**
     * Query map only; the reply parses into FeedsApiResponse.
     */
    @GET("/api/v1.1/series/shorts/")
    suspend fun getShorts(
        @QueryMap queryParams: HashMap<String, String>
    ): FeedsApiResponse

    // get default tracks for onboarding
    @GET("/api/v1/users/onboarding/")
    suspend fun getDefaultTracks(): GetDefaultTracksResponse


    /**
     * Throws HttpException on a non-2xx status. getLanguagesBySource is the Response-wrapped form
     * of the same GET.
     */
    @GET("/api/v1/users/app-language/")
    suspend fun getAppLanguage(
        @QueryMap queryParams: HashMap<String, String>
    ): GetAppLanguageResponse

    /**
     * The same language list as getAppLanguage (the query carries the asking screen's source),
     * wrapped in Response so a non-2xx reply comes back instead of throwing.
     */
    @GET("/api/v1/users/app-language/")
    suspend fun getLanguagesBySource(
        @QueryMap queryParams: HashMap<String, String>
    ): Response<GetAppLanguageResponse>

    /**
     * Suspend POST of a SetAppLanguageBody. updateAppLanguage posts a PostLanguageBody to the same
     * path through an Observable.
     */
    @POST("/api/v1/users/app-language/")
    suspend fun saveAppLanguage(@Body language: SetAppLanguageBody): EmptyResponse

    /**
     * slug fills one path segment, and the result is the CourseApiResponse model shared with
     * getSearchUserJourney.
     */
    @GET("/api/v1/for-you/course/{slug}/")
    fun getForYouCourse(
        @Path("slug") slug: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CourseApiResponse>>

    /**
     * v3 of the category series path, with the same inputs and result type as getCategoryItems at
     * v2.7.
     */
    @GET("/api/v3/categories/{category}/series/")
    fun getMixedItemsV3(
        @Path("category") category: String,
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Parses the reply into User, the same model returned by rateCreatorQuality.
     */
    @GET("/api/v1/social/share-link/")
    fun getShareLink(
        @QueryMap queryParams: HashMap<String, String>
    ): Observable<Response<User>>

}
