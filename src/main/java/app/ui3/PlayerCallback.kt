/*
 * Declares hooks for buffering, pausing and resuming playback that implementers supply.
 */
package app.ui3

interface PlayerCallback {
    fun showBuffering()
    fun pausePlayback()
    fun resumePlayback()
}
