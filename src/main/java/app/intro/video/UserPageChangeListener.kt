/*
 * Page change listener for a pager of paywall users. Scroll events are ignored, and selecting a
 * page looks up that position in the paywall item's user list.
 */
package app.intro.video

import androidx.viewpager.widget.ViewPager

import com.elsator.android.data.model.PremiumItemCommon

class UserPageChangeListener(val paywallItem: PremiumItemCommon?) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // A null item or list, or an out-of-range position, throws inside the try and is caught
        // without effect.
        try {
            val userList = paywallItem?.userList
            val user = userList!![position]
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
