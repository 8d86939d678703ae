package app.profile.ui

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
            Handler().postDelayed(androidx.camera.video.internal.audio.f(position, fragment), 250)
        }
    }
}
