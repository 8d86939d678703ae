package app.profile.ui

import analytics4.AnalyticsLogger
import android.os.Handler
import com.google.android.material.tabs.TabLayout

class TabSelectListener(val fragment: SelfProfileFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // This reads the pager's current item, not the tab's own index, and bounds-checks it
        // against tabTitles before posting with a 250 ms delay.
        val position = fragment.binding.viewPager.currentItem
        if (position < fragment.tabTitles.size) {
            Handler().postDelayed({
                // Logs the tab click for the profile screen, as the library screen does for its tabs.
                AnalyticsLogger.createEvent("tab_clicked").putParam("source_screen", "profile")
                    .putParam("status", fragment.tabTitles[position]).send()
            }, 250)
        }
    }
}
