package com.elsator.android.views.phoneAuth

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess

/**
 * Fetches language categories for source. Success publishes the list; an error or failure
 * publishes ErrorState with its text.
 */
suspend fun BottomContainerData(viewModel: LanguageSelectViewModel, source: String) {
    ApiClient.safeApiCall {
        viewModel.lazyService.value.getLanguageCategories(source)
    }.onSuccess { response ->
        viewModel._state.value =
            PhoneAuthState.LanguageListState(response.data)
    }.onError { code, error ->
        viewModel._state.value =
            PhoneAuthState.ErrorState(error.toString())
    }.onFailure { err ->
        viewModel._state.value =
            PhoneAuthState.ErrorState(err.toString())
    }
}
