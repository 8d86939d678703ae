/*
 * Waits the fragment's delay and then turns on playback for one feed item, provided the fragment
 * still allows playback at that moment.
 */
package com.elsator.android.views.homeFragment

import android.util.Log
import com.elsator.android.home.HomeFeedVideosView
import kotlinx.coroutines.delay

class ScrollIdlePlaybackTask(
    private val fragment: HomeInnerTabFragment,
    private val position: Int,
    private val view: HomeFeedVideosView,
) {
    suspend fun run() {
        // The flag is read after the wait, so a change during the delay is respected; cancelling
        // the coroutine here skips playback entirely.
        delay(fragment.delayMillis)
        val playbackEnabled = fragment.playbackEnabled
        if (!playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: playback not enabled. Don't play @VisibleItemPosition: $position")
            return
        }
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: enablePlayback @VisibleItemPosition: $position")
        view.enablePlayback()
    }
}
