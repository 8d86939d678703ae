/*
 * Shows the settings screen and carries out its actions. These are a remote-configured feedback
 * flow, opening the Play Store, and saving a new language once the server accepts it. The view
 * inflates and binds in `onCreateView`, then `onViewCreated` builds the item list, the adapter and
 * the `SettingsViewModel`, and sets up the toolbar. The view model is created with this fragment
 * and passes both `EventListener` callbacks back here. `onLanguageChanged` saves `language.code`
 * and posts a restart event.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AppUtils2
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.model4.AppEvent
import app.model4.Language
import app.preferences.AppPrefs
import app.series2.ViewClickListener
import com.elsator.android.databinding.FragmentSettingsBinding
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.RemoteConfigHelper
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.settingsfragment.SettingItem
import events2.Event
import events2.EventBus
import ui.decoration.DrawableDividerDecoration

@StabilityInferred(parameters = 0)
class SettingsFragment : BaseFragment(), SettingsEvents.EventListener {

    private var adapter: SettingsAdapter? = null

    lateinit var binding: FragmentSettingsBinding
    lateinit var viewModel: SettingsViewModel
    /**
     * Read in `onLanguageChanged`; it holds `HINDI` until something assigns another value.
     */
    var language: Language = Language.HINDI

    /**
     * Builds a diagnostic text (app version, OS release, SDK level, device and, when signed in,
     * user id). It then sends it through whichever contact method the remote-config `feedback_uri`
     * names. `type` is not read.
     */
    fun sendFeedback(type: String) {
        val uriPlaceHolder2 = RemoteConfigHelper.getString3("feedback_uri")
        val feedbackEmailId = RemoteConfigHelper.getString3("feedback_email_id")
        var sb = ""
        val feedbackMsg = "Feedback - \n \n"
        sb += feedbackMsg
        sb += "App Version - 1.13.29\n"
        sb += "Version Code - 260011329\n"
        sb += "Device OS - ${Build.VERSION.RELEASE}\n"
        sb += "SDK version - ${Build.VERSION.SDK_INT}\n"
        sb += "Device - ${Build.MANUFACTURER} ${Build.MODEL}"
        if (user != null) {
            sb += "\nUser Id - ${user?.id ?: ""}"
        }
        sb += "\n \n"

        // The configured URI carries the contact method and its details as path segments after "feedback"
        val uri = Uri.parse(uriPlaceHolder2)
        val segmentList = uri.pathSegments
        // Without a path segment equal to "feedback", no feedback action starts.
        if (segmentList == null || segmentList.size <= 0 || !segmentList.contains("feedback")) {
            return
        }

        // The method and its details are taken from fixed positions and lowercased. For example,
        // path /feedback/whatsapp/a,b gives method "whatsapp" and details "a,b". A method not
        // matched below does nothing.
        val methodName = segmentList[1].toString().lowercase()
        val methodDetails = segmentList[2].toString().lowercase()
        when (methodName) {
            "email" -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(methodDetails))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnwise")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                emailIntent.putExtra(Intent.EXTRA_TEXT, sb)
                // Only starts the intent when some activity can handle it, so a device without a
                // mail app just does nothing.
                if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null) {
                    startActivity(emailIntent)
                }
            } //end of email case

            "whatsapp" -> {
                if (AppUtils2.isBlank(methodDetails)) {
                    return
                }

                // Trimming applies only to the whole string and blank entries are dropped. For "a,
                // ,b" the split gives "a", " ", "b" and the filter keeps "a" and "b".
                val phoneNumberList =
                    methodDetails.trim().split(",".toRegex()).filter { it.isNotBlank() }
                // One recipient is picked at random from the configured list on each call.
                val recipient = phoneNumberList.toList().random()
                if (AppUtils2.isPackageInstalled(requireContext(), "com.whatsapp")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val url: String
                    url = "http://api.whatsapp.com/send?phone=$recipient&text=$sb"
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } else {
                    // When WhatsApp is not installed, falls back to email, using the separate
                    // `feedback_email_id` config value rather than the parsed details.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmailId))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnwise")
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    emailIntent.putExtra(Intent.EXTRA_TEXT, sb)
                    if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null) {
                        startActivity(emailIntent)
                    }
                }
            } //end of WhatsApp case

            "sms" -> {
                val smsNumber = methodDetails
                val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsNumber))
                smsIntent.putExtra("sms_body", sb)
                try {
                    // Only `SecurityException` is caught here; the failure is shown as a toast.
                    startActivity(smsIntent)
                } catch (ex: SecurityException) {
                    showToast(ex.message ?: "Intent not available", 0)
                }
            } //end of SMS case

            "phone" -> {
                val number = methodDetails
                // `ACTION_DIAL` opens the dialer with the number filled in and does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                try {
                    startActivity(intent)
                } catch (ex: SecurityException) {
                    showToast(ex.message ?: "Intent not available", 0)
                } catch (ex: ActivityNotFoundException) {
                    showToast(ex.message ?: "Intent not available", 0)
                }
            } //end of Phone case
        }
    }

    /**
     * Returns early when the activity is gone, finishing or the fragment is detached, so the
     * progress bar and toast are not touched on a dead screen.
     */
    override fun onError(errorCode: Int, error: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded)
            return
        binding.progressBar.visibility = View.GONE
        showToast(error, 0)
    }

    /**
     * Same guard as `onError`. The language code is saved before `RESTART_APP` is posted, so the
     * code is already saved when any handler of that event runs.
     */
    override fun onLanguageChanged() {
        if (activity == null || activity?.isFinishing == true || !isAdded)
            return
        AppPrefs.setLanguage(language.code)
        EventBus.post(Event(AppEvent.RESTART_APP))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_settings, container, false)
        .let {
            // `binding` is lateinit and is assigned here, before `onViewCreated` reads it.
            binding = FragmentSettingsBinding.bind(it)
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The item order here is the display order. Each item pairs a label with a key string.
        val arrayList = ArrayList<SettingItem>()
        val resources = resources
        arrayList.add(
            SettingItem(
                resources.getString(R.string.contact_us), "share_feedback"
            )
        )
        // The rating entry appears only when the remote-config flag is true.
        if (RemoteConfigHelper.getBoolean("show_rating_option_in_settings")) {
            arrayList.add(
                SettingItem(
                    resources.getString(R.string.rate_us_on_app_store), "rate"
                )
            )
        }
        arrayList.add(
            SettingItem(
                resources.getString(R.string.terms_and_conditions), "terms_and_conditions"
            )
        )
        arrayList.add(
            SettingItem(
                resources.getString(R.string.privacy_policy), "privacy_policy"
            )
        )
        arrayList.add(
            SettingItem(
                resources.getString(R.string.share_app), "share_elsator"
            )
        )
        arrayList.add(
            SettingItem(
                resources.getString(R.string.refund_policy), "refund_policy"
            )
        )
        arrayList.add(
            SettingItem(
                resources.getString(R.string.my_subscription), "subscription_details"
            )
        )
        // The logout entry is added only when `AuthHelper.needsVerification()` returns true.
        if (AuthHelper.needsVerification()) {
            arrayList.add(
                SettingItem(
                    resources.getString(R.string.logout), "logout"
                )
            )
        }
        // The adapter gets a `LanguageSwitcher` built with this fragment.
        adapter = SettingsAdapter(requireActivity(), arrayList, LanguageSwitcher(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.setHasFixedSize(true)
        val dividerDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.separator)
        binding.recyclerView.addItemDecoration(DrawableDividerDecoration(dividerDrawable))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // `FragmentViewModelFactory2` is given this fragment, and `SettingsViewModel` casts that
        // fragment to `EventListener`.
        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory2(this)
        )[SettingsViewModel::class.java]

        binding.toolbar.title = getString(R.string.settings)
        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 21))

        // Logged on every view creation, so returning to the screen logs it again.
        AnalyticsLogger.createEvent("settings_screen_viewed").send()
    }

    companion object {

        fun openPlayStore(fragment: SettingsFragment) {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + fragment.context?.packageName)
                ).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                }
            try {
                var flag = false
                for (info in fragment.requireContext().packageManager.queryIntentActivities(
                    intent,
                    0
                )) {
                    if (info.activityInfo != null && info.activityInfo.applicationInfo != null) {
                        val str = info.activityInfo.applicationInfo.packageName
                        if (str != null && str == "com.android.vending") {
                            val className =
                                ComponentName(
                                    info.activityInfo.applicationInfo.packageName,
                                    info.activityInfo.name
                                )
                            // When that package is found, the intent gets extra task flags and is
                            // pinned to that component, so no app chooser appears.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.component = className
                            fragment.startActivity(intent)
                            flag = true
                            break
                        }
                    }
                }
                if (!flag) {
                    // No Play Store entry was found, so the system resolves the unpinned intent
                    // among any other handlers.
                    fragment.startActivity(intent)
                }
            } catch (exception: ActivityNotFoundException) {
                // An `ActivityNotFoundException` from either start falls back to opening the store
                // page over https.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.context?.packageName)
                    )
                )
            }
        }
    }
}
