/*
 * Holds shared in-memory state for the app's screens along with a set of helpers that take no
 * state of their own. The helpers cover colors derived from a string key, count and duration text,
 * web-address detection and host extraction, keyboard control, device and carrier queries,
 * phone-number checks and an encrypted one-time payload. Helpers that take no Context use the
 * application instance in app, so they run without an Activity. hideKeyboard is the exception,
 * because it casts its context to Activity.
 */
package app.analytics2

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Environment
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import analytics4.RemoteConfigHelper
import app.container.BasePaymentActivity
import app.decode.XorStrings
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.homeFragment.SlidingNotificationData
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

object AppUtils2 {

    val app = ElsatorApplication.AppProvider.get()   // Global Application Instance
    /**
     * These fields are plain globals that callers read and write directly. Nothing in this object
     * saves or resets them, so they keep their values only while the process lives.
     */
    var pendingItems: ArrayList<Any> = ArrayList()
    var defaultCategoryName = "Default"
    var recentItems = ArrayList<Any>()

    var retryCount = 0
    var isDarkMode = false
    var lastSeries: Series? = null
    var isOfflineMode = false

    var isDownloading = false

    var isSubscribed = false

    var isFirstLaunch = false
    var userToken: String? = null
    val conversationsPrefsName = "app_conversations"
    var lastSyncTime = 0L
    var userName: String? = null
    var selectedPlan: PremiumItemPlan? = null

    val conversationList = ArrayList<Any>()
    var seriesResponse: SeriesApiResponse? = null
    var pendingOrder: CreateOrderResponse? = null
    var currentSeries: Series? = null

    var pendingNotification: SlidingNotificationData? = null
    var pendingDeepLink: String? = null
    var selectedHomeItem: HomeDataItem? = null
    @JvmField
    var currentView: View? = null
    var deviceId: String? = null
    var isPaused = false
    var referralCode: String? = null
    var selectedLanguage: String? = null

    var sessionId: String? = null

    var searchQuery: String? = null
    var selectedCategory: Category? = null

    val urlPattern = Pattern.compile(
        "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", Pattern.DOTALL or Pattern.MULTILINE or Pattern.CASE_INSENSITIVE
    )

    /** The sign-up setup (language, onboarding, paywall) is done: reported before the main screen opens. */
    fun onSetupFinished(activity: Activity) {
        analytics4.AnalyticsLogger.createEvent("setup_finished").putParam("screen", activity.javaClass.simpleName).send()
    }

    // Text checks callers reach through this object; AppUtils holds them.
    fun isBlank(text: String?): Boolean = AppUtils.isBlank(text)
    fun isNotBlank(text: String?): Boolean = AppUtils.isNotBlank(text)
    fun isNotNullOrEmpty(text: String?): Boolean = AppUtils.isNotNullOrEmpty(text)
    fun isNotNullOrBlank(text: String?): Boolean = AppUtils.isNotNullOrBlank(text)
    fun isValidString(text: String?): Boolean = AppUtils.isValidString(text)
    /**
     * Unlike the checks above, this one does not go through AppUtils: null or "" give true, but
     * whitespace-only text gives false.
     */
    fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()
    /** Remote flag that hides the profile's share button (named like "hide_help_in_profile"). */
    fun shouldHideShare(): Boolean = RemoteConfigHelper.getBoolean("hide_share_in_profile")

    /** True when the text holds a web address that urlPattern finds. */
    fun containsUrl(text: CharSequence?): Boolean = text != null && urlPattern.matcher(text).find()

    val appContext: Context get() = app

    /**
     * Seeds Random with the key's hash, so the same key always yields the same pale color.
     * Different keys usually differ in hue.
     */
    fun colorForKey(key: String, alpha: Int = 255): Int {
        val seed = abs(key.hashCode())
        val rnd = Random(seed.toLong())

        val h = rnd.nextInt(360).toFloat()
        val s = 0.1f + rnd.nextFloat() * 0.2f      // 0.10 - 0.30
        val v = 0.92f + rnd.nextFloat() * 0.08f    // 0.92 - 1.00

        val hsv = floatArrayOf(h, s, v)
        return Color.HSVToColor(alpha, hsv)
    }

