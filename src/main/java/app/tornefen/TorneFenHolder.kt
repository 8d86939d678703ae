package app.tornefen

import com.elsator.android.views.dialogs.ColorPickerDialog
import com.elsator.android.views.seriesDetails.TorneFenActivity

/**
 * The colour picker's listener, which TorneFenActionHandler passes to ColorPickerDialog: a picked
 * colour goes into the activity's colour field; either answer closes the dialog.
 */
class TorneFenHolder(val activity: TorneFenActivity) : ColorPickerDialog.Listener {

    override fun onCancel(dialog: ColorPickerDialog?) {
        dialog?.dismiss()
    }

    override fun onColorSelected(hexColor: String, dialog: ColorPickerDialog?) {
        // A missing leading '#' is added, so "FF0000" becomes "#FF0000".
        activity.binding.colorEt.setAsColor(if (hexColor.startsWith("#")) hexColor else "#$hexColor")
        dialog?.dismiss()
    }
}
