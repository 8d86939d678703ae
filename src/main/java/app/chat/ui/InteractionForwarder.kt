/*
 * Opens the action dialog for the audio player's current message, passing its internal id, path
 * and key. The Boolean argument is ignored, and nothing happens without a message or an
 * interaction.
 */
package app.chat.ui

import app.chat.model5.AudioBubbleData

internal class InteractionForwarder(private val host: AudioPlayerView) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        host.currentMessage?.let { message ->
            host.interaction?.let { interaction ->
                val audioBubbleData = message as AudioBubbleData
                interaction.showActionDialog(
                    audioBubbleData.internalMessageId,
                    audioBubbleData.path,
                    audioBubbleData.key
                )
            }
        }
    }
}
