package app.intro.video

import paywall.listeners.TestimonialPagerAdapter

class PlanAutoScroller (
    private val adapter: TestimonialPagerAdapter,
    private val fragment: PaywallFragment
): Runnable {
    override fun run() {
        // From the last item it moves one page past the end; the page listener then jumps back to the first
        val currentItem = fragment.binding.testimonialSlider.currentItem
        val nextItem = if (currentItem < adapter.testimonials.size - 1) {
            currentItem + 1
        } else {
            adapter.testimonials.size
        }
        fragment.binding.testimonialSlider.setCurrentItem(nextItem, true)
        // Reposts itself every 7000 ms until removed from fragment.handler. With 3 testimonials it
        // goes 0→1→2→3, and the page listener then resets to 0.
        fragment.handler.postDelayed(this, 7000)
    }
}
