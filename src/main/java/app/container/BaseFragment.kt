/*
 * Gives the app's fragments a common base: onCreate snapshots the stored config and user and sets
 * admin, and the helpers pass navigation, payment, chat and share requests up to the host
 * activity. Most helpers test the host with an is check and do nothing for other hosts or while
 * detached. createFreshChatOptions, initNuggetSdk and showNuggetChat cast directly instead, so
 * they need a BasePaymentActivity host. sendFeedback builds a device report and picks a contact
 * channel from a remote-config URI.
 */
package app.container

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.attribution.AppsFlyerTracker
import com.elsator.android.ElsatorApplication
import auth.DisposableHolder
import com.freshchat.consumer.sdk.ConversationOptions
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.User
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import app.ui3.MediaBottomSheetDialog
import app.preferences.AppPrefs
import analytics4.RemoteConfigHelper
import app.analytics2.AppUtils2
import java.util.Locale

open class BaseFragment : Fragment() {

    /**
     * Read once in onCreate and null when nothing is stored; admin is then false and the feedback
     * report leaves out the user lines. It is open so subclasses can override it.
     */
    open var user: User? = null
    var config: Config? = null
    val queue = DisposableHolder()
    var helper: MediaBottomSheetDialog? = null
    /**
     * Built from the application instance rather than the fragment's activity, and only on the
     * first read of appsFlyerTracker.
     */
    private val appsFlyerTrackerLazy: Lazy<AppsFlyerTracker> =
        lazy { AppsFlyerTracker(ElsatorApplication.getInstance()) }

    var admin = false;
    var dataLoaded = false;

    /**
     * user, config and admin are read only here, so a value saved to AppPrefs later is not seen by
     * this fragment until it is created again; subclasses can use them once super.onCreate
     * returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = AppPrefs.getConfig()
        user = AppPrefs.getUser()
        admin = user?.isAdmin ?: false;
    }

    /**
     * Works only inside MainActivity and does nothing otherwise, including while detached, when
     * activity is null. The activity's method takes show last, so the arguments are reordered on
     * the way.
     */
    fun addPaywallFragment(
        series: Series? = null,
        show: Show? = null,
        category: Int?,
        sourceScreen: String? = null,
        module: String? = null,
        action: String? = null
    ) {
        if (activity is MainActivity) {
            (activity as MainActivity).addPaywallFragment(
                series,
                sourceScreen,
                module,
                action,
                show
            )
        }
    }

    /**
     * openSeries and openSeriesPlan both end here. openSeries passes extra as referrer and takes
     * feedSource from tag, then itemType, then currentScreenOrderIndex: with tag null, itemType
     * "banner" and index "2", feedSource is "banner". openSeriesPlan(s, "show", null, "row1",
     * null, "live") becomes addSeriesPlayerFragment(s, "show", null, "row1", null, null, null,
     * "live").
     */
    fun addSeriesPlayerFragment(
        series: Series? = null,
        source: String? = null,
        categoryName: String? = null,
        referrer: String? = null,
        show: Show? = null,
        seriesMeta: SeriesPlayerMetaData? = null,
        feedSource: String? = null,
        contentName: String? = null
    ) {
        if (activity is MainActivity) {
            (activity as MainActivity).addSeriesPlayerFragment(
                series,
                source,
                categoryName,
                referrer,
                show,
                seriesMeta,
                feedSource,
                contentName
            )
        }
    }

    /**
     * Opens the series in the player, like addSeriesPlayerFragment; extra is the search query and
     * sourceName the content name that go along with it. nsAttribute is accepted and not sent.
     * The home rows name the section sourceSectionName and their row tag currentScreenOrderIndex,
     * the show rows their tag itemType.
     */
    fun openSeries(
        series: Series?,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        extra: String? = null,
        show: Show? = null,
        data: SeriesPlayerMetaData? = null,
        tag: String? = null,
        sourceName: String? = null,
        nsAttribute: Any? = null,
        sourceSectionName: String? = null,
        currentScreenOrderIndex: String? = null,
        itemType: String? = null
    ) = addSeriesPlayerFragment(series, sourceScreen, sourceSection ?: sourceSectionName, extra, show, data,
        tag ?: itemType ?: currentScreenOrderIndex, sourceName)

