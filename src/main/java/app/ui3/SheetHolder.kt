package app.ui3

import android.view.View
import app.adapters.CommonListAdapterItem

/**
 * Set as the adapter's listener and holds a reference to the dialog.
 */
class SheetHolder(val sheet: MediaBottomSheetDialog) {

    /** A tapped row: the dialog's listener gets the row's text and position. */
    fun onMenuItemClick(view: View, item: CommonListAdapterItem, pos: Int) {
        sheet.itemClickListener(item.text, pos)
    }
}
