/*
 * The states the category view model publishes and the fragment renders. Success carries the built
 * list items; Error carries a code and an optional message.
 */
package app.paywall.trial

import com.elsator.android.views.categoryListFragment.data.models.CategoryListItem

sealed class CategoryListState {
    object LoadingState : CategoryListState()
    data class Error(val code: Int, val message: String?) : CategoryListState()
    data class NoNetwork(val previousState: CategoryListState) : CategoryListState()
    object EmptyState : CategoryListState()
    data class Success(val data: ArrayList<CategoryListItem>) : CategoryListState()
}