    /**
     * The form the show screens call: clickSource is the source screen, sourceRow goes as the
     * extra and streamname as the content name.
     */
    fun openSeriesPlan(
        series: Series?,
        clickSource: String? = null,
        sourceSection: String? = null,
        sourceRow: String? = null,
        show: Show? = null,
        streamname: String? = null
    ) = openSeries(series, clickSource, sourceSection, sourceRow, show, sourceName = streamname)

    /** The paywall of a locked series; index is the tapped item's position (the variant slot). */
    fun openPaywall(series: Series?, sourceScreen: String?, sourceSection: String?, index: Int? = null) {
        // The tapped position goes in as category, with no show and no action. Trace:
        // openPaywall(s, "home", "row", 3) calls addPaywallFragment(s, null, 3, "home", "row",
        // null), and MainActivity receives (s, "home", "row", null, null).
        addPaywallFragment(series, null, index, sourceScreen, sourceSection, null)
    }

    /**
     * Needs a BasePaymentActivity host; with any other host, or none, the request is dropped
     * without notice.
     */
    fun openPlayBillingOrPaymentScreen(
        plan: PremiumItemPlan? = null,
        series: Series? = null,
        source: String? = null,
        categoryName: String? = null,
        referrer: String? = null,
        category: Category? = null,
        isForceUpgrade: Boolean = false,
        breakDown: SubscriptionBreakdown? = null,
        premiumCta: PremiumCta? = null
    ) {
        if (activity is BasePaymentActivity) {
            (activity as BasePaymentActivity).openPlayBillingOrPaymentScreen(
                plan,
                series,
                source,
                categoryName,
                referrer,
                category,
                isForceUpgrade
            )
        }
    }

    /**
     * Casts without a check, so it throws when the fragment is detached or hosted by an activity
     * that is not a BasePaymentActivity; initNuggetSdk and showNuggetChat below share this
     * precondition.
     */
    fun createFreshChatOptions(tag: String?): ConversationOptions {
        return (activity as BasePaymentActivity).getFreshChatBotTags(tag)
    }

    fun setFreshChatToken() {
        if (activity is MainActivity) {
            (activity as MainActivity).setTokenForFreshChat()
        }
    }

    fun initNuggetSdk(): Boolean {
        return (activity as BasePaymentActivity).initializeNuggetSDK()
    }

    fun showNuggetChat() {
        (activity as BasePaymentActivity).showNuggetSDKChat()
    }

    fun addFragment(fragment: Fragment, tag: String) {
        if (activity is MainActivity) {
            (activity as MainActivity).addFragment(fragment, tag)
        }
    }

    /**
     * conversationList lives in AppUtils2, not in this fragment, so every destroyed fragment can
     * trim it: on API 35 and above the last entry is removed while more than one remains. Three
     * entries become two; a single entry stays, and below API 35 nothing is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppUtils2.conversationList.isNotEmpty() && AppUtils2.conversationList.size > 1) {
            if (Build.VERSION.SDK_INT >= 35) {
                AppUtils2.conversationList.removeAt(AppUtils2.conversationList.lastIndex)
            }
        }
    }

    fun createShareManager(
        any: Any,
        packageName: String,
        audioSource: String? = null,
        source: String? = null,
        referrer: String? = null
    ) {
        if (activity is BasePaymentActivity) {
            (activity as BasePaymentActivity).createShareManager(
                any,
                packageName,
                audioSource,
                source,
                referrer
            )
        }
    }

    /**
     * Skipped when the fragment is not added or its activity is finishing, so a late callback
     * shows no toast.
     */
    fun showToast(message: String, duration: Int) {
        if (isAdded && (activity == null || !(activity?.isFinishing == true))) {
            Toast.makeText(activity, message, duration).show()
        }
    }

    fun isInPipMode(): Boolean {
        return activity?.isInPictureInPictureMode ?: false
    }

