/*
 * A suspend block that returns whatever the view model's fetchStatus gives back.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class RefreshLambda(private val viewModel: ItemListViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.fetchStatus()
}
