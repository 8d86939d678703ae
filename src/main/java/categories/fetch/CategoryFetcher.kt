/*
 * Requests the mixed item list for the current language and returns the response body, throwing
 * when the call fails.
 */
package categories.fetch

import app.container.BaseViewModel
import com.elsator.android.views.categoryListFragment.data.models.MixedItemResponse

class CategoryFetcher : BaseViewModel() {
    suspend fun fetchCategories(): MixedItemResponse {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage
        val response = mApiService.getMixedItems(params)
        // A null body also fails this check, so the !! below only runs on a present body.
        if (!response.isSuccessful || response.body()?.status != "success") {
            throw Exception("Failed to fetch categories")
        }
        return response.body()!!
    }
}
