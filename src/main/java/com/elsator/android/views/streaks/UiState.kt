package com.elsator.android.views.streaks

/**
 * The streak screen's three states (StreaksActivity); StreaksViewModel.streaksUiState derives them
 * from its viewState. Success carries the streak days.
 */
sealed class UiState {
    object Loading : UiState()
    data class Success(val data: List<String>) : UiState()
    object Error : UiState()
}
