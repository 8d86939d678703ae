/*
 * One-shot timer that hides the player controls once one second runs out while the player is
 * playing. CountDownTimer with equal total and interval gives a single finish, and onTick does
 * nothing. If the player is paused at finish, the controls stay as they are.
 */
package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import app.animation.ViewAnimator

class VideoFragmentForContainerStartViewHideTimer1(private val videoFragmentForContainer: VideoFragmentForContainer) :
    CountDownTimer(
        1000L,
        1000L
    ) {
    override fun onTick(milliSecondsUntilFinished: Long) {}
    override fun onFinish() {
        if (videoFragmentForContainer.binding.mPlayer.isPlaying) {
            videoFragmentForContainer.binding.playerControllView?.let {
                // The 300 ms fade and the 300 ms delayed hide share one duration, so the views are
                // removed as the fade ends.
                ViewAnimator.animate(it,
                    "FADE_OUT",
                    300L)
            }
            Handler().postDelayed({ hideControls(videoFragmentForContainer) },
                300L)
        }
    }

    /**
     * Hide the playback controls and show the seek bar without thumb
     *
     */
    private fun hideControls(videoFragmentForContainer: VideoFragmentForContainer) {
        videoFragmentForContainer.binding.apply {
            playerControllView?.visibility = View.GONE
            noThumbPlayerSeekBar.visibility = View.VISIBLE
            // INVISIBLE keeps the full seek bar's layout space while the thumbless bar shows in
            // its place.
            playerSeekBar.visibility = View.INVISIBLE
        }
    }
}
