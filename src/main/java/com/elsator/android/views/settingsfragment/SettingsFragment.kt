/*
 * Shows the settings screen as a list of rows and runs the matching action when a row is tapped.
 * initializeSetting builds the rows, some of them gated by a remote-config flag and by login
 * state. setAdapter hands the rows to a SettingsAdapter whose listener switches on each row's type
 * string to send analytics, open web pages, dialogs, the review flow, the share chooser or a
 * contact channel. A language change starts in onLanguageSelected, which shows the progress bar
 * and posts the code through the view model. The SettingsModule.Listener callbacks at the end then
 * either save the language and publish a restart, or hide the bar and show the error.
 * selectedLanguageEnum carries the chosen language between those steps, and the progress bar's
 * visibility doubles as the in-flight flag.
 */
package com.elsator.android.views.settingsfragment

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.FragmentSettingsBinding
import com.elsator.android.enums.LanguageEnum
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.AuthManager
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseAuthUserManagerV2
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.receiver.ShareChosenIntentReceiver
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.SplashActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ContainerFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.dialogs.ShareFeedbackBottomSheetDialog
import com.elsator.android.views.itemDecoration.DividerItemDecorator
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.seeAllCreators.SeeAllCreatorsFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionsListFragment

import java.util.Locale

/**
 * Implements SettingsModule.Listener, so the results of the language and FCM-token API calls
 * arrive in the override methods at the bottom of this class.
 */
class SettingsFragment : BaseFragment(), SettingsModule.Listener {

    /**
     * Assigned in setAdapter and kept so the RecyclerView and this fragment refer to the same
     * adapter instance.
     */
    private var settingsAdapter: SettingsAdapter? = null
    /**
     * Set in onCreateView; touching it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Stays null until onViewCreated assigns it, and every use goes through a safe call, so a call
     * made while it is null is skipped rather than crashing.
     */
    var viewModel: SettingsViewModel? = null
    /**
     * Written by onLanguageSelected before the API request and read back by
     * onPostLanguageAPISuccess, so the saved code is the one that was posted.
     */
    var selectedLanguageEnum: LanguageEnum = LanguageEnum.HINDI

    companion object {
       val TAG = "SettingsFragment"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built before the view model exists; building it does not use the view model,
        // which the adapter callbacks reach only later, on user input.
        initializeSetting()
        // The factory receives this fragment, and ViewModelProvider returns the same
        // SettingsViewModel for this fragment across configuration changes.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))
            .get(SettingsViewModel::class.java)

        binding.toolbar.apply {
            title = getString(R.string.settings)
            setNavigationIcon(R.drawable.icon_back)
            setNavigationOnClickListener {
                EventsManager.setEventName("settings_back_viewed").send()
                popBackStack()
            }
        }

        // Sent on every onViewCreated, so it fires again whenever the view is recreated, for
        // example after returning from the back stack.
        EventsManager.setEventName("settings_screen_viewed").send()
    }

    /**
     * Rows appear in insertion order: contact, optional rate, terms, privacy, share, refund,
     * subscription, optional logout. With the rating flag off and no logged-in user that gives 6
     * rows, and with both on it gives 8. The second SettingItem argument is the type string that
     * onItemSelected switches on, so it must match a branch there exactly.
     */
    private fun initializeSetting() {
        val settingList: ArrayList<SettingItem> = ArrayList()
        settingList.add(
            SettingItem(
                resources.getString(R.string.contact_us),
                "share_feedback"
            )
        )
        // Read only when the list is built, so a later change to the flag shows up only after the
        // list is rebuilt.
        val rateOptionShown = FirebaseRemoteConfigManager.getBoolean(
            "show_rating_option_in_settings"
        )
        if (rateOptionShown) {
            settingList.add(
                SettingItem(
                    resources.getString(R.string.rate_us_on_app_store),
                    "rate"
                )
            )
        }
        settingList.add(
            SettingItem(
                resources.getString(R.string.terms_and_conditions),
                "terms_and_conditions"
            )
        )
        settingList.add(
            SettingItem(
                resources.getString(R.string.privacy_policy),
                "privacy_policy"
            )
        )
        settingList.add(
            SettingItem(resources.getString(R.string.share_app),
                "share_elsator"
            )
        )
        settingList.add(
            SettingItem(
                resources.getString(R.string.refund_policy),
                "refund_policy"
            )
        )
        settingList.add(
            SettingItem(
                resources.getString(R.string.my_subscription),
                "subscription_details"
            )
        )
        // The logout row is added only for a logged-in user, so a signed-out user never reaches
        // showLogoutDialog from this list.
        if (FirebaseAuthUserManagerV2.isUserLoggedIn) {
            settingList.add(
                SettingItem(
                    resources.getString(R.string.logout),
                    "logout"
                )
            )
        }
        setAdapter(settingList)
    }

