/*
 * Bottom-sheet callback whose state-change and slide handlers do nothing, so attaching it leaves
 * the sheet's behavior unchanged.
 */
package app.language.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
