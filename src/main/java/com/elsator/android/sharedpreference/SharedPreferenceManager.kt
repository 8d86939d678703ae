/*
 * Persists the app's small pieces of local state, such as one-off flags, counters, once-a-day
 * markers, the signed-in user, tokens and cached server responses, through the
 * ElsatorSharedPreferences store, each under a string key. Model objects and lists are turned into
 * JSON with Gson on write and parsed back on read. An empty stored string stands for "nothing
 * saved", so object getters then return null and list getters a new empty list. Daily gates pair a
 * setter that writes today's date as "yyyy-MM-dd" with a checker that compares the stored string
 * to today's. Id sets are kept as one comma-separated string and checked by splitting it. Getters
 * fall back to their defaults until the matching setter has run, so no call order is enforced.
 */
package com.elsator.android.sharedpreference

import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.elsator.android.attribution.AppsflyerConversionData
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserStreakData
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.enums.LanguageEnum
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseAuthUserManagerV2
import app.openGraph.OpenGraphResult
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps no values in memory beyond the two references below, and each getter reads the backing
 * store again, so a write from any caller is seen by the next read.
 */
object SharedPreferenceManager {
    private val TAG: String = "SharedPreferenceManager"

    /**
     * Each constant's value is the key under which data is saved on the device. Changing a value
     * leaves data stored under the old string unread, and two constants with equal values would
     * share one entry.
     */
    const val AUTH_TOKENS: String = "auth_tokens"
    const val USER: String = "user"
    const val CONFIG: String = "config"
    const val FCM_TOKEN: String = "fcm_token"
    const val FCM_TOKEN_EXPIRE_TIMESTAMP: String = "fcm_token_expire_timestamp"
    const val FCM_REGISTERED_USER: String = "fcm_registered_user"
    const val FCM_REGISTERED: String = "fcm_registered"
    const val NIGHT_MODE: String = "night_mode"
    const val NOTIFICATION_IDS: String = "notification_ids"
    const val USER_SET_THEME: String = "user_set_theme"
    const val APP_LANGAUGE: String = "app_langauge"
    const val APP_VERSION: String = "app_version"
    const val RATING_POPUP_COUNT: String = "rating_popup_count"
    /**
     * TRIAL_7_DAY_STRIP holds an Int count of strip showings, while TRIAL_7_DAY_STRIP_V1 holds a
     * "yyyy-MM-dd" day string. Different methods read each one, so the two keys are not
     * interchangeable.
     */
    const val TRIAL_7_DAY_STRIP: String = "trial_7_day_strip"
    const val TRIAL_7_DAY_STRIP_V1: String = "trial_7_day_strip_v1"
    const val DAILY_PAYWALL_SHOWN_DATE: String = "daily_paywall_shown_date"
    const val LAST_RATING_POPUP_SHOWN: String = "last_rating_popup_shown"
    const val IS_SWIPE_UP_SHOWN: String = "is_swipe_up_shown"
    const val LAST_USED_SHARE_APP: String = "last_used_share_app"
    const val HOME_TABS_API_DATA: String = "home_tabs_api_data"
    const val HOME_TABS_API_DATA_DATE: String = "home_tabs_api_data_date"
    const val FIRST_SERIES_PLAYED: String = "first_series_played"

    public const val ADVERTISING_ID: String = "advertising_id"

    public const val NETWORK_OPERATOR_NAME: String = "network_operator_name"

    const val CATEGORIES: String = "categories"

    const val ACTIVITY_TYPES: String = "activity_types"

    public const val VIDEO_ITEMS: String = "video_items"

    const val FAV_VIDEO_ITEMS: String = "fav_video_items"

    const val SILENT_NOTIFICATION: String = "silent_notification"

    const val SHOW_ALARM_NOTIFICATION_DATA: String = "show_alarm_notification_data"

    const val INSTALL_REFERRER_DATA: String = "install_referrer_data"

    const val SHOW_SHOW_ROW_SPOTLIGHT: String = "show_show_row_spotlight"

    const val SHOW_FOLLOWED_IDS: String = "show_followed_ids"

    const val SERIES_FEEDBACK_CLOSED_IDS: String = "series_feedback_closed_ids"

    const val NOTIFICATION_POPUP_SHOWN_DATE: String = "notification_popup_shown_date"

    const val NOTIFICATION_POPUP_COUNT: String = "notification_popup_count"

    const val SHOW_HINT_COUNT: String = "show_hint_count"

    const val CHECK_INSTALL_REFERRER_DATA: String = "check_install_referrer_data"

    const val IS_INSTALL_REFERRER_DONE: String = "is_install_referrer_done"

    const val ELSATOR_TRACK: String = "elsator_track"

    const val APPSFLYER_GCD = "appsflyer_gcd"

    const val APPSFLYER_ATTRIBUTION_SENT_TO_BACKEND = "appsflyer_attribution_sent_to_backend"

    const val FIREBASE_AUTH_TOKEN = "firebase_auth_token"

    const val EXPLORE_SWIPED = "explore_swiped"

    const val DEBUG_EVENTS = "debug_events"

    public const val CAMPAIGN_URI = "campaign_uri"
    private const val THEME_PREF = "theme_pref"

    const val  START_TIMESTAMP = "start_timestamp"

    const val IS_VIDEO_SUBTITLE_ENABLED = "is_video_subtitle_enabled"

    /**
     * VIDEO_QUALITY keeps a plain label string that defaults to "Auto", while VIDEO_QUALITY_V2
     * keeps Gson JSON of a VideoQualityEnum. Each is written and read by its own pair of methods.
     */
    const val VIDEO_QUALITY = "video_quality"
    const val VIDEO_QUALITY_V2 = "video_quality_v2"

    const val VIDEO_RECORDER_HELP_SHOWN = "video_recorder_help_shown"

    const val IS_PLAY_BILLING_DIALOG_SHOWN = "is_play_billing_dialog_shown"

    const val FIRST_OPEN_DATE = "first_open_date"

    const val SECOND_OPEN_DATE = "second_open_date"

    const val LOCKED_SERIES_OPEN_DATE = "locked_series_open_date"

    const val ONBOARDING_SHOWN = "onboarding_shown"

