/*
 * Publishes a network failure as UiState.Error; a null throwable message appears as the text null.
 */
package app.profile2

internal class NetworkErrorLambda(private val viewModel: ContentViewModel) : suspend (Throwable) -> Unit {

    override suspend fun invoke(t: Throwable) {
        viewModel.mutableState.value = UiState.Error("Network Error: ${t.message}")
    }
}
