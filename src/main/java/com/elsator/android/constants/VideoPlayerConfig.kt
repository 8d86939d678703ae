package com.elsator.android.constants

/**
 * Buffering thresholds for the video player.
 */
object VideoPlayerConfig {

    /**
     * Buffer required before playback initially starts.
     */
    const val MIN_PLAYBACK_START_BUFFER = 1500

    /**
     * Buffer required before resuming playback after rebuffering.
     */
    const val MIN_PLAYBACK_RESUME_BUFFER = 2000

    /**
     * Minimum buffer to maintain.
     */
    const val MIN_BUFFER_DURATION = 2000

    /**
     * Maximum buffer to maintain.
     */
    const val MAX_BUFFER_DURATION = 5000
}
