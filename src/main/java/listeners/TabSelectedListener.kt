package listeners

import analytics4.AnalyticsLogger
import com.google.android.material.tabs.TabLayout

/** Logs which tab of the video picker ("For you" or "My shows") the user opens. */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        AnalyticsLogger.createEvent("creation_flow")
            .addParam("status", "select_videos_tab_selected")
            .addParam("tab", tab.text?.toString())
            .send()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
