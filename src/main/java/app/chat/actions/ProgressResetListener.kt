package app.chat.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.SeekBar
import audio.player.AudioPlayerViewModel
import com.zomato.chatsdk.activities.AudioBottomSheetFragment

/**
 * Resets the seek bar when the animation ends and the player's value is back to 0.
 */
class ProgressResetListener(
    val activity: AudioBottomSheetFragment,
    val seekBar: SeekBar,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The progress is reset only when the position is exactly 0 at the end; a null view model
        // or position leaves the seek bar unchanged.
        if ((activity.playerViewModel as AudioPlayerViewModel?)?.position?.value == 0) {
            seekBar.progress = 0
        }
    }
}
