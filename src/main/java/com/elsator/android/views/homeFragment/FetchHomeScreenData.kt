/*
 * Calls getLanguagesBySource with source home_screen on the service held by viewModel.lazyCache,
 * and returns the response body untyped.
 */
package com.elsator.android.views.homeFragment

class FetchHomeScreenData(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(): Any? {
        return viewModel.lazyCache.value.run {
            val params = HashMap<String, String>().apply { put("source", "home_screen") }
            mApiService.getLanguagesBySource(params).body()
        }
    }
}
