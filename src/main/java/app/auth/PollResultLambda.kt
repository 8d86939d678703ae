package app.auth

import app.auth2.ApiResult
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * Handles an API result: an error payload cancels [deferred] and is passed
 * to [SilentAuthPoller.handleResponse]; otherwise the result of [deferred]
 * is used, falling back to a "sdk_polling_timeout" cause.
 */
internal class PollResultLambda(
    private val deferred: Deferred<UseCaseResponse?>,
    private val poller: SilentAuthPoller,
) : suspend (ApiResult<TransactionStatusResponse>) -> UseCaseResponse? {
    /**
     * An error payload wins: the pending poll is cancelled and the error is sent as lapseMeta.
     * handleResponse never returns null, so the fallback runs only without an error, and then a
     * null poll result becomes a timeout report.
     */
    override suspend operator fun invoke(result: ApiResult<TransactionStatusResponse>): UseCaseResponse? {
        return result.error?.let {
            deferred.cancel()
            poller.handleResponse(it)
        } ?: deferred.await() ?: poller.handleResponse(
            JSONObject("""{"cause":"sdk_polling_timeout","brief":"Transaction could not be polled anymore."}""")
        )
    }
}
