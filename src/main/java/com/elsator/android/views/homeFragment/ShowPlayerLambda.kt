/*
 * After a 300 ms delay, opens the show detail screen in video player mode for the item's show,
 * then clears the selected home item.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeDataItem
import kotlinx.coroutines.delay
import app.popularshows.ShowDetailFragment
import app.analytics2.AppUtils2

class ShowPlayerLambda(private val owner: HomeFragment, private val homeItem: HomeDataItem) {
    suspend operator fun invoke() {
        delay(300)
        // Throws if the item has no show, and in that case selectedHomeItem is not cleared.
        val show = homeItem.getShow()!!
        val type = homeItem.getType()
        ShowDetailFragment.newInstance(showData = show, action = "video_player", trigger = type).let {
            owner.addFragment(it, "h")
        }
        AppUtils2.selectedHomeItem = null
    }
}
