/*
 * Finishes the video player activity on every back press; the callback is enabled as soon as it is
 * built.
 */
package player.callbacks

import androidx.activity.OnBackPressedCallback

import com.elsator.android.videoplayer.VideoPlayerActivity

class VideoPlayerBackCallback(private val activity: VideoPlayerActivity) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.finish()
    }
}
