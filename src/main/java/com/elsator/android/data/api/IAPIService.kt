/*
 * Declares the client side of the app's HTTP backend for Retrofit: each method binds one
 * endpoint's verb, path, query, headers and body encoding, and Retrofit generates the request from
 * the annotations when the interface is created with a base URL, converters and call adapters.
 * Callers use three styles: most methods return an RxJava Observable of a Retrofit Response, a
 * group of suspend functions return the parsed body or a Response directly for coroutines, and one
 * returns a raw Call. Several endpoints are declared more than once, under different path
 * versions, calling styles, body encodings or response types. The interface holds no state, and
 * every request is built only from the arguments of that call.
 */
package com.elsator.android.data.api

import analytics3.RecordSeriesInteractionsRequest

import io.reactivex.Observable

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.ChatBotRequestBody
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.DeleteAccount
import com.elsator.android.data.model.DeleteAccountData
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.FeedsApiResponse
import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.GetAppLanguageResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.AskGurujiAPIResponse
import com.elsator.android.data.model.AskGurujiRequestBody
import com.elsator.android.data.model.ChatMessageRequestBody
import com.elsator.android.data.model.ChatsApiResponse
import com.elsator.android.data.model.DailyStreakApiResponse
import com.elsator.android.data.model.ElsatorBiteAPIResponse
import com.elsator.android.data.model.GuideBookRecordEventsRequestBody
import com.elsator.android.data.model.CourseApiResponse
import com.elsator.android.data.model.GuideBookApiResponse
import com.elsator.android.data.model.MyOrdersApiResponse
import com.elsator.android.data.model.PremiumPlanApiResponse
import com.elsator.android.data.model.TodayHomeApiResponse
import com.elsator.android.data.model.AddQuizApiResponse
import com.elsator.android.data.model.AddQuizRequestBody
import com.elsator.android.data.model.ObjectivesApiResponse
import com.elsator.android.data.model.QuizAPIResponse
import com.elsator.android.data.model.SubmitQuizRequestBody
import com.elsator.android.data.model.UpdateOnboardingCategoryRequestBody
import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody
import com.elsator.android.data.model.WorkshopAllApiResponse
import com.elsator.android.data.model.PreassignedURLApiResponse
import com.elsator.android.data.model.UpdateDailyStreakRequestBody
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.HomeFeedResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.InitiatePayoutRequestBody
import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.ShortLinkAPIResponse
import com.elsator.android.data.model.LikeDislikeRequestBodyV1
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.data.model.PostLanguageBody
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.PostWatchedStoryRequestBody
import com.elsator.android.data.model.PreBookPlanRequestBody
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumOnboardingRequestBody
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.QuestionAnswersApiResponse
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.ReportSeriesIssueRequestBody
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.SetAppLanguageBody
import com.elsator.android.data.model.ShareRequestBody
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.ShowDetailsResponse
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.StreaksApiResponse
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TabsApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.elsator.android.data.model.UpdateCommunitiesRequestBody
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.data.model.player.PlayerEventsEntityWrapper
import com.elsator.android.expertschat.GetChatExpertsResponse
import com.elsator.android.mylibrary.history.WatchHistoryResponse
import com.elsator.android.mylibrary.models.GetLikedVideosResponse
import com.elsator.android.mylibrary.models.GetMyLibraryResponse
import com.elsator.android.onboarding.defaulttrack.GetDefaultTracksResponse
import com.elsator.android.onboarding.defaulttrack.SelectOnboardingTrackBody
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelRequest
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelResponse
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionInfoResponse
import com.elsator.android.views.categoryListFragment.data.models.MixedItemResponse
import com.elsator.android.views.chatbot.models.GetChatBotResponse
import com.elsator.android.views.commitment.CommitmentDataBody
import com.elsator.android.views.commitment.CommitmentOnboardingResponse
import com.elsator.android.views.commitment.CommitmentPaymentSuccessResponse
import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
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

import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part as MultipartBodyPart
import okhttp3.RequestBody

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segments the base URL has. Path and Path-style arguments are URL-encoded by default, so
 * a "/" inside a slug becomes %2F and cannot reach a deeper route. Kotlin overloads such as
 * updateMe, createSeries, blockUser, addSeriesComment and likeDislikeSeriesComment are told apart
 * only by their parameter types.
 */
interface IAPIService {

    /**
     * The body is typed as EmptyResponse, so callers read the outcome from the Response status.
     * With Retrofit's RxJava adapter the Observable is cold: each subscription sends a new
     * request, and nothing is sent before one.
     */
    @GET("/elb-ping/")
    fun pingServer(): Observable<Response<EmptyResponse>>

    /**
     * The same AuthRequestBody type is the request body for both send-otp (v1.3) and verify-otp
     * (v1). The converter serializes it, so the fields the server reads depend on what the caller
     * has filled in for each step.
     */
    @POST("/api/v1/auth/verify-otp/")
    fun verifyOtp(@Body authRequestBody: AuthRequestBody): Observable<Response<AuthResponseBody>>

    /**
     * Takes the same request and response types as verifyOtp but posts to a different verify
     * route.
     */
    @POST("/api/v1/auth/verify-prirador/")
    fun verifyPriraDorToken(@Body authRequestBody: AuthRequestBody): Observable<Response<AuthResponseBody>>

    /**
     * The {type} segment picks the auth route at call time, so the request goes to
     * /api/v1/auth/<slug>/ and carries no body. Retrofit sends an empty body for a POST without a
     * Body parameter.
     */
    @POST("/api/v1/auth/{type}/")
    fun refreshAccessToken(@Path("type") slug: String): Observable<Response<AuthResponseBody>>

    /**
     * The send-otp path is versioned v1.3 while verify-otp is v1. Changing one version does not
     * change the other.
     */
    @POST("/api/v1.3/auth/send-otp/")
    fun sendOtp(@Body authRequestBody: AuthRequestBody): Observable<Response<AuthResponseBody>>

    /**
     * The caller builds the whole query from the map. An empty map sends the bare path, and each
     * entry becomes one key=value pair after Retrofit encodes it.
     */
    @GET("/api/v1/config/android-init/")
    fun configInit(@QueryMap queryMap: HashMap<String, String>): Observable<Response<BasicResponse>>

    /**
     * Has the same path, query style and return type as getAndroidConfigHome, so the two send
     * identical requests. Only the call site tells them apart.
     */
    @GET("/api/v1.1/config/android/")
    fun getAndroidConfig(@QueryMap queryMap: HashMap<String, String>): Observable<Response<Config>>

    /**
     * Same request as getAndroidConfig above, under a second method name.
     */
    @GET("/api/v1.1/config/android/")
    fun getAndroidConfigHome(@QueryMap queryMap: HashMap<String, String>): Observable<Response<Config>>

    /**
     * Query-only GET. The AppUpdate body is parsed only for a successful status; on an error
     * status the Response carries errorBody instead.
     */
    @GET("/api/v1.1/users/app-update/")
    fun getAppUpdate(@QueryMap queryMap: HashMap<String, String>): Observable<Response<AppUpdate>>

    /**
     * Form-encoded POST. appBuildNumber is an Int and is sent as its decimal string. The queryMap
     * default is an empty HashMap, so callers that omit it add no query parameters.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/register-fcm/")
    fun registerFCM(
        @Field("app_name") appName: String,
        @Field("os_type") osType: String,
        @Field("app_instance_id") appInstanceId: String,
        @Field("app_build_number") appBuildNumber: Int,
        @Field("installed_version") installedVersion: String,
        @Field("fcm_token") fcmToken: String,
        @Field("advertising_id") advertisingId: String,
        @QueryMap queryMap: HashMap<String, String> = HashMap()
    ): Observable<Response<BasicResponse>>

    /**
     * The only field is fcm_token. The Response is typed as String, so how the body is read
     * depends on which converter is registered for String.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/unregister-fcm/")
    fun unregisterFCM(
        @Field("fcm_token") fcmToken: String
    ): Observable<Response<String>>

    /**
     * Returns a plain Call, so no request is made until execute() (blocking) or enqueue() (async)
     * is called. A Call can run only once, and a retry needs clone().
     */
    @FormUrlEncoded
    @POST("/api/v1/users/merge-firebase-uid/")
    fun mergeFirebaseUser(
        @Field("anonymous_firebase_uid") anonymousFirebaseUid: String,
        @Field("firebase_uid") firebaseUid: String
    ): Call<EmptyResponse>

