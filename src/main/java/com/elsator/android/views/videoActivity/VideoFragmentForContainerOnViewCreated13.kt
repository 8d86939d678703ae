/*
 * Handles taps on the rewind side of the player: a double tap steps back and plays the rewind
 * arrow animation, and a single tap shows the controls. It reads and writes state owned by
 * VideoFragmentForContainer (seekTime, timers, binding), and any null timer or arrow view is
 * skipped.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.utils.doubleClick.DoubleClickListener

class VideoFragmentForContainerOnViewCreated13(private val videoFragmentForContainer: VideoFragmentForContainer) :
    DoubleClickListener {
    override fun onDoubleClick(view: View?) {
        videoFragmentForContainer.showControlTimer?.cancel()
        videoFragmentForContainer.seekTime -= 5
        // Clamps at zero: seekTime 3 becomes -2 here and is reset to 0.
        if (videoFragmentForContainer.seekTime < 0) videoFragmentForContainer.seekTime = 0
        videoFragmentForContainer.binding.rewindArrows?.progress = 0.0f
        videoFragmentForContainer.binding.rewindArrows?.visibility = View.VISIBLE
        videoFragmentForContainer.binding.rewindArrows?.playAnimation()
        videoFragmentForContainer.binding.forwardArrows?.visibility = View.GONE
        videoFragmentForContainer.binding.forwardArrows?.cancelAnimation()
        videoFragmentForContainer.binding.forwardArrows?.progress = 0.0f
        // Cancelling before starting restarts arrowTimer from its full duration on every double
        // tap, even one that comes mid-countdown.
        videoFragmentForContainer.arrowTimer?.cancel()
        videoFragmentForContainer.arrowTimer?.start()
        videoFragmentForContainer.binding.mPlayer.rewind()
        videoFragmentForContainer.updateSeekbar()
    }

    override fun onSingleClick(view: View?) {
        videoFragmentForContainer.apply {
            // Controls below full opacity are set fully transparent and handed to
            // showControlTimer; fully shown controls instead get their hide countdown restarted.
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