    private fun setAdapter(settingList: ArrayList<SettingItem>) {
        // requireActivity throws if the fragment is not attached; setAdapter runs from
        // onViewCreated, where the fragment is attached.
        settingsAdapter = SettingsAdapter(requireActivity(), settingList, object :
            SettingsAdapter.Listener {
            override fun onItemSelected(item: SettingItem, position: Int) {
                // The when has no else branch, so a type with no matching branch does nothing. The
                // "see_all_creators" branch handles that type whenever such a row is present in
                // the list.
                when (item.type) {
                    "see_all_creators" -> {
                        // Sends the current app language slug with the click before pushing the
                        // creators screen into the parent ContainerFragment.
                        EventsManager.setEventName("settings_see_all_creators_clicked")
                            .addProperty(
                                "current_language",
                                SharedPreferenceManager.getAppLanguageEnum().slug
                            ).send()
                        (parentFragment as ContainerFragment).addFragment(
                            SeeAllCreatorsFragment.newInstance(),
                            SeeAllCreatorsFragment.TAG
                        )
                    }

                    "share_feedback" -> {
                        // When initialiseFreshchat() returns true, contact goes through the
                        // Freshchat chat; otherwise the fallback bottom sheet with message and
                        // call options is shown.
                        if (ElsatorApplication.getInstance().initialiseFreshchat()) {
                            // Setting the token, logging the event and opening the conversations
                            // all run inside the pingServer callback, so the chat opens only once
                            // that callback fires.
                            viewModel?.pingServer {
                                setTokenForFreshChat()
                                EventsManager.setEventName("freshchat_event")
                                    .addProperty("status", "settings_clicked")
                                    .addProperty("bot_type", userConfig?.freshchatBotTag)
                                    .send()

                                Freshchat.showConversations(requireContext(), freshChatBotTags)
                            }
                        } else {
                            EventsManager.setEventName("settings_contact_us_clicked")
                                .send()
                            // Each option logs its own event, calls launchSendFeedbackIntent1 and
                            // then dismisses the sheet.
                            ShareFeedbackBottomSheetDialog(layoutInflater, requireActivity(),
                                object : ShareFeedbackBottomSheetDialog.Listener {
                                    override fun onWhatsApp(view: ShareFeedbackBottomSheetDialog) {
                                        EventsManager.setEventName("settings_contact_us_feedback_clicked")
                                            .send()
                                        // "message" lets launchSendFeedbackIntent1 use the channel
                                        // named in the remote-config URI, while "call" at 201
                                        // forces the phone channel.
                                        launchSendFeedbackIntent1("message")
                                        view.dismiss()
                                    }

                                    override fun onCall(view: ShareFeedbackBottomSheetDialog) {
                                        EventsManager.setEventName("settings_contact_us_call_clicked")
                                            .send()
                                        launchSendFeedbackIntent1("call")
                                        view.dismiss()
                                    }
                                }).apply {
                                setOnDismissListener {
                                }
                            }.show()
                        }
                    }

                    "rate" -> {
                        EventsManager.setEventName("settings_rating_clicked")
                            .send()
                        // The try covers only creating the manager and requesting the flow; the
                        // completion listeners run later, outside this catch.
                        try {
                            val manager = ReviewManagerFactory.create(requireContext())
                            // requestReviewFlow is asynchronous; its result is handled in the
                            // listener below, where success launches the review and failure falls
                            // back to the store page.
                            val reviewRequest = manager.requestReviewFlow()
                            EventsManager.setEventName("rating_popup")
                                .addProperty("status", "settings_review_flow_init")
                                .send()
                            reviewRequest.addOnCompleteListener { request ->
                                if (request.isSuccessful) {
                                    EventsManager.setEventName("rating_popup")
                                        .addProperty("status",
                                            "settings_review_flow_data_loaded"
                                        )
                                        .send()
                                    val reviewInfo: ReviewInfo = request.result
                                    // If the activity is already gone, the listener returns here
                                    // without launching the review or the store fallback.
                                    val flow = manager.launchReviewFlow(activity ?: return@addOnCompleteListener, reviewInfo)
                                    // Play's review API does not report whether the user actually
                                    // left a review, so once the flow completes the store page is
                                    // always opened, as long as the fragment is still attached.
                                    flow.addOnCompleteListener {
                                        EventsManager.setEventName("rating_popup")
                                            .addProperty("status",
                                                "settings_review_flow_completed"
                                            )
                                            .send()
                                        // The flow can finish after the user has left this screen;
                                        // starting an activity from a detached fragment would
                                        // throw, so the code stops here instead.
                                        if (activity == null || activity?.isFinishing == true || !isAdded) {
                                            return@addOnCompleteListener
                                        }
                                        launchRateAppIntent()
                                    }
                                } else {
                                    // When review data fails to load, the user goes straight to
                                    // the store listing, after the same attachment check.
                                    EventsManager.setEventName("rating_popup")
                                        .addProperty("status",
                                            "settings_flow_data_load_failed"
                                        )
                                        .send()
                                    if (activity == null || activity?.isFinishing == true || !isAdded) {
                                        return@addOnCompleteListener
                                    }
                                    launchRateAppIntent()
                                }
                            }
                        } catch (e: Exception) {
                            // A synchronous failure while creating or requesting the flow also
                            // falls back to the store page.
                            EventsManager.setEventName("rating_popup")
                                .addProperty("status",
                                    "settings_review_flow_init_failed"
                                )
                                .send()
                            launchRateAppIntent()
                        }
                    }

                    "share_elsator" -> {
                        EventsManager.setEventName("settings_share_clicked")
                            .send()
                        shareApp()
                    }

                    "refund_policy" -> {
                        EventsManager.setEventName("settings_refund_policy_clicked")
                            .send()
                        // The "&" suffix expects the configured link to already carry a "?" query.
                        // A link such as ".../refund?lang=hi" becomes
                        // ".../refund?lang=hi&version_code=…" with the fixed version code
                        // appended.
                        val refundPolicyLink = FirebaseRemoteConfigManager.getString(
                            "refund_policy_link"
                        )
                        startActivity(
                            WebViewActivity.newInstance(
                                requireActivity(), WebViewData(
                                    "$refundPolicyLink&version_code=240011216",
                                    getString(R.string.refund_policy)
                                )
                            )
                        )
                    }

                    "terms_and_conditions" -> {
                        EventsManager.setEventName("settings_tnc_clicked")
                            .send()
                        // Unlike the refund link, the terms URL is opened as configured, with no
                        // suffix, and the same is true of the privacy link at 304.
                        val tncUrl = FirebaseRemoteConfigManager.getString(
                            "terms_n_condition"
                        )
                        startActivity(
                            WebViewActivity.newInstance(
                                requireActivity(), WebViewData(
                                    tncUrl, getString(
                                        R.string.terms_and_conditions
                                    )
                                )
                            )
                        )
                    }

                    "privacy_policy" -> {
                        EventsManager.setEventName("settings_privacy_policy_clicked")
                            .send()
                        val privacyPolicyLink = FirebaseRemoteConfigManager.getString(
                            "privacy_policy"
                        )
                        startActivity(
                            WebViewActivity.newInstance(
                                requireActivity(), WebViewData(
                                    privacyPolicyLink, getString(
                                        R.string.privacy_policy
                                    )
                                )
                            )
                        )
                    }

                    "logout" -> {
                        // Logout happens only if the user picks Yes in the dialog; the click event
                        // is sent whatever the choice.
                        showLogoutDialog()
                        EventsManager.setEventName("settings_logout_clicked").send()
                    }

                    "subscription_details" -> {
                        (parentFragment as ContainerFragment).addFragment(
                            SubscriptionsListFragment.newInstance(),
                            SubscriptionsListFragment.TAG
                        )
                    }
                }
            }

            // Any code other than "hi" maps to ENGLISH, so "en" or even an empty code selects
            // English.
            override fun onLanguageSelected(code: String) {
                // A progress bar that is VISIBLE or INVISIBLE counts as a request in flight, so
                // repeated taps are ignored until the failure callback sets it back to GONE.
                if (binding.progressBar?.visibility != View.GONE) return
                selectedLanguageEnum = if (code == "hi") {
                    LanguageEnum.HINDI
                } else {
                    LanguageEnum.ENGLISH
                }
                EventsManager.setEventName("settings_language_changed")
                    .addProperty(
                        "new_language", selectedLanguageEnum.title
                    )
                    .send()
                // Only onPostLanguageAPIFailure hides the bar again; on success it stays visible
                // while the restart event is published.
                binding.progressBar?.visibility = View.VISIBLE
                viewModel?.postLanguage(selectedLanguageEnum.code)
            }

            // The API service is refreshed before RESTART_APP is published, tagged
            // "staging_update", so the restarted app picks up the saved base URL.
            override fun onBaseUrlSaved() {
                ElsatorApplication.getInstance().refreshAPIService()
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP,
                    "staging_update"))
            }
        })

        // The list is vertical with a separator drawable between rows; setHasFixedSize tells the
        // RecyclerView that adapter changes do not resize it.
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView?.setHasFixedSize(true)
        val horizontalDivider =
            ContextCompat.getDrawable(requireContext(), R.drawable.separator)
        binding.recyclerView?.addItemDecoration(DividerItemDecorator(horizontalDivider))
        binding.recyclerView?.adapter = settingsAdapter
        binding.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Yes runs logoutUser and then dismisses the dialog; No only dismisses it. The empty message
     * string leaves the title as the only text.
     */
    private fun showLogoutDialog() {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            getString(R.string.logout), "", true,
            layoutInflater, requireActivity(),
            true, true,
            getString(R.string.yes), getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    logoutUser()
                    view.dismiss()
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            }
        ).apply {
            setOnDismissListener {}
        }.show()
    }

    /**
     * The callback below clears local state only after AuthManager reports a successful sign-out;
     * nothing is done here on failure.
     */
    private fun logoutUser() {
        val mActivity = requireActivity()
        AuthManager.logoutUser(mActivity, object : AuthManager.IAuthCredentialLogoutCallback {

            override fun onUserSignedOutSuccessfully() {
                // activity is checked for null first, so requireActivity() on the same line cannot
                // throw when the fragment has already been detached.
                if (activity == null || requireActivity().isFinishing) return

                // Cleanup order: FCM token, pending notifications, the attribution logout, stored
                // preferences, Firebase session, then the Freshchat user. After that the splash
                // screen starts fresh.
                FirebaseAuthUserManagerV2.unregisterFCMToken()
                val notificationManager =
                    requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                // If getSelfUser() is null, the safe call yields null and toString() turns it into
                // the string "null", which is what gets passed on.
                attributionLib.logoutUser(getSelfUser()?.id.toString())
                SharedPreferenceManager.clear()
                FirebaseAuth.getInstance().signOut()
                Freshchat.resetUser(requireContext())
                val intent = Intent(activity,
                    SplashActivity::class.java)
                startActivity(intent)
                // Finishing the host activity keeps Back from returning to a screen that belongs
                // to the logged-out session.
                activity?.finish()
            }
        })
    }

    private fun launchRateAppIntent() {
        val appPackageName = context?.packageName
        val uri = Uri.parse("market://details?id=$appPackageName")
        val intentToRate = Intent(Intent.ACTION_VIEW, uri)

        // To count with within the Play Store flow.
        val flags = (Intent.FLAG_ACTIVITY_NO_HISTORY
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // These flags are applied to every path below, including the generic handler at 440.
        intentToRate.addFlags(flags)

        try {
            // Find the google play store application to launch rating flow
            val resolvedActivities =
                requireContext().packageManager.queryIntentActivities(intentToRate, 0)
            // Only the first activity whose package is the Play Store's is used; it is targeted
            // explicitly so no chooser appears.
            for (info in resolvedActivities) {
                if (info.activityInfo?.applicationInfo?.packageName == "com.android.vending") {
                    val name =
                        ComponentName(
                            info.activityInfo.applicationInfo.packageName,
                            info.activityInfo.name)

                    // Since the Play Store is started explicitly, these extra flags open it in its
                    // own task and clear activities above the target.
                    intentToRate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentToRate.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    intentToRate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    // Set the direction in the rating activity for your app.
                    intentToRate.component = name
                    startActivity(intentToRate)
                    return
                }
            }
            startActivity(intentToRate)
        }
        catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)))
        }
    }

    /**
     * Starts a share chooser with a text message and a callback to ShareChosenIntentReceiver
     * through getPendingIntent.
     */
    private fun shareApp() {

        // When userConfig is null or its appUrl is empty, the Play Store web link for this package
        // is shared instead.
        var shareUrl =  userConfig?.appUrl
        if (CommonUtil.textIsEmpty(shareUrl))
            shareUrl = "https://play.google.com/store/apps/details?id=" + context?.packageName

        val intentObj = Intent(Intent.ACTION_SEND)
        intentObj.type = "text/plain"
        intentObj.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intentObj.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you : $shareUrl")
        intentObj.putExtra("app_share", "--")

        val intentTitle: String = getString(R.string.share_app_via)

        // The IntentSender passed to createChooser is broadcast when the user picks a target, so
        // ShareChosenIntentReceiver learns which app was chosen.
        val pendingIntent = getPendingIntent(requireActivity())
        val intent = Intent.createChooser(
            intentObj, intentTitle,
            pendingIntent.intentSender
        )
        startActivity(intent)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one PendingIntent.
     * FLAG_MUTABLE lets the system add the chosen-component extra to it.
     */
    fun getPendingIntent(activity: Activity): PendingIntent {
        val intent = Intent(activity, ShareChosenIntentReceiver::class.java)
        val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        return PendingIntent.getBroadcast(activity, 0, intent, flags)
    }

    /**
     * The channel and the contact come from the path of the remote-config "feedback_uri". For
     * example, segments [feedback, whatsapp, "111,222"] give channel "whatsapp" and contact
     * "111,222", and one of the two numbers is picked.
     */
    fun launchSendFeedbackIntent1(type: String) {
        // Splits a comma separated list, skipping empty entries
        fun String.stringToWords(): List<String> =
            trim().splitToSequence(',').filter { it.isNotEmpty() }.toList()

        // stringToWords drops only empty entries, so "111,,222" yields ["111","222"]. The email
        // read on the next line is used only by the WhatsApp fallback.
        val uri = FirebaseRemoteConfigManager.getString("feedback_uri")
        val email = FirebaseRemoteConfigManager.getString("feedback_email_id")

        // The body carries fixed app version details plus the device OS, SDK level, maker and
        // model, so support can see the environment.
        var message = "Feedback - \n \n" +
                "App Version - 1.12.16\n" +
                "Version Code - 240011216\n" +
                "Device OS - " + Build.VERSION.RELEASE + "\n" +
                "SDK version - " + Build.VERSION.SDK_INT + "\n" +
                "Device - " + Build.MANUFACTURER + ' ' + Build.MODEL
        // The user id line is appended only when getSelfUser() is non-null.
        if (getSelfUser() != null) {
            message += "\nUser Id - " + getSelfUser()?.id
        }
        message += "\n \n"

        val intent: Intent
        // pathSegments is decoded and leaves out empty segments, so a doubled slash does not shift
        // the indexes used below.
        val path = uri.toUri().pathSegments

        // The check only needs "feedback" to be one of the segments. The channel is always read
        // from index 1 and the contact from index 2.
        if (path != null && path.size > 0 && path.contains("feedback")) {
            // type "call" forces the phone channel even when the configured channel is sms, email
            // or whatsapp.
            val channel = if (type == "call") "phone" else path[1].toString().lowercase(Locale.ROOT)
            val contact = path[2].toString().lowercase(Locale.ROOT)
            // A channel not listed here falls through silently, and so does any URI without a
            // "feedback" segment.
            when (channel) {

                "sms" -> {
                    // smsto: opens a message to the contact, with the body prefilled through the
                    // sms_body extra.
                    intent = Intent(Intent.ACTION_SENDTO, "smsto:$contact".toUri())
                    intent.putExtra("sms_body", message)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    }
                }

                "phone" -> {
                    // One number is picked at random from a comma list. If the list is empty, the
                    // raw contact is used, so an empty contact dials "tel:".
                    val phoneNumber = contact.stringToWords().randomOrNull() ?: contact
                    intent = Intent(Intent.ACTION_DIAL, "tel:$phoneNumber".toUri())
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    }

                }

                "email" -> {
                    // resolveActivity guards against devices with no mail app, in which case
                    // nothing happens. The cast means this fragment must be hosted in
                    // MainActivity.
                    intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = "mailto:".toUri()
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnify")
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                    if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                        startActivity(intent)
                    }
                }

                "whatsapp" -> {
                    // An empty contact leads to no action at all. Otherwise a number is chosen at
                    // random from the comma list.
                    if (CommonUtil.textIsNotEmpty(contact)) {
                        val emails = contact.stringToWords()
                        // Pick one of the configured numbers at random
                        val randomPhoneNumber = emails[emails.indices.random()]
                        // WhatsApp is reached through its public api.whatsapp.com send link, with
                        // the feedback text in the query.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val url = "http://api.whatsapp.com/send?phone=$randomPhoneNumber&text=$message"
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } else {
                            // Without WhatsApp installed, the feedback goes by email to the
                            // remote-config "feedback_email_id" instead of the WhatsApp number.
                            intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = "mailto:".toUri()
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnify")
                            intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            intent.putExtra(Intent.EXTRA_TEXT, message)
                            if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                                startActivity(intent)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The language is saved only after the server accepts it. The restart event then rebuilds the
     * app in the new language.
     */
    override fun onPostLanguageAPISuccess() {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        // Saving before publishing RESTART_APP ensures the restarted app reads the new code.
        SharedPreferenceManager.setAppLanguage(selectedLanguageEnum.code)
        RxBus.publish(
            RxEvent.Action(RxEventType.RESTART_APP)
        )
    }

    override fun onPostLanguageAPIFailure(code: Int, message: String) {
        if (activity == null || activity?.isFinishing == true || !isAdded) return
        // Hiding the bar makes onLanguageSelected accept the next selection again.
        binding.progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * A successful FCM token call needs no visible reaction on this screen.
     */
    override fun onFCMTokenAPISuccess() {

    }

    /**
     * Unlike the language callbacks, this one does not check whether the fragment is still
     * attached before showing the toast.
     */
    override fun onFCMTokenAPIFailure(code: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)

    }
}
