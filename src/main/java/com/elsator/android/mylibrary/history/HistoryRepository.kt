/*
 * Builds the query for one page of watch history, adding type only when it is given, and fetches
 * it through the API service from BaseModule.
 */
package com.elsator.android.mylibrary.history

import com.elsator.android.views.base.BaseModule

class HistoryRepository : BaseModule() {


    suspend fun fetchHistory(page: Int, type: String?): WatchHistoryResponse {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        if (type != null) params["type"] = type

        return mApiService.fetchWatchHistory(queryMap = params)
    }
}
