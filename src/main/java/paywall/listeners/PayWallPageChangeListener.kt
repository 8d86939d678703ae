/*
 * Loops the testimonial slider. Once scrolling settles, a pager resting on the index equal to the
 * testimonial count is moved to page 0 without animation. This pairs with the auto-scroll task,
 * which targets that index from the last page. The other callbacks take no action.
 */
package paywall.listeners

import androidx.viewpager.widget.ViewPager
import com.elsator.android.views.payout.PayWallActivityV10

class PayWallPageChangeListener(
    private val activity: PayWallActivityV10,
    private val adapter: TestimonialPagerAdapter
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            with(activity.binding) {
                // Past the last real page: jump back to the first one without animation
                if (testimonialSlider.currentItem == adapter.testimonials.size) {
                    testimonialSlider.setCurrentItem(0, false)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        if (position == (adapter.testimonials.size - 1)) {}
    }
}
