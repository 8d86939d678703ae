/*
 * Turns a failure from a search call into view model state: no network wraps the current state in
 * NoNetwork, cancellation leaves the state untouched, and any other throwable becomes an Error
 * with the unexpected-response code and message.
 */
package search

import android.util.Log
import com.elsator.android.network.NoNetworkException
import app.serverconfig.ErrorCode
import java.util.concurrent.CancellationException

class SearchErrorCollector(
    private val viewModel: SearchViewModel
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(ex: Throwable) {
        Log.d("SearchViewModelV1", ex.toString())
        if (ex is NoNetworkException) {
            viewModel.uiStateFlow.value = SearchState.NoNetwork(viewModel.uiStateFlow.value)
        } else {
            if (ex is CancellationException) {
                // Do not update UI to error if coroutine was cancelled
            } else {
                viewModel.uiStateFlow.value = SearchState.Error(ErrorCode.UNEXPECTED_RESPONSE.code, ErrorCode.UNEXPECTED_RESPONSE.message)
            }
        }
    }
}
