/*
 * Works with PlanAutoScroller to make the testimonial slider wrap around. When scrolling settles
 * on the page one past the last testimonial, it jumps to page 0 without animation.
 */
package app.intro.video

import androidx.viewpager.widget.ViewPager
import paywall.listeners.TestimonialPagerAdapter

class PlanPagerListener(
    private val adapter: TestimonialPagerAdapter,
    private val fragment: PaywallFragment
): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Only reads the size and discards it, so selecting a page causes no action.
     */
    override fun onPageSelected(position: Int) {
        adapter.testimonials.size
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // One page past the last item: jump back to the first without animation
            if (fragment.binding.testimonialSlider.currentItem == adapter.testimonials.size) {
                fragment.binding.testimonialSlider.setCurrentItem(0, false)
            }
        }
    }
}
