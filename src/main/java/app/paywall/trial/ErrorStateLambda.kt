/*
 * Publishes an Error state with the given code and message.
 */
package app.paywall.trial

suspend fun CategoriesViewModel.setErrorState(code: Int, message: String?) {
    mutableState.value = (CategoryListState.Error(code, message))
}
