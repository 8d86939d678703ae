/*
 * Sends the row's impression request through ApiClient.safeApiCall, then chains two loggers on the
 * result: handleFailure is given a code and a message, and handleException is given a Throwable.
 */
package app.home.listeners

import auth.ApiClient
import auth.handleException
import auth.handleFailure
import com.elsator.android.data.model.Series
import com.elsator.android.views.homeFragment.HomePresenter

internal class HomeContentLoadLambda(
    private val viewModel: HomePresenter,
    private val rowType: String,
    private val seriesList: List<Series>
) {
    suspend operator fun invoke() {
                // A fresh ImpressionsSendLambda is built on each call, using the presenter, row
                // type and list passed to this object.
                ApiClient.safeApiCall {
                     ImpressionsSendLambda(viewModel, rowType, seriesList)()
                }
            .handleFailure(LogMessageLambda()::invoke)
            .handleException(LogErrorLambda()::invoke)
    }
}
