/*
 * Follows a ViewPager's page changes and, on each selection, reads the user at the selected index
 * from the given PremiumItemCommon's userList.
 */
package com.elsator.android.views.payout

import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.PremiumItemCommon

class PayWallActivityV6UserBannerPageListener(
    val userItem: PremiumItemCommon?,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        try {
            // !! throws when userItem or its userList is null, and an index past the list's end
            // throws too; the catch below absorbs both.
            val user = userItem?.userList!![position]
        } catch (e: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
