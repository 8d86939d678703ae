/*
 * Lists the states of the expert chats screen, so an exhaustive when handles each one.
 */
package com.elsator.android.expertschat

import com.elsator.android.expertschat.ui.ExpertUiModel

sealed class ExpertChatsUiState {
    object Loading : ExpertChatsUiState()
    data class ChatExperts(val chatExpertUiModels: List<ExpertUiModel>) : ExpertChatsUiState()
    data class Error(val code: Int, val message: String?) : ExpertChatsUiState()
    /**
     * Carries the previous state along with the offline signal.
     */
    data class NoNetwork(val prevState: ExpertChatsUiState) : ExpertChatsUiState()
    object Empty : ExpertChatsUiState()
}
