/*
 * Shows the result of a refer-and-earn payout redemption in a bottom sheet that starts with a
 * loader and, three seconds after setup, asks the view model to check the payout status. The
 * result comes back through the ReferNEarnRedeemModule.Listener callbacks. On success the response
 * replaces the stored payout and is published on RxBus; the sheet then either dismisses, if the
 * payout is completed, or redraws itself through updateView. On failure it shows a toast and
 * dismisses. The action and call buttons open a support channel chosen from a remote-config
 * feedback URI, and user actions and API outcomes are logged as refer_n_earn events carrying the
 * payout fields.
 */
package com.elsator.android.views.referNEarn

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.BsDialogReferNEarnRedeemSuccessBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.RedeemEventAdapter
import com.elsator.android.views.mainActivity.MainActivity

import java.util.Locale

/**
 * The fragment is both the screen and the listener that receives the payout status results.
 */
class RedeemStatusBottomSheetDialog : BottomSheetBaseFragment(), ReferNEarnRedeemModule.Listener {

    /**
     * Assigned in onCreateView, which runs before onActivityCreated, so the listeners and
     * updateView below can use it; reading it earlier throws.
     */
    private lateinit var binding: BsDialogReferNEarnRedeemSuccessBinding
    /**
     * Starts as the payout from the arguments and is replaced by every successful status response,
     * so later events and updateView use the newest values.
     */
    var referNEarnPayout: ReferAndEarnPayout? = null
    /**
     * Stays null until onActivityCreated, which is why the delayed status check calls it with ?.
     */
    private var viewModel: ReferNEarnRedeemViewModel? = null

