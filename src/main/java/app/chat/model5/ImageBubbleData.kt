package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import image.model.ImageModel
import util.AnalyticsHolder

/**
 * Data class equality and hashCode cover every constructor property, including the vars mutated
 * below, so an instance kept in a hashed collection must not be changed in place.
 */
data class ImageBubbleData(
    override var image: ImageModel,
    val imageNetworkState: MediaState,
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
    var deliveryStatusColor: ColorData?,
    override var isLastMessageInCollection: Boolean?,
    override var isLastMessageInWindow: Boolean?,
    val leftIcon: IconData?,
    override var bubbleReactionIcon: BubbleReaction? = null,
    val imageBubbleMetaData: MediaMetaData?,
    override var hasPrimaryUserRead: Boolean?,
    val isExpired:Boolean?,
    override val ziaBaseMetaData:ZiaBaseMetaData?=null,
    val locationLatitude:Double? = null,
    val locationLongitude:Double? = null,
    override var bubbleLeftIcon:IconData? =null,
    var bubbleLeftIconPopUp:AlertData?=null,
    var bottomContainerData: BottomContainerData? =null,
    override var bubbleColor:ColorData?,
    override val key: String? = null,
    override val localMediaType: MediaType,
    override var processed: Boolean = false,
    val strokeColor:ColorData?,
    val shouldShowTimestamp: Boolean,
    val shouldShowReadStatus: Boolean,
    val shouldShowHeader: Boolean,
    override val subtitle: RichTextData?,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?,
    override val messageSessionId:String?

) : BubbleData {

    // Properly marking primary user read
    override fun markPrimaryUserRead() {
        // This method only ever sets the flag to true; clearing it takes a direct assignment.
        hasPrimaryUserRead = true
    }

    // isActive, isVisible and isSelected read val flags, so they stay fixed for the life of an
    // instance.
    override fun isActive(): Boolean = shouldShowTimestamp

    // Null unless locationLongitude was passed, since it defaults to null.
    override fun getWidthRatio(): Double? = locationLongitude

    override fun copyFrom(data: ChatMessageData) {
       AnalyticsHolder.copyFields(this, data)
    }

    override fun expand() { isExpanded = true }

    override fun getOwner2(): AlertData? = bubbleLeftIconPopUp

    // Not supported by image bubbles; always throws
    override fun getIdentifier(): String = throw NullPointerException()

    // Shares bubbleLeftIconPopUp with getOwner2; passing null clears it.
    override fun setOwner(popUp: AlertData?) {
        bubbleLeftIconPopUp = popUp
    }

    override fun getVerticalSeparatorColor(): ColorData? = strokeColor

    override fun getLeftIcon2(): IconData? = leftIcon

    override fun getStyle(): BottomContainerData? = bottomContainerData

    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)
    }

    override fun setStyle(data: BottomContainerData?) {
        bottomContainerData = data
    }

    override fun isVisible(): Boolean = shouldShowReadStatus

    // Writes deliveryStatusColor, which getHorizontalSeparatorColor returns;
    // getVerticalSeparatorColor reads strokeColor and is unaffected.
    override fun setVerticalSeparatorColor(color: ColorData?) { deliveryStatusColor = color }

    override fun getDecoration(): MediaState = imageNetworkState

    override fun getOverlay(): MediaMetaData? = imageBubbleMetaData

    override fun isLastMessageInCollection2(): Boolean? = isExpired

    override fun isSelected(): Boolean = shouldShowHeader

    // Null unless locationLatitude was passed.
    override fun getHeightRatio(): Double? = locationLatitude

    override fun getHorizontalSeparatorColor(): ColorData? = deliveryStatusColor

}
