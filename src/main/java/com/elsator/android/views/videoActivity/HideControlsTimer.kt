/*
 * Hides a playing video's controls one second after the timer starts, by fading them out and then
 * showing the thumbless seek bar in place of the regular one.
 */
package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import animation.AnimationUtils2

/**
 * Both the total time and the tick interval are 1000 ms, and all the work happens in onFinish.
 */
class HideControlsTimer(val fragment: VideoFragmentV5) : CountDownTimer(1000,1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // If playback is paused, the controls stay visible.
        if (fragment.isPlaying()) {
            fragment.binding.playerControllView?.let { AnimationUtils2.animateView(it, "FADE_OUT", 300L) }
            // hide the controls once the fade-out has finished
            Handler().apply {
                postDelayed({ applyHideControlsState(fragment) }, 300)
            }
        }
    }

    companion object{
        /**
         * Applies the hidden state straight away, without a fade.
         */
        fun applyHideControlsState(fragment: VideoFragmentV5) {
            fragment.binding.apply {
                playerControllView?.visibility = View.GONE
                noThumbPlayerSeekBar?.visibility = View.VISIBLE
                playerSeekBar?.visibility = View.INVISIBLE
            }
        }
    }
}
