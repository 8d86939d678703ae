/*
 * Holds like, dislike, save and feedback state for series actions.
 */
package app.player2

data class SeriesActionsUiState(
    val isLiked: Boolean,
    val likeCount: Int,
    val isDisliked: Boolean,
    val isSaved: Boolean,
    val disableFeedback: Boolean
)
