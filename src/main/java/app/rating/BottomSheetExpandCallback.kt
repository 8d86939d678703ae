/*
 * Keeps a bottom sheet from being dragged down by forcing it back to expanded when a drag starts;
 * slide progress is ignored.
 */
package app.rating

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandCallback(val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Any drag, up or down, snaps the sheet back to expanded.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
