/*
 * Builds the query map for a show-detail page and passes both calls to the inherited API service.
 * It returns raw Retrofit responses so the caller can check status codes.
 */
package com.elsator.android.shows

import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowDetailsResponse
import com.elsator.android.views.base.BaseModule
import retrofit2.Response

class ShowModuleNew: BaseModule() {
    suspend fun fetchShow(slug: String, page: Int, type : String? = null): Response<ShowDetailsResponse> {
        val queryMap = HashMap<String, String>()
        // When mLanguage is null, the !! throws before any request is made.
        queryMap.put("lang", mLanguage!!)
        queryMap.put("page", page.toString())
        // The type parameter is added only when it is non-null, so a null type leaves the key out
        // entirely.
        type?.let {
            queryMap.put("type", type)
        }
        return mApiService.fetchShowV2(slug = slug, queryMap = queryMap)
    }

    suspend fun followUnfollowShow(slug: String, action: String): Response<Show> {
        return mApiService.followUnfollowShowV1(slug, action)
    }
}