    /**
     * Routes feedback by the path of the remote-config "feedback_uri", shaped
     * feedback/<mode>/<value>. For example, feedback/sms/12345 gives mode "sms" and opens a
     * message to 12345 with the device report filled in. Any other mode, or a path without
     * "feedback", does nothing.
     */
    fun sendFeedback() {
        val url = RemoteConfigHelper.getString("feedback_uri")
        val email = RemoteConfigHelper.getString("feedback_email_id")
        val feedbackUri = url.toUri()
        val segments = feedbackUri.pathSegments
        // The report holds fixed app version fields plus the OS release, SDK level, manufacturer
        // and model. It is built before the channel is known because every channel except phone
        // sends it.
        var deviceInfo = "Feedback - \n \nApp Version - 1.13.29\nVersion Code - 260011329\nDevice OS - " +
            Build.VERSION.RELEASE + "\nSDK version - " + Build.VERSION.SDK_INT + "\nDevice - " +
            Build.MANUFACTURER + ' ' + Build.MODEL
        if (user?.id != null) {
            deviceInfo = deviceInfo + "\nUser Id - " + user?.id + "\nUser Mobile - " + user?.phone
        }
        val body = deviceInfo + "\n \n"
        // Mode and value come from positions 1 and 2 wherever "feedback" sits, so the path needs
        // at least three segments.
        if (segments != null && segments.isNotEmpty() && segments.contains("feedback") == true) {
            // Lowercasing with Locale.ROOT makes the match ignore case and the device language;
            // the value is lowercased as well.
            val mode = segments[1].toString().lowercase(Locale.ROOT)
            val value = segments[2].toString().lowercase(Locale.ROOT)
            when {
                mode == "whatsapp" -> {
                    if (AppUtils2.isValidString(value)) {
                        // The value may list several numbers separated by commas; blank entries
                        // are dropped and one is picked at random on each call, so "111,,222"
                        // gives ["111", "222"].
                        val numbers = value.trim().split(",").filter(String::isNotBlank)
                        val randomNumber = numbers.indices.random().let { numbers[it] }
                        // When WhatsApp is not installed, the report goes by email to the
                        // remote-config address instead of to the path value.
                        if (AppUtils2.isPackageInstalled(
                                requireContext(),
                                "com.whatsapp"
                            )
                        ) {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "http://api.whatsapp.com/send?phone=$randomNumber&text=$body".toUri()
                            )
                            startActivity(intent)
                        } else {
                            val emailIntent =
                                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            // This second EXTRA_TEXT replaces the first under the same key, so
                            // only the report is sent as the text.
                            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
                            if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                                startActivity(emailIntent)
                            }
                        }
                    }
                }
                mode == "phone" -> {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        "tel:${value}".toUri()
                    )
                    // Only a SecurityException is caught here; its message, or a fallback text, is
                    // shown as a short toast.
                    try {
                        startActivity(intent)
                    } catch (s: SecurityException) {
                        this@BaseFragment.showToast(
                            s.message ?: "Intent not available", Toast.LENGTH_SHORT
                        )
                    }
                }
                mode == "sms" -> {
                    val intent =
                        Intent(Intent.ACTION_SENDTO, "smsto:${value}".toUri())
                    // "sms_body" is the extra that messaging apps read as the text to fill in.
                    intent.putExtra("sms_body", body)
                    try {
                        startActivity(intent)
                    } catch (s: SecurityException) {
                        this@BaseFragment.showToast(
                            s.message ?: "Intent not available",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
                // Unlike the WhatsApp fallback, this mode mails the address taken from the path,
                // not feedback_email_id.
                mode == "email" -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(value))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    intent.putExtra(Intent.EXTRA_TEXT, body)
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Pops the top entry of the parent manager's back stack. That entry is this fragment's only if
     * it was the last one added there. Any exception from getting the manager or popping is
     * swallowed, and the screen stays as it was.
     */
    fun closeFragment() {
        if ((activity != null) && (!activity!!.isFinishing) && (this.isAdded)) {
            try {
                val manager = parentFragmentManager
                manager.popBackStack()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The first read builds the tracker; later reads return the same instance.
     */
    val appsFlyerTracker: AppsFlyerTracker
        get() = appsFlyerTrackerLazy.value
}
