/*
 * Shows a bottom sheet with two contact options, a call button and a WhatsApp button, and hands
 * each tap to the Listener given at construction, passing the dialog itself so the caller decides
 * what to do with it. The theme comes from the night-mode preference at construction time. The
 * init block inflates and wires the layout, and it sends a viewed analytics event.
 */
package com.elsator.android.views.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager

/**
 * The theme is fixed when the dialog is built, so a later night-mode change does not restyle a
 * dialog that already exists.
 */
class ShareFeedbackBottomSheetDialog(
    var inflater: LayoutInflater,
    var ct: Context,
    var listener: Listener
) : BottomSheetDialog(
    ct,
    if (SharedPreferenceManager.isNightMode())
        R.style.BottomSheetDialogDarkTheme
    else
        R.style.BottomSheetDialog
) {
    var dialogTitle: TextView? = null

    init {
        // setView runs during construction, so the content view and click handlers are in place
        // before any show call.
        setView()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Dismiss listeners are ignored
    }

    fun setView() {
        val dialogView = inflater.inflate(R.layout.bs_dialog_share_feedback, null)

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        dialogTitle = dialogView.findViewById(R.id.dialogTitle)
        val callUs = dialogView.findViewById<MaterialButton>(R.id.callUs)
        val whatsApp = dialogView.findViewById<MaterialButton>(R.id.whatsApp)

        // The event is sent when the view is built, not when the dialog is shown, so a dialog that
        // is constructed but never shown still records it.
        EventsManager
            .setEventName("settings_contact_us_dialog_viewed")
            .send()

        // Safe calls mean that if the inflated layout has no view with this id, no handler is
        // attached and the tap does nothing.
        callUs?.setOnClickListener {
            listener.onCall(this)
        }
        whatsApp?.setOnClickListener {
            listener.onWhatsApp(this)
        }

        setContentView(dialogView)
        setCancelable(true)
    }

    interface Listener {
        fun onCall(dialog: ShareFeedbackBottomSheetDialog)

        fun onWhatsApp(dialog: ShareFeedbackBottomSheetDialog)
    }
}
