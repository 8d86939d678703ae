/*
 * Shows each emitted string as the audio player's playing-time text; null clears the text.
 */
package app.chat.ui

import androidx.lifecycle.Observer as ChangeObserver

internal class CaptionObserver<T>(private val host : AudioPlayerView) : ChangeObserver<String?> {

    override fun onChanged(changeEvent: String?) {
        host.playingTimeView?.text = changeEvent
    }

}
