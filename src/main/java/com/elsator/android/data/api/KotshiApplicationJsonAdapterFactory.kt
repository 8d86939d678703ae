/*
 * Picks the JSON adapter for each listed application model class, so that a Moshi instance with
 * this factory added can read and write those models. Moshi calls create with a requested type,
 * its annotations and itself. The factory reduces the type to its raw class, declines any request
 * that carries annotations, and then selects an adapter by exact class in one long when. Some
 * adapters are built with the Moshi instance that asked and the rest with no arguments. Nothing is
 * stored between calls, and a null return hands the request back to Moshi to try its next factory
 * or built-in adapter.
 */
package com.elsator.android.data.api

import com.elsator.android.data.model.KotshiAWSConfigJsonAdapter
import com.elsator.android.data.model.KotshiAlarmNotificationResponseJsonAdapter
import com.elsator.android.data.model.KotshiAnswerJsonAdapter
import com.elsator.android.data.model.KotshiAppUpdateJsonAdapter
import com.elsator.android.data.model.KotshiAskGurujiVideoJsonAdapter
import com.elsator.android.data.model.KotshiAuthRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiAuthResponseBodyJsonAdapter
import com.elsator.android.data.model.KotshiAutopayConsentPopupJsonAdapter
import com.elsator.android.data.model.KotshiAutoplaySeriesJsonAdapter
import com.elsator.android.data.model.KotshiBannerDataJsonAdapter
import com.elsator.android.data.model.KotshiBasicResponseJsonAdapter
import com.elsator.android.data.model.KotshiBottomPlayerDataJsonAdapter
import com.elsator.android.data.model.KotshiBrandCTAJsonAdapter
import com.elsator.android.data.model.KotshiBulkDeleteRequestJsonAdapter
import com.elsator.android.data.model.KotshiCategoriesApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCategoryApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCategoryItemsResponseJsonAdapter
import com.elsator.android.data.model.KotshiCategoryJsonAdapter
import com.elsator.android.data.model.KotshiCategorySeriesApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCategoryTabsApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCategoryVideosJsonAdapter
import com.elsator.android.data.model.KotshiChannelJsonAdapter
import com.elsator.android.data.model.KotshiChannelsApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCoinsApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCommentReplyBodyJsonAdapter
import com.elsator.android.data.model.KotshiCommonDataItemJsonAdapter
import com.elsator.android.data.model.KotshiCommunityPostApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiCommunityPostJsonAdapter
import com.elsator.android.data.model.KotshiConfigJsonAdapter
import com.elsator.android.data.model.KotshiCountdownTimerJsonAdapter
import com.elsator.android.data.model.KotshiCouponJsonAdapter
import com.elsator.android.data.model.KotshiCouponTimerJsonAdapter
import com.elsator.android.data.model.KotshiCourseJsonAdapter
import com.elsator.android.data.model.KotshiCourse_ColorsJsonAdapter
import com.elsator.android.data.model.KotshiCreateOrderRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiCreateOrderResponseJsonAdapter
import com.elsator.android.data.model.KotshiCreateSeriesJsonAdapter
import com.elsator.android.data.model.KotshiCreateVideoContentUnitJsonAdapter
import com.elsator.android.data.model.KotshiEmptyResponseJsonAdapter
import com.elsator.android.data.model.KotshiExploreApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiFeedbackApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiFilterDataJsonAdapter
import com.elsator.android.data.model.KotshiFollowUnfollowResponseJsonAdapter
import com.elsator.android.data.model.KotshiFreeItemJsonAdapter
import com.elsator.android.data.model.KotshiGroupJsonAdapter
import com.elsator.android.data.model.KotshiHomeAllResponseJsonAdapter
import com.elsator.android.data.model.KotshiHomeDataItemJsonAdapter
import com.elsator.android.data.model.KotshiHomeFeedDataItemJsonAdapter
import com.elsator.android.data.model.KotshiHomeFeedResponseJsonAdapter
import com.elsator.android.data.model.KotshiInitiatePaymentRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiInitiatePaymentResponseJsonAdapter
import com.elsator.android.data.model.KotshiInitiatePayoutRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiInstallReferrerBodyJsonAdapter
import com.elsator.android.data.model.KotshiJoinWhatsappGroupAPIResponseJsonAdapter
import com.elsator.android.data.model.KotshiJoinWhatsappGroupJsonAdapter
import com.elsator.android.data.model.KotshiLanguageJsonAdapter
import com.elsator.android.data.model.KotshiLatestVersionInfoJsonAdapter
import com.elsator.android.data.model.KotshiLessonItemJsonAdapter
import com.elsator.android.data.model.KotshiLikeDislikeRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiLocalVideoJsonAdapter
import com.elsator.android.data.model.KotshiLockedSeriesPaywallJsonAdapter
import com.elsator.android.data.model.KotshiMinimumVersionInfoJsonAdapter
import com.elsator.android.data.model.KotshiNonPremiumItemJsonAdapter
import com.elsator.android.data.model.KotshiNotificationCentreApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiNotificationCentreJsonAdapter
import com.elsator.android.data.model.KotshiNotificationRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiNotificationTimerDataJsonAdapter
import com.elsator.android.data.model.KotshiOccupationJsonAdapter
import com.elsator.android.data.model.KotshiOnboardingChannelRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiOnboardingRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiOptionJsonAdapter
import com.elsator.android.data.model.KotshiOrderJsonAdapter
import com.elsator.android.data.model.KotshiPaywallVideoJsonAdapter
import com.elsator.android.data.model.KotshiPhonePeInitiateDataJsonAdapter
import com.elsator.android.data.model.KotshiPhonePeInstrumentJsonAdapter
import com.elsator.android.data.model.KotshiPlanFeatureJsonAdapter
import com.elsator.android.data.model.KotshiPlanPopupInfoJsonAdapter
import com.elsator.android.data.model.KotshiPlansDataJsonAdapter
import com.elsator.android.data.model.KotshiPlayBillingDialogDataJsonAdapter
import com.elsator.android.data.model.KotshiPlayBillingDialogModelJsonAdapter
import com.elsator.android.data.model.KotshiPostCreateResponseJsonAdapter
import com.elsator.android.data.model.KotshiPostLanguageBodyJsonAdapter
import com.elsator.android.data.model.KotshiPostPreExpiryBannerJsonAdapter
import com.elsator.android.data.model.KotshiPostPreExpiryBenefitsJsonAdapter
import com.elsator.android.data.model.KotshiPostPreExpiryLearningJsonAdapter
import com.elsator.android.data.model.KotshiPostPremiumUserOnboardRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiPostWatchedStoryRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiPremiumBenefitsJsonAdapter
import com.elsator.android.data.model.KotshiPremiumCoinJsonAdapter
import com.elsator.android.data.model.KotshiPremiumCtaJsonAdapter
import com.elsator.android.data.model.KotshiPremiumHomeApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiPremiumHomeItemJsonAdapter
import com.elsator.android.data.model.KotshiPremiumItemCommonJsonAdapter
import com.elsator.android.data.model.KotshiPremiumItemJsonAdapter
import com.elsator.android.data.model.KotshiPremiumItemPlanJsonAdapter
import com.elsator.android.data.model.KotshiPremiumItemPlanRequestJsonAdapter
import com.elsator.android.data.model.KotshiPremiumOnboardingApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiPremiumOnboardingRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiPremiumPlanInfoJsonAdapter
import com.elsator.android.data.model.KotshiPremiumPlansDurationDataJsonAdapter
import com.elsator.android.data.model.KotshiPremiumPlansResponseJsonAdapter
import com.elsator.android.data.model.KotshiPremiumQnAJsonAdapter
import com.elsator.android.data.model.KotshiPurchasePriceJsonAdapter
import com.elsator.android.data.model.KotshiQualityRateBodyJsonAdapter
import com.elsator.android.data.model.KotshiQuestionAnswersApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiQuestionJsonAdapter
import com.elsator.android.data.model.KotshiQuizBannerJsonAdapter
import com.elsator.android.data.model.KotshiQuizJsonAdapter
import com.elsator.android.data.model.KotshiQuizOptionJsonAdapter
import com.elsator.android.data.model.KotshiQuizResultJsonAdapter
import com.elsator.android.data.model.KotshiRazorPayNetBankingBankJsonAdapter
import com.elsator.android.data.model.KotshiReferAndEarnPayoutJsonAdapter
import com.elsator.android.data.model.KotshiRejectionJsonAdapter
import com.elsator.android.data.model.KotshiRemainingSeriesStripJsonAdapter
import com.elsator.android.data.model.KotshiRenewSubscriptionInfoJsonAdapter
import com.elsator.android.data.model.KotshiRenewalJsonAdapter
import com.elsator.android.data.model.KotshiReportIssueJsonAdapter
import com.elsator.android.data.model.KotshiReportIssueRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiReportSeriesIssueRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiRestErrorJsonAdapter
import com.elsator.android.data.model.KotshiScrollingBannerDataJsonAdapter
import com.elsator.android.data.model.KotshiSeeAllCreatorsResponseJsonAdapter
import com.elsator.android.data.model.KotshiElsatorBiteJsonAdapter
import com.elsator.android.data.model.KotshiElsatorCommunityJsonAdapter
import com.elsator.android.data.model.KotshiElsatorNotificationJsonAdapter
import com.elsator.android.data.model.KotshiElsatorTabJsonAdapter
import com.elsator.android.data.model.KotshiElsatorUpdateConfigJsonAdapter
import com.elsator.android.data.model.KotshiSeriesApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiSeriesCreateResponseJsonAdapter
import com.elsator.android.data.model.KotshiSeriesFeedbackRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiSeriesJsonAdapter
import com.elsator.android.data.model.KotshiSeriesRatingAPIResponseJsonAdapter
import com.elsator.android.data.model.KotshiSeriesRatingOptionsJsonAdapter
import com.elsator.android.data.model.KotshiSeriesRejectionApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiSeriesReviewRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiSeriesSaveUnSaveRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiSeriesTagJsonAdapter
import com.elsator.android.data.model.KotshiShareRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiShowApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiShowDetailsJsonAdapter
import com.elsator.android.data.model.KotshiShowDetailsResponseJsonAdapter
import com.elsator.android.data.model.KotshiShowFollowDataJsonAdapter
import com.elsator.android.data.model.KotshiShowJsonAdapter
import com.elsator.android.data.model.KotshiStepsToAccessJsonAdapter
import com.elsator.android.data.model.KotshiStoriesApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiStoryJsonAdapter
import com.elsator.android.data.model.KotshiSubmitFeedbackRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiSubsRestartPopupJsonAdapter
import com.elsator.android.data.model.KotshiSubscribeNowJsonAdapter
import com.elsator.android.data.model.KotshiSubscriptionCancelFlowStateJsonAdapter
import com.elsator.android.data.model.KotshiSubscriptionCancelRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiSubscriptionDetailApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiSubscriptionDetailJsonAdapter
import com.elsator.android.data.model.KotshiTabsApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiThirdPartyAppJsonAdapter
import com.elsator.android.data.model.KotshiTopicJsonAdapter
import com.elsator.android.data.model.KotshiTrailerJsonAdapter
import com.elsator.android.data.model.TrueCallerUserJsonAdapter
import com.elsator.android.data.model.KotshiUPIAppDetailJsonAdapter
import com.elsator.android.data.model.KotshiUpdateBulkCategoryRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiUpdateOnboardingCategoryRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiUpdateOnboardingSeriesRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiUpdateSequenceRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiUpgradePlanDataJsonAdapter
import com.elsator.android.data.model.KotshiUpgradePlanPopUpJsonAdapter
import com.elsator.android.data.model.KotshiUploadMetaFieldsJsonAdapter
import com.elsator.android.data.model.KotshiUploadMetaInfoJsonAdapter
import com.elsator.android.data.model.KotshiUserJsonAdapter
import com.elsator.android.data.model.KotshiUserResponseJsonAdapter
import com.elsator.android.data.model.KotshiUserSubmittedActivityJsonAdapter
import com.elsator.android.data.model.KotshiVerifyPaymentRequestBodyJsonAdapter
import com.elsator.android.data.model.KotshiVideoActivityTypeJsonAdapter
import com.elsator.android.data.model.KotshiVideoContentUnitActivityJsonAdapter
import com.elsator.android.data.model.KotshiVideoContentUnitJsonAdapter
import com.elsator.android.data.model.KotshiVideoContentUnitsApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiVideoContentUnitsV1ApiResponseJsonAdapter
import com.elsator.android.data.model.KotshiVideoCreateResponseJsonAdapter
import com.elsator.android.data.model.KotshiVideoCtaJsonAdapter
import com.elsator.android.data.model.KotshiVideoItemJsonAdapter
import com.elsator.android.data.model.KotshiVideoURLJsonAdapter
import com.elsator.android.data.model.KotshiWebViewDataJsonAdapter
import com.elsator.android.data.model.player.KotshiPlayerEventsEntityForRequestJsonAdapter
import com.elsator.android.data.model.player.KotshiPlayerEventsEntityWrapperJsonAdapter
import com.elsator.android.enums.KotshiVideoStatusJsonAdapter
import com.elsator.android.mylibrary.history.KotshiWatchHistoryResponseJsonAdapter

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Declared as an object, so one instance with no fields serves every Moshi that registers it.
 * Because create reads no shared state and builds a fresh adapter per match, concurrent calls do
 * not interfere through this object. Moshi asks registered factories in order and takes the first
 * non-null result, so where this factory sits on the builder decides whether it or another factory
 * answers for a listed class.
 */
