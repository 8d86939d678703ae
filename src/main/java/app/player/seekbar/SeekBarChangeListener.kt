/*
 * While the thumb is dragged, only the seek-time label follows it. The player seeks once, when the
 * thumb is released.
 */
package app.player.seekbar

import android.widget.SeekBar

/** Seeks the player to where the user lets go of the seek bar. */
class SeekBarChangeListener(private val binding: SeekBarBinding) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes made by code are skipped. Without a player, the label is computed
        // against a duration of 0.
        if (fromUser) {
            (binding.viewModel.view.seekTimeViewHelper as? SeekTimeBinding)
                ?.updateSeekTime(progress.toLong(), binding.viewModel.player?.duration ?: 0L)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        binding.resetAnimation()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The progress is passed on as the player position. With no player, nothing seeks.
        binding.viewModel.player?.seekTo((seekBar?.progress ?: 0).toLong())
    }
}
