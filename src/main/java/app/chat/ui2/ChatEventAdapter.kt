/*
 * Implements AudioPlayerView.Interaction with empty callbacks, so each event handler returns
 * without doing anything.
 */
package app.chat.ui2

import app.chat.model5.BubbleContentMarker
import app.chat.model5.KeyedPath
import app.chat.model5.SeparatorMessageData
import app.chat.ui.AudioPlayerView

class ChatEventAdapter : AudioPlayerView.Interaction {
    override fun onAudioSelected(audioData: BubbleContentMarker) {
    }

    override fun onBubbleActionClicked(chatBubble: SeparatorMessageData) {
    }

    override fun onScaleChanged(chatBubble: SeparatorMessageData, progress: Float) {
    }

    override fun onBubbleReplyClicked(chatBubble: SeparatorMessageData) {
    }

    override fun onMessageChanged(internalMessageId: String) {
    }

    override fun showActionDialog(fileName: String?, path: String, mimeType: String?) {
    }

    override fun onBubbleRetryClicked(chatBubble: SeparatorMessageData) {
    }

    override fun resolveText(key: String): String? {
        throw NullPointerException()
    }

    /**
     * Returns the same pair whatever cacheData and key are, so callers always get no sender name
     * and a false flag.
     */
    override fun resolveSenderInfo(cacheData: KeyedPath, key: String?): Pair<String?, Boolean> {
        return Pair(null, false)
    }
}
