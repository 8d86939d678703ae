/*
 * Pauses the pay-wall video once the vertical scroll passes 450 px and resumes it otherwise,
 * recording the scrolled-out state on the fragment.
 */
package app.intro.video

import android.util.Log
import android.view.View
import app.viewbinding.FragmentPayWallBinding

class ScrollChangeListener(val fragment: PayWallFragment, val binding: FragmentPayWallBinding) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val videoPlayer = binding.videoPlayer
        Log.d("onScrollChange", "$scrollY -------- 1")
        val scrolledOut = scrollY > 450
        fragment.isVideoScrolledOut = scrolledOut
        if (scrolledOut) {
            videoPlayer.player?.playWhenReady = false
            return
        }
        // Called on every scroll event at or below 450; for example, scrollY 450 plays the video
        // and 451 pauses it.
        videoPlayer.play()
    }
}
