/*
 * Supplies a bottom sheet callback that ignores every state change and every slide, so attaching
 * it adds no behavior.
 */
package app.rejection

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetNoOpCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
