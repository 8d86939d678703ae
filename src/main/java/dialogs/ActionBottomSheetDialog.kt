/*
 * Builds a bottom-sheet dialog from a caller-supplied layout, with its theme picked by the
 * night-mode preference at construction time. The init block finds the title, subtitle, progress,
 * percent and button views, shows or hides each from the arguments, and wires the done and cancel
 * buttons to DialogButtonListener. Every view lookup is null-tolerant, so a layout may omit any of
 * these ids. After showing, callers can switch from the spinner to a percentage readout with
 * updateProgress.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import app.preferences.AppPrefs
import app.analytics2.AppUtils2

class ActionBottomSheetDialog(
    layoutId: Int,
    title: String,
    subTitle: String,
    cancelable: Boolean?,
    inflater: LayoutInflater,
    context: Context,
    showDoneButton: Boolean, showCancelButton: Boolean,
    doneText: String,
    cancelText: String,
    listener: ActionDialogListener
) : BottomSheetDialog(
    context,
    if (AppPrefs.isNightMode()) R.style.BottomSheetDialogDarkTheme else R.style.BottomSheetDialog
) {
    /**
     * Public and nullable; set from the constructor argument, and Java callers can read or replace
     * it directly.
     */
    @JvmField var listener: ActionDialogListener? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var percentText: TextView? = null

    init {
        this.listener = listener
        val sheetView = inflater.inflate(layoutId, null)
        // Keeps the soft keyboard hidden whenever the sheet takes focus.
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        titleView = sheetView.findViewById(R.id.dialogTitle)
        subTitleView = sheetView.findViewById(R.id.dialogSubTitle)
        // This id comes from a library's R class; if the layout lacks it, progressBar stays null
        // and updateProgress only touches the percent text.
        progressBar = sheetView.findViewById(com.razorpay.R.id.progressBar)
        percentText = sheetView.findViewById(R.id.tvPerct)
        val doneButton = sheetView.findViewById<MaterialButton>(R.id.done)
        val cancelButton = sheetView.findViewById<MaterialButton>(R.id.cancel)

        // A blank title hides the title view entirely instead of showing empty text.
        if (AppUtils2.isNotBlank(title)) {
            titleView?.text = title
            titleView?.visibility = View.VISIBLE
        } else titleView?.visibility = View.GONE

        // In night mode the cancel button's text color is forced to a fixed value, whatever the
        // layout declares.
        if (AppPrefs.isNightMode() && cancelButton != null)
            cancelButton.setTextColor(-0x1)
        if (!AppUtils2.isBlank(doneText) && doneButton != null) doneButton.text = doneText
        if (!AppUtils2.isBlank(cancelText) && cancelButton != null) cancelButton.text = cancelText
        // Done passes 0 and cancel passes 1 to DialogButtonListener; a hidden button never gets a
        // click listener.
        if (showDoneButton) {
            doneButton?.setOnClickListener(DialogButtonListener(this, 0))
            doneButton?.visibility = View.VISIBLE
        } else doneButton?.visibility = View.GONE

        if (showCancelButton) {
            cancelButton?.setOnClickListener(DialogButtonListener(this, 1))
            cancelButton?.visibility = View.VISIBLE
        } else cancelButton?.visibility = View.GONE

        // Unlike the title, a blank subtitle leaves the view's visibility as the layout declares
        // it.
        if (!AppUtils2.isBlank(subTitle)) {
            subTitleView?.text = subTitle
            subTitleView?.visibility = View.VISIBLE
        }
        setContentView(sheetView)
        // cancelable must be non-null, or construction throws NullPointerException.
        setCancelable(cancelable!!)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Intentionally ignores dismiss listeners set from outside.
    }

    interface ActionDialogListener {
        fun onCancel(dialog: ActionBottomSheetDialog)
        fun onDone(refreshableBottomSheetDialog: ActionBottomSheetDialog)
    }

    /**
     * Replaces the spinner with text. For example, 42 shows "42%". No range check is applied, so
     * 150 shows "150%".
     */
    fun updateProgress(progress: Int) {
        progressBar?.setVisibility(View.GONE)
        percentText?.setVisibility(View.VISIBLE)
        percentText?.setText("$progress%")
    }
}
