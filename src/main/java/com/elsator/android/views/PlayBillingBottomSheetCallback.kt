/*
 * Receives bottom-sheet slide and state callbacks and ignores both, so attaching it leaves the
 * sheet's behavior unchanged.
 */
package com.elsator.android.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayBillingBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) { }

}
