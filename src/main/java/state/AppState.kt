package state

/** Process-wide playback flags shared between the media session and the players. */
object AppState {
    /** Toggled on each play/pause the media notification sends. */
    @JvmStatic
    var skipPlayPause: Boolean = false
}
