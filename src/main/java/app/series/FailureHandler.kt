/*
 * Maps a thrown failure to a feed state: a no-network exception wraps the current uiState as
 * prevState, and any other exception becomes the UNEXPECTED_RESPONSE code and message.
 */
package app.series

import app.serverconfig.ErrorCode
import com.elsator.android.network.NoNetworkException

suspend fun handleFailure(
    error: Throwable,
    viewModel: FeedViewModel
) {
    when (error) {
        is NoNetworkException -> {
            viewModel.state.value = FeedState.NoNetworkState(
                prevState = viewModel.uiState.value
            )
        }
        else -> {
            val errorCode = ErrorCode.UNEXPECTED_RESPONSE
            viewModel.state.value = FeedState.ErrorState(
                code = errorCode.code,
                message = errorCode.message
            )
        }
    }
}
