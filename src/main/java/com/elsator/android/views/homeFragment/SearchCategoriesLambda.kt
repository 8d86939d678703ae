/*
 * Tells a MainActivity host that home data has loaded. Only when the response has search category
 * titles does it add a scroll offset listener to the app bar and render those titles.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.views.mainActivity.MainActivity
import app.popularshows.ScrollOffsetListener

class SearchCategoriesLambda(private val owner: HomeFragment, private val homeResponse: HomeAllResponse) {
    operator fun invoke() {
        (owner.activity as? MainActivity)?.onHomeDataLoaded()
        if (homeResponse.searchCategoryTitles.isNotEmpty()) {
            val titles = homeResponse.searchCategoryTitles
            owner.binding.appBar.addOnOffsetChangedListener(ScrollOffsetListener(owner, titles))

            owner.renderItems(titles)
        }
    }
}
