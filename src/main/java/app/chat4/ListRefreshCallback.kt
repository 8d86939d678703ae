/*
 * Upload-queue callback that rebuilds an ItemListViewModel's page from its repository items once
 * the queue is empty. If no filtered items remain and a load was requested, it starts ticket
 * submission on IO.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.chat.model3.ApiResult
import app.chat.ui2.PendingItemMapper
import app.chat.ui2.RaiseTicketExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListRefreshCallback(private val viewModel: ItemListViewModel) : UploadViewModel.UploadInteraction {
    override val scope: CoroutineScope get() = viewModel.viewModelScope
    override fun onQueueEmpty() {
        // Without a pending refresh the callback does nothing.
        if (!viewModel.pendingRefresh) return
        val (filtered, loading) = PendingItemMapper.splitPendingItems(viewModel.repository.items)
        viewModel.pageState.value = viewModel.buildPageState(filtered to loading)
        // Submission goes ahead only when the filtered list is empty and loadRequested is set.
        if (filtered.isNotEmpty() || !viewModel.loadRequested) return
        // Cleared before launching so that a later empty-queue callback won't start a second
        // submission.
        viewModel.loadRequested = false
        viewModel.emptyState.postValue(ApiResult.Factory.loading<Any>())
        // Uncaught failures are routed to RaiseTicketExceptionHandler.
        viewModel.viewModelScope.launch(Dispatchers.IO + RaiseTicketExceptionHandler(CoroutineExceptionHandler.Key)) {
            TicketSubmitLambda(viewModel).invoke(this)
        }
    }
}
