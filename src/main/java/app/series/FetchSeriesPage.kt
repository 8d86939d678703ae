/*
 * Requests one page of shorts for a series, passing language, page number and slug as a string
 * map.
 */
package app.series

suspend fun fetchSeriesPage(
    viewModel: FeedViewModel,
    seriesSlug: String,
    page: Int
) = viewModel.repository.mApiService.getShorts(HashMap<String, String>().apply {
    // Throws if the repository's language is still null.
    put("lang", viewModel.repository.mLanguage!!)
    put("page", page.toString())
    put("series_slug", seriesSlug)
})
