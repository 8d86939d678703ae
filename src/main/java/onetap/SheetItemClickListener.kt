package onetap

import android.view.View
import android.widget.AdapterView

class SheetItemClickListener(val fragment: OneTapBottomSheet) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Positions map onto the companion list because the adapter was built from that same list.
        // It must still be non-null here.
        val selectedItem = OneTapBottomSheet.selectedItems!![position]
        // Check if the clicked position is the last item
        if (position == OneTapBottomSheet.selectedItems!!.lastIndex) {
            // The last row only calls onDismiss and never onItemSelected. Each tap gives one
            // callback and then closes the sheet.
            fragment.onDismiss?.invoke()
            fragment.dismiss() // Close the bottom sheet
        } else {
            // Handle other items
            fragment.onItemSelected?.invoke(selectedItem)
            fragment.dismiss() // Close the bottom sheet
        }
    }
}
