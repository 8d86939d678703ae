/*
 * Maps one ExpertChatsUiState to the rows an Epoxy list shows. Each state yields an error, loading
 * or network-error model, one row per expert, or nothing for the empty state. Each setData call
 * rebuilds the models from scratch. A click on an expert row goes back through onItemClick with
 * that row's index.
 */
package com.elsator.android.expertschat.ui

import com.airbnb.epoxy.TypedEpoxyController
import app.errorviews.NetworkErrorModel
import app.errorviews.ServerErrorModel
import com.elsator.android.expertschat.ExpertChatsUiState
import com.elsator.android.expertschat.ui.ExpertEpoxyModel
import app.ui.loading.FullScreenLoadingModel

class ExpertsChatAdapter(
    private val onItemClick: (Int, ExpertUiModel) -> Unit
) : TypedEpoxyController<ExpertChatsUiState>() {

    override fun buildModels(data: ExpertChatsUiState) {
        when (data) {
            is ExpertChatsUiState.Error -> add(ServerErrorModel(data.hashCode().toLong()))
            is ExpertChatsUiState.ChatExperts -> {
                // index is the position in chatExpertUiModels; it is captured for each row so the
                // click reports it.
                data.chatExpertUiModels.forEachIndexed { index, expert ->
                    add(ExpertEpoxyModel(expert) { onItemClick(index, expert) })
                }
            }
            // Model ids come from the state's hashCode, while NoNetwork uses the hash of its
            // previous state instead.
            ExpertChatsUiState.Loading -> add(FullScreenLoadingModel(data.hashCode().toLong()))
            ExpertChatsUiState.Empty -> {
                // Nothing is shown for the empty state
            }
            is ExpertChatsUiState.NoNetwork -> add(NetworkErrorModel(data.prevState.hashCode().toLong()))
        }
    }

    companion object {
        /** What an expert row's AdapterDispatch (kind 0) runs: the click with its list index. */
        @JvmStatic
        fun onExpertClick(adapter: ExpertsChatAdapter, position: Int, item: ExpertUiModel): Any? {
            // Unit is returned so the call yields a non-null value typed as Any?.
            adapter.onItemClick(position, item)
            return Unit
        }
    }
}
