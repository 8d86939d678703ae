/*
 * Bottom sheet callback with empty slide and state-change handlers, so attaching it makes sheet
 * movement trigger nothing.
 */
package paywall.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetCallbackNoOp : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
