package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import app.chat.model5.SeparatorMessageData.SeparatorMessageHelper.Companion.copyFields

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable ones. Setters such as markPrimaryUserRead or expand therefore change equality, so don't
 * mutate an instance held as a hash key.
 */
data class AttachmentBubbleData(
    override val replyData: ReplyData?,
    var deliveryStatus: MessageStatus?,
    val isExpired: Boolean?,
    override val ziaBaseMetaData: ZiaBaseMetaData?,
    var bubbleLeftIcon: IconData? = null,
    var bubbleReactionIcon: BubbleReaction? = null,
    var bubbleLeftIconPopUp: AlertData?,
    var bottomContainerData: BottomContainerData? = null,
    var bubbleColor: ColorData?,
    var deliveryStatusColor: ColorData?,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var hasPrimaryUserRead: Boolean? = null,
    override var mediaList: List<MediaData>?,
    override val shouldShowSeparator:Boolean,
    override val text: RichTextData?,
    override var isExpanded: Boolean,
    override val leftIcon: IconData? = null,
    override val linkColor: ColorData?,
    val strokeColor: ColorData?,
    val shouldShowTimestamp: Boolean,
    val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean = false,
    override val subtitle: RichTextData? = null,
    internal val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
    val messageSessionId: String? = null,
    val componentId: String? = null,
): AttachmentBubble{
    /**
     * Ordering comes from ChatMessageData.TimestampOrder, not from equals, so sorted collections
     * follow that rule independently.
     */
    override fun compareTo(other: ChatMessageData) = ChatMessageData.TimestampOrder.compareTimestamps(this,other)

    /**
     * One-way: nothing in this class sets the flag back to false, though the property stays
     * publicly writable.
     */
    override fun markPrimaryUserRead() {
       hasPrimaryUserRead = true
    }

    override fun copyFrom(data: ChatMessageData) {
        // Which fields are taken from data is decided by helpers.copyFields.
        this.copyFields(data)
    }

    // Always throws for this bubble type.
    override fun getIdentifier(): String {
        throw NullPointerException()
    }

    override fun setSpacingConfig(spacingConfig: MessageStatus?) {
        deliveryStatus = spacingConfig
    }

    override fun getSpacingConfig(): MessageStatus? {
        return deliveryStatus;
    }

    override fun getBubbleIcon(): IconData? {
        return bubbleLeftIcon;
    }

    override fun setBubbleIcon(bubbleIcon: IconData?) {
        bubbleLeftIcon = bubbleIcon
    }

    override fun setIconPopUp(iconPopUp: AlertData) {
        bubbleLeftIconPopUp = iconPopUp
    }

    override fun getIconPopUp(): AlertData? {
       return bubbleLeftIconPopUp
    }

    override fun isMessageExpired(): Boolean? {
       return isExpired
    }

    override fun isActive(): Boolean {
        return shouldShowTimestamp;
    }

    /**
     * Like markPrimaryUserRead, this only ever sets the flag. Collapsing needs a direct write to
     * isExpanded.
     */
    override fun expand() {
        isExpanded = true
    }

    override fun getBackgroundColor(): ColorData? {
      return bubbleColor;
    }

    override fun setStyle(style: BottomContainerData) {
        bottomContainerData = style
    }

    override fun setBackgroundColor(backgroundColor: ColorData) {
        bubbleColor = backgroundColor
    }

    override fun getVerticalSeparatorColor(): ColorData? {
        return strokeColor;
    }

    override fun setVerticalSeparatorColor(verticalSeparatorColor: ColorData) {
        deliveryStatusColor=verticalSeparatorColor
    }

    override fun getHorizontalSeparatorColor(): ColorData? {
        return deliveryStatusColor;
    }

    override fun getReaction(): BubbleReaction? {
       return bubbleReactionIcon;
    }

    override fun setReaction(reaction: BubbleReaction) {
        bubbleReactionIcon = reaction
    }

    override fun getStyle(): BottomContainerData? {
       return bottomContainerData
    }

    override fun isVisible(): Boolean {
        return shouldShowReadStatus;
    }

    override fun getBubbleConfig(): BaseChatSnippetBubbleConfig? {
        return baseChatSnippetBubbleConfig
    }
}
