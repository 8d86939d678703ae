/*
 * Tells the hosting MainActivity that home data has arrived. If the response has any search
 * category titles, it attaches a scroll listener to the app bar and loads those titles into the
 * fragment.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.views.mainActivity.MainActivity
import app.popularshows.ScrollOffsetListener

class ApplySearchCategories(private val fragment: HomeFragment2, private val response: HomeAllResponse) {
    suspend operator fun invoke() {
        (fragment.activity as? MainActivity)?.onHomeDataLoaded()
        // With an empty title list, neither the listener nor loadItems runs.
        if (response.searchCategoryTitles.isNotEmpty()) {
            val searchCategoryList = response.searchCategoryTitles
            fragment.binding.appBar.addOnOffsetChangedListener(ScrollOffsetListener(fragment, searchCategoryList, 2))
            fragment.loadItems(searchCategoryList)
        }
    }
}
