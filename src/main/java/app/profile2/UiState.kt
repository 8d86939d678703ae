/*
 * Models the screen state as loading, loaded profile data, or an error message.
 */
package app.profile2

import profile.ProfileDataDto

// UI state
sealed class UiState {
    object Loading : UiState()
    data class Success(val data: ProfileDataDto) : UiState()
    data class Error(val message: String) : UiState()
}