    companion object {

        val TAG: String = "RedeemStatusBottomSheetDialog"

        /**
         * The payout is stored under the "refer_n_earn_payout" key that onActivityCreated reads
         * back; a fragment built without this leaves referNEarnPayout null, and the status check
         * then sends id 0.
         */
        fun newInstance(referNEarnPayout: ReferAndEarnPayout): RedeemStatusBottomSheetDialog {
            val args = Bundle()
            val fragment = RedeemStatusBottomSheetDialog()
            args.putParcelable("refer_n_earn_payout", referNEarnPayout)
            fragment.arguments = args
            return fragment
        }
    }

    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /**
     * Builds a plain-text report of app version, OS, SDK level and device, plus user id and phone
     * when there is a logged-in user. It then opens the channel named by the feedback_uri
     * remote-config value.
     */
    fun launchSendFeedbackIntent(supportPhoneNumber: String?) {
        // Trims only the whole string, splits on commas and drops empty pieces, so "111,,222"
        // gives ["111", "222"] while "111, 222" keeps the leading space in " 222".
        fun stringToWords(s: String): List<String> =
            s.trim().splitToSequence(',').filter { it.isNotEmpty() }.toList()

        // Both values come from remote config; the email id is read here only for the WhatsApp
        // fallback further down.
        val feedbackUri = FirebaseRemoteConfigManager.getString("feedback_uri")
        val feedbackEmail = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val feedbackText = StringBuilder()
        feedbackText.append("Feedback - \n")
            .append(" \n")
            .append("App Version - ").append("1.12.16")
            .append('\n')
            .append("Version Code - ").append(240011216)
            .append('\n')
            .append("Device OS - ").append(Build.VERSION.RELEASE)
            .append('\n')
            .append("SDK version - ").append(Build.VERSION.SDK_INT)
            .append('\n')
            .append("Device - ").append(Build.MANUFACTURER).append(' ')
            .append(Build.MODEL)
        // User lines are added only when getSelfUser returns a user with a non-null id.
        if (getSelfUser()?.id != null) {
            feedbackText.append('\n').append("User Id - ").append(getSelfUser()?.id).append('\n')
                .append("User Mobile - ").append(getSelfUser()?.phone)
        }
        // The report ends with two line breaks after the device and user lines.
        val finalFeedback = feedbackText.append("\n \n").toString()
        // The URI's path segments choose the channel: segment 1 names the method and segment 2
        // names the target. For a path /feedback/sms/12345 the segments are [feedback, sms,
        // 12345], giving type "sms" and data "12345". The "feedback" check matches any segment,
        // not only the first.
        val uriData = Uri.parse(feedbackUri).pathSegments
        if (uriData != null && uriData.size > 0 && uriData.contains("feedback")) {
            // Lowercasing with Locale.ROOT makes the method match case-insensitive and independent
            // of the device locale.
            val feedbackMethodType = uriData[1].toString().lowercase(Locale.ROOT)
            val feedbackMethodData = uriData[2].toString().lowercase(Locale.ROOT)
            // A method type that matches none of the branches below leaves this intent unused, and
            // nothing opens.
            var intent = Intent()
            when (feedbackMethodType) {
                "sms" -> {
                    // An smsto: URI together with the sms_body extra opens a messaging app
                    // addressed to the number with the report prefilled. Launch errors surface as
                    // a toast with the exception message or a fixed fallback text.
                    val smsUri = Uri.parse("smsto:$feedbackMethodData")
                    intent = Intent(Intent.ACTION_SENDTO, smsUri)
                    intent.putExtra("sms_body", finalFeedback)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", 0)
                    } catch (e: ActivityNotFoundException) {
                        showToast(e.message ?: "Intent not available", 0)
                    }
                }

                "phone" -> {
                    // ACTION_DIAL only fills in the number in the dialer and does not place the
                    // call, so no call permission is involved.
                    val callUri = Uri.parse("tel:$feedbackMethodData")
                    intent = Intent(Intent.ACTION_DIAL, callUri)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", 0)
                    } catch (e: ActivityNotFoundException) {
                        showToast(e.message ?: "Intent not available", 0)
                    }
                }

                "email" -> {
                    // An ACTION_SENDTO intent with a bare mailto: URI targets email apps; the
                    // recipient comes from EXTRA_EMAIL. The second EXTRA_TEXT replaces the first,
                    // so the body is the full report.
                    intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackMethodData))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                    intent.putExtra(Intent.EXTRA_TEXT, finalFeedback)
                    // Starts only when some app handles mailto, so a device with no mail client
                    // just does nothing. The sms and phone branches instead catch
                    // SecurityException and ActivityNotFoundException.
                    if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                        startActivity(intent)
                    }
                }

                "whatsapp" -> {
                    // The WhatsApp target may list several comma-separated numbers, and nothing
                    // happens when it is empty.
                    if (CommonUtil.textIsNotEmpty(feedbackMethodData)) {
                        val whatsAppNumbers = stringToWords(feedbackMethodData)
                        // Pick one of the configured numbers at random
                        val randomWhatsAppNo = whatsAppNumbers[whatsAppNumbers.indices.random()]
                        // When the WhatsApp package is not installed, the report goes by email to
                        // the remote-config feedback address instead of to the chosen number.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            intent = Intent(Intent.ACTION_VIEW).apply {
                                // Uri.encode escapes the multi-line report so that its spaces and
                                // line breaks survive inside the text query parameter.
                                data = Uri.parse("http://api.whatsapp.com/send?phone=$randomWhatsAppNo&text=${Uri.encode(finalFeedback)}")
                            }
                            startActivity(intent)
                        } else {
                            intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                            intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            intent.putExtra(Intent.EXTRA_TEXT, finalFeedback)
                            if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the instance is
        // reused for as long as the fragment lives.
        viewModel = ViewModelProvider(
            this,
            factory = BottomSheetDialogFragmentFactory(this)
        )[ReferNEarnRedeemViewModel::class.java]
        // The payout is read only when the key is present; otherwise referNEarnPayout stays null
        // and every event property derived from it is null.
        if (arguments?.containsKey("refer_n_earn_payout") == true) {
            referNEarnPayout = arguments?.getParcelable("refer_n_earn_payout")
        }
        // The loader and wait text stay visible until the failure callback or updateView hides
        // them.
        binding.preloader.visibility = View.VISIBLE
        binding.tvWait.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_dialog_close_clicked")
                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                .addProperty("payout_id", referNEarnPayout?.id)
                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                .send()
            dismiss()
        }
        // Check the payout status after a short delay
        Handler().postDelayed({
            // The sheet may be dismissed or the activity may finish within the three seconds, so
            // the check runs only while the fragment is attached. A missing payout id is sent as
            // 0.
            if (isAdded && activity?.isFinishing == false) {
                viewModel?.checkPayoutStatus(referNEarnPayout?.id ?: 0)
            }
        }, 3000)
        binding.btnAction.setOnClickListener {
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_dialog_cta_clicked")
                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                .addProperty("payout_id", referNEarnPayout?.id)
                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                .send()
            // The action and call buttons open the same remote-config channel; only the logged
            // status differs.
            launchSendFeedbackIntent(referNEarnPayout?.supportPhoneNumber)
        }
        // The viewed event fires during setup with the payout from the arguments, before any
        // status response arrives.
        EventsManager.setEventName("refer_n_earn")
            .addProperty("status", "redeem_status_dialog_viewed")
            .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
            .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
            .addProperty("payout_id", referNEarnPayout?.id)
            .addProperty("payout_redeem_status", referNEarnPayout?.status)
            .send()
        binding.tvCall.setOnClickListener {
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_dialog_call_support_clicked")
                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                .addProperty("payout_id", referNEarnPayout?.id)
                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                .send()
            launchSendFeedbackIntent(null)
        }
        // Lets back presses and outside taps dismiss the sheet, even while the status check is
        // pending.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The dialog reference is null when the fragment is not shown as a dialog; the calls below
        // then do nothing.
        val dialog = dialog
        // ADJUST_RESIZE shrinks the window when the soft keyboard appears, so the sheet's content
        // is not hidden behind it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogReferNEarnRedeemSuccessBinding.inflate(inflater, container, false)
        // Expand the sheet once it is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Material's design_bottom_sheet id names the container whose behavior controls the
            // sheet's drag states.
            val bottomSheetLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
            if (bottomSheetLayout != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetLayout)
                // Opening fully expanded and skipping the collapsed state means dragging down
                // dismisses the sheet instead of stopping at a peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * On a failed status check the sheet hides the loader, logs the status code and message, shows
     * the message as a toast, and closes. The isAdded and isFinishing guard skips all of this once
     * the fragment is detached.
     */
    override fun onReferNEarnPayoutStatusApiFailure(statusCode: Int, message: String) {
        if (isAdded && activity?.isFinishing == false) {
            binding.preloader.visibility = View.GONE
            binding.tvWait.visibility = View.GONE
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_dialog_response_failed")
                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                .addProperty("payout_id", referNEarnPayout?.id)
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                .send()
            showToast(message, 0)
            dismiss()
        }
    }

    override fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {
        if (isAdded && activity?.isFinishing == false) {
            // The stored payout is replaced before logging, so this event and any later ones carry
            // the server's values.
            referNEarnPayout = response
            EventsManager.setEventName("refer_n_earn")
                .addProperty("status", "redeem_status_dialog_response_success")
                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                .addProperty("payout_id", referNEarnPayout?.id)
                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                .send()
            // The fresh payout is published as an UPDATE_REDEEM_PAYOUT action for any RxBus
            // subscriber, whether the sheet then closes or redraws.
            RxBus.publish(RxEvent.Action(RxEventType.UPDATE_REDEEM_PAYOUT, response))
            val status = response.status
            // The match ignores case, so "PAYOUT_COMPLETED" also dismisses; any other status,
            // including null, is drawn by updateView.
            if (status != null && status.equals(
                    "payout_completed",
                    true
                )
            ) {
                dismiss()
            } else {
                updateView()
            }
        }
    }

    /**
     * Chooses the layout by exact, case-sensitive status value. A status outside the three listed
     * branches only hides the loader and leaves the other views as the layout declares them.
     */
    fun updateView() {
        with(binding) {
            preloader.visibility = View.GONE
            tvWait.visibility = View.GONE
            when {
                // Initiated and created payouts share the pending layout, with the action button
                // shown and the steps list hidden.
                referNEarnPayout?.status == "payout_initiated" || referNEarnPayout?.status == "payout_created" -> {
                    stepsCont.visibility = View.GONE
                    ivClose.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = referNEarnPayout?.title
                    tvSubtitle.visibility = View.VISIBLE
                    tvSubtitle.text = referNEarnPayout?.subTitle
                    btnAction.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.payment_initiated)
                }

                // A failed payout hides the action button. It shows the steps list only when the
                // payout carries steps; otherwise stepsCont keeps its current visibility.
                referNEarnPayout?.status == "payout_failed" -> {
                    ivClose.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = referNEarnPayout?.title
                    tvSubtitle.visibility = View.VISIBLE
                    tvSubtitle.text = referNEarnPayout?.subTitle
                    btnAction.visibility = View.GONE
                    ivIcon.setImageResource(R.drawable.refer_n_earn_payment_unsuccess)
                    if (!referNEarnPayout?.steps.isNullOrEmpty()) {
                        stepsCont.visibility = View.VISIBLE
                        // Each step click logs the step's title and link, then opens that link in
                        // WebViewActivity.
                        val redeemEventAdapter = RedeemEventAdapter(requireContext(), referNEarnPayout?.steps!!) {
                            EventsManager.setEventName("refer_n_earn")
                                .addProperty("status", "redeem_status_dialog_step_cta_clicked")
                                .addProperty("redeem_amount", referNEarnPayout?.profileEarning)
                                .addProperty("payout_redeem_amount", referNEarnPayout?.amount)
                                .addProperty("payout_id", referNEarnPayout?.id)
                                .addProperty("title", it.title)
                                .addProperty("link", it.link)
                                .addProperty("payout_redeem_status", referNEarnPayout?.status)
                                .send()
                            startActivity(WebViewActivity.newInstance(requireContext(), WebViewData(it.link, "")))
                        }
                        // A new layout manager and adapter are built on every call, so a second
                        // response replaces the list instead of adding to it.
                        rcvSteps.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        rcvSteps.adapter = redeemEventAdapter
                    }
                }
                referNEarnPayout?.status == "server_error" -> {
                    stepsCont.visibility = View.GONE
                    ivClose.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = referNEarnPayout?.title
                    tvSubtitle.visibility = View.VISIBLE
                    tvSubtitle.text = referNEarnPayout?.subTitle
                    btnAction.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.ic_payment_failed)
                }
            }
            // Applied after the status branches, so hideSupportCta overrides them. INVISIBLE keeps
            // the button's space in the layout, and disabling it blocks clicks.
            if (referNEarnPayout?.hideSupportCta == true) {
                btnAction.visibility = View.INVISIBLE
                btnAction.isEnabled = false
            }
        }
    }
}
