/*
 * Shows a refer-and-earn help bottom sheet, filled from a parcelable passed through the fragment
 * arguments, and wires its close, support and watch buttons. The support button builds a feedback
 * message with device and user details. It then sends that message to an email, SMS, dialer or
 * chat app, picked at run time from a remote-config URI. The watch button publishes an open-URI
 * event on the RxBus, and the view and every tap also send a "refer_n_earn" analytics event with
 * its own status. onCreateView creates the binding, and onActivityCreated then fills it, so the
 * two must run in that order.
 */
package com.elsator.android.views.referNEarn

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReferAndEarnHelpNSupport
import com.elsator.android.databinding.BsDialogReferrNEarnHelpBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Locale

class ReferNEarnHelpBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding: BsDialogReferrNEarnHelpBinding
    /**
     * Stays null when the arguments carry no "refer_n_earn_help" entry, and the views then get
     * null text.
     */
    private var referNEarnHelp: ReferAndEarnHelpNSupport? = null

    companion object {
        val TAG = "ReferNEarnHelpBottomSheetDialog"

        /**
         * Stores the model under "refer_n_earn_help", the same key onActivityCreated checks and
         * reads, so the two strings must match.
         */
        fun newInstance(referNEarnHelp: ReferAndEarnHelpNSupport): ReferNEarnHelpBottomSheetDialog {
            val bundle = Bundle()
            val fragment = ReferNEarnHelpBottomSheetDialog()
            bundle.putParcelable("refer_n_earn_help", referNEarnHelp)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }


    /**
     * Picks a contact channel from the "feedback_uri" config path and starts a matching intent
     * with the feedback text. specialIntent, when not empty, is added after the device lines. If
     * the path has no segments or no "feedback" segment, nothing happens.
     */
    fun launchSendFeedbackIntent(specialIntent: String?) {
        // Splits a comma-separated string into its non-empty parts
        fun String.stringToWords(): List<String> =
            trim().splitToSequence(',').filter { it.isNotEmpty() }.toList()

        // helpEmail holds the routing URI, while feedbackEmail is only the fallback recipient for
        // the chat branch.
        val helpEmail = FirebaseRemoteConfigManager.getString("feedback_uri")
        val feedbackEmail = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val uri = Uri.parse(helpEmail)
        val pathSegments = uri.pathSegments
        // The body lists the version, OS release, SDK level and device model, each on its own
        // line, and the optional parts are added after it.
        var feedbackBody = "Feedback - " +
                "\n \n" + "App Version - 1.12.16" +
                "\nVersion Code - 240011216" + "\nDevice OS - " +
                Build.VERSION.RELEASE + "\nSDK version - " + Build.VERSION.SDK_INT +
                "\nDevice - " + Build.MANUFACTURER + " " + Build.MODEL
        // The user id and phone are added only when selfUser has an id.
        if (selfUser?.id != null) {
            feedbackBody += "\nUser Id - " + selfUser?.id + "\nUser Mobile - " + selfUser?.phone
        }
        if (!CommonUtil.textIsEmpty(specialIntent)) {
            feedbackBody += "\n \n" + specialIntent
        }
        feedbackBody += "\n \n"


        if (pathSegments != null && pathSegments.size > 0) {
            if (pathSegments.contains("feedback")) {
                // The action comes from the second path segment and the data from the third, both
                // lowercased. For example, the path /feedback/sms/12345 gives action "sms" and
                // data "12345".
                val action = pathSegments[1].toString().lowercase(Locale.ROOT)
                val dataValue = pathSegments[2].toString().lowercase(Locale.ROOT)
                var intent: Intent
                when (action) {
                    "email" -> {
                        intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        val tempFeedbackBody: String
                        tempFeedbackBody = feedbackBody;
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(dataValue))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                        intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        intent.putExtra(Intent.EXTRA_TEXT, tempFeedbackBody)
                        // resolveActivity returns null when no app handles mailto, and in that
                        // case no activity is started and no message is shown.
                        intent.resolveActivity((context as MainActivity).packageManager)
                            ?.let { startActivity(intent) }
                    }
                    "sms" -> {
                        val mobile = Uri.parse("smsto:" + dataValue)
                        intent = Intent(Intent.ACTION_SENDTO, mobile)
                        intent.putExtra("sms_body", feedbackBody)
                        // Unlike the email branch, a missing handler or a denied start is caught
                        // here and shown as a short toast.
                        try {
                            startActivity(intent)
                        } catch (e: SecurityException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        } catch (e: ActivityNotFoundException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "phone" -> {
                        val mobile = Uri.parse("tel:" + dataValue)
                        intent = Intent(Intent.ACTION_DIAL, mobile)
                        try {
                            startActivity(intent)
                        } catch (e: SecurityException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        } catch (e: ActivityNotFoundException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "whatsapp" -> {
                        // The chat branch does nothing when the data segment is empty.
                        if (CommonUtil.textIsNotEmpty(dataValue)) {
                            val phoneNumberList: List<String> = dataValue.stringToWords()
                            // The data may hold several comma-separated numbers, and one is picked
                            // at random on each tap. For example, "111,222" gives ["111","222"],
                            // and either can be chosen.
                            val selectNumber = phoneNumberList[phoneNumberList.indices.random()]
                            if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                                intent = Intent(Intent.ACTION_VIEW)
                                // Uri.encode escapes the newlines and spaces of the body so they
                                // survive as a query parameter.
                                val url =
                                    "http://api.whatsapp.com/send?phone=$selectNumber&text=${Uri.encode(feedbackBody)}"
                                intent.data =
                                    Uri.parse(url)
                                startActivity(intent)
                            } else { // WhatsApp not installed, fall back to e-mail
                                intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse("mailto:")
                                val tempFeedbackBody: String
                                tempFeedbackBody = feedbackBody;
                                // The fallback mail goes to the "feedback_email_id" config value,
                                // not to the number taken from the path.
                                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                                intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                                intent.putExtra(Intent.EXTRA_TEXT, tempFeedbackBody)
                                intent.resolveActivity((context as MainActivity).packageManager)
                                    ?.let { startActivity(intent) }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Reads the model from the arguments and sets the three texts from it. It then attaches the
     * click handlers, logs the viewed event and makes the sheet cancelable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null && arguments?.containsKey("refer_n_earn_help") == true) {
            referNEarnHelp = arguments?.getParcelable("refer_n_earn_help")
        }
        // binding is lateinit and is set in onCreateView, which runs before this method.
        binding.tvTitle.text = referNEarnHelp?.title
        binding.subtextTv.text = referNEarnHelp?.subTitle
        binding.tvCall.text = referNEarnHelp?.supportCTA
        binding.ivClose.setOnClickListener {
            EventsManager
                .setEventName("refer_n_earn").addProperty(
                    "status",
                    "redeem_help_dialog_close_clicked"
                )
                .send()
            dismiss()
        }
        binding.tvCall.setOnClickListener {
            EventsManager
                .setEventName("refer_n_earn").addProperty(
                    "status",
                    "redeem_help_dialog_support_clicked"
                )
                .send()
            // Passing null means the feedback body carries no extra text after the device lines.
            launchSendFeedbackIntent(null)
        }
        binding.btnWatch.setOnClickListener {
            // Without a seriesURL, the tap sends no event and leaves the sheet open.
            val uri = referNEarnHelp?.seriesURL
            uri?.let {
                EventsManager
                    .setEventName("refer_n_earn").addProperty(
                        "status",
                        "redeem_help_dialog_series_watch_clicked"
                    )
                    .send()
                // Opening the link is left to whoever subscribes to OPEN_URI on the bus, and this
                // sheet dismisses itself right after publishing.
                RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, uri))
                dismiss()
            }
        }
        // This viewed event is sent each time onActivityCreated runs.
        EventsManager
            .setEventName("refer_n_earn").addProperty(
                "status",
                "redeem_help_dialog_viewed"
            )
            .send()
        isDialogCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // ADJUST_RESIZE makes the dialog window resize when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogReferrNEarnHelpBinding.inflate(inflater, container, false)
        // The design_bottom_sheet frame is looked up in the show listener, so the behavior is set
        // up once the dialog is showing and not while the view is inflated.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Each time the dialog is shown, the sheet opens half expanded and the user can still
            // drag it.
            BottomSheetBehavior.from(bottomSheet!!).apply {
                this.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                this.isDraggable = true
                this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {

                    }
                })
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
