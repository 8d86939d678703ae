/*
 * Shows playback time as two durations formatted by MediaUtils and joined through the
 * seek_time_format string resource.
 */
package app.player.seekbar

import android.view.View
import app.media5.MediaUtils
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

internal class SeekTimeBinding(view: View) : SeekTimeBinder {
    val timeView = view as? ZTextView

    /**
     * position fills the first format slot and duration the second. Nothing is shown if the view
     * is not a ZTextView.
     */
    fun updateSeekTime(position: Long, duration: Long) {
        timeView?.text = String.format(
            AppGlobals.getStringRes(R.string.seek_time_format),
            MediaUtils.formatDuration(position),
            MediaUtils.formatDuration(duration)
        )
    }
}
