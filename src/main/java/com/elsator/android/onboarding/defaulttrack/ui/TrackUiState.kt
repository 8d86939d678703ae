/*
 * Three fixed UI states with no data: idle, loading and error.
 */
package com.elsator.android.onboarding.defaulttrack.ui

sealed class TrackUiState {
    object IdleState : TrackUiState()
    object LoadingState : TrackUiState()
    object ErrorState : TrackUiState()
}
