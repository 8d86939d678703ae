/*
 * Holds the display state of one image message bubble behind the BubbleData interface: the image
 * and its network state, caption text, delivery and read status, optional location and styling.
 * Many properties are vars so a bubble can be updated in place. markPrimaryUserRead and expand
 * each set one flag, copyFrom hands copying to a shared helper, and compareTo delegates ordering
 * to a shared timestamp comparator.
 */
package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import image.model.ImageModel

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable ones, so changing isExpanded or hasPrimaryUserRead changes the hash of an instance
 * already stored in a hash-based set or map.
 */
data class ImageBubbleData(
    override var image: ImageModel,
    override val imageNetworkState: MediaState,
    override var shouldDownload: Boolean? = null,
    override val text: RichTextData?,
    override val linkColor: ColorData?,
    override var isExpanded: Boolean,
    override val messageId: String,
    override var internalMessageId: String?,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override val owner: OwnerData?,
    override val replyData: ReplyData?,
    override var deliveryStatus: MessageStatus?,
    override var deliveryStatusColor: ColorData?,
    override var isLastMessageInCollection: Boolean?,
    override var isLastMessageInWindow: Boolean?,
    override val leftIcon: IconData?,
    override var bubbleReactionIcon: BubbleReaction? = null,
    override val imageBubbleMetaData: MediaMetaData?,
    override var hasPrimaryUserRead: Boolean?,
    override val isExpired:Boolean?,
    override val ziaBaseMetaData:ZiaBaseMetaData?=null,
    override val locationLatitude:Double? = null,
    override val locationLongitude:Double? = null,
    override var bubbleLeftIcon:IconData? =null,
    override var bubbleLeftIconPopUp:AlertData?=null,
    override var bottomContainerData: BottomContainerData? =null,
    override var bubbleColor:ColorData?,
    override val key: String? = null,
    override val localMediaType: MediaType,
    override var processed: Boolean = false,
    override val strokeColor:ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean,
    override val subtitle: RichTextData?,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?,
    override val messageSessionId:String?

) : BubbleData {

    // Properly marking primary user read
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    override fun copyFrom(data: ChatMessageData) {
       // This bubble is passed first and the source message second.
       SeparatorMessageData.SeparatorMessageHelper.copyFields(this, data)
    }

    // Only sets true; collapsing needs a direct write to isExpanded.
    override fun expand() { isExpanded = true }

    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)
    }

}
