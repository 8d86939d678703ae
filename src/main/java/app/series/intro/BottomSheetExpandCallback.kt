/*
 * Ignores slide progress and, on each drag start, forces the behavior it holds back to the
 * expanded state.
 */
package app.series.intro

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Keeps the sheet expanded whenever the user starts dragging it.
class BottomSheetExpandCallback(
    val behavior: BottomSheetBehavior<*>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float,
    ) {
    }

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int,
    ) {
        // Every other state, including collapsed and hidden, passes through unchanged.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
