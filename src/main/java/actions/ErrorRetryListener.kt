package actions

import app.resources.AppGlobals
import com.elsator.android.R

/**
 * What ObserverDispatcher kinds 0 and 1 hand each change to: the playback state of the audio item
 * a MediaViewHolder shows. Playing (1) shows the pause icon and runs the waveform; any other state
 * shows the play icon and holds the waveform.
 */
class ErrorRetryListener(val holder: MediaViewHolder, val kind: Int) {
    fun invoke(value: Any?) {
        if (value == 1) {
            holder.playButton?.text = AppGlobals.getStringRes(R.string.icon_font_mer_pause)
            holder.waveformView?.playAnimation()
        } else {
            holder.playButton?.text = AppGlobals.getStringRes(R.string.icon_font_play)
            holder.waveformView?.pauseAnimation()
        }
    }
}
