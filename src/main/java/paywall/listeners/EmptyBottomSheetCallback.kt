/*
 * Implements both bottom sheet callbacks with empty bodies, so registering it reacts to neither
 * slides nor state changes.
 */
package paywall.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmptyBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op
    }
}
