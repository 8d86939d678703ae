/*
 * Bottom sheet callback whose state change and slide handlers ignore every event.
 */
package app.category2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmptyBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
