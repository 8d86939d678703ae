package app.analytics2

import android.content.Context
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.homeFragment.SlidingNotificationData

/**
 * The app-wide helpers under their short name. The shared state and most helpers live in
 * AppUtils2; this object reads and writes the same values there.
 */
object AppUtils {

    /** The sibling apps built from this code, by the name each carries. */
    enum class AppFlavor(val appName: String) {
        ARIVU("Arivu"),
        NERCHUKO("Nerchuko"),
        JUNIOR("Junior")
    }

    val ARIVU = AppFlavor.ARIVU

    val JUNIOR = AppFlavor.JUNIOR

    /** True when this build is the Telugu app. */
    fun isTelugu(): Boolean =
        com.elsator.android.BuildConfig.APPLICATION_ID.contains(AppFlavor.NERCHUKO.appName, ignoreCase = true)

    val app: ElsatorApplication
        get() = AppUtils2.app

    val application: ElsatorApplication
        get() = ElsatorApplication.getInstance()

    var pendingItems: ArrayList<Any>
        get() = AppUtils2.pendingItems
        set(value) {
            AppUtils2.pendingItems = value
        }

    var defaultCategoryName: String
        get() = AppUtils2.defaultCategoryName
        set(value) {
            AppUtils2.defaultCategoryName = value
        }

    var recentItems: ArrayList<Any>
        get() = AppUtils2.recentItems
        set(value) {
            AppUtils2.recentItems = value
        }

    var retryCount: Int
        get() = AppUtils2.retryCount
        set(value) {
            AppUtils2.retryCount = value
        }

    var lastSyncTime: Long
        get() = AppUtils2.lastSyncTime
        set(value) {
            AppUtils2.lastSyncTime = value
        }

    val conversationList: ArrayList<Any>
        get() = AppUtils2.conversationList

    var seriesResponse: SeriesApiResponse?
        get() = AppUtils2.seriesResponse
        set(value) {
            AppUtils2.seriesResponse = value
        }

    var pendingNotification: SlidingNotificationData?
        get() = AppUtils2.pendingNotification
        set(value) {
            AppUtils2.pendingNotification = value
        }

    var selectedHomeItem: HomeDataItem?
        get() = AppUtils2.selectedHomeItem
        set(value) {
            AppUtils2.selectedHomeItem = value
        }

    var isPaused: Boolean
        get() = AppUtils2.isPaused
        set(value) {
            AppUtils2.isPaused = value
        }

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNotBlank(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** True when there is no text: null, empty or whitespace-only. */
    @JvmStatic
    fun noEmptyOrBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNotNullOrBlank(text: String?): Boolean = !text.isNullOrBlank()

    /** Text worth sending: not blank and not the word "null". */
    @JvmStatic
    fun isValidString(text: String?): Boolean = !text.isNullOrBlank() && text != "null"

    /** Screens of 600dp and wider count as tablets. */
    @JvmStatic
    /** Whether the shorts feed is switched on for this user (config enable_elsator_shorts_tab). */
    fun isShortsLive(): Boolean =
        com.elsator.android.sharedpreference.SharedPreferenceManager.getConfig()?.enableElsatorShortsTab == true

    fun isTablet(): Boolean =
        ElsatorApplication.getInstance().resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun formatCount(number: Double, pos: Int): String = AppUtils2.formatCount(number, pos)

    @JvmStatic
    fun isPackageInstalled(context: Context, uri: String): Boolean = AppUtils2.isPackageInstalled(context, uri)

    @JvmStatic
    fun isAppInForeground(): Boolean = AppUtils2.isAppInForeground()

    @JvmStatic
    fun isValidPhoneNumber(phoneNo: String): Boolean = AppUtils2.isValidPhoneNumber(phoneNo)

    @JvmStatic
    fun toggleKeyboard(context: Context?) {
        AppUtils2.toggleKeyboard(context)
    }
}
