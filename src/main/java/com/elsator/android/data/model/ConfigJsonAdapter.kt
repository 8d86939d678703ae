/*
 * Converts the Config model to and from one flat JSON object with 58 snake_case keys, using Moshi
 * adapters for each value type. Reading scans the object once. Each key is matched through the
 * options table to an index, its value goes into a local variable, and one bit is cleared in one
 * of two masks. After the object closes, the masks decide the path: if every key was present, the
 * primary constructor is called directly. Otherwise Kotlin's defaults constructor is called
 * reflectively, so absent keys take Config's declared defaults. Writing emits every key in the
 * same order. The options order, branch indices, mask constants, constructor type list and
 * argument order must all change together.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Built from a Moshi instance, and every delegate adapter below is requested from it. Any adapter
 * registered there for String, Boolean, Int, Float or PostPaymentLandingPageData therefore applies
 * to the matching Config properties. The only mutable state the instance holds across calls is the
 * cached constructor.
 */
class ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Config>() {
    /**
     * Position in this list is the contract with fromJson. selectName returns the matched key's
     * index, and that index picks the when branch. Index i clears bit i of mask0 when i is below
     * 32, and bit i − 32 of mask1 otherwise. Inserting a key in the middle shifts every later
     * index, so the branches, mask constants and constructor type list must move with it. The
     * order matches Config's constructor parameter order, and toJson writes in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "app_url",
            "show_premium_tab",
            "is_portrait_paywall_enabled",
            "hide_home_tabs",
            "default_coupon_code",
            "new_tab_count",
            "show_premium_discount_strip",
            "show_content_preview_paywall",
            "show_app_paywalls",
            "campaign_uri",
            "show_in_app_rating_popup",
            "enable_freshchat",
            "hide_signup_paywall",
            "user_preferred_billing",
            "is_bottom_player_enabled",
            "is_pip_allowed",
            "hide_like_dislike",
            "videoplayer_height",
            "show_feedback_button",
            "show_search_bar_in_home",
            "show_popup_paywall_on_series",
            "freshchat_bot_tag",
            "enable_nugget_ai",
            "show_user_library_tab",
            "show_new_series_popup",
            "show_trial_plan_paywall",
            "user_onboarding_enabled",
            "show_new_tab",
            "show_chat_widget",
            "show_age_consent_popup",
            "show_gender_selection",
            "show_explore_in_search",
            "is_category_page_redesign_enabled",
            "enable_multi_language",
            "hide_language_selection_screen",
            "enable_home_language_dropdown",
            "enable_refresh_recommendation",
            "enable_mandar_paywall_image",
            "post_payment_landing_page_data",
            "show_for_you_tab",
            "is_profile_page_new_layout_enabled",
            "is_elsator_ai_live",
            "enable_voice_search",
            "show_horizontal_tab_in_library",
            "is_search_shortcut_enabled",
            "is_free_video_shortcut_enabled",
            "enable_course_for_you_tab",
            "enable_festival_offers",
            "prioritize_festival_offers",
            "is_reinstall_onboarding_enabled",
            "is_series_new_lock_icon_enabled",
            "enable_learning_journey_search",
            "trial_signup_paywall_without_faq",
            "highlighted_mandate_paywall",
            "show_category_tile",
            "show_default_notification_image",
            "is_elsator_ai_chatbots_enabled",
            "enable_elsator_shorts_tab"
        )

    /**
     * One String? adapter serves all four string keys: app_url, default_coupon_code, campaign_uri
     * and freshchat_bot_tag. The third argument names the first property that uses it and does not
     * limit where the adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appUrl")

    /**
     * Used for the flags whose Config property is Boolean?. A JSON null is stored as null, and
     * because the key was present its mask bit is still cleared, so that null overrides Config's
     * own default.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPremiumTab")

    /**
     * Used only for new_tab_count. A number that is not a whole int, such as 1.5, makes this
     * adapter throw and abandons the whole parse.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "newTabCount")

    /**
     * Handles every flag whose Config parameter is a non-null Boolean, in both directions. In
     * fromJson each use is paired with an elvis throw, so a null result stops parsing with a
     * JsonDataException. That exception names both the Kotlin property and the JSON key, and the
     * null never reaches a primitive parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showPremiumDiscountStrip")

    /**
     * Used only for videoplayer_height, which lands in playerHeight. The value is held as a Float,
     * so JSON numbers with more precision than a Float are rounded.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "playerHeight")

    /**
     * Decodes the nested post_payment_landing_page_data object with whatever adapter Moshi
     * supplies for that type. A JSON null yields null, and a malformed nested object fails the
     * whole Config parse.
     */
    private val nullablePostPaymentLandingPageDataAdapter: JsonAdapter<PostPaymentLandingPageData?> =
        moshi.adapter(PostPaymentLandingPageData::class.java, emptySet(), "postPaymentLandingPageData")

