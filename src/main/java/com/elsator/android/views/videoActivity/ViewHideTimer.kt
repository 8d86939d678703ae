/*
 * Fires one second after start. If VideoFragmentV5 is still playing, the controls fade out over
 * 300 ms and are then hidden, with noThumbPlayerSeekBar shown in place of playerSeekBar. When
 * isPlaying() is false, nothing changes.
 */
package com.elsator.android.views.videoActivity

import animation.AnimationUtils2
import android.os.CountDownTimer
import android.os.Handler
import android.view.View

class ViewHideTimer(private val fragment: VideoFragmentV5) : CountDownTimer(1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (fragment.isPlaying()) {
            fragment.binding.playerControllView?.let { AnimationUtils2.animateView(it, "FADE_OUT", 300L) }
            // hide the controls once the fade-out has run
            Handler().postDelayed({
                fragment.binding.playerControllView?.visibility = View.GONE
                fragment.binding.noThumbPlayerSeekBar?.visibility = View.VISIBLE
                fragment.binding.playerSeekBar?.visibility = View.INVISIBLE
            }, 300L)
        }
    }
}
