/*
 * A bottom-sheet callback that ignores every state change and slide, for code that needs a
 * callback instance but no reaction.
 */
package dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // NO-OP
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // NO-OP
    }
}
