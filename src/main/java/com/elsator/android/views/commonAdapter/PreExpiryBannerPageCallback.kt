/*
 * Each selected page, whether swiped or reached by the timer, clears the holder's timer and stores
 * a freshly started PreExpiryBannerTimer on the holder. This restarts the five-second wait on
 * every change.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.databinding.ItemPreExpiryContBannerBinding

class PreExpiryBannerPageCallback(private val holder:NonPremiumHomeItemsAdapter.ViewHolder,private val binding :ItemPreExpiryContBannerBinding):ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        //Start the auto scroll here
        holder.clearTimer()
        holder.countDownTimer = PreExpiryBannerTimer(binding).start()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
