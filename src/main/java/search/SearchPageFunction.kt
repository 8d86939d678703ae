/*
 * Builds the query fields and the grouped filter slugs for one results page, then sends them
 * through the repository's API service.
 */
package search

import app.analytics2.AppUtils2
import com.elsator.android.data.model.HomeAllResponse

@Suppress("ComplexCondition")
internal suspend fun searchPage(
    viewModel: SearchViewModel,
    query: String?,
    page: Int,
    filter: List<SearchFilter> = emptyList(),
    sortBy: String? = null
): HomeAllResponse {
    val repository = viewModel.repository
    val fields = hashMapOf<String, String>().apply {
        put("page", page.toString())
        // Throws if the repository has no language set.
        put("lang", repository.mLanguage!!)
        put("page", page.toString())
        put("q", query.orEmpty())
        put("type", "multi_item")
    }
    val filterFields = hashMapOf<String, List<String>>().apply {
        // Groups slugs by typeSlug, so two filters of type genre with slugs a and b become genre
        // mapped to [a, b].
        filter.groupBy { it.typeSlug }.forEach { (t, u) ->
            put(t, u.map { it.slug })
        }
    }
    val type: String? = null
    if (AppUtils2.isNotNullOrEmpty(type)) {
        fields["type"] = type!!
    }

    return repository.mApiService.searchResults(
        fields, filterFields
    )
}
