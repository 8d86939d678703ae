package com.elsator.android.views.commonAdapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HomeItemsAdapterV1(
    private val listener: Listener
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    open class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var runnable: Runnable? = null
        /**
         * This handler is bound to the main looper, so posted runnables run on the UI thread.
         */
        var handler: Handler = Handler(Looper.getMainLooper())

        open fun onViewDetachedFromWindow() {

        }
    }
    class BannerViewHolder(
        private val bannerBinding: ItemSeriesV3LayoutBinding,
        private val listener: Listener,
        private val interval: Long
    ) : ViewHolder(bannerBinding) {
        var infiniteScrollJob: Job? = null
            private set
        private var currentPosition = 0

        // Advances the banner every interval; at either end it jumps to the opposite real page.
        suspend fun startInfiniteScroll() {
            // The first page change comes one full interval after the call, not immediately.
            delay(interval)
            // This loop has no exit of its own. It stops only when the calling coroutine is
            // cancelled at one of the delay points.
            while (true) {
                // With 6 items, index 5 counts as the end and jumps back to index 1.
                val replay =
                    currentPosition == (bannerBinding.bannerViewPager.adapter?.itemCount ?: 0) - 1
                val start = currentPosition == 0
                if (replay) {
                    bannerBinding.bannerViewPager.setCurrentItem(1, true)
                } else if (start) {
                    // From index 0, the target is itemCount minus 2, for example 4 of 6.
                    bannerBinding.bannerViewPager.setCurrentItem(
                        (bannerBinding.bannerViewPager.adapter?.itemCount ?: 0) - 2,
                        true
                    )
                } else {
                    bannerBinding.bannerViewPager.setCurrentItem(
                        bannerBinding.bannerViewPager.currentItem + 1,
                        true
                    )
                }

                delay(interval)
            }
        }
    }
}
