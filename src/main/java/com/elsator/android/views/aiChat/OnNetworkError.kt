/*
 * Resets the audio retry counter and shows a thrown network error's message as an audio URL
 * failure.
 */
package com.elsator.android.views.aiChat

internal fun AiChatViewModel.onNetworkError(t: Throwable) {
    retryCount = 0
    _uiState.value = AiChatViewState.OnGetAudioURLFailure("Network Error: ${t.message}")
}
