/*
 * Maps the repository's pending items to UI items, raises a ticket with them and posts the
 * returned resource to emptyState.
 */
package app.chat4

import app.chat.ui2.PendingItemMapper
import kotlinx.coroutines.CoroutineScope

internal class TicketSubmitLambda(private val viewModel: ItemListViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val repo = vm.repository
        val mapped = PendingItemMapper.toUiItems(repo.items)
        @Suppress("UNCHECKED_CAST")
        val resource = repo.raiseTicket(mapped as ArrayList<api.model.FormResponse>)
        vm.emptyState.postValue(resource)
    }
}
