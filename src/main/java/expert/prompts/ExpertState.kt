package expert.prompts

sealed class ExpertState {
    object LoadingState : ExpertState()
    data class Error(val code: Int, val message: String? = null) : ExpertState()
    /**
     * Keeps the state that was current when the network was lost.
     */
    data class NoNetwork(val prevState: ExpertState) : ExpertState()
    data class Success(
        val tabs: ArrayList<CategoryGroup>,
        val prompts: List<SearchedPrompt>
    ) : ExpertState()
}