object KotshiApplicationJsonAdapterFactory : JsonAdapter.Factory {
  /**
   * Follows the JsonAdapter.Factory contract: return an adapter when this factory handles the
   * type, or null to decline. The outcome depends only on the raw class and on whether annotations
   * is empty. The moshi argument is used only as a constructor argument for some adapters. Moshi
   * caches the adapters it obtains per type and annotation set, so a given model normally reaches
   * this method once per Moshi instance, not once per parse.
   */
  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // Types.getRawType strips generic arguments. A request for List<Series> therefore arrives as
    // List, matches no branch and returns null. Moshi's own collection support then makes a
    // separate request for Series, and that request lands on the Series branch below. A plain,
    // non-generic class comes back unchanged, so Series stays Series.
    val rawType = Types.getRawType(type)
    // A non-empty set means the request asks for a qualified encoding. Declining lets a factory or
    // adapter registered for that qualifier handle it. For example, a User property marked with a
    // qualifier annotation gets null from here rather than the plain User adapter. The check runs
    // before the when, so no adapter is constructed for a declined request.
    if (annotations.isNotEmpty()) return null
    // The when compares Class objects for equality, so only the exact class matches: a subclass of
    // a listed model, or any class not listed, gets null. Branches are tried top to bottom and the
    // first match wins, so a class listed twice would always use the upper entry. Adding a model
    // means adding both its adapter import and a branch here; without the branch this factory
    // returns null for that class.
    return when (rawType) {
      // This branch creates its adapter with an empty argument list, so that adapter is not handed
      // the Moshi instance. Adapters created with moshi, as on the next line, can ask that same
      // instance for further adapters. Each branch's form must match its adapter's constructor, or
      // the file does not compile.
      com.elsator.android.data.model.AWSConfig::class.java -> KotshiAWSConfigJsonAdapter()
      // Each branch builds a new adapter object on every call and this object keeps no reference
      // to it, so any reuse depends on Moshi caching the returned adapter.
      com.elsator.android.data.model.AlarmNotificationResponse::class.java -> KotshiAlarmNotificationResponseJsonAdapter(moshi)
      com.elsator.android.data.model.Answer::class.java -> KotshiAnswerJsonAdapter(moshi)
      com.elsator.android.data.model.AppUpdate::class.java -> KotshiAppUpdateJsonAdapter()
      com.elsator.android.data.model.AskGurujiVideo::class.java -> KotshiAskGurujiVideoJsonAdapter()
      com.elsator.android.data.model.AuthRequestBody::class.java -> KotshiAuthRequestBodyJsonAdapter()
      com.elsator.android.data.model.AuthResponseBody::class.java -> KotshiAuthResponseBodyJsonAdapter()
      com.elsator.android.data.model.AutopayConsentPopup::class.java -> KotshiAutopayConsentPopupJsonAdapter()
      com.elsator.android.data.model.AutoplaySeries::class.java -> KotshiAutoplaySeriesJsonAdapter(moshi)
      com.elsator.android.data.model.BannerData::class.java -> KotshiBannerDataJsonAdapter(moshi)
      com.elsator.android.data.model.BasicResponse::class.java -> KotshiBasicResponseJsonAdapter()
      com.elsator.android.data.model.BottomPlayerData::class.java -> KotshiBottomPlayerDataJsonAdapter(moshi)
      com.elsator.android.data.model.BrandCTA::class.java -> KotshiBrandCTAJsonAdapter()
      com.elsator.android.data.model.BulkDeleteRequest::class.java -> KotshiBulkDeleteRequestJsonAdapter(moshi)
      com.elsator.android.data.model.CategoriesApiResponse::class.java -> KotshiCategoriesApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CategoryApiResponse::class.java -> KotshiCategoryApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CategoryItemsResponse::class.java -> KotshiCategoryItemsResponseJsonAdapter(moshi)
      // Category uses the no-argument form, while CategoriesApiResponse, CategoryApiResponse and
      // the other nearby Category-prefixed classes take moshi. Each is matched on its own Class,
      // so a request for one never yields another's adapter, even where the names differ by a
      // letter or two.
      com.elsator.android.data.model.Category::class.java -> KotshiCategoryJsonAdapter()
      com.elsator.android.data.model.CategorySeriesApiResponse::class.java -> KotshiCategorySeriesApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CategoryTabsApiResponse::class.java -> KotshiCategoryTabsApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CategoryVideos::class.java -> KotshiCategoryVideosJsonAdapter(moshi)
      com.elsator.android.data.model.Channel::class.java -> KotshiChannelJsonAdapter(moshi)
      com.elsator.android.data.model.ChannelsApiResponse::class.java -> KotshiChannelsApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CoinsApiResponse::class.java -> KotshiCoinsApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CommentReplyBody::class.java -> KotshiCommentReplyBodyJsonAdapter(moshi)
      com.elsator.android.data.model.CommonDataItem::class.java -> KotshiCommonDataItemJsonAdapter(moshi)
      com.elsator.android.data.model.CommunityPostApiResponse::class.java -> KotshiCommunityPostApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CommunityPost::class.java -> KotshiCommunityPostJsonAdapter(moshi)
      com.elsator.android.data.model.Config::class.java -> KotshiConfigJsonAdapter(moshi)
      com.elsator.android.data.model.CountdownTimer::class.java -> KotshiCountdownTimerJsonAdapter()
      com.elsator.android.data.model.Coupon::class.java -> KotshiCouponJsonAdapter()
      com.elsator.android.data.model.CouponTimer::class.java -> KotshiCouponTimerJsonAdapter()
      com.elsator.android.data.model.Course::class.java -> KotshiCourseJsonAdapter(moshi)
      // Course.Colors is a nested class with its own Class object, so the Course branch above does
      // not cover it and it needs this separate entry. Its adapter's name joins the outer and
      // inner class names with an underscore.
      com.elsator.android.data.model.Course.Colors::class.java -> KotshiCourse_ColorsJsonAdapter()
      com.elsator.android.data.model.CreateOrderRequestBody::class.java -> KotshiCreateOrderRequestBodyJsonAdapter()
      com.elsator.android.data.model.CreateOrderResponse::class.java -> KotshiCreateOrderResponseJsonAdapter(moshi)
      com.elsator.android.data.model.CreateSeries::class.java -> KotshiCreateSeriesJsonAdapter()
      com.elsator.android.data.model.CreateVideoContentUnit::class.java -> KotshiCreateVideoContentUnitJsonAdapter()
      // EmptyResponse still needs its own entry. Without it, this factory would return null for
      // that class and Moshi would look to later factories or its built-in adapters.
      com.elsator.android.data.model.EmptyResponse::class.java -> KotshiEmptyResponseJsonAdapter()
      com.elsator.android.data.model.ExploreApiResponse::class.java -> KotshiExploreApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.FeedbackApiResponse::class.java -> KotshiFeedbackApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.FilterData::class.java -> KotshiFilterDataJsonAdapter(moshi)
      com.elsator.android.data.model.FollowUnfollowResponse::class.java -> KotshiFollowUnfollowResponseJsonAdapter(moshi)
      com.elsator.android.data.model.FreeItem::class.java -> KotshiFreeItemJsonAdapter(moshi)
      com.elsator.android.data.model.Group::class.java -> KotshiGroupJsonAdapter()
      com.elsator.android.data.model.HomeAllResponse::class.java -> KotshiHomeAllResponseJsonAdapter(moshi)
      // HomeAllResponse, HomeDataItem, HomeFeedDataItem and HomeFeedResponse each have a separate
      // branch. If an adapter built with moshi asks that instance for an adapter of another listed
      // class, the request comes back through create and resolves on that class's own branch.
      com.elsator.android.data.model.HomeDataItem::class.java -> KotshiHomeDataItemJsonAdapter(moshi)
      com.elsator.android.data.model.HomeFeedDataItem::class.java -> KotshiHomeFeedDataItemJsonAdapter(moshi)
      com.elsator.android.data.model.HomeFeedResponse::class.java -> KotshiHomeFeedResponseJsonAdapter(moshi)
      // InitiatePaymentRequestBody here and InitiatePayoutRequestBody two lines below differ by
      // one word in their names but are distinct classes. Each selects its own no-argument
      // adapter.
      com.elsator.android.data.model.InitiatePaymentRequestBody::class.java -> KotshiInitiatePaymentRequestBodyJsonAdapter()
      com.elsator.android.data.model.InitiatePaymentResponse::class.java -> KotshiInitiatePaymentResponseJsonAdapter(moshi)
      com.elsator.android.data.model.InitiatePayoutRequestBody::class.java -> KotshiInitiatePayoutRequestBodyJsonAdapter()
      com.elsator.android.data.model.InstallReferrerBody::class.java -> KotshiInstallReferrerBodyJsonAdapter()
      com.elsator.android.data.model.JoinWhatsappGroupAPIResponse::class.java -> KotshiJoinWhatsappGroupAPIResponseJsonAdapter(moshi)
      com.elsator.android.data.model.JoinWhatsappGroup::class.java -> KotshiJoinWhatsappGroupJsonAdapter()
      com.elsator.android.data.model.Language::class.java -> KotshiLanguageJsonAdapter()
      com.elsator.android.data.model.LatestVersionInfo::class.java -> KotshiLatestVersionInfoJsonAdapter()
      com.elsator.android.data.model.LessonItem::class.java -> KotshiLessonItemJsonAdapter()
      com.elsator.android.data.model.LikeDislikeRequestBody::class.java -> KotshiLikeDislikeRequestBodyJsonAdapter()
      com.elsator.android.data.model.LocalVideo::class.java -> KotshiLocalVideoJsonAdapter(moshi)
      com.elsator.android.data.model.LockedSeriesPaywall::class.java -> KotshiLockedSeriesPaywallJsonAdapter(moshi)
      com.elsator.android.data.model.MinimumVersionInfo::class.java -> KotshiMinimumVersionInfoJsonAdapter()
      com.elsator.android.data.model.NonPremiumItem::class.java -> KotshiNonPremiumItemJsonAdapter(moshi)
      com.elsator.android.data.model.NotificationCentreApiResponse::class.java -> KotshiNotificationCentreApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.NotificationCentre::class.java -> KotshiNotificationCentreJsonAdapter(moshi)
      com.elsator.android.data.model.NotificationRequestBody::class.java -> KotshiNotificationRequestBodyJsonAdapter()
      com.elsator.android.data.model.NotificationTimerData::class.java -> KotshiNotificationTimerDataJsonAdapter()
      com.elsator.android.data.model.Occupation::class.java -> KotshiOccupationJsonAdapter()
      com.elsator.android.data.model.OnboardingChannelRequestBody::class.java -> KotshiOnboardingChannelRequestBodyJsonAdapter(moshi)
      com.elsator.android.data.model.OnboardingRequestBody::class.java -> KotshiOnboardingRequestBodyJsonAdapter(moshi)
      com.elsator.android.data.model.Option::class.java -> KotshiOptionJsonAdapter()
      com.elsator.android.data.model.Order::class.java -> KotshiOrderJsonAdapter(moshi)
      com.elsator.android.data.model.PaywallVideo::class.java -> KotshiPaywallVideoJsonAdapter()
      com.elsator.android.data.model.PhonePeInitiateData::class.java -> KotshiPhonePeInitiateDataJsonAdapter(moshi)
      com.elsator.android.data.model.PhonePeInstrument::class.java -> KotshiPhonePeInstrumentJsonAdapter()
      com.elsator.android.data.model.PlanFeature::class.java -> KotshiPlanFeatureJsonAdapter()
      com.elsator.android.data.model.PlanPopupInfo::class.java -> KotshiPlanPopupInfoJsonAdapter(moshi)
      com.elsator.android.data.model.PlansData::class.java -> KotshiPlansDataJsonAdapter(moshi)
      com.elsator.android.data.model.PlayBillingDialogData::class.java -> KotshiPlayBillingDialogDataJsonAdapter(moshi)
      com.elsator.android.data.model.PlayBillingDialogModel::class.java -> KotshiPlayBillingDialogModelJsonAdapter(moshi)
      com.elsator.android.data.model.PostCreateResponse::class.java -> KotshiPostCreateResponseJsonAdapter(moshi)
      com.elsator.android.data.model.PostLanguageBody::class.java -> KotshiPostLanguageBodyJsonAdapter()
      com.elsator.android.data.model.PostPreExpiryBanner::class.java -> KotshiPostPreExpiryBannerJsonAdapter(moshi)
      com.elsator.android.data.model.PostPreExpiryBenefits::class.java -> KotshiPostPreExpiryBenefitsJsonAdapter(moshi)
      com.elsator.android.data.model.PostPreExpiryLearning::class.java -> KotshiPostPreExpiryLearningJsonAdapter(moshi)
      com.elsator.android.data.model.PostPremiumUserOnboardRequestBody::class.java -> KotshiPostPremiumUserOnboardRequestBodyJsonAdapter()
      com.elsator.android.data.model.PostWatchedStoryRequestBody::class.java -> KotshiPostWatchedStoryRequestBodyJsonAdapter()
      com.elsator.android.data.model.PremiumBenefits::class.java -> KotshiPremiumBenefitsJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumCoin::class.java -> KotshiPremiumCoinJsonAdapter()
      com.elsator.android.data.model.PremiumCta::class.java -> KotshiPremiumCtaJsonAdapter()
      com.elsator.android.data.model.PremiumHomeApiResponse::class.java -> KotshiPremiumHomeApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumHomeItem::class.java -> KotshiPremiumHomeItemJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumItemCommon::class.java -> KotshiPremiumItemCommonJsonAdapter(moshi)
      // PremiumItemCommon, PremiumItem and PremiumItemPlan are matched independently. Even if one
      // of these classes extended another, the exact-class comparison would give each its own
      // adapter and never fall back to a parent class's branch.
      com.elsator.android.data.model.PremiumItem::class.java -> KotshiPremiumItemJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumItemPlan::class.java -> KotshiPremiumItemPlanJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumItemPlanRequest::class.java -> KotshiPremiumItemPlanRequestJsonAdapter()
      com.elsator.android.data.model.PremiumOnboardingApiResponse::class.java -> KotshiPremiumOnboardingApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumOnboardingRequestBody::class.java -> KotshiPremiumOnboardingRequestBodyJsonAdapter()
      com.elsator.android.data.model.PremiumPlanInfo::class.java -> KotshiPremiumPlanInfoJsonAdapter()
      // PremiumPlansDurationData and PremiumPlansResponse take moshi, while PremiumPlanInfo just
      // above uses the no-argument form. When editing, copy the constructor form of the adapter
      // being added, not that of the neighbouring branch.
      com.elsator.android.data.model.PremiumPlansDurationData::class.java -> KotshiPremiumPlansDurationDataJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumPlansResponse::class.java -> KotshiPremiumPlansResponseJsonAdapter(moshi)
      com.elsator.android.data.model.PremiumQnA::class.java -> KotshiPremiumQnAJsonAdapter()
      com.elsator.android.data.model.PurchasePrice::class.java -> KotshiPurchasePriceJsonAdapter()
      com.elsator.android.data.model.QualityRateBody::class.java -> KotshiQualityRateBodyJsonAdapter()
      com.elsator.android.data.model.QuestionAnswersApiResponse::class.java -> KotshiQuestionAnswersApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.Question::class.java -> KotshiQuestionJsonAdapter(moshi)
      com.elsator.android.data.model.QuizBanner::class.java -> KotshiQuizBannerJsonAdapter(moshi)
      com.elsator.android.data.model.Quiz::class.java -> KotshiQuizJsonAdapter(moshi)
      com.elsator.android.data.model.QuizOption::class.java -> KotshiQuizOptionJsonAdapter()
      com.elsator.android.data.model.QuizResult::class.java -> KotshiQuizResultJsonAdapter()
      com.elsator.android.data.model.RazorPayNetBankingBank::class.java -> KotshiRazorPayNetBankingBankJsonAdapter()
      com.elsator.android.data.model.ReferAndEarnPayout::class.java -> KotshiReferAndEarnPayoutJsonAdapter(moshi)
      com.elsator.android.data.model.Rejection::class.java -> KotshiRejectionJsonAdapter()
      com.elsator.android.data.model.RemainingSeriesStrip::class.java -> KotshiRemainingSeriesStripJsonAdapter()
      com.elsator.android.data.model.RenewSubscriptionInfo::class.java -> KotshiRenewSubscriptionInfoJsonAdapter(moshi)
      com.elsator.android.data.model.Renewal::class.java -> KotshiRenewalJsonAdapter(moshi)
      com.elsator.android.data.model.ReportIssue::class.java -> KotshiReportIssueJsonAdapter()
      com.elsator.android.data.model.ReportIssueRequestBody::class.java -> KotshiReportIssueRequestBodyJsonAdapter()
      com.elsator.android.data.model.ReportSeriesIssueRequestBody::class.java -> KotshiReportSeriesIssueRequestBodyJsonAdapter()
      com.elsator.android.data.model.RestError::class.java -> KotshiRestErrorJsonAdapter()
      com.elsator.android.data.model.ScrollingBannerData::class.java -> KotshiScrollingBannerDataJsonAdapter(moshi)
      com.elsator.android.data.model.SeeAllCreatorsResponse::class.java -> KotshiSeeAllCreatorsResponseJsonAdapter(moshi)
      // The Elsator-prefixed classes sit among the S entries rather than in alphabetical order.
      // Placement has no effect on the result because each branch tests a different class, so
      // search by class name rather than by position when adding or changing an entry.
      com.elsator.android.data.model.ElsatorBite::class.java -> KotshiElsatorBiteJsonAdapter()
      com.elsator.android.data.model.ElsatorCommunity::class.java -> KotshiElsatorCommunityJsonAdapter()
      com.elsator.android.data.model.ElsatorNotification::class.java -> KotshiElsatorNotificationJsonAdapter()
      com.elsator.android.data.model.ElsatorTab::class.java -> KotshiElsatorTabJsonAdapter()
      com.elsator.android.data.model.ElsatorUpdateConfig::class.java -> KotshiElsatorUpdateConfigJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesApiResponse::class.java -> KotshiSeriesApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesCreateResponse::class.java -> KotshiSeriesCreateResponseJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesFeedbackRequestBody::class.java -> KotshiSeriesFeedbackRequestBodyJsonAdapter()
      // Series takes moshi. A Series held inside a List property of another model also lands here,
      // after Moshi's collection handling strips the List and issues a request for the element
      // class.
      com.elsator.android.data.model.Series::class.java -> KotshiSeriesJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesRatingAPIResponse::class.java -> KotshiSeriesRatingAPIResponseJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesRatingOptions::class.java -> KotshiSeriesRatingOptionsJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesRejectionApiResponse::class.java -> KotshiSeriesRejectionApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.SeriesReviewRequestBody::class.java -> KotshiSeriesReviewRequestBodyJsonAdapter()
      com.elsator.android.data.model.SeriesSaveUnSaveRequestBody::class.java -> KotshiSeriesSaveUnSaveRequestBodyJsonAdapter()
      com.elsator.android.data.model.SeriesTag::class.java -> KotshiSeriesTagJsonAdapter()
      com.elsator.android.data.model.ShareRequestBody::class.java -> KotshiShareRequestBodyJsonAdapter()
      com.elsator.android.data.model.ShowApiResponse::class.java -> KotshiShowApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.ShowDetails::class.java -> KotshiShowDetailsJsonAdapter(moshi)
      com.elsator.android.data.model.ShowDetailsResponse::class.java -> KotshiShowDetailsResponseJsonAdapter(moshi)
      com.elsator.android.data.model.ShowFollowData::class.java -> KotshiShowFollowDataJsonAdapter(moshi)
      // Show uses the no-argument form, while ShowApiResponse, ShowDetails, ShowDetailsResponse
      // and ShowFollowData above take moshi. Each is selected only by its own exact class.
      com.elsator.android.data.model.Show::class.java -> KotshiShowJsonAdapter()
      com.elsator.android.data.model.StepsToAccess::class.java -> KotshiStepsToAccessJsonAdapter(moshi)
      com.elsator.android.data.model.StoriesApiResponse::class.java -> KotshiStoriesApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.Story::class.java -> KotshiStoryJsonAdapter(moshi)
      com.elsator.android.data.model.SubmitFeedbackRequestBody::class.java -> KotshiSubmitFeedbackRequestBodyJsonAdapter(moshi)
      com.elsator.android.data.model.SubsRestartPopup::class.java -> KotshiSubsRestartPopupJsonAdapter(moshi)
      com.elsator.android.data.model.SubscribeNow::class.java -> KotshiSubscribeNowJsonAdapter()
      com.elsator.android.data.model.SubscriptionCancelFlowState::class.java -> KotshiSubscriptionCancelFlowStateJsonAdapter(moshi)
      com.elsator.android.data.model.SubscriptionCancelRequestBody::class.java -> KotshiSubscriptionCancelRequestBodyJsonAdapter()
      com.elsator.android.data.model.SubscriptionDetailApiResponse::class.java -> KotshiSubscriptionDetailApiResponseJsonAdapter(moshi)
      // SubscriptionDetail is built without moshi, while SubscriptionDetailApiResponse on the line
      // above is built with it. A request for either class reaches only its own branch.
      com.elsator.android.data.model.SubscriptionDetail::class.java -> KotshiSubscriptionDetailJsonAdapter()
      com.elsator.android.data.model.TabsApiResponse::class.java -> KotshiTabsApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.ThirdPartyApp::class.java -> KotshiThirdPartyAppJsonAdapter()
      com.elsator.android.data.model.Topic::class.java -> KotshiTopicJsonAdapter()
      com.elsator.android.data.model.Trailer::class.java -> KotshiTrailerJsonAdapter()
      // The adapter on this branch lacks the name prefix the other adapters share, and it is
      // imported from the same model package. The when treats it like every other entry and passes
      // it the Moshi instance that asked.
      com.elsator.android.data.model.TrueCallerUser::class.java -> TrueCallerUserJsonAdapter(moshi)
      com.elsator.android.data.model.UPIAppDetail::class.java -> KotshiUPIAppDetailJsonAdapter()
      com.elsator.android.data.model.UpdateBulkCategoryRequestBody::class.java -> KotshiUpdateBulkCategoryRequestBodyJsonAdapter()
      com.elsator.android.data.model.UpdateOnboardingCategoryRequestBody::class.java -> KotshiUpdateOnboardingCategoryRequestBodyJsonAdapter()
      com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody::class.java -> KotshiUpdateOnboardingSeriesRequestBodyJsonAdapter(moshi)
      com.elsator.android.data.model.UpdateSequenceRequestBody::class.java -> KotshiUpdateSequenceRequestBodyJsonAdapter(moshi)
      com.elsator.android.data.model.UpgradePlanData::class.java -> KotshiUpgradePlanDataJsonAdapter(moshi)
      com.elsator.android.data.model.UpgradePlanPopUp::class.java -> KotshiUpgradePlanPopUpJsonAdapter(moshi)
      com.elsator.android.data.model.UploadMetaFields::class.java -> KotshiUploadMetaFieldsJsonAdapter()
      com.elsator.android.data.model.UploadMetaInfo::class.java -> KotshiUploadMetaInfoJsonAdapter(moshi)
      // User and UserResponse are separate entries, and both take moshi. A request for User
      // resolves here, while a request for the response class uses the next branch.
      com.elsator.android.data.model.User::class.java -> KotshiUserJsonAdapter(moshi)
      com.elsator.android.data.model.UserResponse::class.java -> KotshiUserResponseJsonAdapter(moshi)
      com.elsator.android.data.model.UserSubmittedActivity::class.java -> KotshiUserSubmittedActivityJsonAdapter()
      com.elsator.android.data.model.VerifyPaymentRequestBody::class.java -> KotshiVerifyPaymentRequestBodyJsonAdapter()
      com.elsator.android.data.model.VideoActivityType::class.java -> KotshiVideoActivityTypeJsonAdapter()
      com.elsator.android.data.model.VideoContentUnitActivity::class.java -> KotshiVideoContentUnitActivityJsonAdapter(moshi)
      com.elsator.android.data.model.VideoContentUnit::class.java -> KotshiVideoContentUnitJsonAdapter(moshi)
      com.elsator.android.data.model.VideoContentUnitsApiResponse::class.java -> KotshiVideoContentUnitsApiResponseJsonAdapter(moshi)
      // VideoContentUnitsV1ApiResponse and VideoContentUnitsApiResponse on the line above are
      // different classes, so each resolves to its own adapter. Which one a caller requests
      // decides which adapter parses the JSON.
      com.elsator.android.data.model.VideoContentUnitsV1ApiResponse::class.java -> KotshiVideoContentUnitsV1ApiResponseJsonAdapter(moshi)
      com.elsator.android.data.model.VideoCreateResponse::class.java -> KotshiVideoCreateResponseJsonAdapter(moshi)
      com.elsator.android.data.model.VideoCta::class.java -> KotshiVideoCtaJsonAdapter()
      com.elsator.android.data.model.VideoItem::class.java -> KotshiVideoItemJsonAdapter()
      com.elsator.android.data.model.VideoURL::class.java -> KotshiVideoURLJsonAdapter()
      com.elsator.android.data.model.WebViewData::class.java -> KotshiWebViewDataJsonAdapter()
      // The two player classes come from a subpackage, and their adapters are imported at the top
      // of the file like the rest. The class on this branch gets a no-argument adapter, while
      // PlayerEventsEntityWrapper below takes moshi.
      com.elsator.android.data.model.player.PlayerEventsEntityForRequest::class.java -> KotshiPlayerEventsEntityForRequestJsonAdapter()
      com.elsator.android.data.model.player.PlayerEventsEntityWrapper::class.java -> KotshiPlayerEventsEntityWrapperJsonAdapter(moshi)
      // Entries are not limited to the data.model package: this class comes from the enums package
      // and is matched in the same way, by exact raw class with no annotations.
      com.elsator.android.enums.VideoStatus::class.java -> KotshiVideoStatusJsonAdapter()
      // This is the last listed mapping, and it comes from the mylibrary.history package. Any raw
      // class not named in a branch falls through to else and returns null, leaving Moshi to find
      // an adapter elsewhere. That includes arrays, collections, maps, primitives and String.
      com.elsator.android.mylibrary.history.WatchHistoryResponse::class.java -> KotshiWatchHistoryResponseJsonAdapter(moshi)
      else -> null
    }
  }
}
