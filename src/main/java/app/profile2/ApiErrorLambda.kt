/*
 * Publishes an API failure as UiState.Error with the response message, ignoring the code.
 */
package app.profile2

internal class ApiErrorLambda(private val viewModel: ContentViewModel) : suspend (Int, String) -> Unit {

    override suspend fun invoke(code: Int, responseMessage: String) {
        viewModel.mutableState.value = UiState.Error("API Error: $responseMessage")
    }
}
