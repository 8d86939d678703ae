/*
 * Tracks an analytics event for each emitted name and attribute map, adding the current audio
 * message's internal id under internal_message_id when there is one.
 */
package app.chat.ui

import app.chat.model5.AudioBubbleData
import app.theme.AppHelper
import java.util.HashMap
import androidx.lifecycle.Observer as ChangeObserver

internal class MessageIdObserver<T>(private val host: AudioPlayerView) : ChangeObserver<Pair<String, HashMap<String, String>>?> {
    override fun onChanged(changeEvent: Pair<String, HashMap<String, String>>?) {
        val pair = changeEvent!!
        // The id goes into the emitted map itself before the map is copied for tracking.
        host.currentMessage?.let {
            (it as AudioBubbleData).internalMessageId?.let { messageId ->
                pair.second.put("internal_message_id", messageId)
            }
        }
        // A null change event throws at the `!!` above.
        AppHelper.trackEvent(pair.first, HashMap<String?, Any?>(pair.second))
    }

}
