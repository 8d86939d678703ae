/*
 * Loads the category list once, on an io coroutine in viewModelScope started at construction, and
 * publishes the outcome as a read-only StateFlow of CategoryListState. mutableState is internal so
 * that CategoriesErrorHandler can write to it.
 */
package app.paywall.trial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.domain.ProfileRepositoryHolder
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(internal val getCategoriesUseCase: ProfileRepositoryHolder) : ViewModel() {

    /**
     * Starts as LoadingState, so collectors see loading until the call below settles.
     */
    internal val mutableState = MutableStateFlow<CategoryListState>(CategoryListState.LoadingState)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch(AppDispatchers.io) {

            // The call result fans out to three handlers: onSuccess gives the data to
            // mapMixedItems, onError passes the server code and message to setErrorState, and
            // onException hands the thrown error to CategoriesErrorHandler.
            ApiClient.safeApiCall { getCategoriesUseCase.getCategories() }

                .onSuccess { mapMixedItems(it) }
                .onError { code, message -> setErrorState(code, message) }
                .onException(
                    CategoriesErrorHandler(
                        this@CategoriesViewModel
                    )
                )
        }
    }
}
