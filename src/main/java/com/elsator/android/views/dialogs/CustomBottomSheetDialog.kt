/*
 * Builds a bottom sheet from an inflated layout, with a dark or light style chosen from the
 * night-mode preference. The title, message, divider and buttons are filled in from the
 * constructor arguments. Every lookup is used through a safe call, so a layout may leave out any
 * of these views without a crash. After construction, updateProgress switches the same sheet from
 * its spinner to a percentage text.
 */
package com.elsator.android.views.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.preferences.AppPrefs
import com.elsator.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * A bottom sheet with a title, a message and up to two buttons, built from layout (which holds
 * dialogTitle, dialogSubTitle, done and cancel). The listener gets the button taps; the sheet stays
 * open until the listener dismisses it.
 */
class CustomBottomSheetDialog(
    layout: Int,
    title: String,
    message: String,
    isCancellable: Boolean,
    inflater: LayoutInflater,
    mContext: Context,
    hasButton: Boolean,
    hasDivider: Boolean,
    doneText: String,
    cancelText: String,
    private val listener: Listener
) : BottomSheetDialog(
    mContext,
    if (AppPrefs.isNightMode()) R.style.BottomSheetDialogDarkTheme else R.style.BottomSheetDialog
) {

    /**
     * Both methods do nothing by default, so an implementer overrides only the buttons it needs.
     * Each one receives this dialog, so it can dismiss it.
     */
    interface Listener {
        fun onCancel(dialog: CustomBottomSheetDialog) {}
        fun onDone(view: CustomBottomSheetDialog) {}
    }

    /**
     * These are looked up once in init and kept because updateProgress can be called at any later
     * time. Each is null when the layout has no such view.
     */
    private val progressBar: ProgressBar?
    private val percentText: TextView?

    init {
        // Inflated without a parent because setContentView below attaches it. The soft keyboard is
        // kept hidden while the sheet shows.
        val sheetView = inflater.inflate(layout, null)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val titleView = sheetView.findViewById<TextView>(R.id.dialogTitle)
        val messageView = sheetView.findViewById<TextView>(R.id.dialogSubTitle)
        progressBar = sheetView.findViewById(R.id.progressBar)
        percentText = sheetView.findViewById(R.id.tvPerct)
        val doneButton = sheetView.findViewById<MaterialButton>(R.id.done)
        val cancelButton = sheetView.findViewById<MaterialButton>(R.id.cancel)

        titleView?.text = title
        // A blank or whitespace-only title hides its view rather than leaving an empty line; the
        // message below follows the same rule.
        titleView?.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        messageView?.text = message
        messageView?.visibility = if (message.isBlank()) View.GONE else View.VISIBLE
        sheetView.findViewById<View>(R.id.divider)?.visibility = if (hasDivider) View.VISIBLE else View.GONE

        // Blank button texts keep the layout's own labels. hasButton shows or hides both buttons
        // together, so neither can be shown alone.
        if (doneText.isNotBlank()) doneButton?.text = doneText
        if (cancelText.isNotBlank()) cancelButton?.text = cancelText
        doneButton?.visibility = if (hasButton) View.VISIBLE else View.GONE
        cancelButton?.visibility = if (hasButton) View.VISIBLE else View.GONE
        doneButton?.setOnClickListener { listener.onDone(this) }
        cancelButton?.setOnClickListener { listener.onCancel(this) }

        setContentView(sheetView)
        // With isCancellable false, back presses and taps outside the sheet do not close it, which
        // leaves the buttons as the way out.
        setCancelable(isCancellable)
    }

    /** Replaces the spinner with the percentage done, e.g. 42 shows "42%". */
    fun updateProgress(progress: Int) {
        // The value is shown as given, without clamping, so 120 shows "120%".
        progressBar?.visibility = View.GONE
        percentText?.visibility = View.VISIBLE
        percentText?.text = "$progress%"
    }
}
