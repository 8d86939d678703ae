/*
 * Holds everything needed to draw an audio message bubble: the audio media metadata, the colour of
 * the playback controls and a download flag. It also holds the chat-message fields that
 * BubbleContentMarker requires, such as delivery status, read state, timestamps, reply and
 * reaction data. The var properties can be changed in place after the bubble is built. compareTo
 * and copyFrom pass straight to the interface defaults.
 */
package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData

/**
 * Represents data for an audio bubble in a chat message.
 * It contains various properties related to the audio bubble, such as background color,
 * control colors, stroke color, message status data, and more.
 */
data class AudioBubbleData(
    val audioMetaData: MediaMetaData?,
    override var path: String,
    override val text: RichTextData?,
    override val linkColor: ColorData?,
    override var isExpanded: Boolean,
    override val leftIcon: IconData?,
    override var bubbleReactionIcon: BubbleReaction? = null,
    override val replyData: ReplyData?,
    override var deliveryStatus: MessageStatus?,
    override var deliveryStatusColor: ColorData?,
    override var hasPrimaryUserRead: Boolean?,
    override val isExpired: Boolean?,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override val messageId : String,
    override var internalMessageId : String?,
    override val owner : OwnerData?,
    override var timeData : RichTextData?,
    override var timestamp : Long,
    override var isLastMessageInCollection : Boolean?,
    override var isLastMessageInWindow : Boolean?,
    override var bubbleLeftIcon : IconData? = null,
    override var bubbleLeftIconPopUp : AlertData? = null,
    override var bottomContainerData: BottomContainerData? = null,
    override var bubbleColor: ColorData?,
    override var key: String? = null,
    var isDownloading: Boolean,
    val controlsColorData: ColorData?,
    override val strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean,
    override val subtitle: RichTextData?,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?,
    override val messageSessionId: String?
) : BubbleContentMarker{

    // Sets the read state to true whatever it was before, null included, so calling it again
    // changes nothing.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    // Only opens the bubble; isExpanded goes back to false only through direct assignment.
    override fun expand() {
        this.isExpanded = true
    }

    // Ordering comes entirely from the BubbleContentMarker default, so the audio-only fields play
    // no part here.
    override fun compareTo(other: ChatMessageData): Int {
        return super.compareTo(other)
    }

    // This override adds no copying of audioMetaData, isDownloading or controlsColorData beyond
    // what the interface default does.
    override fun copyFrom(source: ChatMessageData) {
        super.copyFrom(source)
    }

}
