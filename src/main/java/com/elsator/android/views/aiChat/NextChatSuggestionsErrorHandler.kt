/*
 * Posts a thrown next-suggestions request error as a general Error UI state.
 */
package com.elsator.android.views.aiChat

internal class NextChatSuggestionsErrorHandler(private val viewModel: AiChatViewModel) {
    fun handle(e: Throwable) {
        viewModel._uiState.value = AiChatViewState.Error("Network Error: ${e.localizedMessage}")
    }
}
