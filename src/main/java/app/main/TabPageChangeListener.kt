/*
 * Keeps the bottom navigation in step with the pager. When a page is selected, the menu item at
 * the same index is checked and the activity refreshes the bar, so pager order must match menu
 * order.
 */
package app.main

import androidx.viewpager.widget.ViewPager
import com.elsator.android.views.mainActivity.MainActivity

class TabPageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val nav = activity.binding.navigation
        nav?.menu?.getItem(position)?.isChecked = true
        activity.refreshBottomNav()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
