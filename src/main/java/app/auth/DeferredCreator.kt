/*
 * Creates a fresh CompletableDeferred for an auth error/data pair and registers it as the owner's
 * pendingResult before returning it.
 */
package app.auth

import com.prirador.longclaw.tc.OTOAuthData
import com.prirador.longclaw.tc.OTOAuthError
import kotlinx.coroutines.CompletableDeferred

internal class DeferredCreator(private val owner: TrueCallerAuthListener) : suspend () -> CompletableDeferred<Pair<OTOAuthError?, OTOAuthData?>> {
    override suspend fun invoke(): CompletableDeferred<Pair<OTOAuthError?, OTOAuthData?>> {
        val deferred = CompletableDeferred<Pair<OTOAuthError?, OTOAuthData?>>()
        // Each call replaces any earlier pending deferred, so only the latest one can be completed
        // through the owner.
        owner.pendingResult = deferred
        return deferred
    }
}
