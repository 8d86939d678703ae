/*
 * Bottom sheet that shows a NotificationCentre passed in through newInstance, filling in its
 * image, title, description and button label. The sheet opens fully expanded and logs
 * "silent_notification" analytics events when viewed, closed and confirmed. Path segments of the
 * notification URI decide its behaviour: "restart" makes the sheet non-cancelable and hides the
 * close icon, and "restart" together with "premium" marks the stored self user as premium. The
 * action button publishes the URI as an OPEN_URI event on RxBus and dismisses the sheet, also
 * finishing a PaymentActivityV3 host. The stored silent notification is cleared on dismiss and on
 * view destruction.
 */
package com.elsator.android.views.mainActivity

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.databinding.BsDialogGenericMessageBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.payments.PaymentActivityV3

class GenericMessageBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding : BsDialogGenericMessageBinding
    private var silentNotification : NotificationCentre? = null
    /**
     * Starts true and becomes false only when the URI path contains "restart"; it takes effect
     * through setCancelable at the end of onActivityCreated.
     */
    private var isDialogCancelable = true
    var amount : Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (dialog)?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        binding = BsDialogGenericMessageBinding.inflate(inflater, container, false)
        // Runs after the dialog is shown, so the sheet container can be looked up by the Material
        // library's design_bottom_sheet id and forced to STATE_EXPANDED instead of the collapsed
        // peek height.
        dialog?.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without the "notification" argument, silentNotification stays null, the views stay
        // unfilled, and only the close and action listeners are set.
        if(arguments?.containsKey("notification") == true) {
            silentNotification = arguments?.getParcelable("notification")
        }

        binding.ivClose.setOnClickListener(this::onCloseClicked)

        if(silentNotification!=null){
            // The image card is shown only when the notification has an image; otherwise it is
            // removed from the layout.
            if(silentNotification?.image!=null){
                ImageManager.loadImage(binding.ivImg, silentNotification?.image)
                binding.imgCard.visibility = View.VISIBLE
            }else{
                binding.imgCard.visibility = View.GONE
            }
            EventsManager.setEventName("silent_notification")
                .addProperty("status", "dialog_viewed")
                .addProperty("uri", silentNotification?.uri)
                .send()
            binding.tvTitle.text = silentNotification?.title
            binding.tvSubtitle.text = silentNotification?.description

            // A missing call-to-action label falls back to "Done".
            if(silentNotification?.cta!=null){
                binding.btnAction.text = silentNotification?.cta
            }else{
                binding.btnAction.text = "Done"
            }

            // Example: a path of /restart/premium gives the segments ["restart", "premium"], so
            // the user is marked premium and saved, and the sheet becomes non-cancelable; a path
            // of /premium alone changes nothing here.
            if(silentNotification?.uri!=null) {
                val parsedUri = Uri.parse(silentNotification?.uri)
                val segments = parsedUri.pathSegments

                if (segments != null && segments.size > 0) {
                    if (segments.contains("restart")) {
                        if(segments.contains("premium")){
                            // getSelfUser() must return a user here; if it is null, apply does
                            // nothing and the !! in the save throws.
                            getSelfUser()?.apply {
                                this.isPremium = true
                            }
                            SharedPreferenceManager.setUser(getSelfUser()!!)

                        }
                        isDialogCancelable = false
                    }
                }
            }
            // With the close icon hidden, a non-cancelable sheet can be left only through the
            // action button.
            if(!isDialogCancelable){
                binding.ivClose.visibility = View.GONE
            }
        }

        binding.btnAction.setOnClickListener(this::onDoneClicked)
        // setCancelable(false) also stops back-press and outside-touch dismissal.
        isDialogCancelable(isDialogCancelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing also happens in onDismiss; setting null twice has no further effect.
        SharedPreferenceManager.setSilentNotification(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SharedPreferenceManager.setSilentNotification(null)

    }

    private fun isDialogCancelable(isCancelable : Boolean){
        setCancelable(isCancelable)
    }



    /**
     * Logs the close without a URI and dismisses, after which onDismiss clears the stored
     * notification.
     */
    private fun onCloseClicked(v: View) {
        EventsManager.setEventName("silent_notification")
            .addProperty("status", "dialog_close_clicked")
            .send()
        dismiss()
    }

    private fun onDoneClicked(v: View){
        // The stored notification is cleared early only when a URI exists. The URI is published
        // only if its path has at least one segment, so a URI with just a scheme and host is not
        // opened, while the event still logs it.
        if(silentNotification?.uri!=null){
            SharedPreferenceManager.setSilentNotification(null)
            val parsedUri = Uri.parse(silentNotification?.uri)
            val segments = parsedUri.pathSegments

            if (segments != null && segments.size > 0) {
                RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, parsedUri.toString()))
            }
        }

        EventsManager.setEventName("silent_notification")
            .addProperty("status", "dialog_done_clicked")
            .addProperty("uri", silentNotification?.uri)
            .send()

        // The sheet is dismissed first, then a PaymentActivityV3 host is finished, so confirming
        // also closes the payment screen.
        dismiss()
        if(activity is PaymentActivityV3){
           (activity as PaymentActivityV3).finish()
        }
    }


    companion object {
        val TAG = "GenericMessageBottomSheetDialog"
        /**
         * Stores the notification under the "notification" key that onActivityCreated reads back.
         */
        fun newInstance(n: NotificationCentre): GenericMessageBottomSheetDialog {
            val args = Bundle()
            val fragment = GenericMessageBottomSheetDialog()
            args.putParcelable("notification", n)
            fragment.arguments = args
            return fragment
        }
    }
}
