/*
 * Fetches the languages for one source by sending it under the key "source" in a map to the API
 * service held by the view model's placeholder.
 */
package com.elsator.android.views.phoneAuth

import app.phoneauth.LanguageRowPlaceholder
import com.elsator.android.data.model.GetAppLanguageResponse
import retrofit2.Response

internal class FetchSourceLambda(private val state: LanguageSelectViewModel, private val source: String) : suspend () -> Response<GetAppLanguageResponse> {
    override suspend operator fun invoke(): Response<GetAppLanguageResponse> {
        // The cast throws if the placeholder holds null or anything other than a
        // LanguageRowPlaceholder.
        val vm = state.placeholder.value as LanguageRowPlaceholder
        val map = HashMap<String, String>()
        map.put("source", source)
        return vm.mApiService.getLanguagesBySource(map)
    }
}
