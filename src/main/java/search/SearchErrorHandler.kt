package search

internal class SearchErrorHandler(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke(code: Int, message: String?) {
        // A null message becomes fallback text, so showError always gets a string.
        viewModel.showError(code, message ?: "No error message")
    }
}
