/*
 * Gives app-wide typed access to one preference store. Plain values pass straight through to
 * SharedPrefsHelper. Model objects are stored as JSON strings and parsed again on every read, so
 * each getter returns a fresh object, and a blank stored value reads back as null or an empty
 * list. Day-based flags store today's date as yyyy-MM-dd text and later compare it with the
 * current date. Server settings go through a lazily built PrefsServerConfig, which
 * resetPreferences reads before clearing the store and writes back afterwards.
 */
package app.preferences

import app.analytics2.AppUtils
import app.attribution.AppsflyerConversionData
import app.model4.Language
import app.serverconfig.PrefsServerConfig
import app.serverconfig.ServerConfig
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.User
import java.text.SimpleDateFormat
import java.util.Date

object AppPrefs {

  private val stagingServerUrlKey = "staging_server_url"

  /**
   * Created on first use and shared by every JSON read and write below.
   */
  private val gson by lazy { ApiClient.getGson() }

  /**
   * Exposed as a Lazy so callers can check whether the server config exists yet; Kotlin's default
   * lazy builds it once, under a lock, on first access.
   */
  val serverConfig: Lazy<ServerConfig> = lazy {
    PrefsServerConfig(SharedPrefsHelper)
  }

  /**
   * Delegates to serverConfig, so reading storage is what first builds the PrefsServerConfig.
   */
  val storage: ServerConfig by serverConfig

  val store: SharedPrefsHelper
    get() = SharedPrefsHelper

  fun putStringValue(key: String, value: String) = SharedPrefsHelper.putStringValue(key, value)

  fun getStringValue(key: String, defaultValue: String?): String? = SharedPrefsHelper.getStringValue(key, defaultValue)

  fun putBooleanValue(key: String, value: Boolean) = SharedPrefsHelper.putBooleanValue(key, value)

  fun getBooleanValue(key: String, defaultValue: Boolean): Boolean = SharedPrefsHelper.getBooleanValue(key, defaultValue)

  fun putBoolean(key: String, value: Boolean) = putBooleanValue(key, value)

  fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBooleanValue(key, defaultValue)

  // Clears all preferences but keeps the server environment, staging URL, install source and app icon
  fun resetPreferences() {
    // Every kept value is read before the clear below, because afterwards it would read back as
    // its default.
    val environment = storage.getServerEnvironment()
    val currentIconType = SharedPrefsHelper.getStringValue("current_app_icon_type", null)
    val isPlayStoreInstall = SharedPrefsHelper.getBooleanValue("is_playstore_install", false)
    // With no staging URL saved, a fixed fallback URL is written back instead, so this key is
    // always set after a reset.
    val backupStagingServerUrl = SharedPrefsHelper.getStringValue(stagingServerUrlKey, null) ?: "https://staging3.example"
    val sp = SharedPrefsHelper.prefs
    val editor = sp.edit()
    val clearResult = editor.clear()
    clearResult.apply()
    // The language is not kept; it always goes back to en after a reset.
    SharedPrefsHelper.putStringValue("app_langauge", "en")
    storage.setServerEnvironment(environment)
    SharedPrefsHelper.putStringSync(stagingServerUrlKey, backupStagingServerUrl)

    // False needs no write, since the cleared store already returns the false default.
    if (isPlayStoreInstall) {
      SharedPrefsHelper.putBooleanValue("is_playstore_install", true)
    }
    if (currentIconType != null) {
      SharedPrefsHelper.putStringValue("current_app_icon_type", currentIconType)
    }
  }

  fun getAuthResponse(): AuthResponseBody? = authResponse

  fun setAuthResponse(body: AuthResponseBody?) {
    authResponse = body
  }

  /**
   * These JVM names differ from getAuthResponse and setAuthResponse, whose signatures would
   * otherwise clash with this property's own accessors.
   */
  @get:JvmName("authResponseValue") @set:JvmName("authResponseValue")
  var authResponse: AuthResponseBody?
    get() {
      val jsonString =
        SharedPrefsHelper.getStringValue("auth_tokens", "")
      // A missing or blank auth_tokens value reads as null without reaching the parser.
      return if (!AppUtils.isBlank(jsonString)) gson.fromJson(
        jsonString,
        AuthResponseBody::class.java
      ) else null
    }
    set(authResponseBody) {
      val json = gson.toJson(authResponseBody)
      SharedPrefsHelper.putStringValue("auth_tokens", json)
    }

