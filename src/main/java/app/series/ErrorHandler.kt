/*
 * Publishes an API error as the feed's error state, falling back to a default text when the
 * message is null.
 */
package app.series

suspend fun handleError(
    code: Int,
    message: String?,
    viewModel: FeedViewModel
) {
    val errorMessage = message ?: "Something went wrong. Please try again later."
    viewModel.state.value = FeedState.ErrorState(
        code = code,
        message = errorMessage
    )
}