    const val PAY_WALL_SHOWN = "pay_wall_shown"

    const val APP_UPDATE_SKIP_SHOWN = "app_update_skip_shown"

    const val SUBS_POPUP_SHOWN_DATE = "subs_popup_shown_date"
    const val RENEWAL_POPUP_SHOWN_DATE = "renewal_popup_shown_date"
    const val MANDATE_START_POPUP_DATE = "mandate_start_popup_date"
    const val PREMIUM_BOTTOM_BAR_SHOWN_DATE = "premium_bottom_bar_shown_date"

    const val PREMIUM_PLAN = "premium_plan"
    const val VIDEO_EDIT_COVER_HELP_SHOWN = "video_edit_cover_help_shown"
    const val SERVER_BASE_URL = "server_base_url"

    const val FB_APP_LINK = "fb_app_link"
    const val FB_APP_LINK_SENT = "fb_app_link_sent"
    const val FB_APP_LINK_SENT_TO_BACKEND = "fb_app_link_sent_to_backend"
    const val SINGULAR_DEEP_LINK = "singular_deep_link"
    const val FREE_SERIES_COACH_MARK_SHOWN = "free_series_coach_mark_shown"
    const val DONT_SHOW_CREATION_FLOW_SCREEN = "dont_show_creation_flow_screen"
    const val CONGRATS_SCREEN_SHOWN = "congrats_screen_shown"
    const val SERIES_COMPLETION_STREAK_SHOWN = "series_completion_streak_shown"
    const val USER_STREAK_DATA = "user_streak_data"
    const val STREAK_COUNT = "streak_count"
    const val FREE_SERIES_POPUP_SHOWN_DATE = "free_series_popup_shown_date"

    /**
     * Backing store for the reads and writes here. Nothing in this object reassigns it, so the
     * night-mode methods that name ElsatorSharedPreferences directly reach the same store.
     */
    private var mSharedPreferences: ElsatorSharedPreferences = ElsatorSharedPreferences
    /**
     * Gson instance taken from APIService once, when the object loads. The conversion-data and
     * streak methods use it, while the other JSON methods call APIService.gson each time.
     */
    private val gson = APIService.gson

    /**
     * Two separate one-way flags track the stored link: FB_APP_LINK_SENT and
     * FB_APP_LINK_SENT_TO_BACKEND. Each reads false until its own setter runs, and nothing here
     * writes false to either.
     */
    fun fbAppLinkSent() {
        mSharedPreferences.setBoolean(FB_APP_LINK_SENT, true)
    }

    fun isFBAppLinkSent(): Boolean {
        return mSharedPreferences.getBoolean(FB_APP_LINK_SENT, false)
    }

    fun fbAppLinkSentToBackend() {
        mSharedPreferences.setBoolean(FB_APP_LINK_SENT_TO_BACKEND, true)
    }

    fun isFBAppLinkSentToBackend(): Boolean {
        return mSharedPreferences.getBoolean(FB_APP_LINK_SENT_TO_BACKEND, false)
    }

    /**
     * Returns true only when the string under key equals today's date as "yyyy-MM-dd". A missing
     * or empty value gives false, so a check made before its setter has ever run reports false.
     * The paywall, notification popup, locked-series and subscription popup checks all go through
     * this method.
     */
    fun isDateSame(key: String):Boolean{
        val shownDate: String? = mSharedPreferences.getString(key, "")

        if (CommonUtil.textIsNotEmpty(shownDate)) {
            val date = TimeUtils.getNowDate()


            // A new SimpleDateFormat is built on each call and formats in the device's default
            // time zone, so "today" rolls over at local midnight and shifts if the zone changes.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            // Compares strings, not dates: only a value written in the same zero-padded
            // "yyyy-MM-dd" form on the same local day matches.
            return currentDate.equals(shownDate)
        }
        return false
    }

