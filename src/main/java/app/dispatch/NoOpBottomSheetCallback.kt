/*
 * Bottom-sheet callback that ignores both slide and state-change events.
 */
package app.dispatch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}
