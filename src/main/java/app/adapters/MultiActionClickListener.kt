/*
 * Routes clicks from several screens through one View.OnClickListener. The integer who picks the
 * action, and the four untyped args are cast to the types that action expects. Kind 0 forwards a
 * course click, with the holder's position, to a CommonSeriesAdapter's click handler, and kind 1
 * hands report-dialog state to AiCardStackChatActivity. Any other kind treats the args as a
 * settings row and dispatches on the SettingItem's type string. Those settings actions log
 * analytics, push fragments into the parent ContainerFragment, or open web pages, bottom sheets, a
 * share chooser or the in-app review flow; callers must supply args in the exact order and types
 * each kind casts.
 */
package app.adapters

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.WebViewData
import com.elsator.android.receiver.ShareChosenIntentReceiver
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.settingsfragment.SettingItem
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.elsator.android.views.aiChat.AiCardStackChatActivity
import app.viewbinding.ReportDialogBinding
import kotlin.jvm.internal.Ref
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import app.analytics2.AppUtils2
import app.categories.ui.CategoriesFragment
import com.elsator.android.views.base.ContainerFragment
import app.preferences.AppPrefs
import app.settings.ClickHandler
import app.settings.FragmentRef
import app.settings.SettingsAdapter
import app.settings.SettingsDialogListener
import app.settings.SettingsFragment
import com.elsator.android.databinding.ItemSettingBinding
import dialogs.ActionBottomSheetDialog
import dialogs.ContactBottomSheetDialog
import dialogs.ContactOptionClickListener

