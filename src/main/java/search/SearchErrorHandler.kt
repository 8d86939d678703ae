package search

internal class SearchErrorHandler(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke(code: Int, message: String?) {
        // A null message becomes fallback text, so onFailure always gets a string.
        viewModel.onFailure(code, message ?: "No error message")
    }
}
