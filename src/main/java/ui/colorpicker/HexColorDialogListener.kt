/*
 * When a dialog button is clicked, writes the selected colour without its alpha byte into the
 * fragment's colour input.
 */
package ui.colorpicker

import android.content.DialogInterface

open class HexColorDialogListener(val owner : ColorPickerDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val listener = owner.listener
        val hexString = "%08x".format(owner.selectedColor)
        // re-format to #xxxxxx
        val start = hexString.substring(2)

        listener.fragment.binding.colorInput.setAsColor("#$start")
    }
}