    /**
     * Sends the referrer as a converter-serialized body plus optional query parameters. With the
     * default empty map the URL has no query.
     */
    @POST("/api/v1/users/install-referrer/")
    fun setInstallReferrer(
        @Body referrer: InstallReferrerBody,
        @QueryMap queryMap: HashMap<String, String> = HashMap()
    ): Observable<Response<BasicResponse>>

    /**
     * Shares its path with selectOnboardingTrack: GET reads the tracks and POST submits the
     * choice. As a suspend function returning the body type, a non-2xx status throws HttpException
     * instead of returning.
     */
    @GET("/api/v1/users/onboarding/")
    suspend fun getDefaultTracks(): GetDefaultTracksResponse

    /**
     * POST counterpart of getDefaultTracks on the same path. Failures arrive as exceptions in the
     * coroutine, not as a Response to inspect.
     */
    @POST("/api/v1/users/onboarding/")
    suspend fun selectOnboardingTrack(
        @Body body: SelectOnboardingTrackBody
    ): BasicResponse

    /**
     * Suspend GET whose query comes entirely from the caller's map. HTTP errors throw, so callers
     * need a try or a runCatching.
     */
    @GET("/api/v1/users/streak/")
    suspend fun fetchStreaksData(
        @QueryMap queryMap: HashMap<String, String>
    ): StreaksApiResponse

    /**
     * Discovery feed, versioned v1.1. The body is returned directly, so a non-2xx reply surfaces
     * as HttpException.
     */
    @GET("/api/v1.1/series/discovery-feed/")
    suspend fun fetchDiscoveryFeeds(
        @QueryMap queryMap: HashMap<String, String>
    ): FeedsApiResponse

    /**
     * Hits the same v1 explore-tab path as fetchExploreTabV1 but as a suspend function.
     * fetchExploreTabV2 points at v1.1 of the same route.
     */
    @GET("/api/v1/home/explore-tab/")
    suspend fun fetchExploreForSearch(
        @QueryMap queryMap: HashMap<String, String>
    ): ExploreApiResponse

