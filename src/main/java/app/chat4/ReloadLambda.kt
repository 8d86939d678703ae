/*
 * A suspend block that returns the result of calling loadAccount on the view model.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class ReloadLambda(private val viewModel: ItemListViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.loadAccount()
}
