/*
 * Requests page 1 of the explore tab in the repository's language through its API service; a null
 * language throws.
 */
package search

import java.util.HashMap

class ExploreFetchCoroutine(private val viewModel: SearchViewModel) {

    suspend fun invoke(): Any? {
        return with(viewModel.repository) {
            val params = HashMap<String, String>()
            params["page"] = 1.toString()
            params["lang"] = mLanguage!!
            mApiService.getExploreTab(params)
        }
    }
}
