/*
 * Holds the display state of a chat bubble for a journey message, mostly constructor values stored
 * as given. Several interface members are fixed here: ttl is 0, read status is never shown, and
 * top-level messages, metadata, buttons, subtitle and expiry are null. Delivery status, the
 * left-icon popup, the bottom container, the delivery colour and the two last-message flags start
 * null and are set after construction. equals and hashCode cover every stored field, mutable ones
 * included, so changing a bubble while it is held in a hash-based set or as a map key leaves it
 * unfindable there.
 */
package app.chat.model5

import app.snippet2.ListUtils
import app.config3.LayoutConfigData
import app.config.ConfigMarker
import app.ui.label.RichTextData
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus

/**
 * Chat bubble data for a message that belongs to a journey.
 */
class JourneyMessageBubbleData(
    override val replyData: ReplyData?,
    override val interactiveChildOptions: ZiaInteractiveChildOptions,
    override var bubbleLeftIcon: IconData?,
    override var bubbleReactionIcon: BubbleReaction?,
    override var bubbleColor: ColorData?,
    override val strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowHeader: Boolean,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override var hasPrimaryUserRead: Boolean?,
    private val interactiveOptionsLayoutConfig: LayoutConfigData,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig,
    val pageId: String?,
    val journeyId: String?,
    val journeyVariableId: String?,
    override val messageSessionId: String?,
    val headerData: ConfigMarker?,
) : AbstractBubbleData(),
    ChatBubbleData {

    /**
     * These four start null and are assigned after construction; each takes part in equals,
     * hashCode and toString, so setting one changes the bubble's hash.
     */
    override var deliveryStatus: MessageStatus? = null
    override var bubbleLeftIconPopUp: AlertData? = null
    override var bottomContainerData: BottomContainerData? = null
    override var deliveryStatusColor: ColorData? = null
    /**
     * Backing fields for isLastMessageInCollection and isLastMessageInWindow; equals, hashCode and
     * toString read these directly rather than through the properties.
     */
    private var lastMessageInCollection: Boolean? = null
    private var lastMessageInWindow: Boolean? = null

    override val ttl: Long get() {
        return 0L
    }

    override val ziaBaseMetaData: ZiaBaseMetaData? get() {
        return null
    }

    /**
     * Always null here, so firstMessageTime has no list of its own to read from.
     */
    override val topLevelMessages: List<Any?>? get() {
        return null
    }

    /**
     * Text of the first top-level message, if there is one.
     */
    override val firstMessageTime: RichTextData? get() {
        // The cast is to a nullable type, so a null result passes through, while a non-null
        // element of another type would throw ClassCastException.
        val firstMessage = ListUtils.getOrNull(0, topLevelMessages) as ZiaLabelText?
        return firstMessage?.getText()
    }

    override val shouldShowReadStatus: Boolean get() {
        return false
    }

    override val isExpired: Boolean? get() {
        return null
    }

    override val subtitle: RichTextData? get() = null

    /**
     * Only ever sets the flag to true; because hasPrimaryUserRead is part of hashCode, marking a
     * message read changes its hash.
     */
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    /**
     * The layout config given for interactive options doubles as the animation data.
     */
    override val animationData: LayoutConfigData? get() = interactiveOptionsLayoutConfig

    override val buttonsData: List<Any>? get() = null

    override var isLastMessageInCollection: Boolean?
        get() = lastMessageInCollection
        set(value) {
            lastMessageInCollection = value
        }

    override var isLastMessageInWindow: Boolean?
        get() = lastMessageInWindow
        set(value) {
            lastMessageInWindow = value
        }

    /**
     * Delegates the copying to SeparatorMessageData's helper, passing this bubble as the first
     * argument.
     */
    override fun copyFrom(data: ChatMessageData) {
        SeparatorMessageData.SeparatorMessageHelper.copyFields(this, data)
    }

    /**
     * Compares every constructor field plus the six fields set after construction; constant
     * members are left out because they cannot differ between two instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyMessageBubbleData) return false
        return replyData == other.replyData &&
            interactiveChildOptions == other.interactiveChildOptions &&
            deliveryStatus == other.deliveryStatus &&
            bubbleLeftIcon == other.bubbleLeftIcon &&
            bubbleReactionIcon == other.bubbleReactionIcon &&
            bubbleLeftIconPopUp == other.bubbleLeftIconPopUp &&
            bottomContainerData == other.bottomContainerData &&
            bubbleColor == other.bubbleColor &&
            strokeColor == other.strokeColor &&
            deliveryStatusColor == other.deliveryStatusColor &&
            shouldShowTimestamp == other.shouldShowTimestamp &&
            shouldShowHeader == other.shouldShowHeader &&
            messageId == other.messageId &&
            internalMessageId == other.internalMessageId &&
            owner == other.owner &&
            timeData == other.timeData &&
            timestamp == other.timestamp &&
            lastMessageInCollection == other.lastMessageInCollection &&
            lastMessageInWindow == other.lastMessageInWindow &&
            hasPrimaryUserRead == other.hasPrimaryUserRead &&
            interactiveOptionsLayoutConfig == other.interactiveOptionsLayoutConfig &&
            baseChatSnippetBubbleConfig == other.baseChatSnippetBubbleConfig &&
            pageId == other.pageId &&
            journeyId == other.journeyId &&
            journeyVariableId == other.journeyVariableId &&
            messageSessionId == other.messageSessionId &&
            headerData == other.headerData
    }

    override fun hashCode(): Int {
        // The always-empty fields (topLevelMessages, buttonsData, ttl, type, isExpired,
        // ziaBaseMetaData, shouldShowReadStatus, subtitle) keep their slots in the hash.
        var result = replyData?.hashCode() ?: 0
        // Each extra factor of 31 stands for a constant-null slot that hashes to 0: here
        // topLevelMessages and buttonsData sit between replyData and interactiveChildOptions, in
        // the order toString lists them.
        result = result * 31 * 31 * 31 + interactiveChildOptions.hashCode()
        result = result * 31 + ttl.hashCode()
        // The extra factor is the always-null type slot before deliveryStatus.
        result = result * 31 * 31 + (deliveryStatus?.hashCode() ?: 0)
        // Two extra factors cover isExpired and ziaBaseMetaData, both always null.
        result = result * 31 * 31 * 31 + (bubbleLeftIcon?.hashCode() ?: 0)
        result = result * 31 + (bubbleReactionIcon?.hashCode() ?: 0)
        result = result * 31 + (bubbleLeftIconPopUp?.hashCode() ?: 0)
        result = result * 31 + (bottomContainerData?.hashCode() ?: 0)
        result = result * 31 + (bubbleColor?.hashCode() ?: 0)
        result = result * 31 + (strokeColor?.hashCode() ?: 0)
        result = result * 31 + (deliveryStatusColor?.hashCode() ?: 0)
        result = result * 31 + shouldShowTimestamp.hashCode()
        // Slot for shouldShowReadStatus, which is always false; Boolean false hashes to 1237.
        result = result * 31 + false.hashCode()
        result = result * 31 + shouldShowHeader.hashCode()
        // The extra factor is the always-null subtitle slot.
        result = result * 31 * 31 + messageId.hashCode()
        result = result * 31 + (internalMessageId?.hashCode() ?: 0)
        result = result * 31 + owner.hashCode()
        // timeData is nullable; Kotlin's hashCode on a null receiver gives 0.
        result = result * 31 + timeData.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + (lastMessageInCollection?.hashCode() ?: 0)
        result = result * 31 + (lastMessageInWindow?.hashCode() ?: 0)
        result = result * 31 + (hasPrimaryUserRead?.hashCode() ?: 0)
        result = result * 31 + interactiveOptionsLayoutConfig.hashCode()
        result = result * 31 + baseChatSnippetBubbleConfig.hashCode()
        result = result * 31 + (pageId?.hashCode() ?: 0)
        result = result * 31 + (journeyId?.hashCode() ?: 0)
        result = result * 31 + (journeyVariableId?.hashCode() ?: 0)
        result = result * 31 + (messageSessionId?.hashCode() ?: 0)
        result = result * 31 + (headerData?.hashCode() ?: 0)
        // Products wrap around on Int overflow, and any resulting value is a valid hash.
        return result
    }

    /**
     * Members that are constant here are written as literal null or false, and the two
     * last-message flags are printed under their property names but read from the backing fields.
     */
    override fun toString(): String {
        return "JourneyMessageBubbleData(replyData=$replyData, topLevelMessages=$topLevelMessages, buttonsData=null, interactiveChildOptions=$interactiveChildOptions, ttl=$ttl, type=null, deliveryStatus=$deliveryStatus, isExpired=null, ziaBaseMetaData=$ziaBaseMetaData, bubbleLeftIcon=$bubbleLeftIcon, bubbleReactionIcon=$bubbleReactionIcon, bubbleLeftIconPopUp=$bubbleLeftIconPopUp, bottomContainerData=$bottomContainerData, bubbleColor=$bubbleColor, strokeColor=$strokeColor, deliveryStatusColor=$deliveryStatusColor, shouldShowTimestamp=$shouldShowTimestamp, shouldShowReadStatus=false, shouldShowHeader=$shouldShowHeader, subtitle=null, messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeData, timestamp=$timestamp, isLastMessageInCollection=$lastMessageInCollection, isLastMessageInWindow=$lastMessageInWindow, hasPrimaryUserRead=$hasPrimaryUserRead, interactiveOptionsLayoutConfig=$interactiveOptionsLayoutConfig, baseChatSnippetBubbleConfig=$baseChatSnippetBubbleConfig, pageId=$pageId, journeyId=$journeyId, journeyVariableId=$journeyVariableId, messageSessionId=$messageSessionId, headerData=$headerData)"
    }
}
