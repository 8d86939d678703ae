/*
 * Saves the selected language through safeApiCall and routes the outcome. Success goes to
 * CancelSubscriptionViewModel, which completes the login flow. An error response or a thrown
 * failure becomes an ErrorState.
 */
package com.elsator.android.views.phoneAuth

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import com.elsator.android.data.model.LanguageNew

suspend fun CategoryItemsViewModel(viewModel: LanguageSelectViewModel, languageNew: LanguageNew) {
    ApiClient.safeApiCall {
        BubbleContentBase(viewModel, languageNew)
    }.onSuccess { response ->
        CancelSubscriptionViewModel(viewModel, response)
    }.onError { code, error ->
        ContentStates(viewModel, code, error)
    }.onFailure { err ->
        BitmapUriLoader(viewModel, err)
    }
}
