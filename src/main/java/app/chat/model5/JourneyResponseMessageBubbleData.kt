package app.chat.model5

import app.actions.NetworkAction
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.model3.BubbleFormConfig
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import java.util.HashMap

/**
 * Chat bubble model for a journey response. Values passed as val are fixed at construction. The
 * var fields (status, icons, colors, time, read flag, internal id and the layout flags below) are
 * changed in place through the setters.
 */
class JourneyResponseMessageBubbleData(
    private val replyData: ReplyData? = null,
    private var deliveryStatus: MessageStatus? = null,
    private val ziaBaseMetaData: ZiaBaseMetaData? = null,
    private var bubbleLeftIcon: IconData? = null,
    private var bubbleColor: ColorData?,
    private val strokeColor: ColorData?,
    private var deliveryStatusColor: ColorData? = null,
    private val shouldShowTimestamp: Boolean,
    private val shouldShowReadStatus: Boolean,
    private val shouldShowHeader: Boolean,
    private val messageId: String,
    private var internalMessageId: String?,
    private val owner: OwnerData,
    private var timeData: RichTextData,
    private var timestamp: Long,
    private var hasPrimaryUserRead: Boolean?,
    private val curatedSnippets: ArrayList<UserSnippetData>,
    private val formData: BubbleFormConfig? = null,
    private val apiCallActionData: NetworkAction? = null,
    private val payloadArgs: HashMap<String, Any>? = null,
    private val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig,
    private val messageSessionId: String? = null
) : AnalyticsKeys
{
    // These five fields are not constructor parameters. They start null and are filled only
    // through their setters after construction.
    private var bubbleReactionIcon: BubbleReaction? = null
    private var bubbleLeftIconPopUp: AlertData? = null
    private var bottomContainerData: BottomContainerData? = null
    private var isLastMessageInCollection: Boolean? = null
    private var isLastMessageInWindow: Boolean? = null

    // Ordering uses the timestamp only, so a sorted collection holding this message needs
    // re-sorting after setTimestamp.
    override fun compareTo(other: ChatMessageData) = ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    override fun getTimestamp() = timestamp
    override fun setTimestamp(newTime: Long) {
        timestamp = newTime
    }

    override fun getOwner() = owner
    override fun getMessageId() = messageId
    override fun getTimeData() = timeData
    // getTimeData2 returns the reaction icon written by setBubbleReactionIcon, not timeData.
    override fun getTimeData2() = bubbleReactionIcon
    override fun getLeftIcon() = bubbleLeftIcon
    // getOwner2 returns the left-icon pop-up written by setOwner(AlertData), not owner.
    override fun getOwner2() = bubbleLeftIconPopUp
    override fun getBackgroundColor() = bubbleColor

    override fun setLeftIcon(icon: IconData?) {
        bubbleLeftIcon = icon
    }

    override fun setOwner(popUp: AlertData?) {
        bubbleLeftIconPopUp = popUp
    }

    override fun setBackgroundColor(color: ColorData?) {
        bubbleColor = color
    }

    override fun getZiaBaseMetaData(): ZiaBaseMetaData? {
        return ziaBaseMetaData
    }

    override fun setTimeData(data: RichTextData) {
        timeData = data
    }

    // The three flags map as follows: isSelected to shouldShowHeader, isActive to
    // shouldShowTimestamp, and isVisible to shouldShowReadStatus.
    override fun isSelected(): Boolean {
        return shouldShowHeader
    }

    override fun isActive(): Boolean {
        return shouldShowTimestamp
    }

    override fun isVisible(): Boolean {
        return shouldShowReadStatus
    }

    override fun getStrokeColor(): ColorData? {
        return strokeColor
    }

    // Reads the same field that setVerticalSeparatorColor writes.
    override fun getHorizontalSeparatorColor(): ColorData? {
        return deliveryStatusColor
    }

    override fun setVerticalSeparatorColor(color: ColorData?) {
        deliveryStatusColor = color
    }

    override fun getReplyData(): ReplyData? {
        return replyData
    }

    // getSpacingConfig and setSpacingConfig read and write deliveryStatus.
    override fun getSpacingConfig(): MessageStatus? {
        return deliveryStatus
    }

    override fun setSpacingConfig(status: MessageStatus?) {
        deliveryStatus = status
    }

    // Always null for this bubble type, so equals, hashCode and toString treat this slot as a
    // constant.
    override fun isExpired(): Boolean? = null

    override fun getSubtitle(): RichTextData? = null

    override fun hasPrimaryUserRead(): Boolean? {
        return hasPrimaryUserRead
    }

    override fun getInternalMessageId(): String? = internalMessageId

    override fun setInternalMessageId(value: String?) {
        internalMessageId = value
    }

    override fun getBottomContainerData(): BottomContainerData? {
        return bottomContainerData
    }

    override fun setBottomContainerData(data: BottomContainerData?) {
        bottomContainerData = data
    }

    override fun isLastMessageInCollection(): Boolean? {
        return isLastMessageInCollection
    }

    override fun setLastMessageInCollection(isLast: Boolean?) {
        isLastMessageInCollection = isLast
    }

    override fun setLastMessageInWindow(isLast: Boolean?) {
        isLastMessageInWindow = isLast
    }

    override fun isLastMessageInWindow(): Boolean? {
        return isLastMessageInWindow
    }

    override fun setBubbleReactionIcon(iconData: BubbleReaction?) {
        bubbleReactionIcon = iconData
    }

    // This is the only write to hasPrimaryUserRead. It can become true, but nothing here resets it
    // to false or null.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    // Copying is delegated entirely to AnalyticsHolder, and this class adds no field handling of
    // its own.
    override fun copyFrom(other: ChatMessageData) {
        AnalyticsKeys.AnalyticsHolder.copyFrom(this, other)
    }

    override fun getCachedEventId(): String = throw NullPointerException()
    override fun getBubbleConfig(): BaseChatSnippetBubbleConfig = baseChatSnippetBubbleConfig

    // Compares every field, including the mutable ones. deliveryStatus is compared by identity
    // rather than by equals. The two (null == null) terms stand for the always-null isExpired and
    // subtitle slots.
    override fun equals(other: Any?): Boolean = this === other || other is JourneyResponseMessageBubbleData && replyData == other.replyData && deliveryStatus === other.deliveryStatus && (null == null) && ziaBaseMetaData == other.ziaBaseMetaData && bubbleLeftIcon == other.bubbleLeftIcon && bubbleReactionIcon == other.bubbleReactionIcon && bubbleLeftIconPopUp == other.bubbleLeftIconPopUp && bottomContainerData == other.bottomContainerData && bubbleColor == other.bubbleColor && strokeColor == other.strokeColor && deliveryStatusColor == other.deliveryStatusColor && shouldShowTimestamp == other.shouldShowTimestamp && shouldShowReadStatus == other.shouldShowReadStatus && shouldShowHeader == other.shouldShowHeader && (null == null) && messageId == other.messageId && internalMessageId == other.internalMessageId && owner == other.owner && timeData == other.timeData && timestamp == other.timestamp && isLastMessageInCollection == other.isLastMessageInCollection && isLastMessageInWindow == other.isLastMessageInWindow && hasPrimaryUserRead == other.hasPrimaryUserRead && curatedSnippets == other.curatedSnippets && formData == other.formData && apiCallActionData == other.apiCallActionData && payloadArgs == other.payloadArgs && baseChatSnippetBubbleConfig == other.baseChatSnippetBubbleConfig && messageSessionId == other.messageSessionId

    override fun toString(): String {
        return "JourneyResponseMessageBubbleData(replyData=$replyData, deliveryStatus=$deliveryStatus, isExpired=null, ziaBaseMetaData=$ziaBaseMetaData, bubbleLeftIcon=$bubbleLeftIcon, bubbleReactionIcon=$bubbleReactionIcon, bubbleLeftIconPopUp=$bubbleLeftIconPopUp, bottomContainerData=$bottomContainerData, bubbleColor=$bubbleColor, strokeColor=$strokeColor, deliveryStatusColor=$deliveryStatusColor, shouldShowTimestamp=$shouldShowTimestamp, shouldShowReadStatus=$shouldShowReadStatus, shouldShowHeader=$shouldShowHeader, subtitle=null, messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeData, timestamp=$timestamp, isLastMessageInCollection=$isLastMessageInCollection, isLastMessageInWindow=$isLastMessageInWindow, hasPrimaryUserRead=$hasPrimaryUserRead, curatedSnippets=$curatedSnippets, formData=$formData, apiCallActionData=$apiCallActionData, payloadArgs=$payloadArgs, baseChatSnippetBubbleConfig=$baseChatSnippetBubbleConfig, messageSessionId=$messageSessionId)"
    }

    // Null fields hash to 0 through Kotlin's Any?.hashCode(). Because mutable fields take part,
    // any setter call changes the hash, so mutate only while the message is outside hash-based
    // collections.
    override fun hashCode(): Int {
        var result = replyData.hashCode()
        result = 31 * result + deliveryStatus.hashCode()
        // isExpired is always null
        result = 31 * result
        result = 31 * result + ziaBaseMetaData.hashCode()
        result = 31 * result + bubbleLeftIcon.hashCode()
        result = 31 * result + bubbleReactionIcon.hashCode()
        result = 31 * result + bubbleLeftIconPopUp.hashCode()
        result = 31 * result + bottomContainerData.hashCode()
        result = 31 * result + bubbleColor.hashCode()
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + deliveryStatusColor.hashCode()
        result = 31 * result + shouldShowTimestamp.hashCode()
        result = 31 * result + shouldShowReadStatus.hashCode()
        result = 31 * result + shouldShowHeader.hashCode()
        // subtitle is always null
        result = 31 * result
        result = 31 * result + messageId.hashCode()
        result = 31 * result + internalMessageId.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + timeData.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isLastMessageInCollection.hashCode()
        result = 31 * result + isLastMessageInWindow.hashCode()
        result = 31 * result + hasPrimaryUserRead.hashCode()
        result = 31 * result + curatedSnippets.hashCode()
        result = 31 * result + formData.hashCode()
        result = 31 * result + apiCallActionData.hashCode()
        result = 31 * result + payloadArgs.hashCode()
        result = 31 * result + baseChatSnippetBubbleConfig.hashCode()
        result = 31 * result + messageSessionId.hashCode()
        return result
    }
}
