/*
 * Records which profile tab is selected and clears multi-select state when tabs change.
 * onTabSelected reads the ViewPager's current page, and 250 ms later trackTabSelected builds a
 * profile_action event for that page. It then resets action mode and the video selections.
 */
package com.elsator.android.views.selfProfile

import android.os.Handler
import com.google.android.material.tabs.TabLayout
import com.elsator.android.manager.EventsManager

class SelfProfileTabSelectedListener(private val fragment: SelfProfileFragment) : TabLayout.OnTabSelectedListener {


    companion object {
        fun trackTabSelected(position: Int, fragment: SelfProfileFragment) {
            // Position 0 maps to the video tab, 1 to the series tab, and any other position to the
            // post tab.
            when (position) {
                0 -> EventsManager.setEventName("profile_action")
                    .addProperty("is_self", fragment.isSelf)
                    .addProperty("profile_id", fragment.user?.id ?: fragment.userIdd)
                    .addProperty("status", "video-tab-veiwed")
                1 -> EventsManager.setEventName("profile_action")
                    .addProperty("is_self", fragment.isSelf)
                    .addProperty("profile_id", fragment.user?.id ?: fragment.userIdd)
                    .addProperty("status", "series-tab-veiwed")
                else -> EventsManager.setEventName("profile_action")
                    .addProperty("is_self", fragment.isSelf)
                    .addProperty("profile_id", fragment.user?.id ?: fragment.userIdd)
                    .addProperty("status", "post-tab-veiwed")
            }
            // Runs for every position, so each tab switch ends action mode and clears both video
            // selection sets.
            fragment.resetActionMode()
            fragment.profileVideosFragment1?.resetSeriesVideosSelectedItems()
            fragment.profileVideosFragment1?.resetSelectedItems(false)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab argument is ignored; the position comes from the ViewPager, or 0 if the
        // ViewPager is null.
        val currentItem = fragment.binding.viewPager?.currentItem ?: 0
        // Positions at or past tabItems.size are not tracked.
        if (currentItem < fragment.tabItems.size) {
            val handler = Handler()
            // currentItem is captured before the delay, so the call tracks the page selected now
            // even if it changes within the 250 ms.
            handler.postDelayed({
                trackTabSelected(currentItem, fragment)
            }, 250)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // not in use
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // not in use
    }

}
