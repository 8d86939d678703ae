package playback

/**
 * A home-feed row that plays video (HomeFeedVideosView): the feed turns its playback on and off as
 * the row becomes the active one or leaves the screen.
 */
interface VideoPlaybackController {
    fun enablePlayback()

    fun disablePlayback()
}
