/*
 * Sends an analytics event for the category behind the selected pager page, using the fragment's
 * pager position and categories list.
 */
package app.categories.ui

import analytics4.AnalyticsLogger
import android.os.Handler
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val fragment: CategoriesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val currentItem = fragment.binding.viewPager.currentItem
        // Page 0 is "All" and is skipped, and page n maps to categories[n - 1]. For example,
        // position 3 reads categories[2], and the upper bound keeps the index in range.
        if (currentItem > 0 && currentItem <= fragment.categories.size) {
            // The position is read now, but the event is posted 250 ms later on the current
            // thread's looper.
            Handler().postDelayed({
                fragment.categories[currentItem - 1].let {
                    // Categories without an id or a title produce no event.
                    if (it.id != null && it.title != null) {
                        AnalyticsLogger.createEvent("seeall_creators_tab_clicked")
                            .putCustom("category_id", it.id)
                            .putCustom("category_name", it.title)
                            .putCustom("tabTag", it.title)
                            .send()
                    }
                }
            }, 250L)
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
