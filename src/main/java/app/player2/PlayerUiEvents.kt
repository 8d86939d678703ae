package app.player2

/** The player screen's one-off UI events, sent through ContentViewModel.events. */
sealed class PlayerUiEvents {

    /** Every player action is locked: replay hidden, playback paused, the loader shown. */
    object DisableAllActions : PlayerUiEvents()
}