    /**
     * Cache for Config's defaults constructor, filled on the first parse that lacks at least one
     * key. It is volatile so a constructor stored by one thread is visible to others. If two
     * threads race on the first lookup, each resolves its own copy and the later write remains.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    /**
     * Fixed description, the same whichever Moshi instance built the adapter.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(Config)"

    /**
     * Reads one JSON object into Config. Example: {"app_url":"a","show_new_tab":true} stores
     * appUrl and showNewTab and clears bit 0 and bit 27 of mask0. That leaves mask0 = 0xf7fffffe
     * and mask1 all ones, so the completeness check fails. The parse then goes through the
     * defaults constructor, where every other property takes Config's own default.
     */
    override fun fromJson(reader: JsonReader): Config {
        // Locals for nullable properties start as null. That initial null only reaches Config as a
        // real value when the key was present; otherwise the set mask bit makes Config use its
        // default.
        var appUrl: String? = null
        var showPremiumTab: Boolean? = null
        var isPortraitPaywallEnable: Boolean? = null
        var hideHomeTabs: Boolean? = null
        var defaultCouponCode: String? = null
        var newTabCount: Int? = null
        // Locals behind primitive boolean parameters start as false, not null. When the key is
        // absent, the value is still handed to the reflective constructor, and a null cannot be
        // unboxed into a primitive parameter. This false is only a placeholder that the set mask
        // bit tells Config to ignore; it is not the resulting default.
        var showPremiumDiscountStrip: Boolean? = false
        var showContentPreviewPaywall: Boolean? = false
        var showAppPaywalls: Boolean? = false
        var campaignUri: String? = null
        var showInAppRatingPopup: Boolean? = null
        var enableFreshchat: Boolean? = null
        var hideSignupPaywall: Boolean? = false
        var userPreferredBilling: Boolean? = false
        var isBottomPlayerEnabled: Boolean? = false
        var isPipAllowed: Boolean? = false
        var hideLikeDislike: Boolean? = false
        // Filled from videoplayer_height. The key and property names differ, so a text search for
        // one will not find the other.
        var playerHeight: Float? = null
        var showFeebackButton: Boolean? = false
        var showSearchBarInHome: Boolean? = false
        var showPaymentPopupPaywall: Boolean? = false
        var freshchatBotTag: String? = null
        var enableNuggetSDK: Boolean? = false
        var showLibrary: Boolean? = false
        // Nullable like the other leading flags even though it sits among non-null ones, so a JSON
        // null is accepted here and passed on.
        var showNewSeriesPopup: Boolean? = null
        var showTrialPlanPaywall: Boolean? = false
        var showOnboardingV7: Boolean? = false
        var showNewTab: Boolean? = false
        var showChatWidget: Boolean? = false
        var takeAgeConsentPopup: Boolean? = false
        var showGenderSelectionOnSignup: Boolean? = false
        var showExploreInHomeSearch: Boolean? = false
        var isCategoryPageRedesignEnabled: Boolean? = false
        var enableMultiLanguage: Boolean? = false
        var hideLanguageSelectionScreen: Boolean? = false
        var isHomepageMultiLanguageEnabled: Boolean? = false
        var enableRefreshRecommendation: Boolean? = false
        var enableMandarPaywallImage: Boolean? = false
        // Absent and explicit null both leave this local null. Only the mask records the
        // difference, and that decides whether Config receives null or its default.
        var postPaymentLandingPageData: PostPaymentLandingPageData? = null
        var meldeVelTab: Boolean? = false
        // Nullable, so is_profile_page_new_layout_enabled may be null in the JSON without failing
        // the parse.
        var isProfilePageNewLayoutEnabled: Boolean? = null
        var isElsatorAiLive: Boolean? = false
        var enableVoiceSearch: Boolean? = false
        var showHorizontalTabInLibrary: Boolean? = false
        var isSearchShortcutEnabled: Boolean? = false
        var isFreeVideoShortcutEnabled: Boolean? = false
        var enableCourseForYouTab: Boolean? = false
        var enableFestivalOffers: Boolean? = false
        var prioritizeFestivalOffers: Boolean? = false
        var isReinstallOnboardingEnabled: Boolean? = false
        var enablePremiumIconExperiment: Boolean? = false
        var enableLearningJourneySearch: Boolean? = false
        var isNewWelvaNor: Boolean? = false
        var isElsatorPlusPaywall: Boolean? = false
        var showCategoryTile: Boolean? = false
        var showDefaultNotificationImage: Boolean? = false
        var isChatBotsEnabled: Boolean? = false
        // enableElsatorShortsTab is nullable, unlike the flags before it, so JSON null for
        // enable_elsator_shorts_tab is kept.
        var enableElsatorShortsTab: Boolean? = null
        // Each mask starts with all 32 bits set, because 0.inv() is -1, which is 0xffffffff. A set
        // bit means "key not seen", and mask0 tracks keys 0 to 31.
        var mask0 = 0.inv()
        // mask1 tracks keys 32 to 57 in its bits 0 to 25. Its top six bits are never cleared,
        // which is why the completeness check compares it with 0xfc000000 rather than 0.
        var mask1 = 0.inv()
        // A JSON null, array or primitive here makes beginObject throw. A caller that may receive
        // null needs this adapter wrapped with nullSafe().
        reader.beginObject()
        // Keys may arrive in any order. A repeated key is decoded again and its later value
        // replaces the earlier one, while clearing the same bit twice leaves the mask unchanged.
        while (reader.hasNext()) {
            // Matching against the options is exact and case-sensitive, so "App_Url" or "appUrl"
            // does not match index 0 and falls to -1. On a match, selectName has already consumed
            // the name, and the branch only reads the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unread by selectName, so the name and then its
                    // whole value, including any nested object or array, are skipped. Unknown keys
                    // change neither mask.
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch follows the same pattern: decode with the adapter for the
                // property's type, store it in the local, then AND the mask with a constant whose
                // only zero bit is the key's index. For index 0 that constant is 0xfffffffe, which
                // clears bit 0.
                0 -> {
                    appUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null. A present-but-null
                    // app_url therefore becomes an explicit null argument instead of Config's
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // show_premium_tab uses the nullable adapter, so null is allowed, unlike the
                    // primitive flags starting at index 6.
                    showPremiumTab = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isPortraitPaywallEnable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hideHomeTabs = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    defaultCouponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Index 5 clears bit 5, because 0xffffffdf lacks only 0x20.
                    newTabCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // The elvis throw fires only if the primitive adapter returns null. The whole
                    // parse then fails instead of falling back to false or to Config's default.
                    showPremiumDiscountStrip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showPremiumDiscountStrip",
                        "show_premium_discount_strip",
                        reader
                    )
                    // Index 6 maps to bit 6: 0xffffffbf is all ones except 0x40.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    showContentPreviewPaywall =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showContentPreviewPaywall",
                            "show_content_preview_paywall",
                            reader
                        )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    showAppPaywalls = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showAppPaywalls",
                        "show_app_paywalls",
                        reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    campaignUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    showInAppRatingPopup = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    enableFreshchat = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    hideSignupPaywall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hideSignupPaywall",
                        "hide_signup_paywall",
                        reader
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    userPreferredBilling =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userPreferredBilling",
                            "user_preferred_billing",
                            reader
                        )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isBottomPlayerEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isBottomPlayerEnabled",
                            "is_bottom_player_enabled",
                            reader
                        )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isPipAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPipAllowed",
                        "is_pip_allowed",
                        reader
                    )
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    hideLikeDislike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hideLikeDislike",
                        "hide_like_dislike",
                        reader
                    )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // Index 17 maps to bit 17 (0x00020000). A JSON null is accepted and kept as
                    // null.
                    playerHeight = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // The key show_feedback_button fills the property spelled showFeebackButton,
                    // and the error message uses that spelling.
                    showFeebackButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showFeebackButton",
                        "show_feedback_button",
                        reader
                    )
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    showSearchBarInHome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showSearchBarInHome",
                        "show_search_bar_in_home",
                        reader
                    )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    // show_popup_paywall_on_series fills showPaymentPopupPaywall, so the error
                    // names that property.
                    showPaymentPopupPaywall =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showPaymentPopupPaywall",
                            "show_popup_paywall_on_series",
                            reader
                        )
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    freshchatBotTag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // enable_nugget_ai fills enableNuggetSDK.
                    enableNuggetSDK = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableNuggetSDK",
                        "enable_nugget_ai",
                        reader
                    )
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    // show_user_library_tab fills showLibrary.
                    showLibrary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showLibrary",
                        "show_user_library_tab",
                        reader
                    )
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    showNewSeriesPopup = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    showTrialPlanPaywall =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showTrialPlanPaywall",
                            "show_trial_plan_paywall",
                            reader
                        )
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // user_onboarding_enabled fills showOnboardingV7.
                    showOnboardingV7 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showOnboardingV7",
                        "user_onboarding_enabled",
                        reader
                    )
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    showNewTab = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showNewTab",
                        "show_new_tab",
                        reader
                    )
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    showChatWidget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showChatWidget",
                        "show_chat_widget",
                        reader
                    )
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // show_age_consent_popup fills takeAgeConsentPopup.
                    takeAgeConsentPopup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "takeAgeConsentPopup",
                        "show_age_consent_popup",
                        reader
                    )
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    // show_gender_selection fills showGenderSelectionOnSignup.
                    showGenderSelectionOnSignup =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showGenderSelectionOnSignup",
                            "show_gender_selection",
                            reader
                        )
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    // show_explore_in_search fills showExploreInHomeSearch.
                    showExploreInHomeSearch =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showExploreInHomeSearch",
                            "show_explore_in_search",
                            reader
                        )
                    // Index 31 is the last key tracked by mask0. 0x7fffffff clears its sign bit,
                    // so once all 32 keys up to here have been seen, mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    isCategoryPageRedesignEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isCategoryPageRedesignEnabled",
                            "is_category_page_redesign_enabled",
                            reader
                        )
                    // From index 32 on, bits go into mask1 at index − 32. So
                    // is_category_page_redesign_enabled clears mask1 bit 0 with the same
                    // 0xfffffffe constant used for index 0 in mask0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    enableMultiLanguage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableMultiLanguage",
                        "enable_multi_language",
                        reader
                    )
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    hideLanguageSelectionScreen =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hideLanguageSelectionScreen",
                            "hide_language_selection_screen",
                            reader
                        )
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // enable_home_language_dropdown fills isHomepageMultiLanguageEnabled.
                    isHomepageMultiLanguageEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isHomepageMultiLanguageEnabled",
                            "enable_home_language_dropdown",
                            reader
                        )
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    enableRefreshRecommendation =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableRefreshRecommendation",
                            "enable_refresh_recommendation",
                            reader
                        )
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    enableMandarPaywallImage =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableMandarPaywallImage",
                            "enable_mandar_paywall_image",
                            reader
                        )
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    postPaymentLandingPageData =
                        nullablePostPaymentLandingPageDataAdapter.fromJson(reader)
                    // Index 38 maps to mask1 bit 6 (0x40). The bit is cleared even when the nested
                    // value was null.
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    // show_for_you_tab fills meldeVelTab.
                    meldeVelTab = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meldeVelTab",
                        "show_for_you_tab",
                        reader
                    )
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    // Index 40 maps to mask1 bit 8 (0x100).
                    isProfilePageNewLayoutEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    isElsatorAiLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isElsatorAiLive",
                        "is_elsator_ai_live",
                        reader
                    )
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    enableVoiceSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableVoiceSearch",
                        "enable_voice_search",
                        reader
                    )
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    showHorizontalTabInLibrary =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showHorizontalTabInLibrary",
                            "show_horizontal_tab_in_library",
                            reader
                        )
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    isSearchShortcutEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSearchShortcutEnabled",
                            "is_search_shortcut_enabled",
                            reader
                        )
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    isFreeVideoShortcutEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isFreeVideoShortcutEnabled",
                            "is_free_video_shortcut_enabled",
                            reader
                        )
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    enableCourseForYouTab = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableCourseForYouTab",
                        "enable_course_for_you_tab",
                        reader
                    )
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    enableFestivalOffers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableFestivalOffers",
                        "enable_festival_offers",
                        reader
                    )
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    prioritizeFestivalOffers =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "prioritizeFestivalOffers",
                            "prioritize_festival_offers",
                            reader
                        )
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    isReinstallOnboardingEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReinstallOnboardingEnabled",
                            "is_reinstall_onboarding_enabled",
                            reader
                        )
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    // is_series_new_lock_icon_enabled fills enablePremiumIconExperiment.
                    enablePremiumIconExperiment =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enablePremiumIconExperiment",
                            "is_series_new_lock_icon_enabled",
                            reader
                        )
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    enableLearningJourneySearch =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableLearningJourneySearch",
                            "enable_learning_journey_search",
                            reader
                        )
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    // The property isNewWelvaNor is read from trial_signup_paywall_without_faq.
                    isNewWelvaNor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNewWelvaNor",
                        "trial_signup_paywall_without_faq",
                        reader
                    )
                    // Index 52 maps to mask1 bit 20 (0x00100000).
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    // The property isElsatorPlusPaywall is read from highlighted_mandate_paywall.
                    isElsatorPlusPaywall =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isElsatorPlusPaywall",
                            "highlighted_mandate_paywall",
                            reader
                        )
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    showCategoryTile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showCategoryTile",
                        "show_category_tile",
                        reader
                    )
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    showDefaultNotificationImage =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showDefaultNotificationImage",
                            "show_default_notification_image",
                            reader
                        )
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    // is_elsator_ai_chatbots_enabled fills isChatBotsEnabled.
                    isChatBotsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isChatBotsEnabled",
                        "is_elsator_ai_chatbots_enabled",
                        reader
                    )
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    enableElsatorShortsTab = nullableBooleanAdapter.fromJson(reader)
                    // Index 57 maps to mask1 bit 25 (0x02000000), the highest bit any key clears.
                    // Bits 26 to 31 of mask1 therefore stay set.
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object so an enclosing
        // adapter can continue.
        reader.endObject()
        // True only when every one of the 58 keys appeared at least once. That means all 32 bits
        // of mask0 are cleared and mask1 is down to its six unused top bits, 0xfc000000. A single
        // missing key, even a nullable one, sends the parse to the reflective branch.
        if (mask0 == 0 && mask1 == 0xfc000000.toInt()) {
            // Direct call to the primary constructor with named arguments, so no reflection is
            // used. Each !! applies to a local that started as false and whose branch throws on
            // null, so it cannot be null here. Output from toJson contains all 58 names when nulls
            // are serialized, so reading it back lands here.
            return Config(
                appUrl = appUrl,
                showPremiumTab = showPremiumTab,
                isPortraitPaywallEnable = isPortraitPaywallEnable,
                hideHomeTabs = hideHomeTabs,
                defaultCouponCode = defaultCouponCode,
                newTabCount = newTabCount,
                showPremiumDiscountStrip = showPremiumDiscountStrip!!,
                showContentPreviewPaywall = showContentPreviewPaywall!!,
                showAppPaywalls = showAppPaywalls!!,
                campaignUri = campaignUri,
                showInAppRatingPopup = showInAppRatingPopup,
                enableFreshchat = enableFreshchat,
                hideSignupPaywall = hideSignupPaywall!!,
                userPreferredBilling = userPreferredBilling!!,
                isBottomPlayerEnabled = isBottomPlayerEnabled!!,
                isPipAllowed = isPipAllowed!!,
                hideLikeDislike = hideLikeDislike!!,
                playerHeight = playerHeight,
                showFeebackButton = showFeebackButton!!,
                showSearchBarInHome = showSearchBarInHome!!,
                showPaymentPopupPaywall = showPaymentPopupPaywall!!,
                freshchatBotTag = freshchatBotTag,
                enableNuggetSDK = enableNuggetSDK!!,
                showLibrary = showLibrary!!,
                showNewSeriesPopup = showNewSeriesPopup,
                showTrialPlanPaywall = showTrialPlanPaywall!!,
                showOnboardingV7 = showOnboardingV7!!,
                showNewTab = showNewTab!!,
                showChatWidget = showChatWidget!!,
                takeAgeConsentPopup = takeAgeConsentPopup!!,
                showGenderSelectionOnSignup = showGenderSelectionOnSignup!!,
                showExploreInHomeSearch = showExploreInHomeSearch!!,
                isCategoryPageRedesignEnabled = isCategoryPageRedesignEnabled!!,
                enableMultiLanguage = enableMultiLanguage!!,
                hideLanguageSelectionScreen = hideLanguageSelectionScreen!!,
                isHomepageMultiLanguageEnabled = isHomepageMultiLanguageEnabled!!,
                enableRefreshRecommendation = enableRefreshRecommendation!!,
                enableMandarPaywallImage = enableMandarPaywallImage!!,
                postPaymentLandingPageData = postPaymentLandingPageData,
                meldeVelTab = meldeVelTab!!,
                isProfilePageNewLayoutEnabled = isProfilePageNewLayoutEnabled,
                isElsatorAiLive = isElsatorAiLive!!,
                enableVoiceSearch = enableVoiceSearch!!,
                showHorizontalTabInLibrary = showHorizontalTabInLibrary!!,
                isSearchShortcutEnabled = isSearchShortcutEnabled!!,
                isFreeVideoShortcutEnabled = isFreeVideoShortcutEnabled!!,
                enableCourseForYouTab = enableCourseForYouTab!!,
                enableFestivalOffers = enableFestivalOffers!!,
                prioritizeFestivalOffers = prioritizeFestivalOffers!!,
                isReinstallOnboardingEnabled = isReinstallOnboardingEnabled!!,
                enablePremiumIconExperiment = enablePremiumIconExperiment!!,
                enableLearningJourneySearch = enableLearningJourneySearch!!,
                isNewWelvaNor = isNewWelvaNor!!,
                isElsatorPlusPaywall = isElsatorPlusPaywall!!,
                showCategoryTile = showCategoryTile!!,
                showDefaultNotificationImage = showDefaultNotificationImage!!,
                isChatBotsEnabled = isChatBotsEnabled!!,
                enableElsatorShortsTab = enableElsatorShortsTab
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the call below use
            // the same constructor.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Looks up Kotlin's defaults constructor, which takes every parameter, then one
                // int mask per 32 parameters (two here), then a DefaultConstructorMarker. The
                // types must match Config exactly: a non-null Boolean is primitive boolean, and a
                // nullable one is java.lang.Boolean. If a Config parameter is added, removed,
                // reordered or changes nullability without this list changing, the lookup throws
                // NoSuchMethodException on the first incomplete object.
                localConstructorRef = Config::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, // app_url
                    java.lang.Boolean::class.javaObjectType, // show_premium_tab
                    java.lang.Boolean::class.javaObjectType, // is_portrait_paywall_enabled
                    java.lang.Boolean::class.javaObjectType, // hide_home_tabs
                    java.lang.String::class.java, // default_coupon_code
                    java.lang.Integer::class.javaObjectType, // new_tab_count
                    Boolean::class.javaPrimitiveType!!, // show_premium_discount_strip
                    Boolean::class.javaPrimitiveType!!, // show_content_preview_paywall
                    Boolean::class.javaPrimitiveType!!, // show_app_paywalls
                    java.lang.String::class.java, // campaign_uri
                    java.lang.Boolean::class.javaObjectType, // show_in_app_rating_popup
                    java.lang.Boolean::class.javaObjectType, // enable_freshchat
                    Boolean::class.javaPrimitiveType!!, // hide_signup_paywall
                    Boolean::class.javaPrimitiveType!!, // user_preferred_billing
                    Boolean::class.javaPrimitiveType!!, // is_bottom_player_enabled
                    Boolean::class.javaPrimitiveType!!, // is_pip_allowed
                    Boolean::class.javaPrimitiveType!!, // hide_like_dislike
                    java.lang.Float::class.javaObjectType, // videoplayer_height
                    Boolean::class.javaPrimitiveType!!, // show_feedback_button
                    Boolean::class.javaPrimitiveType!!, // show_search_bar_in_home
                    Boolean::class.javaPrimitiveType!!, // show_popup_paywall_on_series
                    java.lang.String::class.java, // freshchat_bot_tag
                    Boolean::class.javaPrimitiveType!!, // enable_nugget_ai
                    Boolean::class.javaPrimitiveType!!, // show_user_library_tab
                    java.lang.Boolean::class.javaObjectType, // show_new_series_popup
                    Boolean::class.javaPrimitiveType!!, // show_trial_plan_paywall
                    Boolean::class.javaPrimitiveType!!, // user_onboarding_enabled
                    Boolean::class.javaPrimitiveType!!, // show_new_tab
                    Boolean::class.javaPrimitiveType!!, // show_chat_widget
                    Boolean::class.javaPrimitiveType!!, // show_age_consent_popup
                    Boolean::class.javaPrimitiveType!!, // show_gender_selection
                    Boolean::class.javaPrimitiveType!!, // show_explore_in_search
                    Boolean::class.javaPrimitiveType!!, // is_category_page_redesign_enabled
                    Boolean::class.javaPrimitiveType!!, // enable_multi_language
                    Boolean::class.javaPrimitiveType!!, // hide_language_selection_screen
                    Boolean::class.javaPrimitiveType!!, // enable_home_language_dropdown
                    Boolean::class.javaPrimitiveType!!, // enable_refresh_recommendation
                    Boolean::class.javaPrimitiveType!!, // enable_mandar_paywall_image
                    PostPaymentLandingPageData::class.java, // post_payment_landing_page_data
                    Boolean::class.javaPrimitiveType!!, // show_for_you_tab
                    java.lang.Boolean::class.javaObjectType, // is_profile_page_new_layout_enabled
                    Boolean::class.javaPrimitiveType!!, // is_elsator_ai_live
                    Boolean::class.javaPrimitiveType!!, // enable_voice_search
                    Boolean::class.javaPrimitiveType!!, // show_horizontal_tab_in_library
                    Boolean::class.javaPrimitiveType!!, // is_search_shortcut_enabled
                    Boolean::class.javaPrimitiveType!!, // is_free_video_shortcut_enabled
                    Boolean::class.javaPrimitiveType!!, // enable_course_for_you_tab
                    Boolean::class.javaPrimitiveType!!, // enable_festival_offers
                    Boolean::class.javaPrimitiveType!!, // prioritize_festival_offers
                    Boolean::class.javaPrimitiveType!!, // is_reinstall_onboarding_enabled
                    Boolean::class.javaPrimitiveType!!, // is_series_new_lock_icon_enabled
                    Boolean::class.javaPrimitiveType!!, // enable_learning_journey_search
                    Boolean::class.javaPrimitiveType!!, // trial_signup_paywall_without_faq
                    Boolean::class.javaPrimitiveType!!, // highlighted_mandate_paywall
                    Boolean::class.javaPrimitiveType!!, // show_category_tile
                    Boolean::class.javaPrimitiveType!!, // show_default_notification_image
                    Boolean::class.javaPrimitiveType!!, // is_elsator_ai_chatbots_enabled
                    java.lang.Boolean::class.javaObjectType, // enable_elsator_shorts_tab
                    Integer.TYPE, // mask0
                    Integer.TYPE, // mask1
                    Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
                )
                // Stored only after a successful lookup, so a failed lookup is tried again on the
                // next incomplete object.
                constructorRef = localConstructorRef
            }
            // Arguments go in constructor order, followed by the two masks and a null marker.
            // Inside the defaults constructor, a set bit means "use the declared default instead
            // of this argument". With mask0 = 0xf7fffffe, only bit 0 (appUrl) and bit 27
            // (showNewTab) are clear, so only those two come from the JSON. Exceptions from
            // Config's initialization arrive wrapped in InvocationTargetException here, unlike on
            // the direct path.
            return localConstructorRef.newInstance(
                appUrl,
                showPremiumTab,
                isPortraitPaywallEnable,
                hideHomeTabs,
                defaultCouponCode,
                newTabCount,
                showPremiumDiscountStrip,
                showContentPreviewPaywall,
                showAppPaywalls,
                campaignUri,
                showInAppRatingPopup,
                enableFreshchat,
                hideSignupPaywall,
                userPreferredBilling,
                isBottomPlayerEnabled,
                isPipAllowed,
                hideLikeDislike,
                playerHeight,
                showFeebackButton,
                showSearchBarInHome,
                showPaymentPopupPaywall,
                freshchatBotTag,
                enableNuggetSDK,
                showLibrary,
                showNewSeriesPopup,
                showTrialPlanPaywall,
                showOnboardingV7,
                showNewTab,
                showChatWidget,
                takeAgeConsentPopup,
                showGenderSelectionOnSignup,
                showExploreInHomeSearch,
                isCategoryPageRedesignEnabled,
                enableMultiLanguage,
                hideLanguageSelectionScreen,
                isHomepageMultiLanguageEnabled,
                enableRefreshRecommendation,
                enableMandarPaywallImage,
                postPaymentLandingPageData,
                meldeVelTab,
                isProfilePageNewLayoutEnabled,
                isElsatorAiLive,
                enableVoiceSearch,
                showHorizontalTabInLibrary,
                isSearchShortcutEnabled,
                isFreeVideoShortcutEnabled,
                enableCourseForYouTab,
                enableFestivalOffers,
                prioritizeFestivalOffers,
                isReinstallOnboardingEnabled,
                enablePremiumIconExperiment,
                enableLearningJourneySearch,
                isNewWelvaNor,
                isElsatorPlusPaywall,
                showCategoryTile,
                showDefaultNotificationImage,
                isChatBotsEnabled,
                enableElsatorShortsTab,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every one of the 58 keys in options order, whether or not a value equals Config's
     * default, using the same delegate adapters as fromJson. Each key written here must match the
     * name read for the same property, or round trips lose that value.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Config?,
    ) {
        // Only non-null values are accepted. A nullable Config must be written through a
        // nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Output is one flat object. Only post_payment_landing_page_data is nested, and its
        // contents come from its own adapter.
        writer.beginObject()
        writer.name("app_url")
        // A null property is handed to the writer as a null value. Whether it appears as JSON null
        // or its name is dropped depends on the writer's serializeNulls setting. If it is dropped,
        // reading the output back takes the reflective path, and that property gets Config's
        // default instead of null.
        nullableStringAdapter.toJson(writer, value_.appUrl)
        writer.name("show_premium_tab")
        nullableBooleanAdapter.toJson(writer, value_.showPremiumTab)
        writer.name("is_portrait_paywall_enabled")
        nullableBooleanAdapter.toJson(writer, value_.isPortraitPaywallEnable)
        writer.name("hide_home_tabs")
        nullableBooleanAdapter.toJson(writer, value_.hideHomeTabs)
        writer.name("default_coupon_code")
        nullableStringAdapter.toJson(writer, value_.defaultCouponCode)
        writer.name("new_tab_count")
        // A null newTabCount follows the same null rule as the string keys above.
        nullableIntAdapter.toJson(writer, value_.newTabCount)
        writer.name("show_premium_discount_strip")
        // A non-null flag always produces a literal true or false, so these keys are never
        // dropped.
        booleanAdapter.toJson(writer, value_.showPremiumDiscountStrip)
        writer.name("show_content_preview_paywall")
        booleanAdapter.toJson(writer, value_.showContentPreviewPaywall)
        writer.name("show_app_paywalls")
        booleanAdapter.toJson(writer, value_.showAppPaywalls)
        writer.name("campaign_uri")
        nullableStringAdapter.toJson(writer, value_.campaignUri)
        writer.name("show_in_app_rating_popup")
        nullableBooleanAdapter.toJson(writer, value_.showInAppRatingPopup)
        writer.name("enable_freshchat")
        nullableBooleanAdapter.toJson(writer, value_.enableFreshchat)
        writer.name("hide_signup_paywall")
        booleanAdapter.toJson(writer, value_.hideSignupPaywall)
        writer.name("user_preferred_billing")
        booleanAdapter.toJson(writer, value_.userPreferredBilling)
        writer.name("is_bottom_player_enabled")
        booleanAdapter.toJson(writer, value_.isBottomPlayerEnabled)
        writer.name("is_pip_allowed")
        booleanAdapter.toJson(writer, value_.isPipAllowed)
        writer.name("hide_like_dislike")
        booleanAdapter.toJson(writer, value_.hideLikeDislike)
        writer.name("videoplayer_height")
        // playerHeight is written under videoplayer_height, matching the name fromJson reads it
        // from.
        nullableFloatAdapter.toJson(writer, value_.playerHeight)
        writer.name("show_feedback_button")
        booleanAdapter.toJson(writer, value_.showFeebackButton)
        writer.name("show_search_bar_in_home")
        booleanAdapter.toJson(writer, value_.showSearchBarInHome)
        writer.name("show_popup_paywall_on_series")
        // showPaymentPopupPaywall goes out under show_popup_paywall_on_series, the same key index
        // 20 reads.
        booleanAdapter.toJson(writer, value_.showPaymentPopupPaywall)
        writer.name("freshchat_bot_tag")
        nullableStringAdapter.toJson(writer, value_.freshchatBotTag)
        writer.name("enable_nugget_ai")
        booleanAdapter.toJson(writer, value_.enableNuggetSDK)
        writer.name("show_user_library_tab")
        booleanAdapter.toJson(writer, value_.showLibrary)
        writer.name("show_new_series_popup")
        nullableBooleanAdapter.toJson(writer, value_.showNewSeriesPopup)
        writer.name("show_trial_plan_paywall")
        booleanAdapter.toJson(writer, value_.showTrialPlanPaywall)
        writer.name("user_onboarding_enabled")
        // showOnboardingV7 is written under user_onboarding_enabled.
        booleanAdapter.toJson(writer, value_.showOnboardingV7)
        writer.name("show_new_tab")
        booleanAdapter.toJson(writer, value_.showNewTab)
        writer.name("show_chat_widget")
        booleanAdapter.toJson(writer, value_.showChatWidget)
        writer.name("show_age_consent_popup")
        // takeAgeConsentPopup is written under show_age_consent_popup.
        booleanAdapter.toJson(writer, value_.takeAgeConsentPopup)
        writer.name("show_gender_selection")
        booleanAdapter.toJson(writer, value_.showGenderSelectionOnSignup)
        writer.name("show_explore_in_search")
        booleanAdapter.toJson(writer, value_.showExploreInHomeSearch)
        writer.name("is_category_page_redesign_enabled")
        booleanAdapter.toJson(writer, value_.isCategoryPageRedesignEnabled)
        writer.name("enable_multi_language")
        booleanAdapter.toJson(writer, value_.enableMultiLanguage)
        writer.name("hide_language_selection_screen")
        booleanAdapter.toJson(writer, value_.hideLanguageSelectionScreen)
        writer.name("enable_home_language_dropdown")
        booleanAdapter.toJson(writer, value_.isHomepageMultiLanguageEnabled)
        writer.name("enable_refresh_recommendation")
        booleanAdapter.toJson(writer, value_.enableRefreshRecommendation)
        writer.name("enable_mandar_paywall_image")
        booleanAdapter.toJson(writer, value_.enableMandarPaywallImage)
        writer.name("post_payment_landing_page_data")
        // Writes the nested object through its own adapter, or a null value, which follows the
        // writer's null rule.
        nullablePostPaymentLandingPageDataAdapter.toJson(
            writer,
            value_.postPaymentLandingPageData
        )
        writer.name("show_for_you_tab")
        // meldeVelTab is written under show_for_you_tab, the key index 39 reads.
        booleanAdapter.toJson(writer, value_.meldeVelTab)
        writer.name("is_profile_page_new_layout_enabled")
        nullableBooleanAdapter.toJson(writer, value_.isProfilePageNewLayoutEnabled)
        writer.name("is_elsator_ai_live")
        booleanAdapter.toJson(writer, value_.isElsatorAiLive)
        writer.name("enable_voice_search")
        booleanAdapter.toJson(writer, value_.enableVoiceSearch)
        writer.name("show_horizontal_tab_in_library")
        booleanAdapter.toJson(writer, value_.showHorizontalTabInLibrary)
        writer.name("is_search_shortcut_enabled")
        booleanAdapter.toJson(writer, value_.isSearchShortcutEnabled)
        writer.name("is_free_video_shortcut_enabled")
        booleanAdapter.toJson(writer, value_.isFreeVideoShortcutEnabled)
        writer.name("enable_course_for_you_tab")
        booleanAdapter.toJson(writer, value_.enableCourseForYouTab)
        writer.name("enable_festival_offers")
        booleanAdapter.toJson(writer, value_.enableFestivalOffers)
        writer.name("prioritize_festival_offers")
        booleanAdapter.toJson(writer, value_.prioritizeFestivalOffers)
        writer.name("is_reinstall_onboarding_enabled")
        booleanAdapter.toJson(writer, value_.isReinstallOnboardingEnabled)
        writer.name("is_series_new_lock_icon_enabled")
        // enablePremiumIconExperiment is written under is_series_new_lock_icon_enabled, mirroring
        // the read side so the value survives a round trip.
        booleanAdapter.toJson(writer, value_.enablePremiumIconExperiment)
        writer.name("enable_learning_journey_search")
        booleanAdapter.toJson(writer, value_.enableLearningJourneySearch)
        writer.name("trial_signup_paywall_without_faq")
        // isNewWelvaNor goes out under trial_signup_paywall_without_faq, the key branch 52 reads.
        booleanAdapter.toJson(writer, value_.isNewWelvaNor)
        writer.name("highlighted_mandate_paywall")
        // isElsatorPlusPaywall goes out under highlighted_mandate_paywall, the key branch 53
        // reads.
        booleanAdapter.toJson(writer, value_.isElsatorPlusPaywall)
        writer.name("show_category_tile")
        booleanAdapter.toJson(writer, value_.showCategoryTile)
        writer.name("show_default_notification_image")
        booleanAdapter.toJson(writer, value_.showDefaultNotificationImage)
        writer.name("is_elsator_ai_chatbots_enabled")
        // isChatBotsEnabled is written under is_elsator_ai_chatbots_enabled.
        booleanAdapter.toJson(writer, value_.isChatBotsEnabled)
        writer.name("enable_elsator_shorts_tab")
        // The last key, index 57 in options. Like the other nullable flags, a null here follows
        // the writer's null rule.
        nullableBooleanAdapter.toJson(writer, value_.enableElsatorShortsTab)
        // Closes the object opened above. Every name written in between has exactly one value,
        // supplied by its delegate adapter call.
        writer.endObject()
    }
}