    /**
     * Draws from the same seed in the same order as colorForKey, so the hue matches colorForKey
     * for the same key. Only the saturation and value ranges and the adjustment differ.
     */
    fun colorForKeyAdjusted(key: String, alpha: Int = 255, adjustment: Float = 0.0f): Int {
        val seed = abs(key.hashCode())
        val rnd = Random(seed.toLong())

        val h = rnd.nextInt(360).toFloat()
        val s = 0.3f + rnd.nextFloat() * 0.3f  // Base saturation (0.3-0.6)
        val v = 0.7f + rnd.nextFloat() * 0.3f  // Base value (0.7-1.0)

        // A positive adjustment scales saturation down toward 0, and a negative one pulls it up
        // toward 1. Example: with s=0.4 and adjustment 0.5 the result is 0.2, and with adjustment
        // -0.5 it is 0.4+0.6*0.5=0.7.
        val adjustedS: Float = when {
            adjustment > 0f -> {
                val factor = 1f - adjustment
                val computed = factor * s
                computed.coerceIn(0f, 1f)
            }
                adjustment < 0f -> {
                val computed = s + (1f - s) * (-adjustment)
                computed.coerceIn(0f, 1f)
            }
            else -> s.coerceIn(0f, 1f)
        }

        // Value moves the other way, so a positive adjustment lightens the color. With v=0.8,
        // adjustment 0.5 gives 0.8+0.2*0.5=0.9 and adjustment -0.5 gives 0.4. An adjustment of 1
        // gives S=0 and V=1, which is white.
        val adjustedV: Float = when {
            adjustment > 0f -> {
                val computed = v + (1f - v) * adjustment
                computed.coerceIn(0f, 1f)
            }
            adjustment < 0f -> {
                val factor = 1f + adjustment
                val computed = v * factor
                computed.coerceIn(0f, 1f)
            }
            else -> v.coerceIn(0f, 1f)
        }

        val hsv = floatArrayOf(h, adjustedS, adjustedV)
        return Color.HSVToColor(alpha, hsv)
    }

    /**
     * Callers start pos at 0. It indexes the K, M, B, T suffixes and grows by one per recursion,
     * so the input must stay below the range that T covers.
     */
    fun formatCount(number: Double, pos: Int): String {
        val c = arrayOf('K', 'M', 'B', 'T')
        if (number < 1000) return "${number.toInt()}"
        // The Long division by 100 truncates before the division by 10.0, leaving one decimal of
        // thousands. For example 1299 gives 1.2, not 1.3.
        val x = number.toLong() / 100 /10.0
        val isRound = x * 10 % 10 == 0.0

        if (x < 1000) {
            // Whole values, and values above 9.99, drop the decimal. For example 15000 gives "15K"
            // and 1234 gives "1.2K".
            return (if (x > 99.9 || isRound || !isRound && x > 9.99) "${x.toInt()*10/10}" else "" + x) + "" + c[pos]
        }
        // Values still at 1000 or more move up one suffix: 2500000 gives x=2500.0, which recurses
        // to 2.5 and prints "2.5M".
        return formatCount(x, pos + 1)
    }

    @Throws(IOException::class)
    fun createImageFile(context: BasePaymentActivity): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + "_" + timeStamp
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters to the name, so two calls in the same second get
        // different files. When getExternalFilesDir returns null, the file goes to the default
        // temp directory instead.
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    fun dpToPx(dp: Int): Int {
        // Rounds dp times the screen density. For example, 16 dp at density 2.625 is 42 px.
        return Math.round((dp * app.resources.displayMetrics.density))
    }

