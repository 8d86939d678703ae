package com.elsator.android.expertschat.ui

import com.airbnb.epoxy.TypedEpoxyController
import app.errorviews.NetworkErrorModel
import app.errorviews.ServerErrorModel
import expertlist.ExpertsChatUiState
import adapter.dispatch.ExpertModel
import adapter.dispatch.ExpertUiModel
import app.ui.loading.FullScreenLoadingModel

class ExpertsChatAdapter(
    private val clickListener: (Int, ExpertUiModel) -> Unit
) : TypedEpoxyController<ExpertsChatUiState>() {

    override fun buildModels(data: ExpertsChatUiState) {
        when (data) {
            is ExpertsChatUiState.Error -> add(ServerErrorModel(data.hashCode()))
            is ExpertsChatUiState.Loaded -> {
                // The index passed to the listener is the expert's position in the loaded list.
                data.experts.forEachIndexed { index, expert ->
                    add(ExpertModel(expert) { clickListener(index, expert) })
                }
            }
            ExpertsChatUiState.Loading -> add(FullScreenLoadingModel(data.hashCode()))
            // No models are added, so an empty state leaves the list blank.
            ExpertsChatUiState.Empty -> {
                // Nothing is shown for the empty state
            }
            is ExpertsChatUiState.NoNetwork -> add(NetworkErrorModel(data.prevState.hashCode()))
        }
    }

}
