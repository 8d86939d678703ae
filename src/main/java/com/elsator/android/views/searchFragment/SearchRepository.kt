/*
 * Coroutine counterparts of the search calls. Each suspend function builds its parameters and
 * returns the API's parsed result directly, with no connectivity check, listener or NO_CONTENT
 * mapping, so any thrown failure reaches the caller.
 */
package com.elsator.android.views.searchFragment

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.Series
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule
import java.util.UUID

class SearchRepository : BaseModule() {

  suspend fun fetchExploreForSearch(page: Int): ExploreApiResponse {
    val params = HashMap<String, String>()
    params["page"] = page.toString()

    return mApiService.fetchExploreForSearch(params)
  }

  /**
   * Builds the same query keys as SearchModule.search, including lang, so mLanguage must be set;
   * the second map passed to fetchSearch is empty.
   */
  suspend fun fetchSearch(query: String, page: Int, type: String? = null,
                          categorySlug: String? = null): HomeAllResponse {
    val params = HashMap<String, String>()
    params["page"] = page.toString()

    params["lang"] = mLanguage!!
    params["page"] = page.toString()
    params["q"] = query
    params["category_slug"] = categorySlug ?: ""
    if (CommonUtil.textIsNotEmpty(type)) params["type"] = type!!

    return mApiService.fetchSearch(params, HashMap())
  }

  /**
   * Takes a non-null series, so the caller must handle the null case that
   * SearchModule.sendNotification checks for itself.
   */
  suspend fun sendNotificationV1(series: Series): BasicResponse {
    return mApiService.sendNotificationV1(
      series.actualDisplayTitle!!,
      series.description ?: "New episode abhi dekhien",
      "title_image_play",
      user?.id,
      series.slug.toString(),
      UUID.randomUUID().toString(),
      18
    )
  }
}
