package app.player2

/**
 * The taps of the series action buttons (SeriesActionsView): like, dislike, save, share and
 * feedback. The shorts page (SeriesActionsCallback) and the player (SeriesActions) implement it.
 */
interface SeriesActionListener {
    fun onLikeClicked()
    fun onDislikeClicked()
    fun onSaveClicked()
    fun onShareClicked()
    fun onFeedbackClicked()
}