    /**
     * Observable form of the v1 explore-tab request. HTTP error statuses are emitted as a Response
     * and not as onError; only network or parsing failures reach onError.
     */
    @GET("/api/v1/home/explore-tab/")
    fun fetchExploreTabV1(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ExploreApiResponse>>

    /**
     * Home feed at v2.15, parsed as HomeAllResponse. fetchHomeDataV3 calls a different route
     * (home/items v1.1) with a different response type.
     */
    @GET("/api/v2.15/home/all/")
    fun fetchHomeData(@QueryMap queryMap: HashMap<String, String>): Observable<Response<HomeAllResponse>>

    /**
     * Different route and model from fetchHomeData, although the name suggests a newer version of
     * it.
     */
    @GET("/api/v1.1/home/items/")
    fun fetchHomeDataV3(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeFeedResponse>>

    /**
     * v1.1 of explore-tab, suspend style, with the same response model as the v1 methods.
     */
    @GET("/api/v1.1/home/explore-tab/")
    suspend fun fetchExploreTabV2(
        @QueryMap queryMap: HashMap<String, String>
    ): ExploreApiResponse

    /**
     * Parses into the same HomeAllResponse model as the home feed.
     */
    @GET("/api/v1/home/for-you-tab/")
    suspend fun fetchForYou(
        @QueryMap queryMap: HashMap<String, String>
    ): HomeAllResponse

    /**
     * top-bar v1.4 is parsed as HomeAllResponse, while v1.2 of the same route below is parsed as
     * CategoriesApiResponse. The version segment decides which shape is requested.
     */
    @GET("/api/v1.4/home/top-bar/")
    fun fetchTabsV1_4(@QueryMap queryMap: HashMap<String, String>): Observable<Response<HomeAllResponse>>

    /**
     * v1.2 of the top-bar route, typed as CategoriesApiResponse.
     */
    @GET("/api/v1.2/home/top-bar/")
    fun fetchTopBarCategories(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategoriesApiResponse>>

    /**
     * Suspend GET for the library tab. Its failure behavior matches the other body-returning
     * suspend functions.
     */
    @GET("/api/v1/home/library-tab/")
    suspend fun getMyLibrary(
        @QueryMap queryMap: HashMap<String, String>
    ): GetMyLibraryResponse

    /**
     * This path has no trailing slash, unlike most routes here, and Retrofit sends it exactly as
     * written.
     */
    @GET("/api/v1/users/watch-history")
    suspend fun fetchWatchHistory(
        @QueryMap queryMap: HashMap<String, String>
    ): WatchHistoryResponse

    /**
     * The category slug fills the path segment (encoded), and the map supplies the query. For
     * example, slug "all" with an empty map requests /api/v1/home/all/stories/.
     */
    @GET("/api/v1/home/{category}/stories/")
    fun fetchStories(
        @Path("category")
        categorySlug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<StoriesApiResponse>>

    /**
     * Same path pattern as fetchStories but under v1.9 and the items route, returning
     * HomeAllResponse.
     */
    @GET("/api/v1.9/home/{category}/items/")
    fun fetchHomeCategory(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    /**
     * Suspend function that returns a Response instead of the body, so a non-2xx status does not
     * throw. Callers must check isSuccessful and body() themselves.
     */
    @GET("/api/v1.3/home/mixed-items/")
    suspend fun getMixedCateogoriesItems(
        @QueryMap queryMap: HashMap<String, String>
    ): Response<MixedItemResponse>

    /**
     * v1.2 of the mixed-items route, parsed as a single HomeDataItem. The suspend method above
     * uses v1.3 with a different model.
     */
    @GET("/api/v1.2/home/mixed-items/")
    fun fetchCategoryMixedItems(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeDataItem>>

    /**
     * Comments are addressed by content-unit slug, but edits, deletes and replies below are
     * addressed by integer comment id.
     */
    @GET("/api/v1/units/comment/{cu_slug}/comments/")
    fun fetchComments(
        @Path("cu_slug") cuSlug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Form-encoded: the comment text travels as the "body" field, and the slug selects the unit in
     * the path.
     */
    @FormUrlEncoded
    @POST("/api/v1/units/comment/{cu_slug}/add/")
    fun addComment(
        @Field("body") body: String,
        @Path("cu_slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * Unlike addComment, this sends a converter-serialized CommentReplyBody instead of a form
     * field.
     */
    @POST("/api/v1/units/comment/{cu_slug}/edit/")
    fun editComment(
        @Path("cu_slug") cuSlug: String,
        @Body body: CommentReplyBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * DELETE by integer id. The reply is typed EmptyResponse, so success is judged from the
     * Response status.
     */
    @DELETE("/api/v1/units/comment/{comment_id}/delete-comment/")
    fun deleteComment(@Path("comment_id") id: Int): Observable<Response<EmptyResponse>>

    /**
     * The reply text is a form field, and the parent comment id is in the path.
     */
    @FormUrlEncoded
    @POST("/api/v1/units/comment/{comment_id}/add-reply/")
    fun addReply(
        @Field("body") body: String,
        @Path("comment_id") commentId: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * Replies are paged or filtered only through whatever the caller puts in the query map.
     */
    @GET("/api/v1/units/comment/{comment_id}/reply/")
    fun fetchReplies(
        @Path("comment_id") commentId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reaction on a top-level comment. Replies use a separate route with an extra "reply" segment,
     * so a reply id sent here targets a comment with that id instead.
     */
    @POST("/api/v1/units/comment/{id}/reaction/")
    fun likeDislikeComment(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reply counterpart of likeDislikeComment, with the same body type and a different path.
     */
    @POST("/api/v1/units/comment/reply/{id}/reaction/")
    fun likeDislikeReply(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>
    //  Reactions End

    @GET("/api/v1/social/profile/liked-units/")
    fun likedVideos(@QueryMap queryMap: HashMap<String, String>): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * The slug in the path selects the item that gets the reaction. LikeDislikeRequestBody is
     * reused as the request body across many unrelated actions in this interface (blocking,
     * publishing, hiding).
     */
    @POST("/api/v1/social/{slug}/reaction/")
    fun likeDislikeVideos(
        @Path("slug") slug: String,
        @Body reaction: LikeDislikeRequestBody
    ): Observable<Response<VideoContentUnitsApiResponse>>


    /**
     * Same GET path as getSavedVideos, which parses the reply as GetLikedVideosResponse. Each
     * method requests one response model from the same route.
     */
    @GET("/api/v1/users/library/")
    fun fetchLibrarySeries(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategorySeriesApiResponse>>

    /**
     * v2.7 and v3 of the category-series route share the same arguments and response model and
     * differ only in the version segment.
     */
    @GET("/api/v2.7/categories/{category}/series/")
    fun fetchCategoryV2(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * v3 of the route above.
     */
    @GET("/api/v3/categories/{category}/series/")
    fun fetchCategoryV3(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Both path segments are filled at call time. For example, typeSlug "categories" and slug "x"
     * give /api/v1.6/categories/x/series/.
     */
    @GET("/api/v1.6/{typeSlug}/{slug}/series/")
    fun fetchCategoryItems(
        @Path("typeSlug") typeSlug: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Same pattern as fetchCategoryItems but under v1.4, with the same response model.
     */
    @GET("/api/v1.4/{typeSlug}/{slug}/series/")
    fun fetchCategoryItemsV4(
        @Path("typeSlug") typeSlug: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Generic v1 of the same route, parsed into CategorySeriesApiResponse instead of
     * CategoryItemsResponse.
     */
    @GET("/api/v1/{type}/{slug}/series/")
    fun fetchCategorySeries(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * The trailing comma after the map is allowed Kotlin syntax and does not add a parameter.
     */
    @GET("/api/v1/search/results/")
    fun search(
        @QueryMap queryMap: HashMap<String, String>,
    ): Observable<Response<HomeAllResponse>>


    /**
     * Both maps are appended to the same query string, after one another. A key present in both is
     * sent twice.
     */
    @GET("/api/v1/search/results/")
    suspend fun fetchSearch(
        @QueryMap queryMap: HashMap<String, String>,
        @QueryMap filters: HashMap<String, List<String>>
    ): HomeAllResponse

    /**
     * Report is sent as a converter-serialized body, and the server reply is read as
     * BasicResponse.
     */
    @POST("/api/v1/social/report/")
    fun socialReport(@Body reportIssueRequestBody: ReportIssueRequestBody): Observable<Response<BasicResponse>>

    /**
     * Player events go as a wrapper body, with extra query parameters. The reply is typed Any, so
     * the converter decides what object a successful body becomes.
     */
    @POST("/api/v1/contentunits/record-events/")
    fun sendEvent(
        @QueryMap queryMap: HashMap<String, String>,
        @Body dataEventsEntityWrapper: PlayerEventsEntityWrapper
    ): Observable<Response<Any>>

    /**
     * Series of a content unit, addressed by the unit's slug.
     */
    @GET("/api/v1/units/{slug}/series/")
    fun fetchVideoSeries(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Full category list, filtered only through the query map.
     */
    @GET("/api/v1/categories/all/")
    fun fetchCategories(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoriesApiResponse>>

    /**
     * Autoplay list for a series slug, parsed into the shared SeriesApiResponse model.
     */
    @GET("/api/v1/series/{slug}/autoplay-series/")
    fun fetchAutoPlaySeries(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * The id is an Int and is written as its decimal string. The type segment chooses which list
     * the server returns.
     */
    @GET("/api/v1/social/{id}/{type}/")
    fun fetchFollowingFollowers(
        @Path("id") id: Int,
        @Path("type") type: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeeAllCreatorsResponse>>

    /**
     * A profile fetch is parsed into VideoContentUnitsApiResponse.
     */
    @GET("/api/v1/users/{user_id}/info/")
    fun fetchProfile(
        @Path("user_id") userId: Int,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Series of a profile id, v1.1.
     */
    @GET("/api/v1.1/users/{profile_id}/series/")
    fun fetchProfileSeries(
        @Path("profile_id") profileId: Int,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Creator list uses the same response model as fetchFollowingFollowers.
     */
    @GET("/api/v1/categories/users/")
    fun fetchAllCreators(
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeeAllCreatorsResponse>>

    /**
     * getMe and getMe2 send the same request. This one follows the Observable/Response style;
     * getMe2 returns the parsed body from a coroutine and throws on an HTTP error.
     */
    @GET("/api/v1/users/me/")
    fun getMe(
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<UserResponse>>

    /**
     * Suspend twin of getMe.
     */
    @GET("/api/v1/users/me/")
    suspend fun getMe2(
        @QueryMap
        queryMap: HashMap<String, String>
    ): UserResponse

    /**
     * The payload string is sent as the Authtype request header, and the user object goes in the
     * body. v1 of the login route.
     */
    @POST("/api/v1/users/truecaller-login/")
    fun loginViaTrueCaller(
        @Header("Authtype")
        payload: String,
        @Body tcu: TrueCallerUser
    ): Observable<Response<AuthResponseBody>>


    /**
     * Identical signature to loginViaTrueCaller but posts to the v2 route.
     */
    @POST("/api/v2/users/truecaller-login/")
    fun authenticateTruecallerToken(
        @Header("Authtype")
        payload: String,
        @Body tcu: TrueCallerUser
    ): Observable<Response<AuthResponseBody>>


    /**
     * Each named part is sent only when its RequestBody is non-null, so a caller updates just the
     * fields it passes and leaves others null. The avatar part carries no name here, so it must be
     * a MultipartBody.Part that already holds its own form name and file name.
     */
    @Multipart
    @POST("/api/v1/users/me/update/")
    fun updateMe(
        @QueryMap
        queryMap: HashMap<String, String>,
        @Part("name")
        name: RequestBody?,
        @Part("first_name")
        firstName: RequestBody?,
        @Part("last_name")
        lastName: RequestBody?,
        @Part("status")
        status: RequestBody?,
        @Part
        avatar: MultipartBodyPart?,
        @Part("email") email: RequestBody?,
        @Part("occupation_id") occupation: RequestBody?,
        @Part("category_id") category: RequestBody?,
        @Part("avatar_link") profileUrl: RequestBody?,
        @Part("whatsapp_allowed") whatsappCheck:RequestBody?,
        @Part("lang") lang:RequestBody?,
        @Part("is_adult") isAdult : RequestBody?,
        @Part("gender") genderBody: RequestBody?
    ): Observable<Response<UserResponse>>

    /**
     * This overload takes a prebuilt MultipartBody as the raw body and is not marked Multipart, so
     * the body's own content type, including its boundary, is sent as is. The caller assembles
     * every part.
     */
    @POST("/api/v1/users/me/update/")
    fun updateMe(
        @Body multipartBody: MultipartBody
    ): Observable<Response<UserResponse>>

    /**
     * POST and DELETE on the same favorite path switch the state on and off. Both return the same
     * response model.
     */
    @POST("/api/v1/users/{slug}/favorite/")
    fun favouriteCategory(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * DELETE counterpart of favouriteCategory.
     */
    @DELETE("/api/v1/users/{slug}/favorite/")
    fun unfavouriteCategory(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>


    /**
     * The action segment picks the operation on the same id. For example, action "follow" for id 5
     * posts to /api/v1/social/5/follow/.
     */
    @POST("/api/v1/social/{id}/{action}/")
    fun followUnfollowUser(
        @Path("id") id: Int,
        @Path("action") action: String
    ): Observable<Response<FollowUnfollowResponse>>

    /**
     * blockUser and blockUserToComment send identical requests. The other blockUser overload takes
     * a ReportIssueRequestBody and posts to a different route.
     */
    @POST("/api/v1/social/{id}/block/")
    fun blockUser(
        @Path("id") userId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Same path and body as blockUser with LikeDislikeRequestBody.
     */
    @POST("/api/v1/social/{id}/block/")
    fun blockUserToComment(
        @Path("id") userId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * No Response wrapper here, so with Retrofit's RxJava adapter a non-2xx status reaches onError
     * as HttpException. Only a successful body is emitted.
     */
    @GET("/api/v1/social/share-link/")
    fun getShortLink(
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<ShortLinkAPIResponse>


    /**
     * Share record with a converter-serialized body.
     */
    @POST("/api/v1/social/share-record/")
    fun itemShare(
        @Body body: ShareRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * The title and description fields are always sent. Nullable fields that are null are left out
     * of the form, so the server sees only the keys the caller supplies.
     */
    @FormUrlEncoded
    @POST("/api/v1/notifications/send-notification/")
    fun sendNotification(
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("notification_type") notificationType: String?,
        @Field("profile_id") profileId: Int?,
        @Field("series_slug") uri: String?,
        @Field("notification_uuid") uuid: String?,
        @Field("notification_id") notificationId: Int?
    ): Observable<Response<BasicResponse>>

    /**
     * Same form and path as sendNotification, but as a suspend call returning the body. An error
     * status throws instead of being returned.
     */
    @FormUrlEncoded
    @POST("/api/v1/notifications/send-notification/")
    suspend fun sendNotificationV1(
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("notification_type") notificationType: String?,
        @Field("profile_id") profileId: Int?,
        @Field("series_slug") uri: String?,
        @Field("notification_uuid") uuid: String?,
        @Field("notification_id") notificationId: Int?
    ): BasicResponse

    /**
     * Each named part is omitted when null, and the icon must be a self-describing
     * MultipartBody.Part. The server reply is read as VideoCreateResponse, the same model as the
     * GET on this path.
     */
    @Multipart
    @POST("/api/v1/units/create-unit/")
    fun createVideo(
        @Part("title") title: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("media_extension") mediaExtension: RequestBody?,
        @Part("duration") duration: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("series_id") seriesId: RequestBody?,
        @Part
        icon: MultipartBodyPart?,
        @Part("creator_id") creatorId: RequestBody?,
        @Part("activity_title") activityTitle: RequestBody?,
        @Part("activity_type_id") activityTypeId: RequestBody?
    ): Observable<Response<VideoCreateResponse>>

    /**
     * GET on the create-unit path, which returns the same model as the create POST.
     */
    @GET("/api/v1/units/create-unit/")
    fun getCreateVideoPrerequisites(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoCreateResponse>>

    /**
     * POST with no body: the slug alone identifies the unit. The reply is parsed as the
     * VideoContentUnit model.
     */
    @POST("/api/v1/units/{slug}/upload-finished/")
    fun uploadFinished(@Path("slug") videoSlug: String): Observable<Response<VideoContentUnit>>

    /**
     * Form-encoded edit. title, description and categoryId are always sent, while removeSeriesId
     * and seriesId appear only when non-null, so a caller can edit text without touching series
     * links.
     */
    @FormUrlEncoded
    @POST("/api/v1/units/{slug}/edit-unit/")
    fun editUnit(@Path("slug") slug: String,
                 @Field("title") title: String,
                 @Field("description") description: String,
                 @Field("category_id") categoryId: String,
                 @Field("remove_series_id") removeSeriesId: Int?,
                 @Field("series_id") seriesId: Int?): Observable<Response<VideoCreateResponse>>

    /**
     * Multipart variant of the edit on the same path. It adds an icon part and activity fields,
     * and drops each part whose value is null.
     */
    @Multipart
    @POST("/api/v1/units/{slug}/edit-unit/")
    fun editUnit1(@Path("slug") slug: String,
                 @Part("title") title: RequestBody?,
                 @Part("description") description: RequestBody?,
                 @Part("category_id") categoryId: RequestBody?,
                 @Part("remove_series_id") removeSeriesId: RequestBody?,
                 @Part("series_id") seriesId: RequestBody?,
                 @Part
                  icon: MultipartBodyPart?,
                 @Part("activity_title") activityTitle: RequestBody?,
                 @Part("activity_type_id") activityTypeId: RequestBody?,
                 @Part("remove_activity") removeActivity : RequestBody?
                 ): Observable<Response<VideoCreateResponse>>

    /**
     * GET on the edit-unit path returns the current state in the create/edit model.
     */
    @GET("/api/v1/units/{slug}/edit-unit/")
    fun getEditUnit(@Path("slug") slug: String): Observable<Response<VideoCreateResponse>>
    //  Reel Creation End


    //  Series Flow
    @GET("/api/v1/series/create/")
    fun getSeriesCategories(): Observable<Response<SeriesCreateResponse>>

    /**
     * creatorId and languageId default to null, and null parts are skipped, so callers that leave
     * them out send no creator_id or language_id part.
     */
    @Multipart
    @POST("/api/v1/series/create/")
    fun createSeries(
        @Part("title") title: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("creator_id") creatorId: RequestBody? = null,
        @Part
        icon: MultipartBodyPart?,
        @Part("language_id") languageId: RequestBody? = null
    ): Observable<Response<SeriesApiResponse>>

    /**
     * The series and content-unit list are converter-serialized into their own parts. Each element
     * of files becomes a separate unnamed part, so an empty list uploads no files.
     */
    @Multipart
    @POST("/api/v1.1/series/create/")
    fun createSeries(
        @Part("series") series: CreateSeries,
        @Part("content_units") contentUnits: ArrayList<CreateVideoContentUnit>,
        @Part
        files: List<MultipartBodyPart>
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * POST to the series slug path. Every part is optional and omitted when null.
     */
    @Multipart
    @POST("/api/v1/series/{slug}/")
    fun updateSeries(
        @Path("slug") slug: String,
        @Part("title") title: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("creator_color") color: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part
        icon: MultipartBodyPart?
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * New order of content is sent as a body. The reply is the updated series model.
     */
    @POST("/api/v1/series/{slug}/update-content/")
    fun updateVideoSequenceInSeries(
        @Path("slug") slug: String,
        @Body body: UpdateSequenceRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * JSON overload of addSeriesComment that returns a Comment. The form-field overload below uses
     * a different route and returns CommentReplyBody.
     */
    @POST("/api/v1/series/{series_slug}/add-comment/")
    fun addSeriesComment(
        @Path("series_slug") slug: String,
        @Body body: CommentRequestBody
    ): Observable<Response<Comment>>

    /**
     * Series detail at v1.1. getSeries below uses v1 of the same route with a different model.
     */
    @GET("/api/v1.1/series/{slug}/")
    fun fetchSeriesDetail(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Recommendations at v1.4. fetchSimilarSeries uses v1.3 of the same route.
     */
    @GET("/api/v1.4/series/{slug}/similar-series/")
    fun fetchSeriesRecommendations(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * v1 of the series route with no query, parsed into SeriesCreateResponse.
     */
    @GET("/api/v1/series/{slug}/")
    fun getSeries(@Path("slug") slug: String): Observable<Response<SeriesCreateResponse>>

    /**
     * Publish and unpublish share one endpoint, and the body chooses the action.
     */
    @POST("/api/v1.1/series/{slug}/publish/")
    fun publishUnpublish(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Admin review route that reuses the reaction body type to carry the approve or disapprove
     * choice.
     */
    @POST("/api/v1/admin/series/{slug}/review/")
    fun approveDisapproveSeries(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Options are fetched from the same path that submitSeriesFeedbackV1 posts to.
     */
    @GET("/api/v1/series/feedback/")
    fun getSeriesFeedbackOptions(): Observable<Response<SeriesRatingAPIResponse>>

    /**
     * Reasons are read for a series slug plus any caller query.
     */
    @GET("/api/v1/series/{slug}/rejection-reasons/")
    fun fetchSeriesRejections(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesRejectionApiResponse>>

    /**
     * v1 and v1.1 of the series reaction route have identical signatures, and only the version
     * segment differs.
     */
    @POST("/api/v1/social/series/{slug}/reaction/")
    fun seriesLikeDislike(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * v1.1 of the route above.
     */
    @POST("/api/v1.1/social/series/{slug}/reaction/")
    fun seriesLikeDislikeV1(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * seriesFeedback and submitSeriesFeedback post to the same path with different body types and
     * parse different response models.
     */
    @POST("/api/v1/users/feedback/")
    fun seriesFeedback(
        @Body body: SeriesFeedbackRequestBody
    ): Observable<Response<FeedbackApiResponse>>

    /**
     * Same route as seriesFeedback, but with a SubmitFeedbackRequestBody and a BasicResponse
     * reply.
     */
    @POST("/api/v1/users/feedback/")
    fun submitSeriesFeedback(
        @Body body: SubmitFeedbackRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Same body as submitSeriesFeedback but posted to the series feedback route instead of the
     * users one.
     */
    @POST("/api/v1/series/feedback/")
    fun submitSeriesFeedbackV1(
        @Body body: SubmitFeedbackRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Review reactions go to v1.1 of the series feedback route.
     */
    @POST("/api/v1.1/series/feedback/")
    fun seriesReviewLikeDislike(
        @Body review: SeriesReviewRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * GET and POST on inactive-request: the GET returns data about deletion, and the POST performs
     * it. Both throw on an HTTP error.
     */
    @GET("/api/v1/users/me/inactive-request/")
    suspend fun deleteAccountData(
        @QueryMap queryMap: HashMap<String, String>
    ): DeleteAccountData

    /**
     * POST with only query parameters and no body.
     */
    @POST("/api/v1/users/me/inactive-request/")
    suspend fun deleteAccount(
        @QueryMap queryMap: HashMap<String, String>
    ): DeleteAccount

    /**
     * The reply is typed Any, so a successful body becomes whatever the converter produces for
     * Any.
     */
    @POST("/api/v1/series/report-series/")
    fun reportSeriesIssue(
        @Body body: ReportSeriesIssueRequestBody
    ): Observable<Response<Any>>

    /**
     * GET at v1, and the POST below at v1.2, of the premium-user-onboarding route.
     */
    @GET("/api/v1/user/premium-user-onboarding/")
    fun getJoinWhatsappGroupData(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<JoinWhatsappGroupAPIResponse>>

    /**
     * Onboarding answers are posted to v1.2. The GET above reads v1.
     */
    @POST("/api/v1.2/user/premium-user-onboarding/")
    fun postPremiumUserOnboarding(
        @Body body: PostPremiumUserOnboardRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Parsed into the same response model as getJoinWhatsappGroupData but from a home route.
     */
    @GET("/api/v1/home/whatsapp-dialog/")
    fun getJoinWhatsappDialogData(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<JoinWhatsappGroupAPIResponse>>

    /**
     * cancelAutopay and cancelAutopayV1 send the same body to v1 and v1.1 respectively.
     */
    @POST("/api/v1/premium/cancel-autopay/")
    fun cancelAutopay(
        @Body body: SubscriptionCancelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * v1.1 cancel. The GET on this same path (fetchCancelFlowStates) reads the flow states.
     */
    @POST("/api/v1.1/premium/cancel-autopay/")
    fun cancelAutopayV1(
        @Body body: SubscriptionCancelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * GET on the v1.1 cancel path returns subscription details instead of a basic reply.
     */
    @GET("/api/v1.1/premium/cancel-autopay/")
    fun fetchCancelFlowStates(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * The subscription detail model is reused as the request body.
     */
    @POST("/api/v1/premium/restart-autopay/")
    fun restartAutopay(
        @Body body: SubscriptionDetail
    ): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * Suspend GET on cancel-mandate. cancelSubscription posts to the same path.
     */
    @GET("/api/v1/subscription/cancel-mandate/")
    suspend fun getCancelSubscriptionInfo(): CancelSubscriptionInfoResponse

    /**
     * An HTTP error throws in the coroutine and produces no CancelSubscriptionCancelResponse.
     */
    @POST("/api/v1/subscription/cancel-mandate/")
    suspend fun cancelSubscription(
        @Body body: CancelSubscriptionCancelRequest
    ): CancelSubscriptionCancelResponse

    /**
     * Suspend GET with no query.
     */
    @GET("/api/v1/subscription/subscription-detail/")
    suspend fun getCurrentSubscriptionDetail(): SubscriptionDetailResponse

    /**
     * String-slug overload that targets /series/<slug>/reaction/ and returns a Comment. The Int-id
     * overload further down targets /series/comment/<id>/reaction/, so the argument type decides
     * the route.
     */
    @POST("/api/v1/series/{series_slug}/reaction/")
    fun likeDislikeSeriesComment(
        @Path("series_slug") slug: String,
        @Body body: LikeDislikeRequestBodyV1
    ): Observable<Response<Comment>>

    /**
     * Reply reactions on series comments use a separate reply route keyed by integer id.
     */
    @POST("/api/v1/series/comment/reply/{id}/reaction/")
    fun likeDislikeSeriesCommentReply(
        @Path("id") id: Int, @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * The parent id is in the path, and the text is sent as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{comment_id}/add-reply/")
    fun addSeriesCommentReply(
        @Path("comment_id") commentId: Int, @Field("body") body: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * Form-field overload, told apart from the JSON addSeriesComment by its (String, String)
     * parameters. The first String is the text and the second is the slug.
     */
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{slug}/add/")
    fun addSeriesComment(
        @Field("body") body: String,
        @Path("slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * v1 comment list under /series/comment/. fetchSeriesCommentsV1 uses /series/<slug>/comments/
     * with a different model.
     */
    @GET("/api/v1/series/comment/{slug}/comments/")
    fun fetchSeriesComments(
        @Path("slug") cuSlug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Different route and model from fetchSeriesComments despite the similar purpose.
     */
    @GET("/api/v1/series/{series_slug}/comments/")
    fun fetchSeriesCommentsV1(
        @Path("series_slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentsApiResopnse>>

    /**
     * Replies under a series comment, addressed by integer id.
     */
    @GET("/api/v1/series/comment/{comment_id}/reply/")
    fun fetchSeriesCommentReplies(
        @Path("comment_id") commentId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * The Observable and suspend forms share the v1.3 units route. The suspend one returns a
     * Response, so it does not throw on HTTP errors.
     */
    @GET("/api/v1.3/series/{slug}/units/")
    fun fetchVideosOfSeries(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Callers must check isSuccessful, because a non-2xx reply still returns normally.
     */
    @GET("/api/v1.3/series/{slug}/units/")
    suspend fun fetchVideosOfSeries1(
        @Path("slug") slug: String,
        @QueryMap
        queryMap: HashMap<String, String>
    ): Response<SeriesApiResponse>

    /**
     * The ids travel in a body object, so deletion covers whatever the caller listed.
     */
    @POST("/api/v1/contentunits/bulk-delete/")
    fun bulkDelete(
        @Body ids: BulkDeleteRequest
    ): Observable<Response<BasicResponse>>

    /**
     * DELETE on the series slug, with the reply typed EmptyResponse.
     */
    @DELETE("/api/v1/series/{slug}/")
    fun deleteSeries(@Path("slug") slug: String): Observable<Response<EmptyResponse>>

    /**
     * Content unit deletion by slug, with a BasicResponse reply.
     */
    @DELETE("/api/v1/contentunits/{video_cu_slug}/delete/")
    fun deleteVideoCU(@Path("video_cu_slug") videoCUSlug: String): Observable<Response<BasicResponse>>


    /**
     * Suspend GET with no arguments.
     */
    @GET("/api/v1/user/chat-experts/")
    suspend fun getChatExperts(): GetChatExpertsResponse

    /**
     * GET and POST on the same ai-chat search path. The GET takes only a query, while the POST
     * also sends a request body.
     */
    @GET("/api/v1/ai-chat/search/")
    suspend fun getChatBotConfigResponse(@QueryMap queryMap: HashMap<String, String>):  GetChatBotResponse

    /**
     * Query and body are sent together. Both calls parse into GetChatBotResponse.
     */
    @POST("/api/v1/ai-chat/search/")
    suspend fun getChatBotResponse(@QueryMap queryMap: HashMap<String, String>, @Body body: ChatBotRequestBody):  GetChatBotResponse

    /**
     * Community home for a slug, versioned v1.3.
     */
    @GET("/api/v1.3/community/{slug}/home/")
    fun fetchCommunityPost(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Premium series list with a caller-built query.
     */
    @GET("/api/v1/premium/premium-series/")
    fun fetchPremiumSeries(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Save and unsave share one POST, and the body decides which.
     */
    @POST("/api/v1/users/library/")
    fun saveUnSaveSeries(
        @Body body: SeriesSaveUnSaveRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Series awaiting feedback, parsed as SeriesApiResponse.
     */
    @GET("/api/v1/series/pending-feedback/")
    fun getFeedbackPendingSeries(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Overload of blockUser chosen by its ReportIssueRequestBody argument. It posts to
     * users/block-user, not to the social block route.
     */
    @POST("/api/v1/users/block-user/")
    fun blockUser(
        @Body body: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Same body type as the block overload above, on the report-user route.
     */
    @POST("/api/v1/users/report-user/")
    fun reportUser(
        @Body body: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Subscription validity, parsed into the subscription detail model.
     */
    @GET("/api/v1/users/subscription-validity/")
    fun fetchSubscriptionDetails(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * Renewal plans read as a BasicResponse.
     */
    @GET("/api/v1/premium/renewal-plans/")
    fun fetchRenewals(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<BasicResponse>>

    /**
     * Retrofit writes one category_slug parameter per list element. For example, ["a","b"] gives
     * category_slug=a&category_slug=b, and an empty list adds none.
     */
    @GET("/api/v1/home/new-series-tab/")
    fun fetchNewAndHotSeriesV1(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("category_slug") filters: List<String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Same arguments as the v1 method, on v1.1 of the route.
     */
    @GET("/api/v1.1/home/new-series-tab/")
    fun fetchNewAndHotSeriesV1_1(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("category_slug") filters: List<String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Tabs for the new-series screen. The map is the whole query.
     */
    @GET("/api/v1/home/new-popular-tabs/")
    fun fetchNewAndHotTabs(
        @QueryMap queryMap: HashMap<String, String>,
    ): Observable<Response<TabsApiResponse>>

    /**
     * v2 drops the repeated category_slug list, so any filtering must go in the map.
     */
    @GET("/api/v2/home/new-series-tab/")
    fun fetchNewAndHotSeriesV2(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * v1.3 of similar-series. fetchSeriesRecommendations calls v1.4.
     */
    @GET("/api/v1.3/series/{slug}/similar-series/")
    fun fetchSimilarSeries(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * v1.1 show detail in the Observable style, with ShowApiResponse.
     */
    @GET("/api/v1.1/show/{slug}/")
    fun fetchShow(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ShowApiResponse>>

    /**
     * v1.2 show detail as a suspend function returning a Response, so HTTP errors do not throw.
     */
    @GET("/api/v1.2/show/{slug}/")
    suspend fun fetchShowV2(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<ShowDetailsResponse>

    /**
     * Suspend GET whose path has no trailing slash.
     */
    @GET("/api/v1/premium/payment-success")
    suspend fun getPaymentSuccessData(
        @QueryMap queryMap: HashMap<String, String>
    ): CommitmentPaymentSuccessResponse

    /**
     * The GET path has no trailing slash while the POST below has one, and each is sent exactly as
     * written.
     */
    @GET("/api/v1/users/commitment")
    suspend fun getCommitmentData(
        @QueryMap queryMap: HashMap<String, String>
    ): CommitmentOnboardingResponse

    /**
     * Query parameters and a body are sent together. An error status throws.
     */
    @POST("/api/v1/users/commitment/")
    suspend fun setCommitmentData(
        @QueryMap queryMap: HashMap<String, String>,
        @Body body: CommitmentDataBody
    ): BasicResponse

    /**
     * Popular shows, parsed into the same model as fetchShow.
     */
    @GET("/api/v1/show/popular/")
    fun fetchAllShows(@QueryMap queryMap: HashMap<String, String>): Observable<Response<ShowApiResponse>>

    /**
     * The path parameter named id holds the show slug, and the action segment selects the
     * operation.
     */
    @POST("/api/v1/show/{slug}/{action}/")
    fun followUnfollowShow(
       @Path("slug") id : String,
       @Path("action") action : String
    ): Observable<Response<Show>>

    /**
     * Suspend twin that returns a Response, so callers check the status instead of catching.
     */
    @POST("/api/v1/show/{slug}/{action}/")
    suspend fun followUnfollowShowV1(
        @Path("slug") id : String,
        @Path("action") action : String
    ): Response<Show>

    /**
     * Body and query sent together to the users communities route.
     */
    @POST("/api/v1/users/communities/")
    fun updateUserElsatorCommunities(
        @Body communitiesRequestBody: UpdateCommunitiesRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<BasicResponse>>

    /**
     * fetchElsatorCommunities and fetchElsatorCommunities1 use different routes (community/all and
     * users/communities) but the same response model.
     */
    @GET("/api/v1/community/all/")
    fun fetchElsatorCommunities(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Reads the users communities route, which updateUserElsatorCommunities posts to.
     */
    @GET("/api/v1/users/communities/")
    fun fetchElsatorCommunities1(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * v1.1 refer-earn data.
     */
    @GET("/api/v1.1/premium/refer-earn/")
    fun fetchReferNEarn(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ReferAndEarnAPIResponse>>

    /**
     * Returns a ReferAndEarnPayout. checkPayoutStatus takes a payout id as a String path segment
     * and returns the same model.
     */
    @POST("/api/v1/premium/initiate-payout/")
    fun initiatePayout(
        @Body body: InitiatePayoutRequestBody
    ): Observable<Response<ReferAndEarnPayout>>

    /**
     * The id is a String, so any value is encoded into the path as given.
     */
    @GET("/api/v1.1/premium/payout/{payout_id}/status/")
    fun checkPayoutStatus(
        @Path("payout_id") payoutId: String
    ): Observable<Response<ReferAndEarnPayout>>

    /**
     * Notification list, shaped by the query map.
     */
    @GET("/api/v1/users/notifications/")
    fun getUserNotifications(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<NotificationCentreApiResponse>>

    /**
     * GET and POST on premium-onboarding read and submit.
     */
    @GET("/api/v1/users/premium-onboarding/")
    fun premiumOnBoarding(@QueryMap queryMap: HashMap<String, String>): Observable<Response<PremiumOnboardingApiResponse>>

    /**
     * POST counterpart with a body.
     */
    @POST("/api/v1/users/premium-onboarding/")
    fun submitPremiumOnBoarding(
        @Body body: PremiumOnboardingRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * v1.3 and v1.4 of user/onboarding return different models (categories and channels), and
     * submitOnboarding posts to v1.4.
     */
    @GET("/api/v1.3/user/onboarding/")
    fun getOnboardingCategories(): Observable<Response<CategoriesApiResponse>>

    /**
     * v1.4 GET that parses into ChannelsApiResponse.
     */
    @GET("/api/v1.4/user/onboarding/")
    fun getOnboardingChannels(): Observable<Response<ChannelsApiResponse>>

    /**
     * Posts the chosen channels to the same v1.4 path that getOnboardingChannels reads.
     */
    @POST("/api/v1.4/user/onboarding/")
    fun submitOnboarding(
        @Body body: OnboardingChannelRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * The reply is parsed as a stories response, not a basic acknowledgement.
     */
    @POST("/api/v1.1/home/watch-story/")
    fun postWatchedStories(
        @Body body: PostWatchedStoryRequestBody
    ): Observable<Response<StoriesApiResponse>>

    /**
     * Premium home items with a caller query.
     */
    @GET("/api/v1/premium/home/")
    fun fetchPremiumHomeItems(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<PremiumHomeApiResponse>>

    /**
     * v1 and v1.1 trial-plan routes share arguments and model.
     */
    @GET("/api/v1/premium/trial-premium-plan/")
    fun getTrialPremiumPlan(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<TrialPremiumPlanResponse>>

    /**
     * v1.1 of the trial plan route.
     */
    @GET("/api/v1.1/premium/trial-premium-plan/")
    fun getTrialPremiumPlanV2(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<TrialPremiumPlanResponse>>

    /**
     * Body and query are both sent. The reply model is InitiatePaymentResponse.
     */
    @POST("/api/v1.1/premium/initiate-payment/")
    fun initiatePayment(
        @Body body: InitiatePaymentRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<InitiatePaymentResponse>>

    /**
     * Same request pattern as initiatePayment on the create-order route.
     */
    @POST("/api/v1.1/premium/create-order/")
    fun createOrder(
        @Body body: CreateOrderRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CreateOrderResponse>>

    /**
     * Same path as fetchLibrarySeries but parsed as GetLikedVideosResponse and thrown on error, so
     * the two methods read one route into different models.
     */
    @GET("/api/v1/users/library/")
    suspend fun getSavedVideos(
        @QueryMap queryMap: HashMap<String, String>
    ): GetLikedVideosResponse

    /**
     * The liked list comes from the v1.1 series feedback route and uses the same model as
     * getSavedVideos.
     */
    @GET("/api/v1.1/series/feedback/liked/")
    suspend fun getLikedVideos(
        @QueryMap queryMap: HashMap<String, String>
    ): GetLikedVideosResponse

    /**
     * GET and POST on prebook-plan read the plans and submit a choice.
     */
    @GET("/api/v1/premium/prebook-plan/")
    suspend fun prebookPlan(
        @QueryMap queryMap: HashMap<String, String>
    ): PremiumPlansResponse

    /**
     * POST returning BasicResponse. An error status throws.
     */
    @POST("/api/v1/premium/prebook-plan/")
    suspend fun prebookPlanPost(
        @Body body: PreBookPlanRequestBody
    ): BasicResponse

    /**
     * v1.6 premium plans in the Observable style.
     */
    @GET("/api/v1.6/premium/premium-plans/")
    fun getPremiumPlansV6(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<PremiumPlansResponse>>

    /**
     * The reply model is Order.
     */
    @POST("/api/v1/premium/verify-payment/")
    fun verifyPayment(
        @Body body: VerifyPaymentRequestBody
    ): Observable<Response<Order>>

    /**
     * Content report uses the same body type as the social and user reports, on a units route.
     */
    @POST("/api/v1/units/report-content/")
    fun reportIssue(
        @Body body: ReportIssueRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * v1.1 and v1 of the category units route parse into different models.
     */
    @GET("/api/v1.1/categories/{category}/units/")
    fun fetchCategoryContentUnitsV1_1(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsV1ApiResponse>>

    /**
     * v1 of the route above, parsed as VideoContentUnitsApiResponse.
     */
    @GET("/api/v1/categories/{category}/units/")
    fun fetchCategoryContentUnits(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Units for a user id.
     */
    @GET("/api/v1/users/{user_id}/units/")
    fun fetchUserVideoContentUnits(
        @Path("user_id") userId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * The action segment decides the operation on the question id.
     */
    @POST("/api/v1/community/question/{question_id}/{action}/")
    fun followUnfollowQuestion(
        @Path("question_id") id: Int,
        @Path("action") action: String
    ): Observable<Response<QuestionAnswersApiResponse>>

    /**
     * Comments under an answer id.
     */
    @GET("/api/v1/community/answer/{answer_id}/comments/")
    fun fetchAnswerComments(
        @Path("answer_id") id: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Answer comment and answer reply reactions sit on separate routes.
     */
    @POST("/api/v1/community/answer/comment/{comment_id}/reaction/")
    fun qnaCommentLikeDislike(
        @Path("comment_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reply counterpart of qnaCommentLikeDislike.
     */
    @POST("/api/v1/community/answer/reply/{reply_id}/reaction/")
    fun qnaReplyLikeDislike(
        @Path("reply_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * v1.3 community home without a slug. fetchCommunityPost adds a slug segment.
     */
    @GET("/api/v1.3/community/home/")
    fun fetchCommunityPostAll(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Comments on a post, parsed into the community post model.
     */
    @GET("/api/v1/community/post/{post_id}/comments/")
    fun fetchCommunityPostComments(
        @Path("post_id") postId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Text as a form field, post id in the path.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/comment/{post_id}/add/")
    fun addCommunityComment(
        @Field("body") body: String,
        @Path("post_id") id: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * DELETE returns the community post model.
     */
    @DELETE("/api/v1/community/post/{post_id}/delete/")
    fun deletePost(@Path("post_id") id: Int): Observable<Response<CommunityPostApiResponse>>

    /**
     * Admin quality routes for posts, comments and replies all take the reaction body.
     */
    @POST("/api/v1/admin/post/{post_id}/quality/")
    fun hidePost(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * The Int parameter named commentId fills the {id} segment.
     */
    @POST("/api/v1/admin/comment/{id}/quality/")
    fun hideComment(
        @Path("id") commentId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same shape as hideComment on the reply route.
     */
    @POST("/api/v1/admin/reply/{id}/quality/")
    fun hideReply(
        @Path("id") commentId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Quality rating returns the updated User model.
     */
    @POST("/api/v1/admin/creator/{user_id}/quality/")
    fun qualityRateUser(
        @Path("user_id") userId: Int,
        @Body quailty: QualityRateBody
    ): Observable<Response<User>>

    /**
     * Bulk category update with an EmptyResponse reply.
     */
    @POST("/api/v1/admin/creator/update-category/")
    fun updateBulkCategory(
        @Body body: UpdateBulkCategoryRequestBody
    ): Observable<Response<EmptyResponse>>

    /**
     * Community comment reaction.
     */
    @POST("/api/v1/community/comment/{id}/reaction/")
    fun communityLikeDislikeComment(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * likeDislikeActivityPostReply and communityLikeDislikeReply both post to
     * /api/v1/community/reply/<id>/reaction/ with the same body, so they send identical requests.
     */
    @POST("/api/v1/community/reply/{reply_id}/reaction/")
    fun likeDislikeActivityPostReply(
        @Path("reply_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same request as likeDislikeActivityPostReply above.
     */
    @POST("/api/v1/community/reply/{id}/reaction/")
    fun communityLikeDislikeReply(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * likeDislikePost and postLikeDislike send the same request but parse the reply into different
     * models.
     */
    @POST("/api/v1/community/post/{post_id}/reaction/")
    fun likeDislikePost(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same route as likeDislikePost, typed as CommunityPostApiResponse.
     */
    @POST("/api/v1/community/post/{post_id}/reaction/")
    fun postLikeDislike(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Every part is optional and dropped when null. The image must be a prebuilt
     * MultipartBody.Part with its own name.
     */
    @Multipart
    @POST("/api/v1/community/post/add/")
    fun postCommunity(
        @Part("body") body: RequestBody?,
        @Part("community_slug") communitySlug: RequestBody?,
        @Part("video_media_key") videoMediaKey: RequestBody?,
        @Part("duration") durationS: RequestBody?,
        @Part("content_type") contentType: RequestBody?,
        @Part image: MultipartBodyPart?
    ): Observable<Response<PostCreateResponse>>

    /**
     * Edit sends the post id as a part instead of a path segment. Null parts are omitted.
     */
    @Multipart
    @POST("/api/v1/community/post/edit/")
    fun editPostCommunity(
        @Part("post_id") postId: RequestBody?,
        @Part("body") body: RequestBody?,
        @Part("video_media_key") videoMediaKey: RequestBody?,
        @Part("duration") durationS: RequestBody?,
        @Part("content_type") contentType: RequestBody?,
        @Part image: MultipartBodyPart?
    ): Observable<Response<PostCreateResponse>>

    /**
     * addCommunityPostReply (form field) and addActivityPostReply (converter body) share the path
     * template /community/reply/<id>/add/ and differ in body encoding.
     */
    @FormUrlEncoded
    @POST("/api/v1/community/reply/{comment_id}/add/")
    fun addCommunityPostReply(
        @Field("body") body: String,
        @Path("comment_id") commentId: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * JSON-body variant of the reply route.
     */
    @POST("/api/v1/community/reply/{post_id}/add/")
    fun addActivityPostReply(
        @Path("post_id") postId: Int,
        @Body body: CommentRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Posts of a user id.
     */
    @GET("/api/v1/users/{userId}/posts/")
    fun fetchUserPost(
        @Path("userId") userId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * postLanguage and setAppLanguage post to the same path with different body types and replies.
     * getAppLanguages reads it.
     */
    @POST("/api/v1/users/app-language/")
    fun postLanguage(
        @Body body: PostLanguageBody
    ): Observable<Response<BasicResponse>>

    /**
     * Suspend POST. An error status throws.
     */
    @POST("/api/v1/users/app-language/")
    suspend fun setAppLanguage(
        @Body language: SetAppLanguageBody
    ): EmptyResponse

    /**
     * Suspend GET with no arguments.
     */
    @GET("/api/v1/users/app-language/")
    suspend fun getAppLanguages(): GetAppLanguageResponse

    /**
     * The body type comes from the analytics3 package. The reply is EmptyResponse, and an error
     * status throws.
     */
    @POST("/api/v1.1/series/record-series-interaction/")
    suspend fun recordSeriesInteractions(
        @Body body: RecordSeriesInteractionsRequest
    ): EmptyResponse

    /**
     * Category tabs, shaped by the query map.
     */
    @GET("/api/v1/categories/top-bar/")
    fun fetchCategoryTabs(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryTabsApiResponse>>

    /**
     * Returns a Response with a fully qualified model type, so HTTP errors are returned rather
     * than thrown.
     */
    @GET("/api/v1/nugget/user-token/")
    suspend fun getNuggetUserToken(): Response<com.elsator.android.data.model.NuggetTokenResponse>

    /**
     * The name step's update (PhoneAuthModule): positional parts in this order; null parts are
     * left out of the form.
     */
    @Multipart
    @POST("/api/v1/users/me/update/")
    fun updateMe(
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("birthdate") birthdate: RequestBody?,
        @Part("gender") gender: RequestBody?,
        @Part avatar: MultipartBodyPart?,
        @Part("username") userName: RequestBody?,
        @Part("occupation_id") occupation: RequestBody?,
        @Part("category_id") category: RequestBody?,
        @Part("bio") bio: RequestBody?,
        @Part("is_private") isPrivate: RequestBody?,
        @Part("languages") languages: RequestBody?
    ): Observable<Response<UserResponse>>

    /**
     * Int-id overload of likeDislikeSeriesComment. It targets /series/comment/<id>/reaction/ and
     * returns CommentReplyBody, while the String overload hits a different route.
     */
    @POST("/api/v1/series/comment/{id}/reaction/")
    fun likeDislikeSeriesComment(
        @Path("id") id: Int, @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * GET and POST on daily-streak both parse DailyStreakApiResponse.
     */
    @GET("/api/v1/users/daily-streak/")
    fun getOnboardingDailyStreakItems(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<DailyStreakApiResponse>>

    /**
     * Posts an update and reads back the streak state.
     */
    @POST("/api/v1/users/daily-streak/")
    fun postDailyStreakItem(
        @Body body: UpdateDailyStreakRequestBody
    ): Observable<Response<DailyStreakApiResponse>>

    /**
     * Query is posted as a body, and audio is fetched by query on a separate route.
     */
    @POST("/api/v1/ask-guruji/query/")
    fun askGurujiPost(
        @Body body: AskGurujiRequestBody
    ): Observable<Response<AskGurujiAPIResponse>>

    /**
     * GET variant parsing the same response model as askGurujiPost.
     */
    @GET("/api/v1/ask-guruji/audio/")
    fun askGurujiGetAudio(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<AskGurujiAPIResponse>>

    /**
     * Room list, shaped by the query map.
     */
    @GET("/api/v1/chats/rooms/")
    fun fetchChatRooms(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ChatsApiResponse>>

    /**
     * chat_id is a String and is encoded into the path as given.
     */
    @POST("/api/v1/chats/{chat_id}/join/")
    fun joinChatRoom(
        @Path("chat_id") chatId: String
    ): Observable<Response<ChatsApiResponse>>

    /**
     * GET and POST on the same messages path read and send.
     */
    @GET("/api/v1/chats/{chat_id}/messages/")
    fun fetchChats(
        @Path("chat_id") chatId: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ChatsApiResponse>>

    /**
     * The message is sent as a converter-serialized body.
     */
    @POST("/api/v1/chats/{chat_id}/messages/")
    fun sendChatMessage(
        @Path("chat_id") chatId: String,
        @Body body: ChatMessageRequestBody
    ): Observable<Response<ChatsApiResponse>>

    /**
     * Delete is a POST to a nested path with both ids.
     */
    @POST("/api/v1/chats/{chat_id}/messages/{message_id}/delete/")
    fun deleteChat(
        @Path("chat_id") chatId: String,
        @Path("message_id") messageId: Int
    ): Observable<Response<BasicResponse>>

    /**
     * Upload URL for a post's media; the query names the file type and the media extension.
     */
    @GET("/api/v1/media/preassigned-url/")
    fun getPreAssignedURLForPost(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<PreassignedURLApiResponse?>>

    /**
     * Series bites, shaped by the query map.
     */
    @GET("/api/v1/series/elsator-bites/")
    fun fetchElsatorBites(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ElsatorBiteAPIResponse>>

    /**
     * Guide book events are sent in a body.
     */
    @POST("/api/v1/guidebook/record-events/")
    fun guideBookRecordEvents(
        @Body body: GuideBookRecordEventsRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Series for the creation flow.
     */
    @GET("/api/v1/series/creation-flow/")
    fun getCreationFlowSeries(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Course detail by slug.
     */
    @GET("/api/v1/for-you/course/{slug}/")
    fun getCourseDetails(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CourseApiResponse>>

    /**
     * Orders of a user id.
     */
    @GET("/api/v1/users/{user_id}/orders/")
    fun fetchMyOrders(
        @Path("user_id") userId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<MyOrdersApiResponse>>

    /**
     * Today tab items.
     */
    @GET("/api/v1/home/today-tab/")
    fun getHomeToday(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<TodayHomeApiResponse>>

    /**
     * Guide book by slug.
     */
    @GET("/api/v1/guidebook/{slug}/")
    fun getGuideBook(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<GuideBookApiResponse>>

    /**
     * The reply is parsed as PremiumPlanApiResponse.
     */
    @GET("/api/v1/premium/premium-coins/")
    fun getPremiumCoins(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<PremiumPlanApiResponse>>

    /**
     * Quiz creation with a body.
     */
    @POST("/api/v1/units/quiz/add/")
    fun addQuiz(@Body body: AddQuizRequestBody): Observable<Response<AddQuizApiResponse>>

    /**
     * POST with no body, where the unit slug picks which quiz to delete.
     */
    @POST("/api/v1/units/{slug}/quiz/delete/")
    fun deleteQuiz(@Path("slug") videoSlug: String): Observable<Response<BasicResponse>>

    /**
     * fetchQuizDetails and submitQuizDetails parse into the same QuizAPIResponse model.
     */
    @GET("/api/v1/units/quiz/")
    fun fetchQuizDetails(@QueryMap queryMap: HashMap<String, String>): Observable<Response<QuizAPIResponse>>

    /**
     * Submission in a body.
     */
    @POST("/api/v1/units/quiz/submit/")
    fun submitQuizDetails(@Body body: SubmitQuizRequestBody): Observable<Response<QuizAPIResponse>>

    /**
     * GET and POST on onboarding-series both parse into SeriesApiResponse.
     */
    @GET("/api/v1/users/onboarding-series/")
    fun getOnboardingItems(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SeriesApiResponse>>

    /**
     * POST counterpart of getOnboardingItems.
     */
    @POST("/api/v1/users/onboarding-series/")
    fun postOnboardingItems(@Body body: UpdateOnboardingSeriesRequestBody): Observable<Response<SeriesApiResponse>>

    /**
     * onboarding-goals GET parses ObjectivesApiResponse, while its POST returns SeriesApiResponse.
     */
    @GET("/api/v1/users/onboarding-goals/")
    fun getOnboardingItemsV2(@QueryMap queryMap: HashMap<String, String>): Observable<Response<ObjectivesApiResponse>>

    /**
     * POST to onboarding-goals.
     */
    @POST("/api/v1/users/onboarding-goals/")
    fun postOnboardingItemsV2(@Body body: UpdateOnboardingCategoryRequestBody): Observable<Response<SeriesApiResponse>>

    /**
     * Topics under an integer objective id.
     */
    @GET("/api/v1/users/onboarding-goals/{objective_id}/topics/")
    fun getTopicsByObjective(
        @Path("objective_id") objectiveId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ObjectivesApiResponse>>

    /**
     * getAllWorkshops and getWorkshopDetail share the WorkshopAllApiResponse model.
     */
    @GET("/api/v1/workshops/")
    fun getAllWorkshops(@QueryMap queryMap: HashMap<String, String>): Observable<Response<WorkshopAllApiResponse>>

    /**
     * Detail for a slug.
     */
    @GET("/api/v1/workshops/{slug}/")
    fun getWorkshopDetail(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<WorkshopAllApiResponse>>

    /**
     * POST with no body. The slug alone selects the workshop.
     */
    @POST("/api/v1/workshops/{slug}/register/")
    fun workshopRegister(@Path("slug") slug: String): Observable<Response<BasicResponse>>
}