// Click listener shared by several screens; [who] selects which action runs
class MultiActionClickListener(@JvmField val who: Int,
                               @JvmField val arg1 : Any?,
                               @JvmField val arg2 : Any?,
                               @JvmField val arg3 :Any?,
                               @JvmField val arg4 :Any?) : View.OnClickListener {

    /**
     * The casts run at click time, not at construction, so a wrong argument type only shows up as
     * a ClassCastException when the view is tapped.
     */
    override fun onClick(view: View?) {
        when (who) {
            0 ->{
                with(arg1 as CommonSeriesAdapter){
                   val course = arg2 as Course
                    val item = arg3 as HomeDataItem
                    // The adapter position is read at click time, so it reflects the holder's
                    // current place in the adapter rather than where it was bound.
                    val holder = arg4 as CourseViewHolder
                    clickHandler.onCourseClicked(course,item,holder.absoluteAdapterPosition)
                }
            }

            1 ->{
                // arg1 and arg4 are passed as Ref.ObjectRef holders rather than their elements, so
                // whatever they hold at the moment of the tap is what gets handed over.
                AiCardStackChatActivity.onReportSubmitClick(
                    arg1 as Ref.ObjectRef<*>,
                    arg2 as ReportDialogBinding,
                    arg3 as AiCardStackChatActivity,
                    arg4 as Ref.ObjectRef<*>,
                    view
                )
            }
            // 2: the report sheet's submit of app.content.VideoContentFragment (absent); nothing builds kind 2.
            // 3: a report submit through BasePaymentActivity.handleReportSubmit (BasePaymentActivity has no report sheet); nothing builds kind 3.
            else->{
                // Every who value other than 0 and 1 lands here; arg1 must be the SettingItem
                // whose type string drives every branch below.
                with( arg1 as SettingItem){
                    val  mBinding = this@MultiActionClickListener.arg2 as ItemSettingBinding
                    val  adapter = this@MultiActionClickListener.arg3 as SettingsAdapter
                    val  holder = this@MultiActionClickListener.arg4 as SettingsAdapter.ItemViewHolder
                    // The language row toggles its inline radio group instead of navigating, and
                    // the analytics event is sent only when the group opens, not when it
                    // collapses.
                    if("app_language" == type){
                        val optionsContainer = mBinding.langRadio
                        if (optionsContainer.visibility == View.VISIBLE) {
                            optionsContainer.visibility = View.GONE
                        } else {
                            AnalyticsLogger.createEvent("settings_language_clicked").apply {
                                putParam("current_language", AppPrefs.defaultLanguage().slug)
                            }.send()
                            optionsContainer.visibility = View.VISIBLE
                        }
                    }
                    else {
                        // All other rows act through the fragment held by the adapter's listener;
                        // a type string not matched below falls through the when and does nothing.
                        val listener = adapter.listener
                        holder.absoluteAdapterPosition
                        val mFragment = listener.fragment
                        when(type){
                            "see_all_creators" -> {
                                AnalyticsLogger.createEvent("settings_see_all_creators_clicked").apply {
                                    putParam("current_language", AppPrefs.defaultLanguage().slug)
                                }.send()
                                // The cast requires the settings fragment to be hosted by a
                                // ContainerFragment; a null or different parent makes it throw.
                                val parent = mFragment.parentFragment as ContainerFragment
                                val nextFragment = CategoriesFragment()
                                parent.addFragment(nextFragment, "c")
                            }
                            "logout" ->{
                                // A confirmation sheet with yes and no buttons whose result goes
                                // to SettingsDialogListener; the click event is logged only after
                                // the sheet is shown.
                                val actionBottomSheetDialog = ActionBottomSheetDialog(R.layout.bs_dialog_alert,
                                    mFragment.getString(R.string.logout),
                                    "",
                                    true,
                                    mFragment.layoutInflater,
                                    mFragment.requireActivity(),
                                    true,
                                    true,
                                    mFragment.getString(R.string.yes),
                                    mFragment.getString(R.string.no),
                                    SettingsDialogListener(mFragment))
                                actionBottomSheetDialog.show()
                                AnalyticsLogger.createEvent("settings_logout_clicked").send()
                            }
                            "terms_and_conditions" ->{
                                AnalyticsLogger.createEvent("settings_tnc_clicked").send()
                                // The terms URL is read from RemoteConfigHelper by key and opened
                                // inside WebViewActivity under a localized title.
                                val tnc = RemoteConfigHelper.getString("terms_n_condition")
                                mFragment.startActivity(
                                    WebViewActivity.createIntent(mFragment.requireActivity(),
                                        WebViewData(tnc, mFragment.getString(R.string.terms_and_conditions))))
                            }
                            "subscription_details" ->{
                                val parent = mFragment.parentFragment as ContainerFragment
                                parent.addFragment(SubscriptionDetailFragment2.newInstance(), "b")
                            }
                            "refund_policy" ->{
                                AnalyticsLogger.createEvent("settings_refund_policy_clicked").send()
                                val refundPolicy : String = RemoteConfigHelper.getString("refund_policy_link")
                                // The parameter is joined with '&', so the configured link is
                                // expected to already carry a query string.
                                val url = refundPolicy + "&version_code=260011329"
                                mFragment.startActivity(
                                    WebViewActivity.createIntent(mFragment.requireActivity(),
                                        WebViewData(url, mFragment.getString(R.string.refund_policy))))
                            }
                            "share_feedback" ->{
                                // Three exclusive paths are checked in order. When initNuggetSdk
                                // returns true, or else for a banned user, the view model pings
                                // the server and the result is passed as a string to a
                                // ClickHandler with mode 0 or 1. Only when neither holds is the
                                // contact sheet built.
                                if(mFragment.initNuggetSdk()) {
                                    mFragment.viewModel?.pingServer { ClickHandler(mFragment, 0)(it.toString()) }
                                }else if(ElsatorApplication.instance.isBannedUser()){
                                    mFragment.viewModel?.pingServer { ClickHandler(mFragment, 1)(it.toString()) }
                                }else{
                                    AnalyticsLogger.createEvent("settings_contact_us_clicked").send()
                                    val layoutInflater = mFragment.layoutInflater
                                    val context = mFragment.requireActivity()
                                    // The sheet receives a FragmentRef wrapping the fragment, not
                                    // the fragment itself, as its contactHelper.
                                    val callbackWeak = FragmentRef(mFragment)
                                    val dialog = ContactBottomSheetDialog(
                                        context,
                                        if (AppPrefs.isNightMode()) R.style.BottomSheetDialogDarkTheme else R.style.BottomSheetDialog)
                                    dialog.contactHelper = callbackWeak
                                    val bottomSheet = layoutInflater.inflate(R.layout.bs_dialog_share_feedback, null)
                                    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                    val title = bottomSheet.findViewById<TextView>(R.id.dialogTitle)
                                    val btnCall = bottomSheet.findViewById<MaterialButton>(R.id.callUs)
                                    val btnWhatsApp = bottomSheet.findViewById<MaterialButton>(R.id.whatsApp)
                                    AnalyticsLogger.createEvent("settings_contact_us_dialog_viewed").send()
                                    // Both buttons are found with safe calls, so a missing id
                                    // leaves that option without a listener; the indices 0 and 1
                                    // tell the shared ContactOptionClickListener which button was
                                    // tapped.
                                    btnCall?.setOnClickListener(ContactOptionClickListener(dialog,0))
                                    btnWhatsApp?.setOnClickListener(ContactOptionClickListener(dialog,1))
                                    // Content is set before show, and setCancelable(true) lets a
                                    // back press dismiss the sheet.
                                    dialog.setContentView(bottomSheet)
                                    dialog.setCancelable(true)
                                    dialog.show()
                                }
                            }
                            "share_elsator" ->{
                                AnalyticsLogger.createEvent("settings_share_clicked").send()
                                val config : Config? = mFragment.config
                                var appUrl: String? = config?.appUrl
                                // When the config has no app URL, the link falls back to the Play
                                // Store listing built from this app's package name.
                                if (AppUtils2.isBlank(appUrl)) {
                                    appUrl = "https://play.google.com/store/apps/details?id=" +
                                            mFragment.context?.packageName
                                }
                                val share = Intent(Intent.ACTION_SEND)
                                share.type = "text/plain"
                                share.putExtra(Intent.EXTRA_SUBJECT, mFragment.getString(com.razorpay.R.string.app_name))
                                share.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you : $appUrl")
                                share.putExtra("app_share", "--")
                                val shareDialogTitle = mFragment.getString(R.string.share_app_via)
                                val activity = mFragment.requireActivity()
                                // The chooser fires this broadcast through its IntentSender once
                                // the user picks a target, so ShareChosenIntentReceiver learns
                                // which component was chosen.
                                val intent = Intent(activity, ShareChosenIntentReceiver::class.java)
                                // A mutability flag is required for apps targeting Android 12 and
                                // above; FLAG_MUTABLE lets the chooser fill in the chosen component.
                                // Request code 0 with FLAG_UPDATE_CURRENT reuses one
                                // PendingIntent for every share.
                                val pi = PendingIntent.getBroadcast(
                                    activity,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                )
                                val customChooser = Intent.createChooser(share, shareDialogTitle, pi.intentSender)
                                mFragment.startActivity(customChooser)
                            }
                            "rate" ->{

                                AnalyticsLogger.createEvent("settings_rating_clicked").send()

                                try {
                                    // The application context is preferred for the ReviewManager;
                                    // the host activity is still required later to launch the
                                    // flow.
                                    val manager = ReviewManagerFactory.create(mFragment.requireContext().applicationContext?: mFragment.requireContext())

                                    // requestReviewFlow is asynchronous, so the rating_popup init
                                    // event is logged right away, before its result arrives.
                                    val request = manager.requestReviewFlow()
                                    (request).let{
                                        AnalyticsLogger.createEvent("rating_popup").apply {
                                            putParam("status","settings_review_flow_init")
                                        }.send()
                                        it.addOnCompleteListener { task ->
                                            if (task.isSuccessful) {
                                                // We got the ReviewInfo object
                                                val reviewInfo = task.result
                                                // If the fragment has lost its activity by the time
                                                // the request completes, the flow is skipped
                                                // silently instead of falling back to the Play
                                                // Store.
                                                val hostActivity = mFragment.activity ?: return@addOnCompleteListener
                                                val flow = manager.launchReviewFlow(
                                                    hostActivity,
                                                    reviewInfo
                                                )
                                                // Nothing is done on completion, because the review
                                                // API does not reveal whether the user actually left
                                                // a review.
                                                flow.addOnCompleteListener {

                                                }
                                            } else {
                                                // A failed request sends the user to the Play Store
                                                // listing instead, just like an exception thrown
                                                // while creating the manager or starting the
                                                // request.
                                                SettingsFragment.openPlayStore(mFragment)
                                            }
                                        }
                                    }

                                }
                                catch (e:Exception){
                                    // Only synchronous failures reach this catch; errors raised
                                    // later inside the completion listeners are not handled here.
                                    AnalyticsLogger.createEvent("rating_popup").apply {
                                        putParam("status","settings_review_flow_init_failed")
                                    }.send()
                                    SettingsFragment.openPlayStore(mFragment)
                                }
                            }
                            "privacy_policy" ->{
                                AnalyticsLogger.createEvent("settings_privacy_policy_clicked").send()
                                // Uses the same web view pattern as the terms row, under the
                                // privacy_policy config key and title.
                                val privacyPolicy = RemoteConfigHelper.getString("privacy_policy")
                                mFragment.startActivity(
                                    WebViewActivity.createIntent(mFragment.requireActivity(),
                                        WebViewData(privacyPolicy, mFragment.getString(R.string.privacy_policy))
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
