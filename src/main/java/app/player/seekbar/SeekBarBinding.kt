/*
 * Casts a view to a SeekBar and owns its progress ObjectAnimator, and SeekBarAnimationListener
 * reads back this binding's seekBar and controller.
 */
package app.player.seekbar

import android.animation.ObjectAnimator
import android.view.View
import android.widget.SeekBar
import app.videoplayer.VideoPlaybackController

class SeekBarBinding(
    view: View,
    val viewModel: VideoPlaybackController
) : SeekBarBinder {
    val seekBar = view as? SeekBar
    val animationListener = SeekBarAnimationListener(this)
    var animator: ObjectAnimator? = null

    /**
     * Listeners are removed only after cancel and end, so the listener still receives those
     * callbacks before it is detached.
     */
    fun resetAnimation() {
        animator?.cancel()
        animator?.end()
        animator?.removeAllListeners()
        animator = null
        seekBar?.animation?.setAnimationListener(null)
    }
}
