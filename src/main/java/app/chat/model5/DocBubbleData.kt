/*
 * Describes one document message bubble in a chat: the file's path, icon, display name and media
 * metadata, plus the bubble's text, colours, reply, owner, time and delivery state. Most fields
 * override ChatItem2 members, and many are var so an existing bubble can be changed in place.
 * Ordering and field copying are handed to shared helpers on ChatMessageData and
 * SeparatorMessageData.
 */
package app.chat.model5

import androidx.annotation.Keep
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import image.model.ImageModel

@Keep
data class DocBubbleData(
    override var path: String,
    override val text: RichTextData?,
    override val linkColor: ColorData?,

    override var isExpanded: Boolean,
    override val leftIcon: IconData? = null,
    override var bubbleReactionIcon: BubbleReaction? = null,
    override val replyData: ReplyData?,
    override var deliveryStatus: MessageStatus?,
    override var deliveryStatusColor: ColorData?,
    override var hasPrimaryUserRead: Boolean?,
    override val isExpired: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timeData: RichTextData?,

    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bottomContainerData: BottomContainerData? = null,
    override var bubbleColor: ColorData?,
    override var key: String?,
    var downloading: Boolean = false,
    private val progressColorData: ColorData?,
    val icon: ImageModel?,
    val displayFileName: RichTextData?,
    val docMediaData: MediaMetaData?,
    override val strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean,
    override val subtitle: RichTextData?,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
    override val messageSessionId: String? = null,
) : ChatItem2 {
    // Ordering comes from ChatMessageData.TimestampOrder.compareTimestamps, with this bubble
    // passed first.
    override fun compareTo(other: ChatMessageData): Int =
        ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    // This method only ever sets the flag to true and never clears it.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    // Hands the copy to SeparatorMessageData.SeparatorMessageHelper.copyFields, with this bubble
    // as the first argument and the incoming message as the second.
    override fun copyFrom(data: ChatMessageData) {SeparatorMessageData.SeparatorMessageHelper.copyFields(this,data)}
    // Only ever sets isExpanded to true; nothing in this class collapses the bubble again.
    override fun expand() { isExpanded = true }
}
