/*
 * Keeps a state code and scroll positions for each dot of an overflow pager indicator. It seeds
 * the states when built and maps states to pixel sizes.
 */
package app.indicator

import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2

internal open class IndicatorLayout(
        size: Int,
        val minVisible: Int,
        val maxVisible: Int,
        val stateSizeMap: Map<Int, Int>,
        val indicator: OverflowPagerIndicatorV2?,
        val maxDots: Int
) {
    var selectedPosition = 0
    var lastPosition = 0
    var scrollPosition = 0
    var states = IntArray(size)

    init {
        states = IntArray(size)
        // States: 4 selected, 3 to 1 shrinking sizes, 0 hidden
        if (size > 0) states[0] = 4
        // With size 10 and maxDots 6 the states are 4,3,3,3,2,1,0,0,0,0. When the dots overflow,
        // maxDots below 2 makes the tail writes fall outside the array.
        if (size <= maxDots) {
            for (i in 1 until size) states[i] = 3
        } else {
            val startIndex = 1
            val endIndex = maxDots - 3
            for (i in startIndex..endIndex) states[i] = 3
            states[maxDots - 2] = 2
            states[maxDots - 1] = 1
            for (i in maxDots until size) states[i] = 0
        }
    }

    fun getVisibleRange(): Pair<Int, Int> {
        val half = 8
        // The window covers eight dots on either side of selectedPosition, clamped to 0 and
        // states.size, so selected 3 of 20 gives (0, 11).
        val startIndex = (0).coerceAtLeast(selectedPosition - half)
        val endIndex = states.size.coerceAtMost(selectedPosition + half)
        return Pair(startIndex, endIndex)
    }

    /**
     * States not in the map, such as hidden 0, give size 0.
     */
    fun getStateSize(state: Int) = stateSizeMap[state] ?: 0
}
