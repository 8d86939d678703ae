/*
 * Moves the audio seek bar to each observed progress value. Non-zero values animate there over 300
 * ms at a constant rate, while zero jumps straight back to the start.
 */
package app.chat.ui

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.lifecycle.Observer as ChangeObserver

class ProgressObserver<T>(val owner: AudioPlayerView) : ChangeObserver<T> {

    override fun onChanged(o: T) {
        // A null or non-Int value throws here.
        val progress = o as Int
        val seekBar: SeekBar? = owner.seekBar
        if (progress != 0) {
            ObjectAnimator.ofInt(seekBar, "progress", progress).apply {
                duration = 300
                interpolator = LinearInterpolator()
                addListener(ProgressResetListener(owner))
                start()
            }
            seekBar?.clearAnimation()
        } else {
            seekBar?.progress = 0
        }
    }
}
