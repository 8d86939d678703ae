/*
 * Bottom sheet callback whose slide and state-change handlers both do nothing, for use wherever a
 * callback is required but no reaction is wanted.
 */
package app.main

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetNoOpCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op method
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op method
    }
}
