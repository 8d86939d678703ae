/*
 * Reads a JSON object with 49 known keys into a Config and writes a Config back under the same
 * keys, as a Moshi adapter. fromJson matches each key to its position in options and holds the
 * values in locals. It also clears one bit per property in two Int masks: mask0 for positions 0–31
 * and mask1 for 32–48. When every bit is cleared it calls Config's constructor directly. Otherwise
 * it hands the masks to Config's synthetic defaults constructor, looked up by reflection and
 * cached in defaultConstructor, so Config's own defaults fill the rest. The order of options, the
 * when branches, the bit positions and both argument lists must all follow Config's constructor
 * parameter order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonDataException

import se.ansman.kotshi.NamedJsonAdapter

import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

/**
 * Moshi is used here only to build the nested languages adapter. The string passed to
 * NamedJsonAdapter is this adapter's display name.
 */
class KotshiConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Config>("KotshiJsonAdapter(Config)") {
    /**
     * selectName returns a key's index in this list, or -1. That index picks the when branch and
     * is also the Config parameter position and mask bit, so this order must match Config's
     * constructor. Inserting a key renumbers every later branch, bit and argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_url", "show_premium_tab", "show_explore_tab", "show_signup_paywall", "hide_home_tabs", "default_coupon_code", "new_tab_count", "group_tab_count", "default_discount_percentage", "app_language", "show_premium_discount_strip", "show_content_preview_paywall", "show_app_paywalls", "current_plan_type", "languages", "campaign_uri", "show_in_app_rating_popup", "enable_freshchat", "default_home_bottom_tab", "hide_signup_paywall", "user_preferred_billing", "for_you_tab_with_thumbnail_trailer", "enable_show_on_series_play", "is_bottom_player_enabled", "is_pip_allowed", "hide_like_dislike", "notification_back_landing_on_category", "notification_back_landing_on_hot_and_new", "videoplayer_height", "show_feedback_on_like", "hide_series_bottom_sheet", "swipe_up_on_back_click", "show_feedback_button", "show_search_bar_in_home", "show_page_with_content_rows", "show_popup_paywall_on_series", "autoplay_skip_on_dialog_close", "show_search_in_category", "show_categories_in_new_tab", "show_notification_media_player", "enable_home_load_optimizations", "freshchat_bot_tag", "explore_tab_with_new_tab", "explore_tab_without_new_tab", "enable_autoplay_revamp", "remove_category_icon_tiles", "show_user_library_tab", "show_premium_user_onboarding", "show_explore_in_search")

    /**
     * Built once per adapter instance. The empty set means no qualifier annotations, and
     * "languages" labels lookup errors. fromJson passes the whole languages value to it, JSON null
     * included, and toJson uses it to write the list.
     */
    private val languagesAdapter: JsonAdapter<List<Language>> = moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java), emptySet(), "languages")

    @Volatile
    private var defaultConstructor: Constructor<Config>? = null

    /**
     * Returns null for a JSON null, otherwise consumes one whole object and builds a Config.
     * Unknown keys are skipped, and a key that appears twice keeps its later value. A token of the
     * wrong type, such as a string where a boolean is expected, makes the reader throw.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Config? {
        // Checked before beginObject, which expects an object token; nextNull consumes the null so
        // the reader ends up past this value.
        if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull<Config>()
            return null
        }
        reader.beginObject()
        // Both masks start as -1 (all bits set), which the defaults constructor reads as "use
        // Config's default" for every property. A branch clears bit 1 shl position in mask0, or 1
        // shl (position − 32) in mask1, once it has a value that must be passed.
        var mask1: Int = -1
        var mask0: Int = -1
        // Nullable locals start at null, and the values for non-null properties start at false
        // only as placeholders. While a property's bit stays set, the defaults constructor ignores
        // its placeholder.
        var kotshi_appUrl: String? = null
        var kotshi_showPremiumTab: Boolean? = null
        var kotshi_showExploreTab: Boolean = false
        var kotshi_showSignupPaywall: Boolean? = null
        var kotshi_hideHomeTabs: Boolean? = null
        var kotshi_defaultCouponCode: String? = null
        var kotshi_newTabCount: Int? = null
        var kotshi_groupTabCount: Int? = null
        var kotshi_defaultDiscountPercentage: Int? = null
        var kotshi_appLanguage: String? = null
        var kotshi_showPremiumDiscountStrip: Boolean = false
        var kotshi_showContentPreviewPaywall: Boolean = false
        var kotshi_showAppPaywalls: Boolean = false
        var kotshi_currentPlanType: String? = null
        var kotshi_languages: List<Language>? = null
        var kotshi_campaignUri: String? = null
        var kotshi_showInAppRatingPopup: Boolean? = null
        var kotshi_enableFreshchat: Boolean? = null
        var kotshi_defaultHomeBottomTab: String? = null
        var kotshi_hideSignupPaywall: Boolean = false
        var kotshi_userPreferredBilling: Boolean = false
        var kotshi_forYouTabWithThumbnailTrailer: Boolean = false
        var kotshi_enableShowOnSeriesPlay: Boolean = false
        var kotshi_isBottomPlayerEnabled: Boolean = false
        var kotshi_isPipAllowed: Boolean = false
        var kotshi_hideLikeDislike: Boolean = false
        var kotshi_notificationBackLandingOnCategory: Boolean = false
        var kotshi_notificationBackLandingOnHotAndNew: Boolean = false
        var kotshi_videoplayerHeight: Float? = null
        var kotshi_showFeedbackOnLike: Boolean = false
        var kotshi_hideSeriesBottomSheet: Boolean = false
        var kotshi_swipeUpOnBackClick: Boolean = false
        var kotshi_showFeedbackButton: Boolean = false
        var kotshi_showSearchBarInHome: Boolean = false
        var kotshi_showPageWithContentRows: Boolean = false
        var kotshi_showPopupPaywallOnSeries: Boolean = false
        var kotshi_autoplaySkipOnDialogClose: Boolean = false
        var kotshi_showSearchInCategory: Boolean = false
        var kotshi_showCategoriesInNewTab: Boolean = false
        var kotshi_showNotificationMediaPlayer: Boolean = false
        var kotshi_enableHomeLoadOptimizations: Boolean = false
        var kotshi_freshchatBotTag: String? = null
        var kotshi_exploreTabWithNewTab: Boolean? = null
        var kotshi_exploreTabWithoutNewTab: Boolean? = null
        var kotshi_showAutoplayV3: Boolean = false
        var kotshi_removeCategoryIconTiles: Boolean = false
        var kotshi_showLibrary: Boolean = false
        var kotshi_showPremiumUserOnboarding: Boolean = false
        var kotshi_showExploreInSearch: Boolean = false

        // Each pass handles one name/value pair. Every branch must consume exactly one value, by
        // reading or skipping it, so the next hasNext and selectName see the following key.
        while (reader.hasNext()) {
            val __knownName = reader.selectName(options)
            when (__knownName) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, hence skipName first. skipValue
                    // then skips the value whole, nested arrays and objects included.
                    reader.skipValue()
                }
                // Nullable properties clear their bit before looking at the value, so an explicit
                // JSON null is passed as null and does not fall back to Config's default. Example:
                // "app_url": null clears 0x1 in mask0 and passes appUrl = null.
                0 -> {
                    mask0 = mask0 and 0x1.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_appUrl = reader.nextString()
                    }
                }
                1 -> {
                    mask0 = mask0 and 0x2.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON true or false token; a quoted "true"
                        // makes the reader throw.
                        kotshi_showPremiumTab = reader.nextBoolean()
                    }
                }
                // Non-null Boolean properties clear their bit only after a real value is read.
                // "show_explore_tab": null is skipped and leaves 0x4 set, so Config's default is
                // used, just as when the key is absent.
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showExploreTab = reader.nextBoolean()
                        mask0 = mask0 and 0x4.inv()
                    }
                }
                3 -> {
                    mask0 = mask0 and 0x8.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showSignupPaywall = reader.nextBoolean()
                    }
                }
                4 -> {
                    mask0 = mask0 and 0x10.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_hideHomeTabs = reader.nextBoolean()
                    }
                }
                5 -> {
                    mask0 = mask0 and 0x20.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_defaultCouponCode = reader.nextString()
                    }
                }
                // nextInt accepts only numbers that fit exactly in an Int; values like 2.5 or
                // 3000000000 make the reader throw.
                6 -> {
                    mask0 = mask0 and 0x40.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_newTabCount = reader.nextInt()
                    }
                }
                7 -> {
                    mask0 = mask0 and 0x80.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_groupTabCount = reader.nextInt()
                    }
                }
                8 -> {
                    mask0 = mask0 and 0x100.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_defaultDiscountPercentage = reader.nextInt()
                    }
                }
                9 -> {
                    mask0 = mask0 and 0x200.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_appLanguage = reader.nextString()
                    }
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showPremiumDiscountStrip = reader.nextBoolean()
                        mask0 = mask0 and 0x400.inv()
                    }
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showContentPreviewPaywall = reader.nextBoolean()
                        mask0 = mask0 and 0x800.inv()
                    }
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showAppPaywalls = reader.nextBoolean()
                        mask0 = mask0 and 0x1000.inv()
                    }
                }
                13 -> {
                    mask0 = mask0 and 0x2000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_currentPlanType = reader.nextString()
                    }
                }
                // There is no NULL check here: languagesAdapter reads the value, null included.
                // Because the bit is cleared first, whatever it returns is passed explicitly.
                14 -> {
                    mask0 = mask0 and 0x4000.inv()
                    kotshi_languages = languagesAdapter.fromJson(reader)
                }
                15 -> {
                    mask0 = mask0 and 0x8000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_campaignUri = reader.nextString()
                    }
                }
                16 -> {
                    mask0 = mask0 and 0x10000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showInAppRatingPopup = reader.nextBoolean()
                    }
                }
                17 -> {
                    mask0 = mask0 and 0x20000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_enableFreshchat = reader.nextBoolean()
                    }
                }
                18 -> {
                    mask0 = mask0 and 0x40000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_defaultHomeBottomTab = reader.nextString()
                    }
                }
                19 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_hideSignupPaywall = reader.nextBoolean()
                        mask0 = mask0 and 0x80000.inv()
                    }
                }
                20 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_userPreferredBilling = reader.nextBoolean()
                        mask0 = mask0 and 0x100000.inv()
                    }
                }
                21 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_forYouTabWithThumbnailTrailer = reader.nextBoolean()
                        mask0 = mask0 and 0x200000.inv()
                    }
                }
                22 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_enableShowOnSeriesPlay = reader.nextBoolean()
                        mask0 = mask0 and 0x400000.inv()
                    }
                }
                23 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_isBottomPlayerEnabled = reader.nextBoolean()
                        mask0 = mask0 and 0x800000.inv()
                    }
                }
                24 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_isPipAllowed = reader.nextBoolean()
                        mask0 = mask0 and 0x1000000.inv()
                    }
                }
                25 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_hideLikeDislike = reader.nextBoolean()
                        mask0 = mask0 and 0x2000000.inv()
                    }
                }
                26 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_notificationBackLandingOnCategory = reader.nextBoolean()
                        mask0 = mask0 and 0x4000000.inv()
                    }
                }
                27 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_notificationBackLandingOnHotAndNew = reader.nextBoolean()
                        mask0 = mask0 and 0x8000000.inv()
                    }
                }
                // Nullable, so the bit is cleared first as in the other nullable branches.
                28 -> {
                    mask0 = mask0 and 0x10000000.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The height is read as a double and narrowed to Float, e.g. 1.1 becomes
                        // the nearest Float value.
                        val __value = reader.nextDouble().toFloat()
                        // A finite double outside Float range turns infinite when narrowed, e.g.
                        // 1e39 becomes Float.POSITIVE_INFINITY. A strict reader rejects it here
                        // with the reader's path in the message, while a lenient reader keeps the
                        // infinity.
                        if (!reader.isLenient && __value.isInfinite()) {
                            throw JsonDataException("JSON forbids NaN and infinities: $__value at path ${reader.getPath()}")
                        }
                        kotshi_videoplayerHeight = __value
                    }
                }
                29 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showFeedbackOnLike = reader.nextBoolean()
                        mask0 = mask0 and 0x20000000.inv()
                    }
                }
                30 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_hideSeriesBottomSheet = reader.nextBoolean()
                        mask0 = mask0 and 0x40000000.inv()
                    }
                }
                31 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_swipeUpOnBackClick = reader.nextBoolean()
                        // Position 31 is the sign bit: Int.MIN_VALUE is 0x80000000, so its inverse
                        // 0x7FFFFFFF clears only that bit. Once positions 0–31 all have values,
                        // mask0 is exactly 0.
                        mask0 = mask0 and Int.MIN_VALUE.inv()
                    }
                }
                // From position 32 on, bits go into mask1: 0x1 is position 32, 0x2 is 33, and so
                // on up to 0x10000 for position 48.
                32 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showFeedbackButton = reader.nextBoolean()
                        mask1 = mask1 and 0x1.inv()
                    }
                }
                33 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showSearchBarInHome = reader.nextBoolean()
                        mask1 = mask1 and 0x2.inv()
                    }
                }
                34 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showPageWithContentRows = reader.nextBoolean()
                        mask1 = mask1 and 0x4.inv()
                    }
                }
                35 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showPopupPaywallOnSeries = reader.nextBoolean()
                        mask1 = mask1 and 0x8.inv()
                    }
                }
                36 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_autoplaySkipOnDialogClose = reader.nextBoolean()
                        mask1 = mask1 and 0x10.inv()
                    }
                }
                37 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showSearchInCategory = reader.nextBoolean()
                        mask1 = mask1 and 0x20.inv()
                    }
                }
                38 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showCategoriesInNewTab = reader.nextBoolean()
                        mask1 = mask1 and 0x40.inv()
                    }
                }
                39 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showNotificationMediaPlayer = reader.nextBoolean()
                        mask1 = mask1 and 0x80.inv()
                    }
                }
                40 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_enableHomeLoadOptimizations = reader.nextBoolean()
                        mask1 = mask1 and 0x100.inv()
                    }
                }
                // Positions 41–43 are nullable, so like position 0 they clear the bit even for a
                // JSON null.
                41 -> {
                    mask1 = mask1 and 0x200.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_freshchatBotTag = reader.nextString()
                    }
                }
                42 -> {
                    mask1 = mask1 and 0x400.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_exploreTabWithNewTab = reader.nextBoolean()
                    }
                }
                43 -> {
                    mask1 = mask1 and 0x800.inv()
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_exploreTabWithoutNewTab = reader.nextBoolean()
                    }
                }
                // The key "enable_autoplay_revamp" fills the showAutoplayV3 parameter. Keys and
                // parameter names need not match, because the mapping goes by position.
                44 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showAutoplayV3 = reader.nextBoolean()
                        mask1 = mask1 and 0x1000.inv()
                    }
                }
                45 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_removeCategoryIconTiles = reader.nextBoolean()
                        mask1 = mask1 and 0x2000.inv()
                    }
                }
                46 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showLibrary = reader.nextBoolean()
                        mask1 = mask1 and 0x4000.inv()
                    }
                }
                47 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showPremiumUserOnboarding = reader.nextBoolean()
                        mask1 = mask1 and 0x8000.inv()
                    }
                }
                48 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        kotshi_showExploreInSearch = reader.nextBoolean()
                        mask1 = mask1 and 0x10000.inv()
                    }
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this object.
        reader.endObject()
        var __result: Config? = null
        // mask1 is compared with 0xFFFE0000, not 0, because only its low 17 bits (positions 32–48)
        // are ever cleared and the upper 15 stay set. A document with all 49 keys and real values
        // for the non-null properties takes this branch. Leaving out "is_pip_allowed" keeps
        // 0x1000000 set in mask0 and sends it to reflection.
        if (mask0 == 0 && mask1 == 0xFFFE0000.toInt()) {
            // All parameters present, use the fast constructor
            __result = Config(kotshi_appUrl, kotshi_showPremiumTab, kotshi_showExploreTab, kotshi_showSignupPaywall, kotshi_hideHomeTabs, kotshi_defaultCouponCode, kotshi_newTabCount, kotshi_groupTabCount, kotshi_defaultDiscountPercentage, kotshi_appLanguage, kotshi_showPremiumDiscountStrip, kotshi_showContentPreviewPaywall, kotshi_showAppPaywalls, kotshi_currentPlanType, kotshi_languages, kotshi_campaignUri, kotshi_showInAppRatingPopup, kotshi_enableFreshchat, kotshi_defaultHomeBottomTab, kotshi_hideSignupPaywall, kotshi_userPreferredBilling, kotshi_forYouTabWithThumbnailTrailer, kotshi_enableShowOnSeriesPlay, kotshi_isBottomPlayerEnabled, kotshi_isPipAllowed, kotshi_hideLikeDislike, kotshi_notificationBackLandingOnCategory, kotshi_notificationBackLandingOnHotAndNew, kotshi_videoplayerHeight, kotshi_showFeedbackOnLike, kotshi_hideSeriesBottomSheet, kotshi_swipeUpOnBackClick, kotshi_showFeedbackButton, kotshi_showSearchBarInHome, kotshi_showPageWithContentRows, kotshi_showPopupPaywallOnSeries, kotshi_autoplaySkipOnDialogClose, kotshi_showSearchInCategory, kotshi_showCategoriesInNewTab, kotshi_showNotificationMediaPlayer, kotshi_enableHomeLoadOptimizations, kotshi_freshchatBotTag, kotshi_exploreTabWithNewTab, kotshi_exploreTabWithoutNewTab, kotshi_showAutoplayV3, kotshi_removeCategoryIconTiles, kotshi_showLibrary, kotshi_showPremiumUserOnboarding, kotshi_showExploreInSearch)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.defaultConstructor
            // The lookup runs only until one thread has stored the constructor; later calls reuse
            // the cached field.
            if (localConstructor == null) {
                // The types must match the synthetic constructor exactly. Non-null Boolean uses
                // javaPrimitiveType; nullable Boolean, Int and Float use javaObjectType. Then come
                // two primitive Int masks, one per 32 parameters, and DefaultConstructorMarker.
                // Any change to Config's parameters, their order or their nullability makes
                // getDeclaredConstructor throw NoSuchMethodException until this list matches
                // again.
                localConstructor = Config::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java)
                // Stored only after the lookup succeeds, so a failed lookup is retried on the next
                // call that needs it.
                this.defaultConstructor = localConstructor
            }
            // The arguments follow the fast call's order, then mask0, mask1 and null for the
            // marker. For each set bit the constructor uses Config's default instead of the
            // placeholder passed. An exception thrown inside Config's constructor arrives wrapped
            // in InvocationTargetException.
            __result = localConstructor.newInstance(kotshi_appUrl, kotshi_showPremiumTab, kotshi_showExploreTab, kotshi_showSignupPaywall, kotshi_hideHomeTabs, kotshi_defaultCouponCode, kotshi_newTabCount, kotshi_groupTabCount, kotshi_defaultDiscountPercentage, kotshi_appLanguage, kotshi_showPremiumDiscountStrip, kotshi_showContentPreviewPaywall, kotshi_showAppPaywalls, kotshi_currentPlanType, kotshi_languages, kotshi_campaignUri, kotshi_showInAppRatingPopup, kotshi_enableFreshchat, kotshi_defaultHomeBottomTab, kotshi_hideSignupPaywall, kotshi_userPreferredBilling, kotshi_forYouTabWithThumbnailTrailer, kotshi_enableShowOnSeriesPlay, kotshi_isBottomPlayerEnabled, kotshi_isPipAllowed, kotshi_hideLikeDislike, kotshi_notificationBackLandingOnCategory, kotshi_notificationBackLandingOnHotAndNew, kotshi_videoplayerHeight, kotshi_showFeedbackOnLike, kotshi_hideSeriesBottomSheet, kotshi_swipeUpOnBackClick, kotshi_showFeedbackButton, kotshi_showSearchBarInHome, kotshi_showPageWithContentRows, kotshi_showPopupPaywallOnSeries, kotshi_autoplaySkipOnDialogClose, kotshi_showSearchInCategory, kotshi_showCategoriesInNewTab, kotshi_showNotificationMediaPlayer, kotshi_enableHomeLoadOptimizations, kotshi_freshchatBotTag, kotshi_exploreTabWithNewTab, kotshi_exploreTabWithoutNewTab, kotshi_showAutoplayV3, kotshi_removeCategoryIconTiles, kotshi_showLibrary, kotshi_showPremiumUserOnboarding, kotshi_showExploreInSearch, mask0, mask1, null)
        }

        // Both branches assign __result, so null is returned only for the top-level JSON null
        // handled at the start.
        return __result
    }

    /**
     * Writes every property under the key fromJson reads it from, in the order of options.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Config?) {
        // A null Config becomes JSON null, which fromJson reads back as null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Nullable values go through value overloads that accept null and then call the writer's
        // nullValue. That drops the key unless serializeNulls is on. When such output is read
        // back, the dropped key leaves its bit set, so the property gets Config's default instead
        // of null.
        writer.name("app_url").value(value.appUrl)
        writer.name("show_premium_tab").value(value.showPremiumTab)
        writer.name("show_explore_tab").value(value.showExploreTab)
        writer.name("show_signup_paywall").value(value.showSignupPaywall)
        writer.name("hide_home_tabs").value(value.hideHomeTabs)
        writer.name("default_coupon_code").value(value.defaultCouponCode)
        writer.name("new_tab_count").value(value.newTabCount)
        writer.name("group_tab_count").value(value.groupTabCount)
        writer.name("default_discount_percentage").value(value.defaultDiscountPercentage)
        writer.name("app_language").value(value.appLanguage)
        writer.name("show_premium_discount_strip").value(value.showPremiumDiscountStrip)
        writer.name("show_content_preview_paywall").value(value.showContentPreviewPaywall)
        writer.name("show_app_paywalls").value(value.showAppPaywalls)
        writer.name("current_plan_type").value(value.currentPlanType)
        // The name is written first and the nested adapter writes the value; how a null list comes
        // out is up to that adapter.
        writer.name("languages")
        languagesAdapter.toJson(writer, value.languages)
        writer.name("campaign_uri").value(value.campaignUri)
        writer.name("show_in_app_rating_popup").value(value.showInAppRatingPopup)
        writer.name("enable_freshchat").value(value.enableFreshchat)
        // The Config property read for a key does not always share its spelling:
        // default_home_bottom_tab comes from defaultTab, and several keys below differ too.
        // Renaming a property means changing its read here, and the JSON key stays as it is.
        writer.name("default_home_bottom_tab").value(value.defaultTab)
        writer.name("hide_signup_paywall").value(value.hideSignupPaywall)
        writer.name("user_preferred_billing").value(value.userPreferredBilling)
        writer.name("for_you_tab_with_thumbnail_trailer").value(value.forYouTabWithThumbnailTrailer)
        writer.name("enable_show_on_series_play").value(value.enableShowOnSeriesPlay)
        writer.name("is_bottom_player_enabled").value(value.isBottomPlayerEnabled)
        writer.name("is_pip_allowed").value(value.isPipAllowed)
        writer.name("hide_like_dislike").value(value.hideLikeDislike)
        writer.name("notification_back_landing_on_category").value(value.notificationBackLandingOnCategory)
        writer.name("notification_back_landing_on_hot_and_new").value(value.notificationBackLandingOnHotAndNew)
        // playerHeight is written as a Number. A non-lenient writer refuses an infinite or NaN
        // height with IllegalArgumentException, even though a lenient fromJson can produce an
        // infinite one.
        writer.name("videoplayer_height").value(value.playerHeight)
        writer.name("show_feedback_on_like").value(value.showFeedbackOnLike)
        writer.name("hide_series_bottom_sheet").value(value.hideSeriesBottomSheet)
        writer.name("swipe_up_on_back_click").value(value.swipeUpOnBackClick)
        writer.name("show_feedback_button").value(value.showFeebackButton)
        writer.name("show_search_bar_in_home").value(value.showSearchBarInHome)
        // show_page_with_content_rows and show_popup_paywall_on_series come from showNewShowScreen
        // and showPaymentPopupPaywall, while fromJson fills them by position.
        writer.name("show_page_with_content_rows").value(value.showNewShowScreen)
        writer.name("show_popup_paywall_on_series").value(value.showPaymentPopupPaywall)
        writer.name("autoplay_skip_on_dialog_close").value(value.autoPlaySkipOnDialogClose)
        writer.name("show_search_in_category").value(value.showSearchInCategory)
        writer.name("show_categories_in_new_tab").value(value.showCategoriesInNewTab)
        writer.name("show_notification_media_player").value(value.showNotificationMediaPlayer)
        writer.name("enable_home_load_optimizations").value(value.enableHomeLoadOptimizations)
        writer.name("freshchat_bot_tag").value(value.freshchatBotTag)
        writer.name("explore_tab_with_new_tab").value(value.exploreTabWithNewTab)
        writer.name("explore_tab_without_new_tab").value(value.exploreTabWithoutNewTab)
        // Written from showAutoplayV3, the same property fromJson fills from this key at position
        // 44.
        writer.name("enable_autoplay_revamp").value(value.showAutoplayV3)
        writer.name("remove_category_icon_tiles").value(value.removeCategoryIconTiles)
        // show_user_library_tab is paired with showLibrary, matching position 46 in fromJson.
        writer.name("show_user_library_tab").value(value.showLibrary)
        writer.name("show_premium_user_onboarding").value(value.showPremiumUserOnboarding)
        writer.name("show_explore_in_search").value(value.showExploreInSearch)
        // Closes the object begun above; each name written in between has had exactly one value,
        // so the writer accepts the close.
        writer.endObject()
    }
}
