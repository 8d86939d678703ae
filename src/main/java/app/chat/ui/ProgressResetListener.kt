/*
 * When a seek bar animation ends, resets the bar to 0 if the player's position is 0 at that
 * moment, so a finishing animation cannot leave it advanced.
 */
package app.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import audio.player.AudioPlayerViewModel

class ProgressResetListener(val owner: AudioPlayerView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val playerViewModel = owner.viewModel as AudioPlayerViewModel
        if (playerViewModel.position.value == 0) owner.seekBar?.setProgress(0)
    }
}
