/*
 * Turns a failure from the category load into a screen state. A NoNetworkException keeps the
 * current state inside NoNetwork, and any other error becomes an UNEXPECTED_RESPONSE Error.
 */
package app.paywall.trial

import app.serverconfig.ErrorCode
import com.elsator.android.network.NoNetworkException

internal class CategoriesErrorHandler
    (private val viewModel: CategoriesViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(value: Throwable) {
        if (value is NoNetworkException) {
            viewModel.mutableState.value =
                CategoryListState.NoNetwork(viewModel.state.value)
        } else {
            viewModel.mutableState.value = CategoryListState.Error(
                ErrorCode.UNEXPECTED_RESPONSE.code,
                ErrorCode.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
