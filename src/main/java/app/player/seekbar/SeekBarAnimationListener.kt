/*
 * Resets the seek bar to zero when its animation is cancelled or ends while the position is 0. A
 * released (null) player also counts as position 0.
 */
package app.player.seekbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SeekBarAnimationListener(private val holder: SeekBarBinding) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        if ((holder.viewModel.player?.currentPosition ?: 0L) == 0L) {
            holder.seekBar?.progress = 0
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if ((holder.viewModel.player?.currentPosition ?: 0L) == 0L) {
            holder.seekBar?.progress = 0
        }
    }
}
