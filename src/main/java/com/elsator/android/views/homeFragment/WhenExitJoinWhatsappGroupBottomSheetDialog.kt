/*
 * Shows a bottom sheet that, once its activity is created, logs a view event, asks
 * JoinWhatsappGroupViewModel for WhatsApp group content and shows a preloader until a callback
 * arrives. On success it fills the title, subtitle, button text and feature list, and wires the
 * join button; on failure it shows a toast with the message and dismisses. Each callback first
 * checks that the fragment is still attached and its activity is not finishing, because the reply
 * can arrive after the sheet is gone. The close icon dismisses only the sheet, while skip finishes
 * the host activity.
 */
package com.elsator.android.views.homeFragment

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
import com.elsator.android.databinding.BsDialogJoinWhatsappWhenExitBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.WhatsappFeaturesAdapter

class WhenExitJoinWhatsappGroupBottomSheetDialog : BottomSheetBaseFragment(),
    JoinWhatsappGroupModule.Listener {

    private lateinit var binding: BsDialogJoinWhatsappWhenExitBinding
    private var viewModel: JoinWhatsappGroupViewModel? = null

    private var joinWhatsappGroupObj: JoinWhatsappGroupAPIResponse? = null
    private var whatsappGroupId: Int = 0

    companion object {
        val TAG: String = "WhenExitJoinWhatsappGroupBottomSheetDialog"
        fun newInstance(): WhenExitJoinWhatsappGroupBottomSheetDialog {
            return WhenExitJoinWhatsappGroupBottomSheetDialog()
        }
    }

    private fun isDialogCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory gets this fragment so the view model can cast it to Listener. The binding
        // used below already exists because onCreateView runs before onActivityCreated.
        viewModel = ViewModelProvider(this, BottomSheetDialogFragmentFactory(this))
            .get(JoinWhatsappGroupViewModel::class.java)
        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("complete_profile_strip_v1")
                .addProperty("screen", "dialog")
                .addProperty("status", "close_clicked").send()
            dismiss()
        }
        binding.tvSkip.setOnClickListener {
            EventsManager.setEventName("complete_profile_strip_v1")
                .addProperty("screen", "dialog")
                .addProperty("status", "exit_clicked").send()
            // Skip ends the whole host screen, not just this sheet.
            activity?.finish()
        }
        EventsManager.setEventName("complete_profile_strip_v1")
            .addProperty("screen", "dialog")
            .addProperty("status", "viewed").send()

        binding.preloader.visibility = View.VISIBLE
        viewModel?.getJoinWhatsappDialogData()
        // A back press or a tap outside the sheet can now dismiss it.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            // The window resizes for the soft keyboard instead of being covered by it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding = BsDialogJoinWhatsappWhenExitBinding.inflate(inflater, container, false)
        // Expand the bottom sheet once the dialog is shown
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // BottomSheetDialog puts the content inside the design_bottom_sheet container; the !!
            // throws if that view is not found.
            val sheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(sheet).apply {
                // The sheet opens fully expanded and, with isFitToContents, has no half-expanded
                // step. The callback added below does nothing on state or slide changes.
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = true
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onJoinWhatsappGroupDataAPiSuccess(response: JoinWhatsappGroupAPIResponse) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        this.joinWhatsappGroupObj = response
        // The group id is kept so the join click can post it to onboarding later.
        this.whatsappGroupId = response.whatsappGroupId
        binding.preloader.visibility = View.GONE
        binding.middleCont.visibility = View.VISIBLE

        binding.tvTitle.text = response.title
        binding.tvSubtitle.text = response.subtitle2
        binding.btnAction.text = response.buttonCta
        val items = response.items
        // If items is null or empty, the RecyclerView is left without an adapter and shows
        // nothing.
        if (items?.isNotEmpty() == true) {
            val whatsAppAdapter = WhatsappFeaturesAdapter(requireContext(), response.items!!)
            binding.rcvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcvItems.adapter = whatsAppAdapter

        }
        binding.btnAction.setOnClickListener {
            EventsManager.setEventName("complete_profile_strip_v1")
                .addProperty("screen", "dialog")
                .addProperty("status", "join_clicked")
                .addProperty("uri", response.link)
                .addProperty("is_completed", response.isCompleted)
                .send()
            // isCompleted is set locally before the post, so a second tap on the same response
            // does not post again. The event above still logs the value from before this change,
            // because response and joinWhatsappGroupObj are the same object.
            if (joinWhatsappGroupObj != null && joinWhatsappGroupObj?.isCompleted == false) {
                joinWhatsappGroupObj?.isCompleted = true
                viewModel?.postPremiumUserOnboarding(whatsappGroupId)
            }

            // The update event is published on every click, whether or not an onboarding post was
            // made.
            RxBus.publish(RxEvent.Action(RxEventType.UPDATE_JOIN_WHATSAPP_GROUP))
            // Any exception from opening the link, such as no app handling the URI, is caught
            // without a message, and the sheet is still dismissed.
            try {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(response.link)
                })
            } catch (e: Exception) {
            }
            dismiss()
        }
    }

    override fun onJoinWhatsappGroupDataAPiFailure(status: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        binding.preloader.visibility = View.GONE
        // The sheet has no content to show after a failed load, so it closes after the toast.
        showToast(message, Toast.LENGTH_SHORT)
        dismiss()
    }

    override fun onCtaClickedApiSuccess() {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
    }

    override fun onCtaClickedApiFailure(status: Int, message: String) {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        // Only the message is shown; the local isCompleted flag set on click stays true.
        showToast(message, Toast.LENGTH_SHORT)
    }
}
