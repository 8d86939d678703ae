package paywall.listeners

import com.elsator.android.views.payout.PayWallActivityV10

class PayWallAutoScrollTask(
    private val activity: PayWallActivityV10,
    private val adapter: TestimonialPagerAdapter
) : Runnable {
    override fun run() {
        with(activity.binding) {
            val cur: Int = testimonialSlider.currentItem
            val max: Int = adapter.testimonials.size - 1
            // From the last page it moves one past it, where the page listener wraps back to the start
            val nextItem: Int = if (cur < max) cur + 1 else max + 1
            activity.binding.testimonialSlider.setCurrentItem(nextItem, true)
            // The task reposts itself every 4000 ms and keeps running until it is removed from
            // activity.handler.
            activity.handler.postDelayed(this@PayWallAutoScrollTask, 4000)
        }
    }
}
