package app.auth

import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * Cancels [pollingJob] and awaits [responseDeferred]; when that yields no
 * result, a "sdk_polling_timeout" cause is reported through
 * [SilentAuthPoller.handleResponse].
 */
internal class PollTimeoutLambda(
    private val pollingJob: Deferred<*>,
    private val responseDeferred: Deferred<UseCaseResponse?>,
    private val poller: SilentAuthPoller,
) : suspend (UseCaseResponse?) -> UseCaseResponse? {
    /**
     * The argument is ignored. Polling is cancelled first so no more requests go out, and a null
     * outcome is turned into a timeout report.
     */
    override suspend operator fun invoke(response: UseCaseResponse?): UseCaseResponse? {
        pollingJob.cancel()
        return responseDeferred.await() ?: poller.handleResponse(
            JSONObject("""{"cause":"sdk_polling_timeout","brief":"Transaction could not be polled anymore."}""")
        )
    }
}