    /**
     * Returns Base64 of a 16-byte IV followed by the AES-CBC ciphertext of the remote-config value
     * and a fresh UUID joined by "|". Any failure, including a missing provider or a bad key, is
     * caught and returns "".
     */
    fun encryptOtpPayload(): String {
        return try {
            val sample = RemoteConfigHelper.getString("otp_encryption_key")
            val uuid = java.util.UUID.randomUUID().toString()
            val plain = "$sample|$uuid"
            val keyStr = XorStrings.KeyHolder.decodeText

            // The UTF-8 bytes of the key must be 16, 24 or 32 long, or cipher.init throws, and the
            // catch turns that into "".
            val aesKey = SecretKeySpec(keyStr.toByteArray(Charsets.UTF_8), "AES")

            // A new random IV each call makes repeated payloads differ. A reader must split off
            // the first 16 decoded bytes as the IV.
            val ivBytes = ByteArray(16)
            SecureRandom().nextBytes(ivBytes)
            val ivSpec = IvParameterSpec(ivBytes)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivSpec)
            val cipherBytes = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))

            // Prepend IV to ciphertext
            val combined = ivBytes + cipherBytes
            Base64.getEncoder().encodeToString(combined)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDuration(durationInSeconds: Int): String {
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60
        return when {
            // For example, 125 seconds gives "02 min" and 45 seconds gives "45s".
            minutes > 0 -> String.format("%02d min", minutes, seconds)
            else -> String.format("%02ds", seconds)
        }
    }

    /**
     * Returns the carrier names joined by commas, or "" when none are found or a call throws.
     */
    fun getCarrierNames(context: Context): String {
        val carrierNames = StringBuilder()

        try {
            // Without READ_PHONE_STATE only the current network operator name is read. With it,
            // every active subscription is listed instead.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                val carrierName = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .networkOperatorName

                if (carrierName != null && carrierName.isNotEmpty()) {
                    carrierNames.append(carrierName)
                }
            } else {
                val subscriptionManager = SubscriptionManager.from(context)
                if (subscriptionManager != null) {
                    val activeSubscriptionInfoList: List<SubscriptionInfo>? = subscriptionManager.activeSubscriptionInfoList
                    if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.isNotEmpty()) {
                        for (subscriptionInfo in activeSubscriptionInfoList) {
                            val carrierName = subscriptionInfo.carrierName

                            // Empty names are skipped, and a comma goes before each name except
                            // the first.
                            if (carrierNames.isEmpty() && carrierName.isNotEmpty()) {
                                carrierNames.append(carrierName.toString())
                            } else if (carrierName.isNotEmpty()) {
                                carrierNames.append(",$carrierName")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return carrierNames.toString()
    }

    fun extractHost(url: String?): String {
        return (url?.toString() ?: "").let {
            when (val index = it.indexOf("://")) {
                -1 -> it
                else -> it.substring(index + 3)
            }
        }.let {
            when (val index = it.indexOf('/')) {
                -1 -> it
                else -> it.substring(0, index)
            }
        }.replaceFirst("^www.*?\\.".toRegex(), "")
    }

    /**
     * The context must be an Activity, or the cast throws. If no view has focus, nothing happens.
     */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focus = (context as Activity).currentFocus ?: return
        inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Uses the application's input manager, so any attached view's window token works, whatever
     * context owns it.
     */
    fun hideKeyboardForView(view: View) {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Treats any exception from the lookup of the package named by uri, such as the not-found
     * case, as not installed.
     */
    fun isPackageInstalled(context: Context, uri: String): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            return true
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * Returns true only if a process with foreground importance lists this app's package. A null
     * or empty process list gives false.
     */
    fun isAppInForeground(): Boolean {
        val context = app
        var result = false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val l = activityManager.runningAppProcesses
        if (l != null && l.size > 0) {
            for (info in l) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in info.pkgList) {
                        if (activeProcess == context.packageName) {
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Accepts exactly 10 digits after trimming. For example, " 1234567890 " passes, but "12345
     * 67890" and "+1234567890" fail.
     */
    fun isValidPhoneNumber(phoneNo: String): Boolean {
        // An all-zero number counts as invalid
        val number = phoneNo.trim().let { if (it == "0000000000") "" else it }
        return number.length == 10 && TextUtils.isDigitsOnly(number)
    }

    /**
     * A null context reaches the non-null cast and throws, so callers must pass one. The same
     * holds for showKeyboard.
     */
    fun toggleKeyboard(context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard on the given view, and the system may decline it.
     */
    fun showKeyboard(view: View, context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @get:JvmName("isNotBlankExt")
    inline val String?.isNotBlank: Boolean get() = !isBlank

    /**
     * Null, or text that is whitespace only after trimming control and space characters, counts as
     * blank. isNotBlank above is its exact negation.
     */
    @get:JvmName("isBlankExt")
    inline val String?.isBlank: Boolean get() = this == null || trim { it <= ' ' }.matches(Regex("^\\s*$"))
}
