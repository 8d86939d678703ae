/*
 * Handles taps on the forward side of the player, mirroring the rewind-side listener. A double tap
 * adds 5 to seekTime, forwards the player, swaps the forward and rewind arrow animations and
 * refreshes the seek bar. A single tap shows the controls by the same alpha rule.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.utils.doubleClick.DoubleClickListener

class VideoFragmentForContainerOnViewCreated15(private val videoFragmentForContainer: VideoFragmentForContainer) :
    DoubleClickListener {
    override fun onDoubleClick(view: View?) {
        videoFragmentForContainer.apply {
            showControlTimer?.cancel()
            // seekTime gets no upper bound in this method.
            seekTime += 5
            binding.mPlayer.forward()
            binding.forwardArrows?.progress = 0.0f
            binding.forwardArrows?.playAnimation()
            binding.forwardArrows?.visibility = View.VISIBLE
            binding.rewindArrows?.visibility = View.GONE
            binding.rewindArrows?.cancelAnimation()
            binding.rewindArrows?.progress = 0.0f
            // Cancel then start gives each double tap a fresh full arrowTimer countdown.
            arrowTimer?.cancel()
            arrowTimer?.start()
            updateSeekbar()
        }
    }

    override fun onSingleClick(view: View?) {
        videoFragmentForContainer.apply {
            // Below full opacity the controls start from transparent under showControlTimer; at
            // full opacity only the hide countdown is restarted.
            if (binding.playerControllView.alpha < 1.0f) {
                binding.playerControllView.alpha = 0.0f
                binding.playerControllView.visibility = View.VISIBLE
                showControlTimer?.start()
            } else {
                binding.playerControllView.alpha = 1.0f
                binding.playerControllView.visibility = View.VISIBLE
                hideControlTimer?.cancel()
                hideControlTimer?.start()
            }
        }
    }
}
