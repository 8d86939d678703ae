/*
 * Guesses on each global layout pass whether the soft keyboard is showing, and tells the listener
 * only when that guess changes.
 */
package com.elsator.android.views.createSeriesV2

import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.elsator.android.views.OnKeyboardVisibilityListener

internal class KeyboardVisibilityLayoutListener(
    private val parentView: View,
    private val onKeyboardVisibilityListener: OnKeyboardVisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val defaultKeyboardHeightDP = 100
    /**
     * This is a 148 dp threshold: if the visible area shrinks by at least this much, the keyboard
     * counts as shown.
     */
    private val EstimatedKeyboardDP = defaultKeyboardHeightDP + 48

    private val rect = Rect()

    private var alreadyOpen = false

    override fun onGlobalLayout() {
        // At density 2.0 the threshold is 296 px. A 2000 px root with a 1400 px visible frame
        // differs by 600, so the keyboard counts as shown.
        val estimatedKeyboardHeight = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(), parentView.resources.displayMetrics)
            .toInt()
        parentView.getWindowVisibleDisplayFrame(rect)
        val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
        val isShown = heightDiff >= estimatedKeyboardHeight
        // alreadyOpen starts false, so the first callback fires only once the keyboard appears.
        if (isShown == alreadyOpen) {
            Log.i("Keyboard state", "Ignoring global layout change...")
            return
        }
        alreadyOpen = isShown
        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
    }
}
