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
    private val audioMetaData: MediaMetaData?,
    private var path: String,
    private val text: RichTextData?,
    private val linkColor: ColorData?,
    private var isExpanded: Boolean,
    private val leftIcon: IconData?,
    private var bubbleReactionIcon: BubbleReaction? = null,
    private val replyData: ReplyData?,
    private var deliveryStatus: MessageStatus?,
    private var deliveryStatusColor: ColorData?,
    private var hasPrimaryUserRead: Boolean?,
    private val isExpired: Boolean?,
    private val ziaBaseMetaData: ZiaBaseMetaData? = null,
    private val messageId : String,
    private var internalMessageId : String?,
    private val owner : OwnerData?,
    private var timeData : RichTextData?,
    private var timestamp : Long,
    private var isLastMessageInCollection : Boolean?,
    private var isLastMessageInWindow : Boolean?,
    private var bubbleLeftIcon : IconData? = null,
    private var bubbleLeftIconPopUp : AlertData? = null,
    private var bottomContainerData: BottomContainerData? = null,
    private var bubbleColor: ColorData?,
    private var key: String? = null,
    private var isDownloading: Boolean,
    private val controlsColorData: ColorData?,
    private val strokeColor: ColorData?,
    private val shouldShowTimestamp: Boolean,
    private val shouldShowReadStatus: Boolean,
    private val shouldShowHeader: Boolean,
    private val subtitle: RichTextData?,
    private val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?,
    private val messageSessionId: String?
) : BubbleContentMarker{
    override fun hasPrimaryUserRead(): Boolean? {
        return hasPrimaryUserRead
    }

    override fun getStrokeColor(): ZiaBaseMetaData? {
        return ziaBaseMetaData
    }

    override fun isSelected(): Boolean {
        return shouldShowHeader
    }

    override fun getBubbleConfig(): BaseChatSnippetBubbleConfig? {
        return baseChatSnippetBubbleConfig
    }

    override fun isLastMessageInCollection(): Boolean? {
        return isLastMessageInCollection
    }

    override fun isLastMessageInWindow(): Boolean? {
        return isLastMessageInWindow
    }

    override fun getOwner(): OwnerData? {
        return owner
    }

    // One-way: nothing in this class sets hasPrimaryUserRead back to false or null.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    override fun isVisible(): Boolean {
        return shouldShowReadStatus
    }

    override fun getMessageId(): String {
        return messageId
    }

    override fun isLastMessageInCollection2(): Boolean? {
        return isExpired
    }

    override fun getBackgroundColor(): ColorData? {
        return bubbleColor
    }


    override fun getVerticalSeparatorColor(): ColorData? {
        return strokeColor
    }

    override fun getOwner2(): AlertData? {
        return bubbleLeftIconPopUp
    }

    override fun getReplyData(): ReplyData? {
        return replyData
    }

    override fun getLeftIcon2(): IconData? {
        return leftIcon
    }

    override fun getHorizontalSeparatorColor(): ColorData? {
        return deliveryStatusColor
    }


    override fun getSpacingConfig(): MessageStatus? {
        return deliveryStatus
    }

    override fun isActive(): Boolean {
        return shouldShowTimestamp
    }

    override fun getStyle(): BottomContainerData? {
        return bottomContainerData
    }

    override fun getLinkColor(): ColorData? {
        return linkColor
    }

    override fun getTimeData(): RichTextData? {
        return timeData
    }

    override fun isExpanded(): Boolean {
        return isExpanded
    }

    override fun getKey(): String? {
        return key
    }

    override fun getPath(): String {
        return path
    }

    override fun getSubtitle(): RichTextData? {
        return subtitle
    }

    override fun getText(): RichTextData? {
        return text
    }

    override fun getTimestamp(): Long {
        return timestamp
    }

    // Writes bubbleLeftIcon, which getLeftIcon returns; getLeftIcon2 returns the fixed leftIcon
    // and is unaffected.
    override fun setLeftIcon(data: IconData?) {
        bubbleLeftIcon = data
    }

    // The two setTimeData overloads differ only by parameter type, so a bare null argument is
    // ambiguous and will not compile; cast it to choose one.
    override fun setTimeData(data: BubbleReaction?) {
        bubbleReactionIcon = data
    }

    override fun getLeftIcon(): IconData? {
        return bubbleLeftIcon
    }

    override fun getTimeData2(): BubbleReaction? {
        return bubbleReactionIcon
    }

    override fun getInternalMessage(): String? {
        return internalMessageId
    }

    // Like the other var constructor properties, path takes part in equals and hashCode, so every
    // setter here changes them; re-insert the bubble into hashed collections after mutating it.
    override fun setPath(path: String) {
        this.path = path
    }
    // Read back through getInternalMessage; getInternalMessageId never returns it.
    override fun setInternalMessageId(internalMessageId: String?) {
        this.internalMessageId = internalMessageId
    }

    override fun setStyle(data: BottomContainerData?) {
        this.bottomContainerData = data
    }

    override fun setBackgroundColor(data: ColorData?) {
        this.bubbleColor = data
    }

    // Always fails; this bubble provides no value here.
    override fun getInternalMessageId(): String? {
        throw NullPointerException()
    }


    // Writes deliveryStatusColor, which getHorizontalSeparatorColor returns;
    // getVerticalSeparatorColor returns the fixed strokeColor.
    override fun setVerticalSeparatorColor(data: ColorData?) {
        this.deliveryStatusColor = data
    }

    override fun getOwner2(data: AlertData?) {
        this.bubbleLeftIconPopUp = data
    }

    override fun setTimeData(data: RichTextData?) {
        this.timeData = data
    }

    override fun setLastMessageInCollection(data: Boolean?) {
        this.isLastMessageInCollection = data
    }

    override fun setLastMessageInWindow(data: Boolean?) {
        this.isLastMessageInWindow = data
    }

    override fun setSpacingConfig(data: MessageStatus?) {
        this.deliveryStatus = data
    }

    // Also one-way; this class has no method that collapses the bubble.
    override fun expand() {
        this.isExpanded = true
    }

    // Delegates to the inherited default; this class adds no ordering of its own.
    override fun compareTo(other: ChatMessageData): Int {
        return super.compareTo(other)
    }

    // This class adds no copying of its own beyond the inherited default.
    override fun copyFrom(source: ChatMessageData) {
        super.copyFrom(source)
    }

    override fun setTimestamp2(data: Long) {
        this.timestamp = data
    }
}
