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
    private val linkColor: ColorData?,

    private var isExpanded: Boolean,
    private val leftIcon: IconData? = null,
    private var bubbleReactionIcon: BubbleReaction? = null,
    private val replyData: ReplyData?,
    private var deliveryStatus: MessageStatus?,
    private var deliveryStatusColor: ColorData?,
    private var hasPrimaryUserRead: Boolean?,
    private val isExpired: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    private val messageId: String,
    private var internalMessageId: String?,
    private val owner: OwnerData?,
    private var timeData: RichTextData?,

    override var timestamp: Long,
    private var isLastMessageInCollection: Boolean? = null,
    private var isLastMessageInWindow: Boolean? = null,
    private var bubbleLeftIcon: IconData? = null,
    private var bubbleLeftIconPopUp: AlertData? = null,
    private var bottomContainerData: BottomContainerData? = null,
    private var bubbleColor: ColorData?,
    override var key: String?,
    private var isDownloading: Boolean = false,
    private val progressColorData: ColorData?,
    private val icon: ImageModel?,
    val displayFileName: RichTextData?,
    private val docMediaData: MediaMetaData?,
    private val strokeColor: ColorData?,
    private val shouldShowTimestamp: Boolean,
    private val shouldShowReadStatus: Boolean,
    private val shouldShowHeader: Boolean,
    override val subtitle: RichTextData?,
    private val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
    private val messageSessionId: String? = null,
) : ChatItem2 {
    // Ordering comes only from the shared ChatMessageData timestamp comparator, so it matches
    // other message types.
    override fun compareTo(other: ChatMessageData): Int =
        ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    // This only ever goes to true; nothing here clears it.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    // Several overrides read fields with other names: isSelected reads shouldShowHeader, isActive
    // reads shouldShowTimestamp and isVisible reads shouldShowReadStatus.
    override fun isLastMessageInWindow(): Boolean? = isLastMessageInWindow
    // Returns the settable bubbleLeftIcon; the constructor's leftIcon comes from getLeftIcon2.
    override fun getLeftIcon(): IconData? = bubbleLeftIcon
    override fun getTimeData(): RichTextData?  = timeData
    override fun getTimeData2(): BubbleReaction? = bubbleReactionIcon
   override fun isLastMessageInCollection(): Boolean? = isLastMessageInCollection
    override fun getMessageId(): String = messageId
    override fun getInternalMessageId(): String? = internalMessageId
    override fun setInternalMessageId(internalMessageId: String?)  { this.internalMessageId = internalMessageId }
    override fun getBubbleConfig(): BaseChatSnippetBubbleConfig? = baseChatSnippetBubbleConfig
    // This overload sets the reaction icon, and the RichTextData overload sets timeData. A bare
    // null argument matches both and won't compile.
    override fun setTimeData(bubbleReaction: BubbleReaction?) { bubbleReactionIcon = bubbleReaction }
    override fun copyFrom(data: ChatMessageData) {AnalyticsHolder.copyFields(this,data)}
    override fun getLinkColor(): ColorData? = linkColor
    override fun getBackgroundColor(): ColorData? = bubbleColor
    override fun getVerticalSeparatorColor(): ColorData? = strokeColor
    // setVerticalSeparatorColor writes deliveryStatusColor, the value returned here. strokeColor
    // keeps its constructed value.
    override fun getHorizontalSeparatorColor(): ColorData? = deliveryStatusColor
    override fun setLastMessageInWindow(lastMessageInWindow: Boolean?) { this.isLastMessageInWindow = lastMessageInWindow }
    override fun setLastMessageInCollection(lastMessageInCollection: Boolean?) { this.isLastMessageInCollection = lastMessageInCollection }
    override fun getLeftIcon2(): IconData? = leftIcon
    override fun getStyle(): BottomContainerData? = bottomContainerData
    override fun isSelected(): Boolean = shouldShowHeader
    override fun setStyle(style: BottomContainerData?) {bottomContainerData = style}
    override fun getOwner(): OwnerData? = owner
    override fun hasPrimaryUserRead(): Boolean? = hasPrimaryUserRead
    override fun isExpired(): Boolean? = isExpired
    override fun isExpanded(): Boolean = isExpanded
    override fun getId(): String = throw NullPointerException()
    override fun isActive(): Boolean {
        return shouldShowTimestamp
    }
    override fun isVisible(): Boolean {
        return shouldShowReadStatus
    }
    // Expansion is one-way; nothing here sets isExpanded back to false.
    override fun expand() { isExpanded = true }
    override fun setSpacingConfig(userReadData: MessageStatus?) { deliveryStatus = userReadData }
    override fun setTimeData(richTextData: RichTextData?) { timeData = richTextData }
    override fun getReplyData(): ReplyData? = replyData
    override fun getSpacingConfig(): MessageStatus? = deliveryStatus
    // This writes the popup read by getOwner2; getOwner still returns the constructor's owner.
    override fun setOwner(alertData: AlertData?) { bubbleLeftIconPopUp = alertData}
    override fun setBackgroundColor(colorData: ColorData?) { bubbleColor = colorData}
    override fun getOwner2(): AlertData? = bubbleLeftIconPopUp
    override fun setVerticalSeparatorColor(colorData: ColorData?) {deliveryStatusColor = colorData}
    override fun setLeftIcon(iconData: IconData?) { bubbleLeftIcon = iconData}
}
