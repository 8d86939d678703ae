/*
 * Fetches the app languages for a source through ApiClient.safeApiCall and writes the outcome to
 * the view model's state: a SuccessState with the list, or an ErrorState for an error response or
 * a thrown failure.
 */
package com.elsator.android.views.phoneAuth

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess

suspend fun BottomContainerData(viewModel: LanguageSelectViewModel, source: String) {
    // The SuccessState flag is true when any returned language already has isSelected set.
    ApiClient.safeApiCall {
        viewModel.lazyService.value.getAppLanguage(hashMapOf("source" to source))
    }.onSuccess { response ->
        viewModel._state.value =
            PhoneAuthState.SuccessState(response.languages, response.languages.any { it.isSelected })
    }.onError { code, error ->
        viewModel._state.value =
            PhoneAuthState.ErrorState(error.toString())
    }.onFailure { err ->
        viewModel._state.value =
            PhoneAuthState.ErrorState(err.toString())
    }
}
