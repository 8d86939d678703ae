/*
 * Fetches the current user through the repository's API service, sending the repository's language
 * in a map under lang.
 */
package app.profile2

import com.elsator.android.data.model.UserResponse

internal class LanguageFetchLambda(private val viewModel: ContentViewModel) : suspend () -> UserResponse {

    override suspend fun invoke() =
        viewModel.repository.mApiService.getCurrentUser(
            HashMap<String, String>().apply { this["lang"] = viewModel.repository.mLanguage }
        )
}