    fun isDailyPaywallShowDateSame(): Boolean {

        return isDateSame(DAILY_PAYWALL_SHOWN_DATE)
    }
    /**
     * Writes today in the same pattern that isDateSame compares against, so
     * isDailyPaywallShowDateSame returns true until local midnight.
     */
    fun setDailyPaywallShowDate() {

        val date = TimeUtils.getNowDate()


        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)
        mSharedPreferences.setString(DAILY_PAYWALL_SHOWN_DATE, currentDate);

    }
    /**
     * Repeats the isDateSame logic inline for PREMIUM_BOTTOM_BAR_SHOWN_DATE. It returns true only
     * when setDateShownForPremiumBottomBar stored today's date.
     */
    fun dateShownForPremiumBottomBar(): Boolean {
        val shownDate: String? = mSharedPreferences.getString(PREMIUM_BOTTOM_BAR_SHOWN_DATE, "")

        if (CommonUtil.textIsNotEmpty(shownDate)) {
            val date = TimeUtils.getNowDate()


            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            return currentDate.equals(shownDate)
        }
        return false
    }
    fun setDateShownForPremiumBottomBar() {

        val date = TimeUtils.getNowDate()

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)

        mSharedPreferences.setString(PREMIUM_BOTTOM_BAR_SHOWN_DATE, currentDate);

    }
    /**
     * Reads the V1 date key, not the Int count under TRIAL_7_DAY_STRIP, so set7DayTrialStrip has
     * no effect on this result.
     */
    fun dateShown7DayTrialStrip(): Boolean {
        val shownDate: String? = mSharedPreferences.getString(TRIAL_7_DAY_STRIP_V1, "")

        if (CommonUtil.textIsNotEmpty(shownDate)) {
            val date = TimeUtils.getNowDate()


            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            return currentDate.equals(shownDate)
        }
        return false
    }
    /**
     * Stamps today on the V1 key, which dateShown7DayTrialStrip compares with today.
     */
    fun setDate7DayTrialStrip() {
        val date = TimeUtils.getNowDate()

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")

        val currentDate = sdf.format(date)

        mSharedPreferences.setString(TRIAL_7_DAY_STRIP_V1, currentDate);

    }

    /**
     * Same-day check on MANDATE_START_POPUP_DATE. Its value can come from a caller-supplied date
     * as well as from today's date.
     */
    fun mandateStartPopupDateShown(): Boolean {
        val shownDate: String? = mSharedPreferences.getString(MANDATE_START_POPUP_DATE, "")

        if (CommonUtil.textIsNotEmpty(shownDate)) {
            val date = TimeUtils.getNowDate()


            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            return currentDate.equals(shownDate)
        }
        return false
    }
    /**
     * With no argument, today's date is written; a given string is stored unchanged.
     */
    fun setMandateStartPopupDateShown(date: String?= null) {

        val curdate = TimeUtils.getNowDate()

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // A caller-supplied date is saved as is, so it must be in "yyyy-MM-dd" form to ever match
        // in mandateStartPopupDateShown. An empty string makes that check return false.
        if( date != null){
            mSharedPreferences.setString(MANDATE_START_POPUP_DATE, date);
        }else {
            val currentDate = sdf.format(curdate)
            mSharedPreferences.setString(MANDATE_START_POPUP_DATE, currentDate);
        }

    }

    fun get7DayTrialStrip(): Int {
        return mSharedPreferences.getInt(TRIAL_7_DAY_STRIP, 0)
    }

    /**
     * Read-then-write increment. Nothing stored counts as 0, so the first call stores 1 and a
     * stored 2 becomes 3.
     */
    fun set7DayTrialStrip() {

        var stripShown = get7DayTrialStrip()

        stripShown +=  1

        mSharedPreferences.setInt(TRIAL_7_DAY_STRIP, stripShown);
    }

    fun setAppLanguage(language: String) {
        mSharedPreferences.setString(APP_LANGAUGE, language)
    }

    fun setAppVersion(version: Int) {
        mSharedPreferences.setInt(APP_VERSION, version)
    }

    /**
     * Falls back to English's code when no language has been set.
     */
    fun getAppLanguage(): String? {
        return mSharedPreferences.getString(APP_LANGAUGE, LanguageEnum.ENGLISH.code)
    }

    /**
     * Maps the stored code through LanguageEnum.getLanguageByCode, with English's code as the
     * fallback when nothing is stored.
     */
    fun getAppLanguageEnum(): LanguageEnum {
        val language = mSharedPreferences.getString(APP_LANGAUGE, LanguageEnum.ENGLISH.code)
        return LanguageEnum.getLanguageByCode(language!!)
    }

    /**
     * Returns the fixed number 240011216 when no version has been stored. The same literal is part
     * of the FCM registration keys below.
     */
    fun getAppVersion(): Int {
        return mSharedPreferences.getInt(APP_VERSION, 240011216)
    }

    /**
     * The caller supplies the new count; nothing is incremented here, unlike set7DayTrialStrip and
     * setShowsHintCount.
     */
    fun setRatingPopupCount(count:Int) {
        mSharedPreferences.setInt(RATING_POPUP_COUNT, count)
    }

    fun setLastRatingPopupShown(date:String){
        mSharedPreferences.setString(LAST_RATING_POPUP_SHOWN, date)
    }

    fun setLastUsedShareApp(packageType:String){
        mSharedPreferences.setString(LAST_USED_SHARE_APP, packageType)
    }

    /**
     * Returns an empty string, not null, when nothing has been stored.
     */
    fun getLastUsedShareApp(): String? {
        return mSharedPreferences.getString(LAST_USED_SHARE_APP, "")
    }

    fun getRatingPopupCount(): Int {
        return mSharedPreferences.getInt(RATING_POPUP_COUNT, 0)
    }


    fun getLastRatingPopupShown(): String? {
        return mSharedPreferences.getString(LAST_RATING_POPUP_SHOWN, "")
    }

    /**
     * Hands out sequential ids by returning the stored value and saving the next one. The first
     * call returns 0 and saves 1, and the next call returns 1.
     */
    fun getNotificationId(): Int {
        val currentId = mSharedPreferences.getInt(NOTIFICATION_IDS, 0)
        // The modulo wraps the counter. At Integer.MAX_VALUE - 1 the next stored value is
        // MAX_VALUE % MAX_VALUE = 0, so ids stay in 0 to MAX_VALUE - 1 and never turn negative.
        val newId = (currentId + 1) % Integer.MAX_VALUE
        mSharedPreferences.setInt(NOTIFICATION_IDS, newId)

        return currentId
    }

    /**
     * Reads the current value, then writes its opposite. Because isNightMode defaults to true, the
     * first toggle on a fresh install stores false.
     */
    fun toggleNightMode() {
        ElsatorSharedPreferences.setBoolean(NIGHT_MODE, !isNightMode())
    }

    /**
     * No method in this object writes false to USER_SET_THEME.
     */
    fun userSetTheme() {
        ElsatorSharedPreferences.setBoolean(USER_SET_THEME, true)
    }

    /**
     * Night mode counts as on when nothing has been stored.
     */
    fun isNightMode(): Boolean {
        return ElsatorSharedPreferences.getBoolean(NIGHT_MODE, true)
    }

    fun getUserSetTheme(): Boolean {
        return ElsatorSharedPreferences.getBoolean(USER_SET_THEME, false)
    }

    /**
     * Stores the whole User as Gson JSON, replacing any previous user.
     */
    fun setUser(user: User) {
        val json = APIService.gson.toJson(user)
        mSharedPreferences.setString(USER, json)
    }

    fun getUser(): User? {

        val json = mSharedPreferences.getString(USER, "")!!

        // An empty stored string, as before the first setUser, yields null; otherwise Gson
        // rebuilds a User from the JSON.
        if (!CommonUtil.textIsEmpty(json)) {
            val user = APIService.gson.fromJson(
                json, User::class.java
            )
            return user
        }

        return null
    }

    /**
     * Same JSON scheme as setUser, under CONFIG; getConfig returns null until this runs.
     */
    fun setConfig(config: Config) {
        val json = APIService.gson.toJson(config)
        mSharedPreferences.setString(CONFIG, json)
    }

    fun getConfig(): Config? {

        val json = mSharedPreferences.getString(CONFIG, "")!!

        if (!CommonUtil.textIsEmpty(json)) {
            val config = APIService.gson.fromJson(
                json, Config::class.java
            )
            return config
        }

        return null
    }

    /**
     * One-way flag: only this method writes CHECK_INSTALL_REFERRER_DATA, and it writes true.
     */
    fun setCheckInstallReferrerData(){
        mSharedPreferences.setBoolean(CHECK_INSTALL_REFERRER_DATA, true)
    }

    fun getCheckInstallReferrerData(): Boolean {
        return mSharedPreferences.getBoolean(CHECK_INSTALL_REFERRER_DATA, false)
    }

    /**
     * Marks completion with the literal string "done" instead of a boolean.
     * getIsInstallReferrerCalled returns "" until then, so callers compare the string.
     */
    fun setIsInstallReferrerCalled(){
        mSharedPreferences.setString(IS_INSTALL_REFERRER_DONE, "done")
    }

    fun getIsInstallReferrerCalled(): String {
        return mSharedPreferences.getString(IS_INSTALL_REFERRER_DONE, "") ?: ""
    }

    /**
     * Caches the home response as JSON, then writes today's date beside it so
     * homeTabsApiDataDateIsToday can tell whether the cache is from today.
     */
    fun setHomeTabsApiData(homeTabsApiData: HomeAllResponse? = null) {
        if(homeTabsApiData!=null) {
            val json = APIService.gson.toJson(homeTabsApiData)
            mSharedPreferences.setString(HOME_TABS_API_DATA, json)

            val date = TimeUtils.getNowDate()

            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            mSharedPreferences.setString(HOME_TABS_API_DATA_DATE, currentDate)
        }else{
            mSharedPreferences.setString(HOME_TABS_API_DATA, "")
            mSharedPreferences.setString(HOME_TABS_API_DATA_DATE, "")
        }
    }

    fun setFCMToken(token: String) {
        mSharedPreferences.setString(FCM_TOKEN, token)
    }

    fun getFCMToken(): String {
        return mSharedPreferences.getString(FCM_TOKEN, "") ?: ""
    }

    /**
     * Expects epoch milliseconds, because getFcmTokenExpireMinutesRemaining subtracts
     * System.currentTimeMillis from it.
     */
    fun setFcmTokenExpireTimestamp(timestamp: Long) {
        mSharedPreferences.setLong(FCM_TOKEN_EXPIRE_TIMESTAMP, timestamp)
    }

    /**
     * Returns the minutes from now until the saved expiry time: 0 when no expiry is stored, and a
     * negative number once it has passed.
     */
    fun getFcmTokenExpireMinutesRemaining() : Int {
        val timeStamp = mSharedPreferences.getLong(FCM_TOKEN_EXPIRE_TIMESTAMP, 0L)
        val today = Date()
        today.time = System.currentTimeMillis()
        val expireDate = Date()
        var diff = 0

        // A stored 0, or nothing stored, is treated as no expiry and leaves diff at 0.
        if(timeStamp > 0L) {
            expireDate.time = timeStamp

            // Integer division truncates toward zero, so an expiry 90,000 ms ahead gives 1 and one
            // 150,000 ms in the past gives -2.
            diff = ((expireDate.time - today.time) / (1000 * 60)).toInt()

        }

        Log.d(FirebaseAuthUserManagerV2.TAG, "remaining minutes $diff")

        return diff
    }

    fun setUpdateAppSkipShown(date:String){
        mSharedPreferences.setString(APP_UPDATE_SKIP_SHOWN, date)
    }

    fun getUpdateAppSkipShown(): String {
        return mSharedPreferences.getString(APP_UPDATE_SKIP_SHOWN, "")!!
    }

    fun setFCMRegistered(registered: Boolean) {
        mSharedPreferences.setBoolean(FCM_REGISTERED, registered)
    }

    fun isFCMRegistered(): Boolean {
        return mSharedPreferences.getBoolean(FCM_REGISTERED, false)
    }

    /**
     * The key joins the prefix, the user id and a fixed number, so each user id has its own flag;
     * id "42" uses "fcm_registered_user42240011216".
     */
    fun setFCMRegisteredOnserver(userId: String) {
        mSharedPreferences.setBoolean(FCM_REGISTERED_USER + userId + 240011216, true)
    }

    fun isFCMRegisteredOnserver(userId: String?): Boolean {

        // A null or empty id returns false without reading the store.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            return mSharedPreferences.getBoolean(FCM_REGISTERED_USER + userId + 240011216, false)
        }

        return false
    }

    /**
     * Tokens are kept as one Gson JSON blob; getAuthTokens returns null until this runs.
     */
    fun setAuthTokens(n: AuthResponseBody) {
        val json = APIService.gson.toJson(n)
        mSharedPreferences.setString(AUTH_TOKENS, json)
    }

    fun getAuthTokens(): AuthResponseBody? {
        val json = mSharedPreferences.getString(AUTH_TOKENS, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val authResponseBody = APIService.gson.fromJson(
                json, AuthResponseBody::class.java
            )
            return authResponseBody
        }

        return null
    }

    fun setCampaignUri(uri:String){
        mSharedPreferences.setString(CAMPAIGN_URI, uri)
    }

    fun getCampaignUri(): String {
        return mSharedPreferences.getString(CAMPAIGN_URI, "")!!
    }

    /**
     * Reports whether key has an entry in the backing store, whichever method wrote it.
     */
    fun containsKey(key: String): Boolean {
        return mSharedPreferences.containsKey(key)
    }

    fun clear() {
        mSharedPreferences.clearPrefs()
    }

    /**
     * Saves the list as a JSON array under CATEGORIES, replacing the earlier list.
     */
    fun setCategories(items: List<Category>) {
        val json = APIService.gson.toJson(items)
        mSharedPreferences.setString(CATEGORIES, json)
    }

    /**
     * Returns a new empty list when nothing is stored.
     */
    fun getCategories(): ArrayList<Category> {
        var categories = ArrayList<Category>()
        val json = mSharedPreferences.getString(CATEGORIES, "")

        if (!CommonUtil.textIsEmpty(json)) {
            // The anonymous TypeToken subclass carries the full ArrayList<Category> type, which
            // Gson needs to build Category elements rather than generic maps.
            val type: Type =
                object : TypeToken<ArrayList<Category>>() {}.type

            categories = APIService.gson.fromJson(json, type)
        }

        return categories
    }

    /** The occupation list saved under "occupations"; nothing stored gives an empty list. */
    fun getOccupations(): ArrayList<Occupation> {
        // Reads the literal key "occupations", which is not among the constants above.
        val json = mSharedPreferences.getString("occupations", "")
        if (CommonUtil.textIsEmpty(json)) return ArrayList()
        return APIService.gson.fromJson(json, object : TypeToken<ArrayList<Occupation>>() {}.type)
    }

    fun setActivityTypes(items: List<VideoContentUnitActivity>) {
        val json = APIService.gson.toJson(items)
        mSharedPreferences.setString(ACTIVITY_TYPES, json)
    }

    /**
     * Same JSON-list scheme as getCategories, for activity types.
     */
    fun getActivityTypes(): ArrayList<VideoContentUnitActivity> {
        var activityTypes = ArrayList<VideoContentUnitActivity>()
        val json = mSharedPreferences.getString(ACTIVITY_TYPES, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val type: Type =
                object : TypeToken<ArrayList<VideoContentUnitActivity>>() {}.type

            activityTypes = APIService.gson.fromJson(json, type)
        }

        return activityTypes
    }


    /**
     * set video items
     * @param items list of video items
     */
    fun setVideoItems(items: ArrayList<VideoContentUnit>) {
        // Overwrites the whole list each time. To change one item, read the list with
        // getVideoItems, edit it, and save the full list back.
        val json = APIService.gson.toJson(items)
        mSharedPreferences.setString(VIDEO_ITEMS, json)
    }

    fun getVideoItems(): ArrayList<VideoContentUnit> {
        var videoItems = ArrayList<VideoContentUnit>()
        val json = mSharedPreferences.getString(VIDEO_ITEMS, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val type: Type =
                object : TypeToken<ArrayList<VideoContentUnit>>() {}.type

            videoItems = APIService.gson.fromJson(json, type)
        }

        return videoItems
    }

    fun setFavVideoItems(items: ArrayList<VideoContentUnit>) {
        val json = APIService.gson.toJson(items)
        mSharedPreferences.setString(FAV_VIDEO_ITEMS, json)
    }


    /**
     * Backing list for the favourite helpers below; returns a new empty list when none is stored.
     */
    fun getFavVideoItems(): ArrayList<VideoContentUnit> {
        var videoItems = ArrayList<VideoContentUnit>()
        val json = mSharedPreferences.getString(FAV_VIDEO_ITEMS, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val type: Type =
                object : TypeToken<ArrayList<VideoContentUnit>>() {}.type

            videoItems = APIService.gson.fromJson(json, type)
        }

        return videoItems
    }

    /**
     * Toggles an item's favourite state by id. It removes a stored entry with the same id, or
     * appends item when none matches, then saves the list. It returns true when the item was added
     * and false when it was removed; e.g. ids [3, 7] with item 7 give [3] and false.
     */
    fun updateFavVideoItem(item: VideoContentUnit): Boolean {
        val list = getFavVideoItems()
        var isAdded = true

        for (index in list.indices) {
            if (item.id == list[index].id) {
                // Breaking right after removeAt matters, because continuing the index loop after
                // the list shrank would skip an element or run past the end. Only the first
                // matching entry is removed.
                list.removeAt(index)
                isAdded = false
                break
            }
        }

        if (isAdded) {
            list.add(item)
        }

        // The list is saved in both branches, so the stored JSON reflects the toggle before the
        // method returns.
        setFavVideoItems(list)

        return isAdded
    }

    /**
     * Because forEachIndexed is inline, the return inside the lambda leaves this method with true
     * at the first matching id. It returns false when nothing matches or the list is empty.
     */
    fun checkIfVideoItemAlreadyAdded(item: VideoContentUnit): Boolean {
        val list = getFavVideoItems()

        list.forEachIndexed { index, favItem ->
            if (item.id == favItem.id) {
                return true
            }
        }

        return false
    }

    /**
     * Null clears the entry to "", after which getSilentNotification returns null.
     */
    fun setSilentNotification(silentNotification: NotificationCentre?) {
        if(silentNotification!=null) {
            val json = APIService.gson.toJson(silentNotification)
            mSharedPreferences.setString(SILENT_NOTIFICATION, json)
        }else{
            mSharedPreferences.setString(SILENT_NOTIFICATION, "")
        }
    }

    fun getSilentNotification(): NotificationCentre?{
        val json = mSharedPreferences.getString(SILENT_NOTIFICATION, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val notificationCentre = APIService.gson.fromJson(
                json, NotificationCentre::class.java
            )
            return notificationCentre
        }

        return null
    }

    /**
     * @param items - list of shows for which we have to check alarm status
     */
    fun setShowsItems(items: ArrayList<Show>) {
        // An empty list is saved as "" rather than "[]", so getShowsItems then returns a fresh
        // empty list.
        if(items.size > 0) {
            val json = APIService.gson.toJson(items)
            mSharedPreferences.setString(SHOW_ALARM_NOTIFICATION_DATA, json)
        }else{
            mSharedPreferences.setString(SHOW_ALARM_NOTIFICATION_DATA, "")
        }
    }

    fun getShowsItems(): ArrayList<Show>{
        var shows = ArrayList<Show>()
        val json = mSharedPreferences.getString(SHOW_ALARM_NOTIFICATION_DATA, "")

        if (!CommonUtil.textIsEmpty(json)) {
            val type: Type =
                object : TypeToken<ArrayList<Show>>() {}.type

            shows = APIService.gson.fromJson(json, type)
            return shows
        }

        return shows
    }

    /**
     * Null saves "" to drop the stored referrer body.
     */
    fun setInstallReferrerData(data: InstallReferrerBody?) {
        if(data!=null) {
            val json = APIService.gson.toJson(data)
            mSharedPreferences.setString(INSTALL_REFERRER_DATA, json)
        }else{
            mSharedPreferences.setString(INSTALL_REFERRER_DATA, "")
        }
    }

    /**
     * Adds id to the followed-show set once; calling it again with the same id leaves the string
     * unchanged.
     */
    fun storeFollowedShowId(id: Int) {
        var followedIds = mSharedPreferences.getString(SHOW_FOLLOWED_IDS, "")

        followedIds?.let {
            // ids are stored as a ", "-separated list, so compare whole entries
            if (followedIds.split(",").none { storedId -> storedId.trim() == id.toString() }) {
                // Starting from nothing, id 12 saves ", 12" and then id 40 saves ", 12, 40". The
                // leading empty entry produced by splitting never equals an id.
                followedIds += ", $id"
                mSharedPreferences.setString(SHOW_FOLLOWED_IDS, followedIds)
            }
        }
    }

    /**
     * Whole-entry comparison means 4 does not match a stored 40; nothing stored gives false.
     */
    fun containsFollowedShowId(id: Int): Boolean {
        var followedIds = mSharedPreferences.getString(SHOW_FOLLOWED_IDS, "")

        followedIds?.let {
            return followedIds.split(",").any { storedId -> storedId.trim() == id.toString() }
        }

        return false
    }

    /**
     * Same string-set scheme as storeFollowedShowId, kept under SERIES_FEEDBACK_CLOSED_IDS.
     */
    fun storeFeedbackSeriesId(id: Int) {
        var followedIds = mSharedPreferences.getString(SERIES_FEEDBACK_CLOSED_IDS, "")

        followedIds?.let {
            if (followedIds.split(",").none { storedId -> storedId.trim() == id.toString() }) {
                followedIds += ", $id"
                mSharedPreferences.setString(SERIES_FEEDBACK_CLOSED_IDS, followedIds)
            }
        }
    }

    /**
     * Same check as containsFollowedShowId, run against the feedback id string.
     */
    fun containsFeedbackSeriesId(id: Int): Boolean {
        var followedIds = mSharedPreferences.getString(SERIES_FEEDBACK_CLOSED_IDS, "")

        followedIds?.let {
            return followedIds.split(",").any { storedId -> storedId.trim() == id.toString() }
        }

        return false
    }

    /**
     * Inverted flag. The key defaults to true, meaning the spotlight is still due, and this writes
     * false once it has shown.
     */
    fun onShowRowSpotlightShown() {
        mSharedPreferences.setBoolean(SHOW_SHOW_ROW_SPOTLIGHT, false)
    }

    fun shouldShowShowRowSpotlight(): Boolean {
        return mSharedPreferences.getBoolean(SHOW_SHOW_ROW_SPOTLIGHT, true)
    }

    fun setNotificationPopShownDate() {

        val date = TimeUtils.getNowDate()


        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)
        mSharedPreferences.setString(NOTIFICATION_POPUP_SHOWN_DATE, currentDate);

    }

    /**
     * Counts calls in a two-step cycle. With 0 stored it saves 1; with 1 stored it stamps today's
     * date through setNotificationPopShownDate and resets to 0. So, starting from 0, every second
     * call records the date that isNotificationPopShownDateSame checks.
     */
    fun setShowNotificationPopUpCount() {
        var count = mSharedPreferences.getInt(NOTIFICATION_POPUP_COUNT, 0)

        if (count == 1) {
            setNotificationPopShownDate()

            mSharedPreferences.setInt(NOTIFICATION_POPUP_COUNT, 0);

        } else {
            mSharedPreferences.setInt(NOTIFICATION_POPUP_COUNT, ++count);
        }
    }

    fun getShowNotificationPopUpCount(): Int {
        return mSharedPreferences.getInt(NOTIFICATION_POPUP_COUNT, 0)
    }

    /**
     * Increments with no upper limit; the first call stores 1.
     */
    fun setShowsHintCount() {
        val count = mSharedPreferences.getInt(SHOW_HINT_COUNT, 0) + 1
        mSharedPreferences.setInt(SHOW_HINT_COUNT, count)
    }

    fun getShowsHintCount(): Int {
        return mSharedPreferences.getInt(SHOW_HINT_COUNT, 0)
    }

    fun isNotificationPopShownDateSame(): Boolean {

        return isDateSame(NOTIFICATION_POPUP_SHOWN_DATE)
    }

    fun setTrack(track:String) {
        mSharedPreferences.setString(ELSATOR_TRACK, track)
    }

    fun getTrack(): String {
        return mSharedPreferences.getString(ELSATOR_TRACK, "")!!
    }

    fun setAdvertisingId(id: String) {
        mSharedPreferences.setString(ADVERTISING_ID, id)
    }

    fun getAdvertisingId(): String {
        return mSharedPreferences.getString(ADVERTISING_ID, "") ?: ""
    }

    fun setNetworkOperatorName(string: String) {
        mSharedPreferences.setString(NETWORK_OPERATOR_NAME, string)
    }

    /**
     * Unlike most string getters here, the fallback is null, so callers must handle null when no
     * operator name was saved.
     */
    fun getNetworkOperatorName(): String? {
        return mSharedPreferences.getString(NETWORK_OPERATOR_NAME, null)
    }

    /**
     * Returns 0 whatever is stored.
     */
    fun getBuildVariantColor(): Int {
        return 0
    }

    /**
     * A serialization failure is reported as an "appsflyer_conversion_data_error" event with the
     * exception message, and no new value is written.
     */
    fun storeAppsflyerConversionData(appsflyerConversionData: AppsflyerConversionData) {
        try {
            val json = gson.toJson(appsflyerConversionData)
            mSharedPreferences.setString(APPSFLYER_GCD, json)
        }catch (ex:Exception){
            EventsManager
                .setEventName("appsflyer_conversion_data_error")
                .addProperty("error_msg", ex.message)
                .send()
        }
    }

    fun getAppsflyerConversionData(): AppsflyerConversionData? {
        val json = mSharedPreferences.getString(APPSFLYER_GCD, "")

        if (!CommonUtil.textIsEmpty(json)) {
            try {
                return gson.fromJson(
                    json, AppsflyerConversionData::class.java
                )
            }catch (ex: Exception){
                // A parse failure sends the same error event and falls through to return null, as
                // when nothing is stored.
                EventsManager
                    .setEventName("appsflyer_conversion_data_error")
                    .addProperty("error_msg", ex.message)
                    .send()
            }
        }
        return null
    }

    /**
     * One-way flag: nothing in this object writes false to APPSFLYER_ATTRIBUTION_SENT_TO_BACKEND.
     */
    fun onAppsflyerAttributionDataSentToBackend() {
        mSharedPreferences.setBoolean(APPSFLYER_ATTRIBUTION_SENT_TO_BACKEND, true)
    }

    fun isAppsflyerAttributionDataSent(): Boolean {
        return mSharedPreferences.getBoolean(APPSFLYER_ATTRIBUTION_SENT_TO_BACKEND, false)
    }

    fun storeFirebaseAuthToken(firebaseAuthToken: String) {
        mSharedPreferences.setString(FIREBASE_AUTH_TOKEN, firebaseAuthToken)
    }

    /**
     * Returns an empty string when no token has been stored.
     */
    fun getFirebaseAuthToken(): String {
        return mSharedPreferences.getString(FIREBASE_AUTH_TOKEN, "")!!
    }

    fun setExploreSwiped() {
        mSharedPreferences.setBoolean(EXPLORE_SWIPED, true)
    }

    fun isExploreSwiped(): Boolean {
        return mSharedPreferences.getBoolean(EXPLORE_SWIPED, false)
    }

    fun setDebugEvents(enable: Boolean) {
        mSharedPreferences.setBoolean(DEBUG_EVENTS, enable)
    }

    fun getDebugEvents(): Boolean {
        return mSharedPreferences.getBoolean(DEBUG_EVENTS, false)
    }

    fun getStartTimestamp(): String {
        return mSharedPreferences.getString(START_TIMESTAMP, "")!!
    }

    fun setStartTimestamp(timeStamp: String) {
        mSharedPreferences.setString(START_TIMESTAMP, timeStamp)
    }

    fun setVideoSubtitleEnabled(enable: Boolean) {
        mSharedPreferences.setBoolean(IS_VIDEO_SUBTITLE_ENABLED, enable)
    }

    fun isVideoSubtitleEnabled(): Boolean {
        return mSharedPreferences.getBoolean(IS_VIDEO_SUBTITLE_ENABLED, false)
    }

    fun setVideoQuality(quality: String) {
        mSharedPreferences.setString(VIDEO_QUALITY, quality)
    }

    fun getVideoQuality(): String {
        return mSharedPreferences.getString(VIDEO_QUALITY, "Auto")!!
    }

    /**
     * Null clears the entry, so getVideoQualityV2 then returns null.
     */
    fun setVideoQualityV2(vqe: VideoQualityEnum?) {
        if(vqe!=null) {
            val json = APIService.gson.toJson(vqe)
            mSharedPreferences.setString(VIDEO_QUALITY_V2, json)
        }else{
            mSharedPreferences.setString(VIDEO_QUALITY_V2, "")
        }
    }

    fun getVideoQualityV2(): VideoQualityEnum?{
        val json = mSharedPreferences.getString(VIDEO_QUALITY_V2, "")!!

        // Checks isNotEmpty directly instead of CommonUtil.textIsEmpty; an empty stored value
        // gives null.
        return if (json.isNotEmpty()) {
            APIService.gson.fromJson(
                json, VideoQualityEnum::class.java
            )
        } else {
            null
        }
    }

    fun setVideoRecorderHelpShown() {
        mSharedPreferences.setBoolean(VIDEO_RECORDER_HELP_SHOWN, true)
    }

    fun getVideoRecorderHelpShown(): Boolean {
        return mSharedPreferences.getBoolean(VIDEO_RECORDER_HELP_SHOWN, false)
    }

    fun isPlayBillingDialogShown(): Boolean {
        return mSharedPreferences.getBoolean(IS_PLAY_BILLING_DIALOG_SHOWN, false)
    }

    fun setPlayBillingDialogShown() {
        mSharedPreferences.setBoolean(IS_PLAY_BILLING_DIALOG_SHOWN, true)
    }

    fun setVideoEditCoverHelpShown() {
        mSharedPreferences.setBoolean(VIDEO_EDIT_COVER_HELP_SHOWN, true)
    }

    fun getVideoEditCoverHelpShown(): Boolean {
        return mSharedPreferences.getBoolean(VIDEO_EDIT_COVER_HELP_SHOWN, false)
    }

    fun isOnBoardingShown(): Boolean {
        return mSharedPreferences.getBoolean(ONBOARDING_SHOWN, false)
    }

    fun setOnBoardingShown() {
        mSharedPreferences.setBoolean(ONBOARDING_SHOWN, true)
    }

    /**
     * Open dates are stored exactly as the caller passes them. Unlike the shown-date setters, no
     * format is applied here.
     */
    fun getFirstOpenDate(): String {
        return mSharedPreferences.getString(FIRST_OPEN_DATE, "")!!
    }

    fun setFirstOpenDate(dateString: String) {
        mSharedPreferences.setString(FIRST_OPEN_DATE, dateString)
    }

    fun getSecondOpenDate(): String {
        return mSharedPreferences.getString(SECOND_OPEN_DATE, "")!!
    }

    fun setSecondOpenDate(dateString: String) {
        mSharedPreferences.setString(SECOND_OPEN_DATE, dateString)
    }

    /**
     * Stamps today so that isLockedSeriesOpenDateSame reads true for the rest of the local day.
     */
    fun setLockedSeriesOpenDate() {
        val date = TimeUtils.getNowDate()


        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)
        mSharedPreferences.setString(LOCKED_SERIES_OPEN_DATE, currentDate);
    }

    fun isLockedSeriesOpenDateSame(): Boolean {
        return isDateSame(LOCKED_SERIES_OPEN_DATE);
    }

    fun setPayWallShown() {
        mSharedPreferences.setBoolean(PAY_WALL_SHOWN, true)
    }

    fun isPayWallShown(): Boolean {
        return mSharedPreferences.getBoolean(PAY_WALL_SHOWN, false)
    }

    fun getSwipUpShown(): Boolean {
        return mSharedPreferences.getBoolean(IS_SWIPE_UP_SHOWN, false)
    }
    fun setSwipeUpShown() {
        mSharedPreferences.setBoolean(IS_SWIPE_UP_SHOWN, true)
    }

    /**
     * Returns true when setSubsCancelToRenewPopupShown ran earlier the same local day.
     */
    fun isSubsCancelToRenewPopupShown(): Boolean {
        return isDateSame(SUBS_POPUP_SHOWN_DATE)
    }
    fun setSubsCancelToRenewPopupShown() {
        val date = TimeUtils.getNowDate()


        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)

        mSharedPreferences.setString(SUBS_POPUP_SHOWN_DATE, currentDate);
    }
    fun setRenewalPopupShowDate() {

        val date = TimeUtils.getNowDate()


        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(date)
        mSharedPreferences.setString(RENEWAL_POPUP_SHOWN_DATE, currentDate);
    }

    fun setPremiumPlan(plan: PremiumItemPlan) {
        val json = APIService.gson.toJson(plan)
        mSharedPreferences.setString(PREMIUM_PLAN, json)
    }

    /**
     * Returns null until setPremiumPlan has stored a plan.
     */
    fun getPremiumPlan(): PremiumItemPlan? {
        val json = mSharedPreferences.getString(PREMIUM_PLAN, "")

        if (!CommonUtil.textIsEmpty(json)) {
            return APIService.gson.fromJson(
                json, PremiumItemPlan::class.java
            )
        }

        return null
    }

    /**
     * Returns an empty string until storeFBAppLink has run. Whether the link was sent is tracked
     * by the separate flags above.
     */
    fun getFBAppLink(): String {
        return mSharedPreferences.getString(FB_APP_LINK, "")!!
    }

    fun storeFBAppLink(link:String) {
        mSharedPreferences.setString(FB_APP_LINK, link)
    }

    /** The Singular deep link the signup and paywall events report; empty until one is stored. */
    fun getSingularDeepLink(): String {
        return mSharedPreferences.getString(SINGULAR_DEEP_LINK, "")!!
    }

    fun setFreeSeriesCoachMarkShown(shown: Boolean) {
        mSharedPreferences.setBoolean(FREE_SERIES_COACH_MARK_SHOWN, shown)
    }

    fun setDontShowCreationFlowScreen() {
        mSharedPreferences.setBoolean(DONT_SHOW_CREATION_FLOW_SCREEN, true)
    }

    fun setCongratsScreenShown() {
        mSharedPreferences.setBoolean(CONGRATS_SCREEN_SHOWN, true)
    }

    fun isSeriesCompletionStreakShown(): Boolean {
        return mSharedPreferences.getBoolean(SERIES_COMPLETION_STREAK_SHOWN, false)
    }

    /**
     * Takes a value, so this flag can be set back to false, unlike the one-way setters in this
     * object.
     */
    fun setSeriesCompletionStreakShown(shown: Boolean) {
        mSharedPreferences.setBoolean(SERIES_COMPLETION_STREAK_SHOWN, shown)
    }

    /** The stored daily-streak progress (the streak popups, dialogs and today tab read it); null when none is stored. */
    fun getUserStreakData(): UserStreakData? {
        val json = mSharedPreferences.getString(USER_STREAK_DATA, "")!!
        if (!CommonUtil.textIsEmpty(json)) {
            return gson.fromJson(json, UserStreakData::class.java)
        }
        return null
    }

    /** The stored daily-streak day count (the streak dialogs' title and events); 0 when none is stored. */
    fun getStreakCount(): Int {
        return mSharedPreferences.getInt(STREAK_COUNT, 0)
    }

    /** Writes today's "yyyy-MM-dd" date when the free premium-series popup shows, as the other shown-date setters. */
    fun setSameDateShownForFreeSeriesPopup() {
        mSharedPreferences.setString(FREE_SERIES_POPUP_SHOWN_DATE, SimpleDateFormat("yyyy-MM-dd").format(TimeUtils.getNowDate()))
    }

    /**
     * One-way flag read by getFirstSeriesPlayed, which returns false on a fresh install.
     */
    fun setFirstSeriesPlayed() {
        mSharedPreferences.setBoolean(FIRST_SERIES_PLAYED, true)
    }

    fun getFirstSeriesPlayed(): Boolean {
        return mSharedPreferences.getBoolean(FIRST_SERIES_PLAYED, false);
    }

    /**
     * Reads the cache written by setHomeTabsApiData without checking its date. Pair it with
     * homeTabsApiDataDateIsToday to know whether the cache is from today.
     */
    fun getHomeTabsApiData(): HomeAllResponse? {
        val data = mSharedPreferences.getString(HOME_TABS_API_DATA, "")

        return if (!CommonUtil.textIsEmpty(data)) {
            APIService.gson.fromJson(
                data, HomeAllResponse::class.java
            )
        } else {
            null
        }
    }

    /**
     * The link string itself is the key, so each distinct link gets its own entry and saving the
     * same link again replaces the earlier result.
     */
    fun setOpenGraphData(link: String, result: OpenGraphResult){
        val json = APIService.gson.toJson(result)
        mSharedPreferences.setString(link, json)
    }

    /**
     * Returns null for a link that was never saved.
     */
    fun getOpenGraphData(link: String): OpenGraphResult? {
        val data = mSharedPreferences.getString(link, "")

        return if (CommonUtil.textIsNotEmpty(data)) {
            APIService.gson.fromJson(
                data, OpenGraphResult::class.java
            )
        } else {
            null
        }
    }

    /**
     * Same-day check on the date that setHomeTabsApiData writes beside the cache. It returns false
     * after the cache has been cleared with null.
     */
    fun homeTabsApiDataDateIsToday(): Boolean {
        val shownDate: String? = mSharedPreferences.getString(HOME_TABS_API_DATA_DATE, "")

        if (CommonUtil.textIsNotEmpty(shownDate)) {
            val date = TimeUtils.getNowDate()


            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = sdf.format(date)

            return currentDate.equals(shownDate)
        }
        return false
    }

    /** The bottom player's series and units kept under "bottom_player_data"; null when none is kept. */
    fun getBottomPlayerData(): com.elsator.android.data.model.BottomPlayerData? {
        val json = mSharedPreferences.getString("bottom_player_data", "")
        return if (CommonUtil.textIsEmpty(json)) null
        else APIService.gson.fromJson(json, com.elsator.android.data.model.BottomPlayerData::class.java)
    }
}
