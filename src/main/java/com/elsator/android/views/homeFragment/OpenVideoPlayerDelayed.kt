/*
 * After a 300 ms pause, opens the item's show detail with source "video_player" and clears
 * AppUtils2.selectedHomeItem.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeDataItem
import kotlinx.coroutines.delay
import app.popularshows.ShowDetailFragment
import app.analytics2.AppUtils2

class OpenVideoPlayerDelayed(private val fragment: HomeFragment2, private val item: HomeDataItem) {
    suspend operator fun invoke() {
        delay(300)
        // item.show must be non-null, or this throws after the delay.
        val show = item.show!!
        val showDetailFragment = ShowDetailFragment.newInstance(show, "video_player", item.type)
        fragment.addFragment(showDetailFragment, ShowDetailFragment.TAG)
        AppUtils2.selectedHomeItem = null
    }
}
