/*
 * Listens to a classic ViewPager over a NonPremiumItem's user list. Page selection only indexes
 * the list and discards the result, and the scroll callbacks are empty.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.NonPremiumItem

class UserBannerPageListener(private val item: NonPremiumItem) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        try {
            // A null list or an out-of-range position throws, and the catch swallows it.
            item.userItem?.userList!![position]
        } catch (_: java.lang.Exception) {

        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }
}
