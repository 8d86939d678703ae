package app.auth

import com.prirador.v2.android.sdk.network.model.TimerSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [SilentAuthPoller.pollUntilResolved] with the captured timer
 * settings and returns its outcome, if any.
 */
internal class PollStartLambda(
    private val poller: SilentAuthPoller,
    private val settings: TimerSettings,
) : suspend (CoroutineScope) -> UseCaseResponse? {
    /**
     * The scope argument is unused. The result is null when polling runs out of time.
     */
    override suspend operator fun invoke(scope: CoroutineScope): UseCaseResponse? =
        poller.pollUntilResolved(settings)
}
