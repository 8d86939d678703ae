/*
 * Handles the rewind side of VideoFragmentV5 the way the forward handler does the forward side. A
 * double tap steps seekTime back by five and swaps the arrow animations so only the rewind arrows
 * play. It then restarts arrowTimer and calls rewind() and updateSeekbar(). A single tap brings
 * the player controls back in the same way. Unlike the forward path, rewind() runs after the
 * animation setup rather than before it.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.utils.doubleClick.DoubleClickListener

class RewindClickListener(private val fragment: VideoFragmentV5) : DoubleClickListener {

    override fun onDoubleClick(v: View?) {
        if (fragment.showControlTimer != null) {
            fragment.showControlTimer!!.cancel()
        }

        fragment.seekTime -= 5
        // Clamped at zero, so a seekTime of 3 becomes -2 and then 0.
        if (fragment.seekTime < 0) {
            fragment.seekTime = 0
        }

        //at the beginning
        fragment.binding.rewindArrows?.progress = 0f

        //animate rewind arrows
        fragment.binding.rewindArrows?.visibility = View.VISIBLE
        fragment.binding.rewindArrows?.playAnimation()
        fragment.binding.forwardArrows?.visibility = View.GONE
        fragment.binding.forwardArrows?.cancelAnimation()
        fragment.binding.forwardArrows?.progress = 0f
        fragment.arrowTimer?.cancel()
        fragment.arrowTimer?.start()

        fragment.rewind()
        fragment.updateSeekbar()
    }

    override fun onSingleClick(v: View?) {
        if (fragment.binding.playerControllView.alpha < 1f) {
            fragment.binding.playerControllView.alpha = 0f
            fragment.binding.playerControllView.visibility = View.VISIBLE
            fragment.showControlTimer?.start()
        } else {
            fragment.binding.playerControllView.alpha = 1f
            fragment.binding.playerControllView.visibility = View.VISIBLE
            fragment.hideControlTimer?.cancel()
            fragment.hideControlTimer?.start()
        }
    }
}
