/*
 * Turns each (shouldUseApi, completion) callback into a completed CompletableDeferred pair that a
 * coroutine can await.
 */
package app.cellular

import kotlinx.coroutines.CompletableDeferred

internal class DeferredCompleter(
    private val def: CompletableDeferred<Pair<Boolean, () -> Unit>>,
) : (Boolean, () -> Unit) -> Unit {

    override fun invoke(shouldUseApi: Boolean, completion: () -> Unit) {
        // A second call has no effect once the deferred is completed.
        def.complete(
            Pair(
                shouldUseApi,
                completion,
            )
        )
    }
}
