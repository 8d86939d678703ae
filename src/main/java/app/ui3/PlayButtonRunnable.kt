package app.ui3

import android.view.View
import com.elsator.android.views.widgets.WelvaNorVideoPlayer

/**
 * WelvaNorVideoPlayer's delayed play-button steps: kind 0 takes the faded-out overlay off the
 * screen, kind 1 hides the play button after it was shown for a while.
 */
class PlayButtonRunnable(private val player: WelvaNorVideoPlayer, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> player.binding.lightOverlay.visibility = View.GONE
            else -> player.hidePlayButton()
        }
    }
}
