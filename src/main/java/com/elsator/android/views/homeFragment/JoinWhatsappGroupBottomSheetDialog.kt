/*
 * Shows a bottom sheet that lists onboarding steps fetched from the server and handles taps on
 * them. After the activity is created, the fragment gets JoinWhatsappGroupViewModel through
 * BottomSheetDialogFragmentFactory, passing itself, a JoinWhatsappGroupModule.Listener. It then
 * logs a view event, shows the preloader and requests the step data. The result arrives through
 * the Listener callbacks, which either fill the title, subtitle and step list or show a toast and
 * dismiss. A tap on a step picks one of four actions from the step's fields, logs a
 * "complete_profile_strip" event and dismisses the sheet.
 */
package com.elsator.android.views.homeFragment

import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.databinding.BsDialogJoinWhatsappGroupBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.receiver.ShareChosenIntentReceiver
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.JoinWhatsappAdapter

class JoinWhatsappGroupBottomSheetDialog : BottomSheetBaseFragment(), JoinWhatsappGroupModule.Listener {
    /**
     * Null until onActivityCreated assigns it, so the ?. calls do nothing before then.
     */
    private var viewModel: JoinWhatsappGroupViewModel? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BsDialogJoinWhatsappGroupBinding


    companion object {
        val TAG = "JoinWhatsappGroupBottomSheetDialog"

        /**
         * Creates the fragment without an arguments bundle, so it needs no input from the caller.
         */
        fun newInstance(): JoinWhatsappGroupBottomSheetDialog {
            val fragment = JoinWhatsappGroupBottomSheetDialog()
            return fragment
        }
    }

    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }



    /**
     * Sends the link as plain text through the system chooser. The chooser's IntentSender comes
     * from getPendingIntent, so ShareChosenIntentReceiver gets a broadcast when the user picks a
     * target.
     */
    private fun shareApp(link: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you : ${link}")
        sendIntent.putExtra("app_share", "--")
        val title = getString(R.string.share_app_via)

        startActivity(
            Intent.createChooser(
                sendIntent,
                title,
                getPendingIntent(requireActivity()).intentSender
            )
        )
    }

    fun getPendingIntent(activity: Activity): PendingIntent {
        val intent = Intent(activity, ShareChosenIntentReceiver::class.java)
        val flags = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one PendingIntent.
        // FLAG_MUTABLE lets the chooser add the chosen component to this explicit intent.
        return PendingIntent.getBroadcast(activity, 0, intent, flags)
    }

    override fun onJoinWhatsappGroupDataAPiSuccess(response: JoinWhatsappGroupAPIResponse) {
        // Callbacks can arrive after the sheet is gone. isAdded and activity != null are checked
        // first, so requireActivity() is reached only while the fragment is attached.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.preloader.visibility = View.GONE
            // A null or empty step list counts as a failure: the sheet shows a toast and closes
            // instead of appearing empty.
            if (response.steps.isNullOrEmpty()) {
                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                dismiss()

            } else {
                binding.tvTitle.text=response.title
                binding.tvSubtitle.text=response.subtitle
                binding.rcvSteps.visibility= View.VISIBLE
                // The click lambda checks the step's fields in this order. A non-zero
                // whatsappGroupId opens the group link. Otherwise, a link whose cta contains
                // "share" in any case (for example "Share Now") shares the app. Any other link is
                // published as OPEN_URI. A step with no link publishes GOTO_TOP_10.
                val adapter =
                    JoinWhatsappAdapter(requireContext(), response.steps!!) {
                    if (it.whatsappGroupId != 0) {
                        if(!it.isCompleted){
                            // Only incomplete steps are posted. For whatsappGroupId 5 and
                            // isCompleted false, group 5 is posted and then its link opens;
                            // re-tapping a completed group skips the post but still opens and
                            // logs.
                            viewModel?.postPremiumUserOnboarding(it.whatsappGroupId, null)
                        }
                        // Any exception from parsing or opening the link is swallowed, so the
                        // event below is still sent and the sheet still closes.
                        try {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
                            startActivity(browserIntent)
                        } catch (e: Exception) {
                        }
                        EventsManager.setEventName("complete_profile_strip")
                            .addProperty("status","join_clicked")
                            .addProperty("is_completed", it.isCompleted)
                            .send()
                    } else if (it.link != null) {
                        if (it.cta?.contains("share", true) == true) {
                            EventsManager.setEventName("complete_profile_strip").
                            addProperty("status","share_clicked")
                                .addProperty("is_completed", it.isCompleted)
                                .send()
                            // Posts only appShared = true, with group id and friendInvited left
                            // null, before the chooser opens.
                            viewModel?.postPremiumUserOnboarding(null, null, true)
                            shareApp(it.link!!)
                        } else {
                            EventsManager.setEventName("complete_profile_strip").
                            addProperty("status","cta_clicked")
                                .addProperty("is_completed", it.isCompleted)
                                .send()
                            RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, it.link!!))
                        }
                    } else {
                        EventsManager.setEventName("complete_profile_strip")
                            .addProperty("status","watch_clicked")
                            .addProperty("is_completed", it.isCompleted)
                            .send()
                        RxBus.publish(RxEvent.Action(RxEventType.GOTO_TOP_10))
                    }
                    // Runs after every branch, so any step tap closes the sheet.
                    dismiss()
                }
                binding.rcvSteps.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.rcvSteps.adapter = adapter
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resizes the window when the soft keyboard appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogJoinWhatsappGroupBinding.inflate(inflater, container, false)
        // Show the sheet fully expanded as soon as the dialog appears
        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping at
                // the collapsed height.
                behavior.skipCollapsed = true
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        return binding.root
    }

    /**
     * The failure code is ignored; only the message is shown before the sheet closes.
     */
    override fun onJoinWhatsappGroupDataAPiFailure(code: Int, message: String) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.preloader.visibility = View.GONE
            showToast(message, Toast.LENGTH_SHORT)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment. The factory receives this fragment, which
        // implements JoinWhatsappGroupModule.Listener.
        viewModel = ViewModelProvider(this, BottomSheetDialogFragmentFactory(this))
            .get(JoinWhatsappGroupViewModel::class.java)
        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("complete_profile_strip").addProperty("status", "close_clicked").send()
            dismiss()
        }
        EventsManager.setEventName("complete_profile_strip")
            .addProperty("status", "dialog_viewed")
            .send()
        // Stays visible until a success or failure callback hides it.
        binding.preloader.visibility = View.VISIBLE
        viewModel?.getJoinWhatsappGroupData()
        isCancelable = true
    }


    /**
     * A successful progress post needs no change to the UI.
     */
    override fun onCtaClickedApiSuccess() {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
        }
    }

    /**
     * Shows only a toast and does not close the sheet. Every step tap already dismisses, so the
     * guard skips the toast once the fragment is no longer added.
     */
    override fun onCtaClickedApiFailure(code: Int, message: String) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

}
