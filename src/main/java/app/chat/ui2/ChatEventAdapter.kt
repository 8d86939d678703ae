package app.chat.ui2

import app.chat.model5.AudioData
import app.chat.model5.CacheData
import app.chat.model5.ChatBubbleData
import app.chat.ui.AudioPlayerView

class ChatEventAdapter : AudioPlayerView.Interaction {
    /**
     * These callbacks have empty bodies, so audio, bubble, retry and media events are ignored
     * here.
     */
    override fun onAudioClicked(audioData: AudioData) {
    }

    override fun onBubbleClicked(chatBubble: ChatBubbleData) {
    }

    override fun onBubbleSwipeProgress(chatBubble: ChatBubbleData, progress: Float) {
    }

    override fun onBubbleLongClicked(chatBubble: ChatBubbleData) {
    }

    override fun onRetryMessage(internalMessageId: String) {
    }

    override fun onMediaClicked(fileName: String?, path: String, mimeType: String?) {
    }

    override fun onBubbleViewed(chatBubble: ChatBubbleData) {
    }

    override fun resolvePath(key: String?): String? {
        throw NullPointerException()
    }

    /**
     * Reports no cached entry: a null value with a false flag.
     */
    override fun getCachedData(cacheData: CacheData, key: String?): Pair<String?, Boolean> {
        return Pair(null, false)
    }
}
