package app.chat4

import app.chat.ui2.PendingItemMapper
import kotlinx.coroutines.CoroutineScope

internal class TicketSubmitLambda(private val viewModel: ItemListViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val repo = vm.repository
        val mapped = PendingItemMapper.toUiItems(repo.chatCoreDataSource.items)
        val resource = repo.submitForm(mapped)
        // Posted as returned, so observers handle both success and failure of the submit.
        vm.loadLiveData.postValue(resource)
    }
}
