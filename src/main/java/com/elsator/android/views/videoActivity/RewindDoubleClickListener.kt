/*
 * Mirrors the forward listener for the rewind zone of the series player. A double tap rewinds the
 * player, restarts the rewind-arrow animation and clears the forward arrows. A single tap shows
 * the player controller.
 */
package com.elsator.android.views.videoActivity

import android.view.View

import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.utils.doubleClick.DoubleClickListener

class RewindDoubleClickListener(
    private val binding: FragmentSeriesPlayerBinding,
) : DoubleClickListener {
    override fun onDoubleClick(view: View?) {
        binding.mPlayer.rewind()
        // Resetting progress before playing means repeated double taps always restart the arrows
        // from the beginning.
        binding.rewindArrows.progress = 0f
        binding.rewindArrows.visibility = View.VISIBLE
        binding.rewindArrows.playAnimation()
        // Hiding, cancelling and zeroing the forward arrows ensures only one direction's arrows
        // show at a time.
        binding.forwardArrows.visibility = View.GONE
        binding.forwardArrows.cancelAnimation()
        binding.forwardArrows.progress = 0f

        // Hides the rewind arrows after 1000 ms, leaving the animation state to the next tap.
        binding.rewindArrows.postDelayed({ hideRewindArrows(binding) }, 1000)
    }

    override fun onSingleClick(view: View?) {
        binding.mPlayer.showController()
    }

    companion object {
        private fun hideRewindArrows(binding: FragmentSeriesPlayerBinding) {
            binding.rewindArrows.visibility = View.GONE
        }
    }
}
