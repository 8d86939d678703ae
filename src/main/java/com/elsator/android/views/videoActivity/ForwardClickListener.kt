/*
 * Handles taps on the forward side of VideoFragmentV5, and all the state it touches lives on that
 * fragment. A double tap adds five to seekTime, calls forward(), restarts the forward arrow
 * animation from progress 0 while hiding and resetting the rewind arrows, restarts arrowTimer and
 * refreshes the seekbar. A single tap brings the player controls back.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.utils.doubleClick.DoubleClickListener

class ForwardClickListener(private val fragment: VideoFragmentV5) : DoubleClickListener {

    override fun onDoubleClick(v: View?) {
        if (fragment.showControlTimer != null) {
            fragment.showControlTimer!!.cancel()
        }
        fragment.seekTime += 5
        fragment.forward()

        //at start of animation
        fragment.binding.forwardArrows?.progress = 0f

        //animate FF arrow
        fragment.binding.forwardArrows?.playAnimation()
        fragment.binding.forwardArrows?.visibility = View.VISIBLE
        fragment.binding.rewindArrows?.visibility = View.GONE
        fragment.binding.rewindArrows?.cancelAnimation()
        fragment.binding.rewindArrows?.progress = 0f
        fragment.arrowTimer?.cancel()
        fragment.arrowTimer?.start()

        fragment.updateSeekbar()
    }

    override fun onSingleClick(v: View?) {
        // Below full opacity the controls restart from alpha 0 and showControlTimer is started. At
        // full opacity they stay fully visible and hideControlTimer is restarted, which extends
        // how long they stay before hiding.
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
