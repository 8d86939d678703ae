/*
 * Fills the feed adapter's "top_series" data from a home item's categorySeries: if the loading
 * view is already loading it waits 100 ms once, then starts loading; a null or empty list stores
 * nothing.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import app.viewbinding.SeriesItemBinding5
import kotlinx.coroutines.delay

class TopSeriesLoader(
    private val binding: SeriesItemBinding5,
    private val homeItem: HomeDataItem,
    private val adapter: HomeFeedAdapter
) {

    suspend fun load() {
        if (binding.loadingView.isLoading) {
            delay(100)
        }

        binding.loadingView.startLoading()

        val responseData = homeItem.categorySeries ?: emptyList()
        if (responseData.isNotEmpty()) {
            adapter.dataStore.setItems("top_series", responseData)
        }
    }
}
