package app.profile2

import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess

/**
 * Coroutine body that loads the content for [ContentViewModel] through
 * safeApiCall and hands the result to the success and error handlers.
 */
class LoadContentLambda(
    private val viewModel: ContentViewModel
) {
    suspend operator fun invoke() {
        // Loading is published before the request, so observers see it even when the call later
        // fails.
        viewModel.mutableState.value = UiState.Loading

        val baseResult =
            ApiClient.safeApiCall(LanguageFetchLambda(viewModel))

        baseResult
            .onSuccess(UserResponseMapper(viewModel))
            .onApiError(ApiErrorLambda(viewModel))
            .onNetworkError(NetworkErrorLambda(viewModel))
    }
}
