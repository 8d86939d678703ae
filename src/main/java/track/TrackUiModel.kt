package track

import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState

/**
 * One track tile of the default-track onboarding screen.
 */
data class TrackUiModel(
    val id: Int,
    val title: String,
    val image: String,
    val isSelected: Boolean,
    val uiState: TrackUiState,
)
