package app.profile2

internal class LanguageFetchLambda(private val viewModel: ContentViewModel) {

    /**
     * Builds a new map on each call, holding mLanguage under the key lang.
     */
    suspend operator fun invoke() =
        viewModel.repository.mApiService.getUserProfile(
            HashMap<String, String>().apply { this["lang"] = viewModel.repository.mLanguage }
        )
}
