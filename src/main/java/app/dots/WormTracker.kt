/*
 * Starts both positions at -1, so the first updatePosition skips the dot walk.
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class WormTracker(val indicator: WormDotsIndicator) : PositionTracker() {
    init {
        nextPosition = -1
        selectedPosition = nextPosition
    }
}