  fun getCampaignUri(): String = campaignUri

  fun setCampaignUri(uri: String) {
    campaignUri = uri
  }

  /**
   * Renamed for the same clash with getCampaignUri and setCampaignUri; an unset key reads as an
   * empty string.
   */
  @get:JvmName("campaignUriValue") @set:JvmName("campaignUriValue")
  var campaignUri: String
    get() = SharedPrefsHelper.getStringValue("campaign_uri", "")!!
    set(uri) {
      SharedPrefsHelper.putStringValue("campaign_uri", uri)
    }


  val categories: ArrayList<Category>
    get() {
      var list = ArrayList<Category>()
      val json: String? = SharedPrefsHelper.getStringValue("categories", "")
      // Blank or missing JSON leaves the fresh empty list, so callers never get null.
      if (!AppUtils.isBlank(json))
        // Each call parses again, so changing the returned list does not change what is stored.
        list = gson.fromJson(json, CategoryListType().type)
      return list
    }

  fun getConfig(): Config? = config

  @get:JvmName("configValue")
  val config: Config?
    get() {
      val json = SharedPrefsHelper.getStringValue("config", "")!!
      return if (!AppUtils.isBlank(json)) gson.fromJson(json, Config::class.java) else null
    }

  fun setConfig(config: Config) {
    val json = gson.toJson(config)
    SharedPrefsHelper.putStringValue("config", json)
  }

  fun getFbAppLink(): String = fbAppLink

  @get:JvmName("fbAppLinkValue")
  val fbAppLink: String
    get() = SharedPrefsHelper.getStringValue("fb_app_link", "")!!

  fun getUser(): User? = user

  @get:JvmName("userValue")
  val user: User?
    get() {
      val json = SharedPrefsHelper.getStringValue("user", "")!!
      return if (!AppUtils.isBlank(json)) gson.fromJson(json, User::class.java) else null
    }

  fun saveUser(user: User) = setUser(user)

  fun setLanguage(code: String) = SharedPrefsHelper.putStringValue("app_langauge", code)

  fun setUser(user: User) {
    val json = gson.toJson(user)
    SharedPrefsHelper.putStringValue("user", json)
  }

  val silentNotification: NotificationCentre?
    get() {
      val json: String? = SharedPrefsHelper.getStringValue("silent_notification", "")
      return if (!AppUtils.isBlank(json)) gson.fromJson(json, NotificationCentre::class.java) else null
    }

  /**
   * Null stores an empty string, which the silentNotification getter turns back into null.
   */
  fun setSilentNotification(silentNotification: NotificationCentre?) {
    if (silentNotification != null) {
      val json = gson.toJson(silentNotification)
      SharedPrefsHelper.putStringValue("silent_notification", json)
    } else SharedPrefsHelper.putStringValue("silent_notification", "")
  }

  /**
   * The stored text must match the yyyy-MM-dd form made with the default locale and time zone; a
   * missing, blank or differently formatted value gives false.
   */
  fun isDateToday(key: String): Boolean {
    val date = SharedPrefsHelper.getStringValue(key, "")
    if (AppUtils.isNotBlank(date)) {
      val currentDate = Date()
      val currentDateString =
        SimpleDateFormat("yyyy-MM-dd").format(currentDate)
      return currentDateString == date
    }
    return false
  }

  /**
   * Pair this with isDateToday("daily_paywall_shown_date") to tell whether it already happened
   * today.
   */
  fun setDailyPaywallShownDate() {
    val currentDate = Date()
    val currentDateString =
      SimpleDateFormat("yyyy-MM-dd").format(currentDate)
    SharedPrefsHelper.putStringValue("daily_paywall_shown_date", currentDateString)
  }

  fun setUpgradePlanCtaShownDate() {
    val currentDate = Date()
    val currentDateString =
      SimpleDateFormat("yyyy-MM-dd").format(currentDate)
    SharedPrefsHelper.putStringValue(
      "upgrade_plan_cta_shown_date",
      currentDateString
    )
  }

