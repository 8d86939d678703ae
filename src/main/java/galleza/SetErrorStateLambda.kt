package galleza

/**
 * Publishes an Error state with the given code and message to the view model.
 */
private fun setErrorState(
    idx: Int,
    errorMessage: String,
    viewModel: GalleZaViewModel
) {
    val state = ChatState.Error(idx, errorMessage)
    viewModel.mutableState.value = state
}
