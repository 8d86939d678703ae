/*
 * Passes a failure to the view model, replacing a null message with fixed text.
 */
package search

class ErrorCoroutine(private val viewModel: SearchViewModel) {

    suspend fun invoke(code: Int, message: String?) {
        viewModel.onFailure(code, message ?: "No error message")
    }
}
