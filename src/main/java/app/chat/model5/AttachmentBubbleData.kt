/*
 * Holds one attachment message as mutable view state and implements the attachment bubble
 * contract, with defaults for the optional display fields. Ordering is delegated to the shared
 * timestamp comparison. copyFrom hands both objects to the separator helper's copyFields.
 * markPrimaryUserRead and expand only set their flags to true, and neither method resets them.
 */
package app.chat.model5

import app.chat.model.ChatGenericMediaData
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import app.chat.model5.SeparatorMessageData.SeparatorMessageHelper.Companion.copyFields

/**
 * componentId is the only property not taken from the interface; like the defaulted overrides, it
 * can be left out when constructing.
 */
data class AttachmentBubbleData(
    override val replyData: ReplyData?,
    override var deliveryStatus: MessageStatus?,
    override val isExpired: Boolean?,
    override val ziaBaseMetaData: ZiaBaseMetaData?,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleReactionIcon: BubbleReaction? = null,
    override var bubbleLeftIconPopUp: AlertData?,
    override var bottomContainerData: BottomContainerData? = null,
    override var bubbleColor: ColorData?,
    override var deliveryStatusColor: ColorData?,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var hasPrimaryUserRead: Boolean? = null,
    override var mediaList: List<ChatGenericMediaData>?,
    override val shouldShowSeparator:Boolean,
    override val text: RichTextData?,
    override var isExpanded: Boolean,
    override val leftIcon: IconData? = null,
    override val linkColor: ColorData?,
    override val strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean = false,
    override val subtitle: RichTextData? = null,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
    override val messageSessionId: String? = null,
    val componentId: String? = null,
): AttachmentBubble{
    // Compares by timestamp through the shared comparator, so an attachment can be ordered against
    // any ChatMessageData and not only other attachments.
    override fun compareTo(other: ChatMessageData) = ChatMessageData.TimestampOrder.compareTimestamps(this,other)

    override fun markPrimaryUserRead() {
       hasPrimaryUserRead = true
    }

    // Copies another message's fields onto this instance; copyFields decides which fields move.
    override fun copyFrom(data: ChatMessageData) {
        copyFields(this, data)
    }

    override fun expand() {
        isExpanded = true
    }

}
