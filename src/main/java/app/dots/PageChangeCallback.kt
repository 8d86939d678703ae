/*
 * Forwards ViewPager2 scroll progress to a WormTracker so the worm follows the swipe; other
 * callbacks keep their default behavior.
 */
package app.dots

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback (val tracker : WormTracker): ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        tracker.updatePosition(positionOffset, position)
    }
}
