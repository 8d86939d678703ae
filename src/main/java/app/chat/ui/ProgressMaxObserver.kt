/*
 * Sets the seek bar's maximum to each emitted value; if the seek bar exists, a null value throws.
 */
package app.chat.ui

import androidx.lifecycle.Observer as ChangeObserver

internal class ProgressMaxObserver<T>(private val host: AudioPlayerView) : ChangeObserver<Int?> {

    override fun onChanged(changeEvent: Int?) {
        host.seekBar?.let { sb ->
            sb.max = changeEvent!!
        }
    }
}
