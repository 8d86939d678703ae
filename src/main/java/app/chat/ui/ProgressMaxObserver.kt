package app.chat.ui

import tj.ChangeObserver

internal class ProgressMaxObserver<T>(private val host: AudioPlayerView) : ChangeObserver<Int?> {

    /**
     * A null maximum throws, but only when the seek bar exists.
     */
    override fun onChanged(changeEvent: Int?) {
        host.sbAudio?.let { sb ->
            sb.max = changeEvent!!
        }
    }
}
