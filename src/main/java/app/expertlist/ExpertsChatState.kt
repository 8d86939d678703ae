package app.expertlist

import com.elsator.android.expertschat.ui.ExpertUiModel

sealed class ExpertsChatState {
    data class ChatExperts(val chatExpertUiModels: ArrayList<ExpertUiModel>) : ExpertsChatState()
    data class Error(val code: Int, val message: String?) : ExpertsChatState()
    object Loading : ExpertsChatState()
    /**
     * Used instead of ChatExperts holding an empty list when the server returns no experts.
     */
    object Empty : ExpertsChatState()

    // Remembers the state that was shown before the connection dropped.
    data class NoNetwork(val prevState: ExpertsChatState) : ExpertsChatState()
}
