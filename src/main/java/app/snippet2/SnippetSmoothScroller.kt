/*
 * Smooth-scrolls a RecyclerView so the target item's top lands at the list start, offset by a
 * micro spacing, at a speed set for each instance.
 */
package app.snippet2

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import app.resources.AppGlobals
import com.elsator.android.R

class SnippetSmoothScroller(private val pixelSpeed: Float?, context: Context?) :
    LinearSmoothScroller(context) {
    final override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    final override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        val extraSpace = AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
        return super.calculateDyToMakeVisible(view, snapPreference) + extraSpace
    }

    /**
     * Gives milliseconds per pixel: the default 50 at 400 dpi gives 0.125 ms, so 1000 px takes 125
     * ms; a larger pixelSpeed scrolls more slowly.
     */
    final override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        (pixelSpeed ?: 50f) / displayMetrics.densityDpi
}
