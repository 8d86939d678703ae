/*
 * Bottom-sheet dialog that shows one NotificationCentre passed in through create's arguments
 * bundle. onCreateView inflates the binding and makes the sheet open expanded. onActivityCreated
 * then reads the notification, fills the views, logs a view event and decides whether the sheet
 * can be dismissed. A URI whose path has a restart segment hides the close icon and blocks
 * cancelling, and a premium segment also marks the stored user premium. Both teardown and
 * dismissal clear the silent notification saved in AppPrefs.
 */
package com.elsator.android.views.mainActivity

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.NotificationCentre
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.container.ElsatorBottomSheetFragment
import app.preferences.AppPrefs
import com.elsator.android.databinding.BsDialogGenericMessageBinding

class NotificationDialogFragment : ElsatorBottomSheetFragment() {
    /**
     * Assigned in onCreateView, which runs before onActivityCreated, so the listeners set there
     * can use it.
     */
    private lateinit var binding: BsDialogGenericMessageBinding
    /**
     * Arguments overwrite this only when they contain the key; otherwise a value set directly on
     * the field is kept.
     */
    var notification: NotificationCentre? = null
    /**
     * Starts true and turns false only for a restart link.
     */
    private var cancelable: Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            if (it.containsKey(ARG_NOTIFICATION))
                notification = arguments?.getParcelable(ARG_NOTIFICATION)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        notification?.apply {
            // With no image, the whole image card is hidden rather than left empty.
            if (image != null) {
                ImageLoader.loadWithPlaceholder(binding.ivImg, image)
                binding.imgCard.visibility = View.VISIBLE
            } else {
                binding.imgCard.visibility = View.GONE
            }
            AnalyticsLogger.createEvent("silent_notification").apply {
                putParam("status", "dialog_viewed")
                putParam("uri", uri)
            }.send()
            binding.tvTitle.text = title
            binding.tvSubtitle.text = description
            // A null cta falls back to the fixed "Done" label.
            if (cta != null) {
                binding.btnAction.text = cta
            } else {
                binding.btnAction.text = "Done"
            }
            // A "restart" link makes the dialog mandatory
            if (uri != null) {
                val segments = Uri.parse(uri).pathSegments
                // For example, a URI whose path is /restart/premium gives the segments [restart,
                // premium], so the user is made premium and the sheet turns mandatory. A path of
                // /premium alone changes nothing, because restart is required first.
                if (segments != null && segments.size > 0 && segments.contains("restart")) {
                    if (segments.contains("premium")) {
                        // This changes the notification's own user object and saves it through
                        // AppPrefs.setUser.
                        user?.isPremium = true
                        AppPrefs.setUser(user!!)
                    }
                    cancelable = false
                }
            }
            if (!cancelable) {
                binding.ivClose.visibility = View.GONE
            }
        }

        // The action button only dismisses, so for a mandatory sheet it is the one way out.
        binding.btnAction.setOnClickListener {
            dismiss()
        }
        // Applied last, after the URI check, so back presses and outside touches follow the final
        // cancelable value.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding = BsDialogGenericMessageBinding.inflate(inflater, container, false)
        // The show listener forces STATE_EXPANDED so the sheet opens fully instead of at its peek
        // height.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.elsator.android.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the stored silent notification on view teardown; onDismiss does the same, so
        // either path empties it.
        AppPrefs.setSilentNotification(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppPrefs.setSilentNotification(null)
    }

    companion object NotificationDialogFactory {
        private const val ARG_NOTIFICATION = "notification"

        /**
         * The notification goes into the arguments, which a Fragment keeps across recreation, and
         * onActivityCreated reads it back from there.
         */
        fun create(n: NotificationCentre): NotificationDialogFragment {
            val bundle = Bundle()
            val fragment = NotificationDialogFragment()
            bundle.putParcelable(ARG_NOTIFICATION, n)
            fragment.arguments = bundle
            return fragment
        }
    }
}
