/*
 * Only page selection has a body: it reads the user at the selected position from userItem's list.
 */
package com.elsator.android.views.premiumFragment

import androidx.viewpager.widget.ViewPager

import com.elsator.android.data.model.PremiumItemCommon

class UserBannerPageListener(private val userItem: PremiumItemCommon?) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        try {
            // A null item, a null list or an out-of-range position throws here, and the catch
            // discards the exception.
            val user = userItem?.userList!![position]
        } catch (e: Exception) {
        }
    }
}
