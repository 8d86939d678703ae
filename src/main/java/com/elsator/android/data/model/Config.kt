package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json as k
import com.squareup.moshi.JsonClass as m_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property carries its key string twice, once in each annotation, and both copies must
 * match, so a renamed key has to change in both places. Nullable flags such as showPremiumTab or
 * showInAppRatingPopup can hold null as a third state, separate from false. Callers must handle
 * null themselves. The var properties can be changed after construction, so two references to the
 * same Config can see different values once one of them writes.
 */
@Parcelize
@m_2(generateAdapter = true)
data class Config(
    @c_2("app_url")
    @k(name = "app_url")
    val appUrl: String? = null,

    @k(name = "show_premium_tab")
    @c_2("show_premium_tab")
    val showPremiumTab: Boolean? = false,

    @k(name = "is_portrait_paywall_enabled")
    @c_2("is_portrait_paywall_enabled")
    val isPortraitPaywallEnable: Boolean? = false,

    @k(name = "hide_home_tabs")
    @c_2("hide_home_tabs")
    var hideHomeTabs: Boolean? = false,

    @k(name = "default_coupon_code")
    @c_2("default_coupon_code")
    val defaultCouponCode: String? = null,

    @k(name = "new_tab_count")
    @c_2("new_tab_count")
    val newTabCount: Int? = null,

    @k (name = "show_premium_discount_strip")
    @c_2("show_premium_discount_strip")
    var showPremiumDiscountStrip: Boolean = false,

    @k (name = "show_content_preview_paywall")
    @c_2("show_content_preview_paywall")
    var showContentPreviewPaywall: Boolean = false,

    @k (name = "show_app_paywalls")
    @c_2("show_app_paywalls")
    var showAppPaywalls: Boolean = false,

    @k (name = "campaign_uri")
    @c_2("campaign_uri")
    var campaignUri: String? = null,

    @k (name = "show_in_app_rating_popup")
    @c_2("show_in_app_rating_popup")
    var showInAppRatingPopup: Boolean? = null,

    @k (name = "enable_freshchat")
    @c_2("enable_freshchat")
    var enableFreshchat: Boolean? = null,

    @k (name = "hide_signup_paywall")
    @c_2("hide_signup_paywall")
    var hideSignupPaywall: Boolean = false,

    @k (name = "user_preferred_billing")
    @c_2("user_preferred_billing")
    var userPreferredBilling: Boolean = false,

    @k (name = "is_bottom_player_enabled")
    @c_2("is_bottom_player_enabled")
    val isBottomPlayerEnabled: Boolean = true,

    @k (name = "is_pip_allowed")
    @c_2("is_pip_allowed")
    var isPipAllowed: Boolean = true,

    @k (name = "hide_like_dislike")
    @c_2("hide_like_dislike")
    var hideLikeDislike: Boolean = false,

    @k(name = "videoplayer_height")
    @c_2("videoplayer_height")
    var playerHeight: Float? = null,

    @k(name = "show_feedback_button")
    @c_2("show_feedback_button")
    var showFeebackButton: Boolean = false,

    @k(name = "show_search_bar_in_home")
    @c_2("show_search_bar_in_home")
    var showSearchBarInHome: Boolean = false,

    @k(name = "show_popup_paywall_on_series")
    @c_2("show_popup_paywall_on_series")
    var showPaymentPopupPaywall: Boolean = false,

    @k(name = "freshchat_bot_tag")
    @c_2("freshchat_bot_tag")
    var freshchatBotTag: String? = null,

    @k(name = "enable_nugget_ai")
    @c_2("enable_nugget_ai")
    var enableNuggetSDK: Boolean = false,

    @k(name = "show_user_library_tab")
    @c_2("show_user_library_tab")
    var showLibrary: Boolean = false,

    @k(name = "show_new_series_popup")
    @c_2("show_new_series_popup")
    val showNewSeriesPopup: Boolean? = null,

    @k(name = "show_trial_plan_paywall")
    @c_2("show_trial_plan_paywall")
    val showTrialPlanPaywall: Boolean = false,

    @k(name = "user_onboarding_enabled")
    @c_2("user_onboarding_enabled")
    val showOnboardingV7: Boolean = false,

    @k(name = "show_new_tab")
    @c_2("show_new_tab")
    val showNewTab: Boolean = true,

    @k(name = "show_chat_widget")
    @c_2("show_chat_widget")
    val showChatWidget: Boolean = false,

    @k(name = "show_age_consent_popup")
    @c_2("show_age_consent_popup")
    var takeAgeConsentPopup: Boolean = false,

    @k(name ="show_gender_selection")
    @c_2("show_gender_selection")
    val showGenderSelectionOnSignup: Boolean = false,

    @k(name = "show_explore_in_search")
    @c_2("show_explore_in_search")
    var showExploreInHomeSearch: Boolean = false,

    @k(name = "is_category_page_redesign_enabled")
    @c_2("is_category_page_redesign_enabled")
    var isCategoryPageRedesignEnabled: Boolean = false,

    @k(name = "enable_multi_language")
    @c_2("enable_multi_language")
    var enableMultiLanguage: Boolean = false,

    @k(name = "hide_language_selection_screen")
    @c_2("hide_language_selection_screen")
    var hideLanguageSelectionScreen: Boolean = false,

    @k(name = "enable_home_language_dropdown")
    @c_2("enable_home_language_dropdown")
    var isHomepageMultiLanguageEnabled: Boolean = false,

    @k(name = "enable_refresh_recommendation")
    @c_2("enable_refresh_recommendation")
    val enableRefreshRecommendation: Boolean = false,

    @k(name = "enable_mandar_paywall_image")
    @c_2("enable_mandar_paywall_image")
    var enableMandarPaywallImage: Boolean = false,

    @k(name = "post_payment_landing_page_data")
    @c_2("post_payment_landing_page_data")
    val postPaymentLandingPageData: PostPaymentLandingPageData? = null,

    @k(name ="show_for_you_tab")
    @c_2("show_for_you_tab")
    val meldeVelTab: Boolean = false,

    @k(name = "is_profile_page_new_layout_enabled")
    @c_2("is_profile_page_new_layout_enabled")
    val isProfilePageNewLayoutEnabled: Boolean? = false,

    @k (name = "is_elsator_ai_live")
    @c_2("is_elsator_ai_live")
    val isElsatorAiLive : Boolean = false,

    @k(name = "enable_voice_search")
    @c_2("enable_voice_search")
    val enableVoiceSearch: Boolean = false,

    @k(name = "show_horizontal_tab_in_library")
    @c_2("show_horizontal_tab_in_library")
    val showHorizontalTabInLibrary : Boolean = false,

    @k(name = "is_search_shortcut_enabled")
    @c_2("is_search_shortcut_enabled")
    val isSearchShortcutEnabled : Boolean = false,

    @k ( name ="is_free_video_shortcut_enabled")
    @c_2("is_free_video_shortcut_enabled")
    val isFreeVideoShortcutEnabled : Boolean = false,

    @k(name = "enable_course_for_you_tab")
    @c_2("enable_course_for_you_tab")
    val enableCourseForYouTab : Boolean = false,

    @k(name = "enable_festival_offers")
    @c_2 ("enable_festival_offers")
    val enableFestivalOffers : Boolean = false,

    @k(name = "prioritize_festival_offers")
    @c_2 ("prioritize_festival_offers")
    val prioritizeFestivalOffers : Boolean = false,

    @k(name = "is_reinstall_onboarding_enabled")
    @c_2("is_reinstall_onboarding_enabled")
    val isReinstallOnboardingEnabled : Boolean = false,

    @k(name = "is_series_new_lock_icon_enabled")
    @c_2("is_series_new_lock_icon_enabled")
    val enablePremiumIconExperiment : Boolean = false,

    @k(name = "enable_learning_journey_search")
    @c_2("enable_learning_journey_search")
    val enableLearningJourneySearch : Boolean = false,

    @k(name = "trial_signup_paywall_without_faq")
    @c_2("trial_signup_paywall_without_faq")
    val isNewWelvaNor : Boolean = false,

    @k(name = "highlighted_mandate_paywall")
    @c_2("highlighted_mandate_paywall")
    val isElsatorPlusPaywall : Boolean = false,

    @k(name = "show_category_tile")
    @c_2("show_category_tile")
    val showCategoryTile : Boolean = false,

    @k(name = "show_default_notification_image")
    @c_2("show_default_notification_image")
    val showDefaultNotificationImage : Boolean = false,

    @k(name = "is_elsator_ai_chatbots_enabled")
    @c_2("is_elsator_ai_chatbots_enabled")
    val isChatBotsEnabled : Boolean = false,

    @k(name = "enable_elsator_shorts_tab")
    @c_2("enable_elsator_shorts_tab")
    var enableElsatorShortsTab: Boolean? = false,
    @k(name = "show_explore_tab") @c_2("show_explore_tab") var showExploreTab: Boolean = false,
    @k(name = "show_signup_paywall") @c_2("show_signup_paywall") var showSignupPaywall: Boolean? = null,
    @k(name = "group_tab_count") @c_2("group_tab_count") var groupTabCount: Int? = null,
    @k(name = "default_discount_percentage") @c_2("default_discount_percentage") var defaultDiscountPercentage: Int? = null,
    @k(name = "app_language") @c_2("app_language") var appLanguage: String? = null,
    @k(name = "current_plan_type") @c_2("current_plan_type") var currentPlanType: String? = null,
    @k(name = "languages") @c_2("languages") var languages: List<Language>? = null,
    @k(name = "default_home_bottom_tab") @c_2("default_home_bottom_tab") var defaultHomeBottomTab: String? = null,
    @k(name = "for_you_tab_with_thumbnail_trailer") @c_2("for_you_tab_with_thumbnail_trailer") var forYouTabWithThumbnailTrailer: Boolean = false,
    @k(name = "enable_show_on_series_play") @c_2("enable_show_on_series_play") var enableShowOnSeriesPlay: Boolean = false,
    @k(name = "notification_back_landing_on_category") @c_2("notification_back_landing_on_category") var notificationBackLandingOnCategory: Boolean = false,
    @k(name = "notification_back_landing_on_hot_and_new") @c_2("notification_back_landing_on_hot_and_new") var notificationBackLandingOnHotAndNew: Boolean = false,
    var videoplayerHeight: Float? = null,
    @k(name = "show_feedback_on_like") @c_2("show_feedback_on_like") var showFeedbackOnLike: Boolean = false,
    @k(name = "hide_series_bottom_sheet") @c_2("hide_series_bottom_sheet") var hideSeriesBottomSheet: Boolean = false,
    @k(name = "swipe_up_on_back_click") @c_2("swipe_up_on_back_click") var swipeUpOnBackClick: Boolean = false,
    var showFeedbackButton: Boolean = false,
    @k(name = "show_page_with_content_rows") @c_2("show_page_with_content_rows") var showPageWithContentRows: Boolean = false,
    var showPopupPaywallOnSeries: Boolean = false,
    @k(name = "autoplay_skip_on_dialog_close") @c_2("autoplay_skip_on_dialog_close") var autoplaySkipOnDialogClose: Boolean = false,
    @k(name = "show_search_in_category") @c_2("show_search_in_category") var showSearchInCategory: Boolean = false,
    @k(name = "show_categories_in_new_tab") @c_2("show_categories_in_new_tab") var showCategoriesInNewTab: Boolean = false,
    @k(name = "show_notification_media_player") @c_2("show_notification_media_player") var showNotificationMediaPlayer: Boolean = false,
    @k(name = "enable_home_load_optimizations") @c_2("enable_home_load_optimizations") var enableHomeLoadOptimizations: Boolean = false,
    @k(name = "explore_tab_with_new_tab") @c_2("explore_tab_with_new_tab") var exploreTabWithNewTab: Boolean? = null,
    @k(name = "explore_tab_without_new_tab") @c_2("explore_tab_without_new_tab") var exploreTabWithoutNewTab: Boolean? = null,
    @k(name = "enable_autoplay_revamp") @c_2("enable_autoplay_revamp") var showAutoplayV3: Boolean = false,
    @k(name = "remove_category_icon_tiles") @c_2("remove_category_icon_tiles") var removeCategoryIconTiles: Boolean = false,
    @k(name = "show_premium_user_onboarding") @c_2("show_premium_user_onboarding") var showPremiumUserOnboarding: Boolean = false
) : Parcelable {
    // Coin amounts offered as gifts on a video (at most four are shown). Read from the stored
    // config JSON; not a constructor field, so the generated adapters' constructors stay as they are.
    @c_2("gift_coins")
    @k(name = "gift_coins")
    @IgnoredOnParcel
    var giftCoins: ArrayList<Int>? = null

    // The plan the workshop and daily-goal screens offer; like giftCoins, not a constructor field.
    @c_2("plan")
    @k(name = "plan")
    @IgnoredOnParcel
    var plan: PremiumItemPlan? = null

    // Whether community feed videos play on their own (GroupPostRecyclerView); a stored-config
    // field like giftCoins.
    @c_2("is_groups_auto_play_video_enabled")
    @k(name = "is_groups_auto_play_video_enabled")
    @IgnoredOnParcel
    var isGroupsAutoPlayVideoEnabled: Boolean = false

    // Paywall switches read by PlayBillingBottomSheetDialog, StoriesActivity and
    // SeriesPlayerFragment; stored-config fields like giftCoins (snake_case names as the others).
    @c_2("show_premium_plans_v10")
    @k(name = "show_premium_plans_v10")
    @IgnoredOnParcel
    var showPremiumPlansV10: Boolean? = null

    @c_2("show_youtube_like_trial_paywall")
    @k(name = "show_youtube_like_trial_paywall")
    @IgnoredOnParcel
    var showYoutubeLikeTrialPaywall: Boolean? = null

    // Whether the daily streak counts series (else watch time): the streak screens
    // (SelectSeriesActivity, SelectGoalActivity, Streak*PopupActivity, TodayFragment) read it.
    @c_2("is_series_streak")
    @k(name = "is_series_streak")
    @IgnoredOnParcel
    var isSeriesStreak: Boolean = false

    // The daily premium-series goal (PremiumSeriesDailyGoalCompleteActivity): how many premium
    // series a day allows and how many are left; stored-config fields like giftCoins.
    @c_2("premium_series_allowed")
    @k(name = "premium_series_allowed")
    @IgnoredOnParcel
    var premiumSeriesAllowed: Int? = null

    @c_2("premium_series_left")
    @k(name = "premium_series_left")
    @IgnoredOnParcel
    var premiumSeriesLeft: Int? = null

    // Whether the create-post screen (CreateQnAActivity1) offers the Q&A type.
    @c_2("show_qna_selection")
    @k(name = "show_qna_selection")
    @IgnoredOnParcel
    var showQnaSelection: Boolean? = null

    // Whether closing a paywall opened at signup continues into track-based onboarding
    // (PayWallActivityV3/V7/V11/V12) rather than the main screen.
    @c_2("show_track_based_onboarding")
    @k(name = "show_track_based_onboarding")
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

    val showNewShowScreen: Boolean
        get() = showPageWithContentRows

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

    // Reads showOnboardingV7, which is bound to the "user_onboarding_enabled" key and defaults to
    // false when the constructor gets no value for it.
    val onboardingFlag: Boolean
        get() {
            return showOnboardingV7
        }

    // True when any of the three flags is set. This includes hideLanguageSelectionScreen, so
    // hiding the standalone screen turns the home selector on. Because enableMultiLanguage alone
    // also makes this true, a true result from shouldShowLanguageSelectionInPhoneAuth always
    // implies a true result here. Example: enableMultiLanguage=true and hide=true give home=true
    // and phoneAuth=false. With hide=false both are true. With all three flags false both are
    // false. The infix or evaluates every operand, which has no effect here because the operands
    // are plain property reads.
    fun shouldShowLanguageSelectionInHome(): Boolean {
        return (enableMultiLanguage or isHomepageMultiLanguageEnabled) or hideLanguageSelectionScreen
    }

    // True only when multi-language is enabled and the selection screen is not hidden.
    // isHomepageMultiLanguageEnabled plays no part here, so setting only that flag shows the
    // selector at home but never during phone auth.
    fun shouldShowLanguageSelectionInPhoneAuth() : Boolean {
        return enableMultiLanguage && !hideLanguageSelectionScreen
    }
}
