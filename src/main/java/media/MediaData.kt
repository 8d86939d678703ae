package media

import app.alert.data.VideoPlayerColor
import java.io.Serializable

/**
 * What the video player (ZomatoVideoPlayerView.setData) plays: the video's address, its cache key
 * and the player's tint. Callers set the address as url or as uri; both name the same value.
 */
class MediaData : Serializable {
    var url: String? = null
    var cacheKey: String? = null
    var playerColor: VideoPlayerColor? = null

    var uri: String?
        get() = url
        set(value) {
            url = value
        }
}
