/*
 * Handles taps on the forward zone of the series player. A double tap skips the player forward and
 * replays the forward-arrow animation, while the rewind arrows are hidden and reset. A single tap
 * only shows the player controller.
 */
package com.elsator.android.views.videoActivity

import android.view.View

import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.utils.doubleClick.DoubleClickListener

class ForwardDoubleClickListener(
    private val binding: FragmentSeriesPlayerBinding,
) : DoubleClickListener {
    override fun onDoubleClick(view: View?) {
        binding.mPlayer.forward()
        // Setting progress to 0 makes each double tap start the animation from its first frame,
        // even if a previous run is still playing.
        binding.forwardArrows.progress = 0f
        binding.forwardArrows.playAnimation()
        binding.forwardArrows.visibility = View.VISIBLE
        binding.rewindArrows.visibility = View.GONE
        binding.rewindArrows.cancelAnimation()
        binding.rewindArrows.progress = 0f

        // Hides the arrows 1000 ms later; the animation itself is not cancelled at that point.
        binding.forwardArrows.postDelayed({ hideForwardArrows(binding) }, 1000)
    }

    override fun onSingleClick(view: View?) {
        binding.mPlayer.showController()
    }

    companion object {
        private fun hideForwardArrows(binding: FragmentSeriesPlayerBinding) {
            binding.forwardArrows.visibility = View.GONE
        }
    }
}
