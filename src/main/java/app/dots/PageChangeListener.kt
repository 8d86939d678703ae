/*
 * Forwards ViewPager scroll progress to a WormTracker; page selection and scroll state changes are
 * ignored, since updatePosition works from scroll offsets alone.
 */
package app.dots

import androidx.viewpager.widget.ViewPager

class PageChangeListener(val tracker : WormTracker) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tracker.updatePosition(positionOffset, position)
        }

        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
}
