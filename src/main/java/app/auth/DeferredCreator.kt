package app.auth

import kotlinx.coroutines.CompletableDeferred

private class DeferredCreator(private val owner: TrueCallerAuthListener) : suspend () -> CompletableDeferred<Any?> {
    override suspend fun invoke(): CompletableDeferred<Any?> {
        val deferred = CompletableDeferred<Any?>()
        // Replaces any earlier pending deferred. Completing owner.pendingResult resumes whoever
        // awaits this one.
        owner.pendingResult = deferred
        return deferred
    }
}
