/*
 * A suspend block that calls restoreSession with the view model's saved key and arguments, read
 * when the block runs, and returns its result.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class RestoreStateLambda(private val viewModel: ItemListViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.restoreSession(viewModel.savedKey, viewModel.savedArgs)
}
