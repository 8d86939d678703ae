/*
 * Resets the audio retry counter and turns API error text into an audio URL failure state.
 */
package com.elsator.android.views.aiChat

internal fun AiChatViewModel.onApiError(statusCode: Int, error: String) {
    retryCount = 0
    _uiState.value = AiChatViewState.OnGetAudioURLFailure("API Error: $error")
}
