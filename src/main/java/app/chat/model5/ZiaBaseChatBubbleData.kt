/*
 * Concrete chat bubble message built from constructor-supplied content and display flags, with the
 * remaining ChatBubbleData and message fields fixed to defaults or left mutable for later updates.
 * firstMessageTime is derived from the first top-level message, while subtitle, animation data,
 * the header flag and the interactive-options layout are constants. copyFrom runs the interface
 * default and then carries over only the visibility of the interactive options, and ordering comes
 * from ChatMessageData's timestamp comparison. equals and hashCode are written out by hand over
 * the same property set, mutable vars included, so updating timestamp or hasPrimaryUserRead
 * changes both equality and hash.
 */
package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.config3.LayoutConfigData
import app.ui.label.RichTextData

/**
 * This is not a data class, so no copy or componentN functions exist, and the hand-written
 * toString, equals and hashCode take the place of the generated ones.
 */
class ZiaBaseChatBubbleData(
    override val topLevelMessages: List<ZiaLabelText>,

    override val buttonsData: List<Any>?,

    override val interactiveChildOptions: ZiaInteractiveChildOptions,

    override val ttl: Long,

    val type: String? = null,

    override val messageId: String,

    override var internalMessageId: String?,

    override val owner: OwnerData,

    override var timeData: RichTextData?,

    override var timestamp: Long,

    override var bubbleReactionIcon: BubbleReaction?,

    override var bubbleColor: ColorData?,

    override val strokeColor: ColorData?,

    override val shouldShowTimestamp: Boolean,

    override val shouldShowReadStatus: Boolean
) : ChatBubbleData {

    /**
     * Starts as true rather than null, so every new bubble counts as last in its collection until
     * something resets it.
     */
    override var isLastMessageInCollection: Boolean? = true

    override var isLastMessageInWindow: Boolean? = null

    /**
     * The delivery and read fields start null and are filled in after construction; being vars
     * that take part in equals and hashCode, each update changes equality.
     */
    override var deliveryStatus: MessageStatus? = null

    override var deliveryStatusColor: ColorData? = null

    override var hasPrimaryUserRead: Boolean? = null

    /**
     * These are always null and immutable here, so they still enter equals and hashCode but never
     * make two instances of this class differ.
     */
    override val ziaBaseMetaData: ZiaBaseMetaData? = null

    override val isExpired: Boolean? = null

    override var bubbleLeftIcon: IconData? = null

    override var bubbleLeftIconPopUp: AlertData? = null

    override var bottomContainerData: BottomContainerData? = null

    override val replyData: ReplyData? = null
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null
    override val messageSessionId: String? = null

    /**
     * Computed on every read from the first top-level message; getOrNull turns an empty list into
     * null instead of throwing, while a list of two entries yields the first entry's text.
     */
    override val firstMessageTime: RichTextData?
        get() = topLevelMessages.getOrNull(0)?.getText()

    /**
     * Like the other constant getters below, this appears in toString, equals and hashCode but,
     * being fixed, never distinguishes two instances.
     */
    override val subtitle: RichTextData?
        get() = null

    val interactiveOptionsLayoutConfig: LayoutConfigData?
        get() = null

    override val animationData: LayoutConfigData?
        get() = null

    override val shouldShowHeader: Boolean
        get() = false

    /**
     * Runs the interface default first, then copies only the visibility of the other bubble's
     * interactive options, falling back to false when data is another ChatMessageData type. The
     * existing interactiveChildOptions object is mutated in place, not replaced.
     */
    override fun copyFrom(data: ChatMessageData) {
        super.copyFrom(data)
        interactiveChildOptions.visibility = (data as? ZiaBaseChatBubbleData)?.interactiveChildOptions?.visibility ?: false
    }

    /**
     * Sort order is delegated entirely to ChatMessageData.TimestampOrder, so this class adds no
     * ordering rule of its own.
     */
    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)
    }

    /**
     * This method only ever sets the flag to true, and since the flag takes part in equals and
     * hashCode, calling it alters both.
     */
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    /**
     * Lists the constructor properties and the body properties, including the constant subtitle
     * and layout config; firstMessageTime and animationData are left out.
     */
    override fun toString(): String {
        return "ZiaBaseChatBubbleData(topLevelMessages=$topLevelMessages, buttonsData=$buttonsData, interactiveChildOptions=$interactiveChildOptions, ttl=$ttl, type=$type, messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeData, timestamp=$timestamp, isLastMessageInCollection=$isLastMessageInCollection, isLastMessageInWindow=$isLastMessageInWindow, replyData=$replyData, deliveryStatus=$deliveryStatus, deliveryStatusColor=$deliveryStatusColor, hasPrimaryUserRead=$hasPrimaryUserRead, ziaBaseMetaData=$ziaBaseMetaData, isExpired=$isExpired, bubbleLeftIcon=$bubbleLeftIcon, bubbleReactionIcon=$bubbleReactionIcon, bubbleLeftIconPopUp=$bubbleLeftIconPopUp, bottomContainerData=$bottomContainerData, bubbleColor=$bubbleColor, strokeColor=$strokeColor, shouldShowTimestamp=$shouldShowTimestamp, shouldShowReadStatus=$shouldShowReadStatus, shouldShowHeader=$shouldShowHeader, subtitle=$subtitle, interactiveOptionsLayoutConfig=$interactiveOptionsLayoutConfig, baseChatSnippetBubbleConfig=$baseChatSnippetBubbleConfig, messageSessionId=$messageSessionId)"
    }

    /**
     * After the identity shortcut and the type check, the fields in toString's order are compared
     * one by one, and the first mismatch returns false. firstMessageTime and animationData are
     * skipped, although firstMessageTime already follows from topLevelMessages.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaBaseChatBubbleData) return false

        if (topLevelMessages != other.topLevelMessages) return false
        if (buttonsData != other.buttonsData) return false
        if (interactiveChildOptions != other.interactiveChildOptions) return false
        if (ttl != other.ttl) return false
        if (type != other.type) return false
        if (messageId != other.messageId) return false
        if (internalMessageId != other.internalMessageId) return false
        if (owner != other.owner) return false
        if (timeData != other.timeData) return false
        if (timestamp != other.timestamp) return false
        if (isLastMessageInCollection != other.isLastMessageInCollection) return false
        if (isLastMessageInWindow != other.isLastMessageInWindow) return false
        if (replyData != other.replyData) return false
        if (deliveryStatus != other.deliveryStatus) return false
        if (deliveryStatusColor != other.deliveryStatusColor) return false
        if (hasPrimaryUserRead != other.hasPrimaryUserRead) return false
        if (ziaBaseMetaData != other.ziaBaseMetaData) return false
        if (isExpired != other.isExpired) return false
        if (bubbleLeftIcon != other.bubbleLeftIcon) return false
        if (bubbleReactionIcon != other.bubbleReactionIcon) return false
        if (bubbleLeftIconPopUp != other.bubbleLeftIconPopUp) return false
        if (bottomContainerData != other.bottomContainerData) return false
        if (bubbleColor != other.bubbleColor) return false
        if (strokeColor != other.strokeColor) return false
        if (shouldShowTimestamp != other.shouldShowTimestamp) return false
        if (shouldShowReadStatus != other.shouldShowReadStatus) return false
        if (shouldShowHeader != other.shouldShowHeader) return false
        if (subtitle != other.subtitle) return false
        if (interactiveOptionsLayoutConfig != other.interactiveOptionsLayoutConfig) return false
        if (baseChatSnippetBubbleConfig != other.baseChatSnippetBubbleConfig) return false
        if (messageSessionId != other.messageSessionId) return false

        return true
    }

    /**
     * Folds the same properties as equals with the multiply-by-31 scheme, and a null contributes
     * 0: starting from h, a null buttonsData gives 31*h + 0. Int arithmetic wraps silently on
     * overflow, which does not matter for a hash. Because vars feed in, a bubble used as a HashMap
     * key or held in a HashSet cannot be found again after, for example, markPrimaryUserRead.
     */
    override fun hashCode(): Int {
        var result = topLevelMessages.hashCode()
        result = 31 * result + (buttonsData?.hashCode() ?: 0)
        result = 31 * result + interactiveChildOptions.hashCode()
        // ttl and timestamp are Long, and Long.hashCode xors the high and low 32 bits, so 1L
        // hashes to 1.
        result = 31 * result + ttl.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + messageId.hashCode()
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + owner.hashCode()
        result = 31 * result + (timeData?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (isLastMessageInCollection?.hashCode() ?: 0)
        result = 31 * result + (isLastMessageInWindow?.hashCode() ?: 0)
        result = 31 * result + (replyData?.hashCode() ?: 0)
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (deliveryStatusColor?.hashCode() ?: 0)
        result = 31 * result + (hasPrimaryUserRead?.hashCode() ?: 0)
        result = 31 * result + (ziaBaseMetaData?.hashCode() ?: 0)
        result = 31 * result + (isExpired?.hashCode() ?: 0)
        result = 31 * result + (bubbleLeftIcon?.hashCode() ?: 0)
        result = 31 * result + (bubbleReactionIcon?.hashCode() ?: 0)
        result = 31 * result + (bubbleLeftIconPopUp?.hashCode() ?: 0)
        result = 31 * result + (bottomContainerData?.hashCode() ?: 0)
        result = 31 * result + (bubbleColor?.hashCode() ?: 0)
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        result = 31 * result + shouldShowTimestamp.hashCode()
        result = 31 * result + shouldShowReadStatus.hashCode()
        result = 31 * result + shouldShowHeader.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (interactiveOptionsLayoutConfig?.hashCode() ?: 0)
        result = 31 * result + (baseChatSnippetBubbleConfig?.hashCode() ?: 0)
        result = 31 * result + (messageSessionId?.hashCode() ?: 0)
        return result
    }
}
