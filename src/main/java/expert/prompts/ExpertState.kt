/*
 * Lists the screen states the prompts view model can hold: loading, an error with a code, no
 * network, or loaded chips and prompts.
 */
package expert.prompts

import category.CategoryChipsUiModel
import prompt.PromptItem

sealed class ExpertState {
    object LoadingState : ExpertState()
    data class ErrorState(val errorCode: Int, val errorMessage: String? = null) : ExpertState()
    /**
     * Keeps the state that was in force before, so it can wrap any other state.
     */
    data class NoNetworkState(val prevState: ExpertState) : ExpertState()
    data class SuccessState(
        val tabs: List<CategoryChipsUiModel>,
        val prompts: List<PromptItem>
    ) : ExpertState()
}
