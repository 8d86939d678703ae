package com.elsator.android.expertschat.ui

import com.airbnb.epoxy.TypedEpoxyController
import app.errorviews.NetworkErrorModel
import app.errorviews.ServerErrorModel
import com.elsator.android.expertschat.ExpertChatsUiState as ExpertsChatUiState
import com.elsator.android.expertschat.ui.ExpertEpoxyModel as ExpertModel
import app.ui.loading.FullScreenLoadingModel

class ExpertsChatAdapter(
    private val onItemClick: (Int, ExpertUiModel) -> Unit
) : TypedEpoxyController<ExpertsChatUiState>() {

    override fun buildModels(data: ExpertsChatUiState) {
        when (data) {
            is ExpertsChatUiState.Error -> add(ServerErrorModel(data.hashCode().toLong()))
            is ExpertsChatUiState.ChatExperts -> {
                // The index passed to the listener is the expert's position in the loaded list.
                data.chatExpertUiModels.forEachIndexed { index, expert ->
                    add(ExpertModel(expert) { onItemClick(index, expert) })
                }
            }
            ExpertsChatUiState.Loading -> add(FullScreenLoadingModel(data.hashCode().toLong()))
            // No models are added, so an empty state leaves the list blank.
            ExpertsChatUiState.Empty -> {
                // Nothing is shown for the empty state
            }
            is ExpertsChatUiState.NoNetwork -> add(NetworkErrorModel(data.prevState.hashCode().toLong()))
        }
    }

    companion object {
        /** What an expert row's AdapterDispatch (kind 0) runs: the click with its list index. */
        @JvmStatic
        fun onExpertClick(adapter: ExpertsChatAdapter, position: Int, item: ExpertUiModel): Any? {
            adapter.onItemClick(position, item)
            return Unit
        }
    }
}
