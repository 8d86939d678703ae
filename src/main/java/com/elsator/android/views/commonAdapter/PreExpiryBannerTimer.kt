/*
 * Waits five seconds, with ticks that do nothing, then moves the banner pager forward one page.
 */
package com.elsator.android.views.commonAdapter

import android.os.CountDownTimer
import com.elsator.android.databinding.ItemPreExpiryContBannerBinding

class PreExpiryBannerTimer(private val binding: ItemPreExpiryContBannerBinding) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }


    override fun onFinish() {
        val nextItem =  when{
            // The last page wraps to 0; with 3 pages, page 2 goes to 0. A missing adapter makes
            // the !! throw.
            binding.bannerViewPager.currentItem == binding.bannerViewPager.adapter!!.itemCount - 1 -> 0
            else -> binding.bannerViewPager.currentItem + 1
        }
        binding.bannerViewPager.setCurrentItem(nextItem)
    }
}