  /**
   * Same check as isDateToday, with the mandate_start_popup_date key fixed.
   */
  fun isMandateStartPopupToday(): Boolean {
    val date = SharedPrefsHelper.getStringValue("mandate_start_popup_date", "")
    if (AppUtils.isNotBlank(date)) {
      val currentDate = Date()
      val currentDateString =
        SimpleDateFormat("yyyy-MM-dd").format(currentDate)
      return currentDateString == date
    }
    return false
  }

  /**
   * A non-null date is stored as given, unchecked, and only matches isMandateStartPopupToday if it
   * uses the yyyy-MM-dd form; null stores today.
   */
  fun setMandateStartPopupDate(date: String?) {
    val currentDate = Date()
    val currentDateString =
      SimpleDateFormat("yyyy-MM-dd").format(currentDate)

    if (date != null) {
      SharedPrefsHelper.putStringValue("mandate_start_popup_date", date)
    } else {
      SharedPrefsHelper.putStringValue("mandate_start_popup_date", currentDateString)
    }
  }

  fun isNightMode(): Boolean =
    SharedPrefsHelper.getBooleanValue("night_mode", true)

  /**
   * Only the setter is renamed, because a property setter would clash with setHomeTabsApiData, to
   * which it forwards.
   */
  @set:JvmName("homeTabsApiDataValue")
  var homeTabsApiData: HomeAllResponse?
    get() {
      val json = SharedPrefsHelper.getStringValue("home_tabs_api_data", "")
      return if (!AppUtils.isBlank(json)) gson.fromJson(json, HomeAllResponse::class.java) else null
    }
    set(data) = setHomeTabsApiData(data)

  /**
   * Non-null data also stamps today's date under home_tabs_api_data_date; null blanks both keys,
   * so the getter then returns null.
   */
  fun setHomeTabsApiData(data: HomeAllResponse?) {
    if (data != null) {
      val json = gson.toJson(data)
      SharedPrefsHelper.putStringValue("home_tabs_api_data", json)
      val currentDate = Date()
      val currentDateString =
        SimpleDateFormat("yyyy-MM-dd").format(currentDate)
      SharedPrefsHelper.putStringSync("home_tabs_api_data_date", currentDateString)
    } else {
     SharedPrefsHelper.putStringSync("home_tabs_api_data", "")
      SharedPrefsHelper.putStringSync("home_tabs_api_data_date", "")
    }
  }

  fun setLastRatingPopupShown(date: String) {
    SharedPrefsHelper.putStringValue("last_rating_popup_shown", date)
  }

  fun getAppsFlyerConversionData(): AppsflyerConversionData? = appsFlyerConversionData

  fun setAppsFlyerConversionData(data: AppsflyerConversionData?) {
    appsFlyerConversionData = data
  }

  /**
   * Renamed to avoid clashing with the explicit get and set methods above.
   */
  @get:JvmName("appsFlyerConversionDataValue") @set:JvmName("appsFlyerConversionDataValue")
  var appsFlyerConversionData: AppsflyerConversionData?
    get() {
      val json = SharedPrefsHelper.getStringValue("appsflyer_gcd", "")
      if (!AppUtils.isBlank(json)) {
        return try {
          gson.fromJson(json, AppsflyerConversionData::class.java)
        } catch (e: Exception) {
          val event = AnalyticsLogger.createEvent("appsflyer_conversion_data_error")
          event.putParam("error_msg", e.message)
          event.send()
          null
        }
      }
      return null
    }
    set(appsflyerConversionData) {
      try {
        val json = gson.toJson(appsflyerConversionData)
        SharedPrefsHelper.putStringValue("appsflyer_gcd", json)
      } catch (e: Exception) {
        val event = AnalyticsLogger.createEvent("appsflyer_conversion_data_error")
        event.putParam("error_msg", e.message)
        event.send()
      }
    }

  /**
   * Stores an empty string rather than removing the key.
   */
  fun resetVideoQuality() {
    SharedPrefsHelper.putStringValue("video_quality_v2", "")
  }

  /**
   * Both always look up en via Language.findByCode, whatever language is set.
   */
  fun getDefaultLanguage(): Language = defaultLanguage()

  /** The config hid the signup paywall, so the setup went on without it. */
  fun markSignupPaywallHidden() = putBooleanValue("signup_paywall_hidden", true)

  fun defaultLanguage(): Language {
    return Language.findByCode("en")
  }
}
