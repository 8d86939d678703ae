/*
 * A media item that also carries a video duration and list type 5.
 */
package app.media3

class VideoItem(uri: String) : MediaItem2(uri) {
    /**
     * Set by the loader from the media store's duration column.
     */
    var duration: Long = 0

    override val type: Int
        get() = 5
}
