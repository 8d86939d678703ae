/*
 * Loads categories through the view model's use case and returns the result unchanged.
 */
package app.paywall.trial

suspend fun CategoriesViewModel.fetchCategories() =
    getCategoriesUseCase.getCategories()
