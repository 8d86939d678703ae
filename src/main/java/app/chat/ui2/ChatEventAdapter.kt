package app.chat.ui2

import app.chat.model5.BubbleContentMarker as AudioData
import app.chat.model5.KeyedPath as CacheData
import app.chat.model5.SeparatorMessageData as ChatBubbleData
import app.chat.ui.AudioPlayerView

class ChatEventAdapter : AudioPlayerView.Interaction {
    /**
     * These callbacks have empty bodies, so audio, bubble, retry and media events are ignored
     * here.
     */
    override fun onAudioSelected(audioData: AudioData) {
    }

    override fun onBubbleActionClicked(chatBubble: ChatBubbleData) {
    }

    override fun onScaleChanged(chatBubble: ChatBubbleData, progress: Float) {
    }

    override fun onBubbleReplyClicked(chatBubble: ChatBubbleData) {
    }

    override fun onMessageChanged(internalMessageId: String) {
    }

    override fun showActionDialog(fileName: String?, path: String, mimeType: String?) {
    }

    override fun onBubbleRetryClicked(chatBubble: ChatBubbleData) {
    }

    override fun resolveText(key: String): String? {
        throw NullPointerException()
    }

    /**
     * Reports no cached entry: a null value with a false flag.
     */
    override fun resolveSenderInfo(cacheData: CacheData, key: String?): Pair<String?, Boolean> {
        return Pair(null, false)
    }
}
