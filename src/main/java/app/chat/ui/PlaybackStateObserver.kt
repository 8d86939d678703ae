/*
 * Maps an observed audio state code to the play button's icon and to whether the stop button and
 * progress bar show. It then replaces the seek bar's touch listener to match. Codes -2 and 99
 * block touches on the seek bar through TouchBlockListener; every other code, null included,
 * leaves the seek bar touchable.
 */
package app.chat.ui

import android.view.View
import androidx.lifecycle.Observer as ChangeObserver
import app.resources.AppGlobals
import com.elsator.android.R

class PlaybackStateObserver<T>(val owner: AudioPlayerView) : ChangeObserver<T> {

    override fun onChanged(o: T) {
        // The value must be an Int or null; any other type throws here.
        val state = o as Int?
        val progressBar = owner.progressBar
        val stopBtn = owner.stopButton
        val playBtn = owner.playButton
        when (state) {
            // Show download icon
            -2 -> {
                playBtn?.text =
                    AppGlobals.getStringRes(R.string.icon_font_download)
                playBtn?.visibility = View.VISIBLE
                stopBtn?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            }

            // Show pause icon
            1 -> {
                playBtn?.text = AppGlobals.getStringRes(R.string.icon_font_mer_pause)
                // State 1 also reports the current message to the interaction, but only when a
                // message is set.
                owner.currentMessage?.let { owner.interaction?.onAudioSelected(it) }
                playBtn?.visibility = View.VISIBLE
                stopBtn?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            }

            // Show stop square and progress
            99 -> {
                // The square icon is set even though the play button is hidden in this state.
                playBtn?.text = AppGlobals.getStringRes(R.string.icon_font_square_box)
                playBtn?.visibility = View.GONE
                stopBtn?.visibility = View.VISIBLE
                progressBar?.visibility = View.VISIBLE
            }

            // Show play icon
            else -> {
                // Null and every unlisted code end up here.
                playBtn?.text = AppGlobals.getStringRes(R.string.icon_font_play)
                playBtn?.visibility = View.VISIBLE
                stopBtn?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            }
        }
        // A new listener is installed on each change, so touch blocking follows only the latest
        // state.
        owner.seekBar?.setOnTouchListener(TouchBlockListener(state))
    }
}
