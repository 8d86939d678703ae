/*
 * Models the remote app configuration as one Parcelable data class: feature switches, counts,
 * strings, a language list and a landing-page object, each tied to the same snake_case JSON key
 * for both Moshi (@Json) and Gson (@SerializedName), so either parser fills the same property from
 * the same key. Besides the primary constructor, two secondary constructors take the parameter
 * lists that two adapters call and forward them by position to the primary one, filling every
 * field they have no parameter for with a fixed value. A few properties live in the class body
 * instead of the constructor and get their values only after the object is built. Read-only
 * aliases and two small methods answer questions built from these fields, such as whether language
 * selection shows on the home screen or during phone sign-in. Most fields are var, so callers can
 * change an instance in place after parsing.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Both secondary constructors pass their values to this primary constructor by position, in its
 * exact parameter order, so adding, removing or reordering a parameter here shifts every later
 * value in both long delegation lists unless they are changed to match. Data-class equals,
 * hashCode, copy and toString, and the Parcelize writer, cover only these parameters. Three of
 * them (videoplayerHeight, showFeedbackButton and showPopupPaywallOnSeries) carry no key
 * annotation, so they match keys by their own property names and hold values separate from
 * playerHeight, showFeebackButton and showPaymentPopupPaywall.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Config(
    @SerializedName("app_url")
    @Json(name = "app_url")
    val appUrl: String? = null,

    @Json(name = "show_premium_tab")
    @SerializedName("show_premium_tab")
    val showPremiumTab: Boolean? = false,

    @Json(name = "is_portrait_paywall_enabled")
    @SerializedName("is_portrait_paywall_enabled")
    val isPortraitPaywallEnable: Boolean? = false,

    @Json(name = "hide_home_tabs")
    @SerializedName("hide_home_tabs")
    var hideHomeTabs: Boolean? = false,

    @Json(name = "default_coupon_code")
    @SerializedName("default_coupon_code")
    val defaultCouponCode: String? = null,

    @Json(name = "new_tab_count")
    @SerializedName("new_tab_count")
    val newTabCount: Int? = null,

    @Json (name = "show_premium_discount_strip")
    @SerializedName("show_premium_discount_strip")
    var showPremiumDiscountStrip: Boolean = false,

    @Json (name = "show_content_preview_paywall")
    @SerializedName("show_content_preview_paywall")
    var showContentPreviewPaywall: Boolean = false,

    @Json (name = "show_app_paywalls")
    @SerializedName("show_app_paywalls")
    var showAppPaywalls: Boolean = false,

    @Json (name = "campaign_uri")
    @SerializedName("campaign_uri")
    var campaignUri: String? = null,

    @Json (name = "show_in_app_rating_popup")
    @SerializedName("show_in_app_rating_popup")
    var showInAppRatingPopup: Boolean? = null,

    @Json (name = "enable_freshchat")
    @SerializedName("enable_freshchat")
    var enableFreshchat: Boolean? = null,

    @Json (name = "hide_signup_paywall")
    @SerializedName("hide_signup_paywall")
    var hideSignupPaywall: Boolean = false,

    @Json (name = "user_preferred_billing")
    @SerializedName("user_preferred_billing")
    var userPreferredBilling: Boolean = false,

    @Json (name = "is_bottom_player_enabled")
    @SerializedName("is_bottom_player_enabled")
    val isBottomPlayerEnabled: Boolean = true,

    @Json (name = "is_pip_allowed")
    @SerializedName("is_pip_allowed")
    var isPipAllowed: Boolean = true,

    @Json (name = "hide_like_dislike")
    @SerializedName("hide_like_dislike")
    var hideLikeDislike: Boolean = false,

    @Json(name = "videoplayer_height")
    @SerializedName("videoplayer_height")
    var playerHeight: Float? = null,

    @Json(name = "show_feedback_button")
    @SerializedName("show_feedback_button")
    var showFeebackButton: Boolean = false,

    @Json(name = "show_search_bar_in_home")
    @SerializedName("show_search_bar_in_home")
    var showSearchBarInHome: Boolean = false,

    @Json(name = "show_popup_paywall_on_series")
    @SerializedName("show_popup_paywall_on_series")
    var showPaymentPopupPaywall: Boolean = false,

    @Json(name = "freshchat_bot_tag")
    @SerializedName("freshchat_bot_tag")
    var freshchatBotTag: String? = null,

    @Json(name = "enable_nugget_ai")
    @SerializedName("enable_nugget_ai")
    var enableNuggetSDK: Boolean = false,

    @Json(name = "show_user_library_tab")
    @SerializedName("show_user_library_tab")
    var showLibrary: Boolean = false,

    @Json(name = "show_new_series_popup")
    @SerializedName("show_new_series_popup")
    val showNewSeriesPopup: Boolean? = null,

    @Json(name = "show_trial_plan_paywall")
    @SerializedName("show_trial_plan_paywall")
    val showTrialPlanPaywall: Boolean = false,

    @Json(name = "user_onboarding_enabled")
    @SerializedName("user_onboarding_enabled")
    val showOnboardingV7: Boolean = false,

    @Json(name = "show_new_tab")
    @SerializedName("show_new_tab")
    val showNewTab: Boolean = true,

    @Json(name = "show_chat_widget")
    @SerializedName("show_chat_widget")
    val showChatWidget: Boolean = false,

    @Json(name = "show_age_consent_popup")
    @SerializedName("show_age_consent_popup")
    var takeAgeConsentPopup: Boolean = false,

    @Json(name ="show_gender_selection")
    @SerializedName("show_gender_selection")
    val showGenderSelectionOnSignup: Boolean = false,

    @Json(name = "show_explore_in_search")
    @SerializedName("show_explore_in_search")
    var showExploreInHomeSearch: Boolean = false,

    @Json(name = "is_category_page_redesign_enabled")
    @SerializedName("is_category_page_redesign_enabled")
    var isCategoryPageRedesignEnabled: Boolean = false,

    @Json(name = "enable_multi_language")
    @SerializedName("enable_multi_language")
    var enableMultiLanguage: Boolean = false,

    @Json(name = "hide_language_selection_screen")
    @SerializedName("hide_language_selection_screen")
    var hideLanguageSelectionScreen: Boolean = false,

    @Json(name = "enable_home_language_dropdown")
    @SerializedName("enable_home_language_dropdown")
    var isHomepageMultiLanguageEnabled: Boolean = false,

    @Json(name = "enable_refresh_recommendation")
    @SerializedName("enable_refresh_recommendation")
    val enableRefreshRecommendation: Boolean = false,

    @Json(name = "enable_mandar_paywall_image")
    @SerializedName("enable_mandar_paywall_image")
    var enableMandarPaywallImage: Boolean = false,

    @Json(name = "post_payment_landing_page_data")
    @SerializedName("post_payment_landing_page_data")
    val postPaymentLandingPageData: PostPaymentLandingPageData? = null,

    @Json(name ="show_for_you_tab")
    @SerializedName("show_for_you_tab")
    val meldeVelTab: Boolean = false,

    @Json(name = "is_profile_page_new_layout_enabled")
    @SerializedName("is_profile_page_new_layout_enabled")
    val isProfilePageNewLayoutEnabled: Boolean? = false,

    @Json (name = "is_elsator_ai_live")
    @SerializedName("is_elsator_ai_live")
    val isElsatorAiLive : Boolean = false,

    @Json(name = "enable_voice_search")
    @SerializedName("enable_voice_search")
    val enableVoiceSearch: Boolean = false,

    @Json(name = "show_horizontal_tab_in_library")
    @SerializedName("show_horizontal_tab_in_library")
    val showHorizontalTabInLibrary : Boolean = false,

    @Json(name = "is_search_shortcut_enabled")
    @SerializedName("is_search_shortcut_enabled")
    val isSearchShortcutEnabled : Boolean = false,

    @Json ( name ="is_free_video_shortcut_enabled")
    @SerializedName("is_free_video_shortcut_enabled")
    val isFreeVideoShortcutEnabled : Boolean = false,

    @Json(name = "enable_course_for_you_tab")
    @SerializedName("enable_course_for_you_tab")
    val enableCourseForYouTab : Boolean = false,

    @Json(name = "enable_festival_offers")
    @SerializedName ("enable_festival_offers")
    val enableFestivalOffers : Boolean = false,

    @Json(name = "prioritize_festival_offers")
    @SerializedName ("prioritize_festival_offers")
    val prioritizeFestivalOffers : Boolean = false,

    @Json(name = "is_reinstall_onboarding_enabled")
    @SerializedName("is_reinstall_onboarding_enabled")
    val isReinstallOnboardingEnabled : Boolean = false,

    @Json(name = "is_series_new_lock_icon_enabled")
    @SerializedName("is_series_new_lock_icon_enabled")
    val enablePremiumIconExperiment : Boolean = false,

    @Json(name = "enable_learning_journey_search")
    @SerializedName("enable_learning_journey_search")
    val enableLearningJourneySearch : Boolean = false,

    @Json(name = "trial_signup_paywall_without_faq")
    @SerializedName("trial_signup_paywall_without_faq")
    val isNewWelvaNor : Boolean = false,

    @Json(name = "highlighted_mandate_paywall")
    @SerializedName("highlighted_mandate_paywall")
    val isElsatorPlusPaywall : Boolean = false,

    @Json(name = "show_category_tile")
    @SerializedName("show_category_tile")
    val showCategoryTile : Boolean = false,

    @Json(name = "show_default_notification_image")
    @SerializedName("show_default_notification_image")
    val showDefaultNotificationImage : Boolean = false,

    @Json(name = "is_elsator_ai_chatbots_enabled")
    @SerializedName("is_elsator_ai_chatbots_enabled")
    val isChatBotsEnabled : Boolean = false,

    @Json(name = "enable_elsator_shorts_tab")
    @SerializedName("enable_elsator_shorts_tab")
    var enableElsatorShortsTab: Boolean? = false,
    @Json(name = "show_explore_tab") @SerializedName("show_explore_tab") var showExploreTab: Boolean = false,
    @Json(name = "show_signup_paywall") @SerializedName("show_signup_paywall") var showSignupPaywall: Boolean? = null,
    @Json(name = "group_tab_count") @SerializedName("group_tab_count") var groupTabCount: Int? = null,
    @Json(name = "default_discount_percentage") @SerializedName("default_discount_percentage") var defaultDiscountPercentage: Int? = null,
    @Json(name = "app_language") @SerializedName("app_language") var appLanguage: String? = null,
    @Json(name = "current_plan_type") @SerializedName("current_plan_type") var currentPlanType: String? = null,
    @Json(name = "languages") @SerializedName("languages") var languages: List<Language>? = null,
    @Json(name = "default_home_bottom_tab") @SerializedName("default_home_bottom_tab") var defaultHomeBottomTab: String? = null,
    @Json(name = "for_you_tab_with_thumbnail_trailer") @SerializedName("for_you_tab_with_thumbnail_trailer") var forYouTabWithThumbnailTrailer: Boolean = false,
    @Json(name = "enable_show_on_series_play") @SerializedName("enable_show_on_series_play") var enableShowOnSeriesPlay: Boolean = false,
    @Json(name = "notification_back_landing_on_category") @SerializedName("notification_back_landing_on_category") var notificationBackLandingOnCategory: Boolean = false,
    @Json(name = "notification_back_landing_on_hot_and_new") @SerializedName("notification_back_landing_on_hot_and_new") var notificationBackLandingOnHotAndNew: Boolean = false,
    var videoplayerHeight: Float? = null,
    @Json(name = "show_feedback_on_like") @SerializedName("show_feedback_on_like") var showFeedbackOnLike: Boolean = false,
    @Json(name = "hide_series_bottom_sheet") @SerializedName("hide_series_bottom_sheet") var hideSeriesBottomSheet: Boolean = false,
    @Json(name = "swipe_up_on_back_click") @SerializedName("swipe_up_on_back_click") var swipeUpOnBackClick: Boolean = false,
    var showFeedbackButton: Boolean = false,
    @Json(name = "show_page_with_content_rows") @SerializedName("show_page_with_content_rows") var showPageWithContentRows: Boolean = false,
    var showPopupPaywallOnSeries: Boolean = false,
    @Json(name = "autoplay_skip_on_dialog_close") @SerializedName("autoplay_skip_on_dialog_close") var autoplaySkipOnDialogClose: Boolean = false,
    @Json(name = "show_search_in_category") @SerializedName("show_search_in_category") var showSearchInCategory: Boolean = false,
    @Json(name = "show_categories_in_new_tab") @SerializedName("show_categories_in_new_tab") var showCategoriesInNewTab: Boolean = false,
    @Json(name = "show_notification_media_player") @SerializedName("show_notification_media_player") var showNotificationMediaPlayer: Boolean = false,
    @Json(name = "enable_home_load_optimizations") @SerializedName("enable_home_load_optimizations") var enableHomeLoadOptimizations: Boolean = false,
    @Json(name = "explore_tab_with_new_tab") @SerializedName("explore_tab_with_new_tab") var exploreTabWithNewTab: Boolean? = null,
    @Json(name = "explore_tab_without_new_tab") @SerializedName("explore_tab_without_new_tab") var exploreTabWithoutNewTab: Boolean? = null,
    @Json(name = "enable_autoplay_revamp") @SerializedName("enable_autoplay_revamp") var showAutoplayV3: Boolean = false,
    @Json(name = "remove_category_icon_tiles") @SerializedName("remove_category_icon_tiles") var removeCategoryIconTiles: Boolean = false,
    @Json(name = "show_premium_user_onboarding") @SerializedName("show_premium_user_onboarding") var showPremiumUserOnboarding: Boolean = false
) : Parcelable {
    // Coin amounts offered as gifts on a video (at most four are shown). Read from the stored
    // config JSON; not a constructor field, so the generated adapters' constructors stay as they are.
    @SerializedName("gift_coins")
    @Json(name = "gift_coins")
    @IgnoredOnParcel
    var giftCoins: ArrayList<Int>? = null

    // The plan the workshop and daily-goal screens offer; like giftCoins, not a constructor field.
    @SerializedName("plan")
    @Json(name = "plan")
    @IgnoredOnParcel
    var plan: PremiumItemPlan? = null

    // Whether community feed videos play on their own (GroupPostRecyclerView); a stored-config
    // field like giftCoins.
    @SerializedName("is_groups_auto_play_video_enabled")
    @Json(name = "is_groups_auto_play_video_enabled")
    @IgnoredOnParcel
    var isGroupsAutoPlayVideoEnabled: Boolean = false

    // Paywall switches read by PlayBillingBottomSheetDialog, StoriesActivity and
    // SeriesPlayerFragment; stored-config fields like giftCoins (snake_case names as the others).
    @SerializedName("show_premium_plans_v10")
    @Json(name = "show_premium_plans_v10")
    @IgnoredOnParcel
    var showPremiumPlansV10: Boolean? = null

    // This flag starts as null rather than false, so "never set" stays distinct from an explicit
    // false, and callers must choose how to treat null (for example by testing == true). Like
    // every body property, it is left out of data-class equals, hashCode and copy. It is also
    // skipped by the parcel writer. After a parcel round trip or a copy() call it is null again,
    // whatever value had been read or assigned before.
    @SerializedName("show_youtube_like_trial_paywall")
    @Json(name = "show_youtube_like_trial_paywall")
    @IgnoredOnParcel
    var showYoutubeLikeTrialPaywall: Boolean? = null

    // Whether the daily streak counts series (else watch time): the streak screens
    // (SelectSeriesActivity, SelectGoalActivity, Streak*PopupActivity, TodayFragment) read it.
    @SerializedName("is_series_streak")
    @Json(name = "is_series_streak")
    @IgnoredOnParcel
    var isSeriesStreak: Boolean = false

    // The daily premium-series goal (PremiumSeriesDailyGoalCompleteActivity): how many premium
    // series a day allows and how many are left; stored-config fields like giftCoins.
    @SerializedName("premium_series_allowed")
    @Json(name = "premium_series_allowed")
    @IgnoredOnParcel
    var premiumSeriesAllowed: Int? = null

    // Nothing in this class links the two counts: no code keeps premiumSeriesLeft between 0 and
    // premiumSeriesAllowed. Either count may be null while the other is set, for example allowed 3
    // with left null. Because both are Int? starting at null, a missing value is not the same as
    // 0. Any caller doing arithmetic with them has to handle null first.
    @SerializedName("premium_series_left")
    @Json(name = "premium_series_left")
    @IgnoredOnParcel
    var premiumSeriesLeft: Int? = null

    // Whether the create-post screen (CreateQnAActivity1) offers the Q&A type.
    @SerializedName("show_qna_selection")
    @Json(name = "show_qna_selection")
    @IgnoredOnParcel
    var showQnaSelection: Boolean? = null

    // Whether closing a paywall opened at signup continues into track-based onboarding
    // (PayWallActivityV3/V7/V11/V12) rather than the main screen.
    @SerializedName("show_track_based_onboarding")
    @Json(name = "show_track_based_onboarding")
    @IgnoredOnParcel
    var showTrackBasedOnboarding: Boolean? = null

    /** The parameter list ConfigJsonAdapter calls. */
    constructor(
        appUrl: String? = null,
        showPremiumTab: Boolean? = false,
        isPortraitPaywallEnable: Boolean? = false,
        hideHomeTabs: Boolean? = false,
        defaultCouponCode: String? = null,
        newTabCount: Int? = null,
        showPremiumDiscountStrip: Boolean = false,
        showContentPreviewPaywall: Boolean = false,
        showAppPaywalls: Boolean = false,
        campaignUri: String? = null,
        showInAppRatingPopup: Boolean? = null,
        enableFreshchat: Boolean? = null,
        hideSignupPaywall: Boolean = false,
        userPreferredBilling: Boolean = false,
        isBottomPlayerEnabled: Boolean = true,
        isPipAllowed: Boolean = true,
        hideLikeDislike: Boolean = false,
        playerHeight: Float? = null,
        showFeebackButton: Boolean = false,
        showSearchBarInHome: Boolean = false,
        showPaymentPopupPaywall: Boolean = false,
        freshchatBotTag: String? = null,
        enableNuggetSDK: Boolean = false,
        showLibrary: Boolean = false,
        showNewSeriesPopup: Boolean? = null,
        showTrialPlanPaywall: Boolean = false,
        showOnboardingV7: Boolean = false,
        showNewTab: Boolean = true,
        showChatWidget: Boolean = false,
        takeAgeConsentPopup: Boolean = false,
        showGenderSelectionOnSignup: Boolean = false,
        showExploreInHomeSearch: Boolean = false,
        isCategoryPageRedesignEnabled: Boolean = false,
        enableMultiLanguage: Boolean = false,
        hideLanguageSelectionScreen: Boolean = false,
        isHomepageMultiLanguageEnabled: Boolean = false,
        enableRefreshRecommendation: Boolean = false,
        enableMandarPaywallImage: Boolean = false,
        postPaymentLandingPageData: PostPaymentLandingPageData? = null,
        meldeVelTab: Boolean = false,
        isProfilePageNewLayoutEnabled: Boolean? = false,
        isElsatorAiLive: Boolean = false,
        enableVoiceSearch: Boolean = false,
        showHorizontalTabInLibrary: Boolean = false,
        isSearchShortcutEnabled: Boolean = false,
        isFreeVideoShortcutEnabled: Boolean = false,
        enableCourseForYouTab: Boolean = false,
        enableFestivalOffers: Boolean = false,
        prioritizeFestivalOffers: Boolean = false,
        isReinstallOnboardingEnabled: Boolean = false,
        enablePremiumIconExperiment: Boolean = false,
        enableLearningJourneySearch: Boolean = false,
        isNewWelvaNor: Boolean = false,
        isElsatorPlusPaywall: Boolean = false,
        showCategoryTile: Boolean = false,
        showDefaultNotificationImage: Boolean = false,
        isChatBotsEnabled: Boolean = false,
        enableElsatorShortsTab: Boolean? = false
    ) : this(appUrl, showPremiumTab, isPortraitPaywallEnable, hideHomeTabs, defaultCouponCode, newTabCount, showPremiumDiscountStrip, showContentPreviewPaywall, showAppPaywalls, campaignUri, showInAppRatingPopup, enableFreshchat, hideSignupPaywall, userPreferredBilling, isBottomPlayerEnabled, isPipAllowed, hideLikeDislike, playerHeight, showFeebackButton, showSearchBarInHome, showPaymentPopupPaywall, freshchatBotTag, enableNuggetSDK, showLibrary, showNewSeriesPopup, showTrialPlanPaywall, showOnboardingV7, showNewTab, showChatWidget, takeAgeConsentPopup, showGenderSelectionOnSignup, showExploreInHomeSearch, isCategoryPageRedesignEnabled, enableMultiLanguage, hideLanguageSelectionScreen, isHomepageMultiLanguageEnabled, enableRefreshRecommendation, enableMandarPaywallImage, postPaymentLandingPageData, meldeVelTab, isProfilePageNewLayoutEnabled, isElsatorAiLive, enableVoiceSearch, showHorizontalTabInLibrary, isSearchShortcutEnabled, isFreeVideoShortcutEnabled, enableCourseForYouTab, enableFestivalOffers, prioritizeFestivalOffers, isReinstallOnboardingEnabled, enablePremiumIconExperiment, enableLearningJourneySearch, isNewWelvaNor, isElsatorPlusPaywall, showCategoryTile, showDefaultNotificationImage, isChatBotsEnabled, enableElsatorShortsTab, false, null, null, null, null, null, null, null, false, false, false, false, null, false, false, false, false, false, false, false, false, false, false, false, null, null, false, false, false)

    /** Names KotshiConfigJsonAdapter writes these keys from. */
    val defaultTab: String?
        get() = defaultHomeBottomTab

    // Computed on every read with no backing field, so it always equals the current
    // showPageWithContentRows, even after that var is changed. It is not stored or compared on its
    // own. An instance built through the ConfigJsonAdapter-shaped constructor gets false here,
    // because that constructor passes a fixed false for showPageWithContentRows. For the same
    // reason, defaultTab on such an instance is null, since that constructor passes null for
    // defaultHomeBottomTab.
    val showNewShowScreen: Boolean
        get() = showPageWithContentRows

    // Differs from the property it reads only by the capital P in Play. Both names refer to one
    // stored value: the lower-case one is the constructor field mapped to
    // autoplay_skip_on_dialog_close, and this one is a read-only view of it. Writes must go
    // through autoplaySkipOnDialogClose. An instance built through the ConfigJsonAdapter-shaped
    // constructor reads false here.
    val autoPlaySkipOnDialogClose: Boolean
        get() = autoplaySkipOnDialogClose

    /** The parameter list KotshiConfigJsonAdapter calls. */
    constructor(
        appUrl: String? = null,
        showPremiumTab: Boolean? = false,
        showExploreTab: Boolean = false,
        showSignupPaywall: Boolean? = null,
        hideHomeTabs: Boolean? = false,
        defaultCouponCode: String? = null,
        newTabCount: Int? = null,
        groupTabCount: Int? = null,
        defaultDiscountPercentage: Int? = null,
        appLanguage: String? = null,
        showPremiumDiscountStrip: Boolean = false,
        showContentPreviewPaywall: Boolean = false,
        showAppPaywalls: Boolean = false,
        currentPlanType: String? = null,
        languages: List<Language>? = null,
        campaignUri: String? = null,
        showInAppRatingPopup: Boolean? = null,
        enableFreshchat: Boolean? = null,
        defaultHomeBottomTab: String? = null,
        hideSignupPaywall: Boolean = false,
        userPreferredBilling: Boolean = false,
        forYouTabWithThumbnailTrailer: Boolean = false,
        enableShowOnSeriesPlay: Boolean = false,
        isBottomPlayerEnabled: Boolean = true,
        isPipAllowed: Boolean = true,
        hideLikeDislike: Boolean = false,
        notificationBackLandingOnCategory: Boolean = false,
        notificationBackLandingOnHotAndNew: Boolean = false,
        videoplayerHeight: Float? = null,
        showFeedbackOnLike: Boolean = false,
        hideSeriesBottomSheet: Boolean = false,
        swipeUpOnBackClick: Boolean = false,
        showFeedbackButton: Boolean = false,
        showSearchBarInHome: Boolean = false,
        showPageWithContentRows: Boolean = false,
        showPopupPaywallOnSeries: Boolean = false,
        autoplaySkipOnDialogClose: Boolean = false,
        showSearchInCategory: Boolean = false,
        showCategoriesInNewTab: Boolean = false,
        showNotificationMediaPlayer: Boolean = false,
        enableHomeLoadOptimizations: Boolean = false,
        freshchatBotTag: String? = null,
        exploreTabWithNewTab: Boolean? = null,
        exploreTabWithoutNewTab: Boolean? = null,
        showAutoplayV3: Boolean = false,
        removeCategoryIconTiles: Boolean = false,
        showLibrary: Boolean = false,
        showPremiumUserOnboarding: Boolean = false,
        showExploreInSearch: Boolean = false
    ) : this(appUrl, showPremiumTab, false, hideHomeTabs, defaultCouponCode, newTabCount, showPremiumDiscountStrip, showContentPreviewPaywall, showAppPaywalls, campaignUri, showInAppRatingPopup, enableFreshchat, hideSignupPaywall, userPreferredBilling, isBottomPlayerEnabled, isPipAllowed, hideLikeDislike, null, false, showSearchBarInHome, false, freshchatBotTag, false, showLibrary, null, false, false, true, false, false, false, showExploreInSearch, false, false, false, false, false, false, null, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, showExploreTab, showSignupPaywall, groupTabCount, defaultDiscountPercentage, appLanguage, currentPlanType, languages, defaultHomeBottomTab, forYouTabWithThumbnailTrailer, enableShowOnSeriesPlay, notificationBackLandingOnCategory, notificationBackLandingOnHotAndNew, videoplayerHeight, showFeedbackOnLike, hideSeriesBottomSheet, swipeUpOnBackClick, showFeedbackButton, showPageWithContentRows, showPopupPaywallOnSeries, autoplaySkipOnDialogClose, showSearchInCategory, showCategoriesInNewTab, showNotificationMediaPlayer, enableHomeLoadOptimizations, exploreTabWithNewTab, exploreTabWithoutNewTab, showAutoplayV3, removeCategoryIconTiles, showPremiumUserOnboarding)

    /** showExploreInHomeSearch under the name one adapter uses. */
    var showExploreInSearch: Boolean
        get() = showExploreInHomeSearch
        set(value) { showExploreInHomeSearch = value }

    // Reports showOnboardingV7, the field filled from the user_onboarding_enabled key. The
    // KotshiConfigJsonAdapter-shaped constructor has no parameter for that field and passes a
    // fixed false, so an instance built that way always reports false here. The
    // ConfigJsonAdapter-shaped constructor forwards its own showOnboardingV7 argument instead.
    val onboardingFlag: Boolean
        get() {
            // showOnboardingV7 is a val, so this result cannot change on an existing instance.
            // Only copy(showOnboardingV7 = ...) produces an object with a different value.
            return showOnboardingV7
        }

    // True when any of three flags is set: enableMultiLanguage, isHomepageMultiLanguageEnabled or
    // hideLanguageSelectionScreen. Examples: all three false gives false; only
    // hideLanguageSelectionScreen true gives true; enableMultiLanguage true with the other two
    // false also gives true. The KotshiConfigJsonAdapter-shaped constructor passes false for all
    // three, so an instance built through it always returns false here.
    fun shouldShowLanguageSelectionInHome(): Boolean {
        // The infix or on Boolean evaluates every operand, unlike ||. Here every operand is a
        // plain property read, so evaluating all of them does not change the result.
        return (enableMultiLanguage or isHomepageMultiLanguageEnabled) or hideLanguageSelectionScreen
    }

    // Unlike the home check, hideLanguageSelectionScreen counts against the result here, and
    // isHomepageMultiLanguageEnabled is not read at all. Example: enableMultiLanguage true with
    // hideLanguageSelectionScreen true gives false here but true for the home check. With
    // hideLanguageSelectionScreen false, both checks give true. An instance built through the
    // KotshiConfigJsonAdapter-shaped constructor gets false here too, since both flags are passed
    // as false.
    fun shouldShowLanguageSelectionInPhoneAuth() : Boolean {
        // True only for the pair enableMultiLanguage = true and hideLanguageSelectionScreen =
        // false; the other three combinations of these two flags give false.
        return enableMultiLanguage && !hideLanguageSelectionScreen
    }
}
