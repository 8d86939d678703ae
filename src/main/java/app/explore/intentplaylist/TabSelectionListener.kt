/*
 * Maps tab positions to child screens of IntentPlaylistParentFragment: position 0 delegates to
 * showAllVideosTab, and position 1 zeroes the new series count and shows the new videos fragment.
 * Any other position or a null tab is ignored.
 */
package app.explore.intentplaylist

import com.google.android.material.tabs.TabLayout
import com.elsator.android.R

class TabSelectionListener(
    val fragment: IntentPlaylistParentFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
            0 -> {
                // All Videos
                fragment.showAllVideosTab()
            }

            1 -> {
                // New Videos
                fragment.viewmodel.mutableNewSeriesCount.value = 0

                fragment.childFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment.newVideosFragment, "new_videos")
                    .commit()

                // This tab is already selected, so this call only reports a reselection, which is
                // a no-op.
                fragment.binding!!.tablayout.getTabAt(1)?.select()
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
