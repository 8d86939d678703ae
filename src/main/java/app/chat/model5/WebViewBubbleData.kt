/*
 * Models a chat message bubble whose body can come from an HTML string, a prebuilt Spanned or rich
 * text, with optional attached media, and fills the TextBubble contract. Many properties are var
 * and can change after construction, among them the read flag and expanded state that
 * markPrimaryUserRead and expand set. The secondary constructor takes a shorter argument list and
 * passes null for the seven properties it omits.
 */
package app.chat.model5

import android.text.Spanned
import app.chat.model.ChatGenericMediaData
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import app.chat.ui3.MessageStatus

/**
 * As a data class, equals, hashCode and copy use every primary-constructor property, the var ones
 * included, so changing hasPrimaryUserRead or isExpanded while the object sits in a hash-based
 * collection changes its hash.
 */
data class WebViewBubbleData(
  var mediaList: List<ChatGenericMediaData>?,
  val htmlString: String?,
  val richText: Spanned?,
  val maxLines: Int?,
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
  override var bubbleReactionIcon: BubbleReaction?,
  override var hasPrimaryUserRead: Boolean?,
  override val isExpired: Boolean?,
  override val ziaBaseMetaData: ZiaBaseMetaData?,
  override var bubbleLeftIcon: IconData?,
  override var bubbleLeftIconPopUp: AlertData?,
  override var bottomContainerData: BottomContainerData?,
  override var bubbleColor: ColorData?,
  val shouldShowSeparator: Boolean,
  override val strokeColor: ColorData?,
  override val shouldShowTimestamp: Boolean,
  override val shouldShowReadStatus: Boolean,
  override val shouldShowHeader: Boolean,
  override val subtitle: RichTextData?,
  override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?,
  override val messageSessionId: String?
) : TextBubble {

  /**
   * One-way flag: sets hasPrimaryUserRead to true whatever its prior value, null included; no
   * method here sets it back.
   */
  override fun markPrimaryUserRead() {
    hasPrimaryUserRead = true
  }

  /**
   * Delegates to SeparatorMessageData's helper, passing this bubble first and the given message
   * second; which fields change is decided by that helper, not here.
   */
  override fun copyFrom(data: ChatMessageData) {
    SeparatorMessageData.SeparatorMessageHelper.copyFields(this, data)
  }

  /**
   * Sets isExpanded to true; as with the read flag, no method here collapses the bubble again.
   */
  override fun expand() {
    isExpanded = true
  }

  /**
   * Takes an ArrayList rather than a List for media and names the separator flag showSeparator,
   * mapping it to shouldShowSeparator; the seven omitted properties, such as isExpired and
   * messageSessionId, are set to null.
   */
  constructor(
    mediaList: ArrayList<ChatGenericMediaData>?,
    htmlString: String?,
    richText: Spanned?,
    maxLines: Int?,
    text: RichTextData?,
    linkColor: ColorData?,
    isExpanded: Boolean,
    messageId: String,
    internalMessageId: String?,
    timeData: RichTextData?,
    timestamp: Long,
    owner: OwnerData?,
    replyData: ReplyData?,
    deliveryStatus: MessageStatus?,
    deliveryStatusColor: ColorData?,
    bubbleReactionIcon: BubbleReaction?,
    hasPrimaryUserRead: Boolean?,
    bubbleLeftIcon: IconData?,
    bubbleLeftIconPopUp: AlertData?,
    bottomContainerData: BottomContainerData?,
    bubbleColor: ColorData?,
    showSeparator: Boolean,
    strokeColor: ColorData?,
    shouldShowTimestamp: Boolean,
    shouldShowReadStatus: Boolean,
    shouldShowHeader: Boolean,
    subtitle: RichTextData?
  ) : this(
    mediaList = mediaList,
    htmlString = htmlString,
    richText = richText,
    maxLines = maxLines,
    text = text,
    linkColor = linkColor,
    isExpanded = isExpanded,
    messageId = messageId,
    internalMessageId = internalMessageId,
    timeData = timeData,
    timestamp = timestamp,
    owner = owner,
    replyData = replyData,
    deliveryStatus = deliveryStatus,
    deliveryStatusColor = deliveryStatusColor,
    isLastMessageInCollection = null,
    isLastMessageInWindow = null,
    leftIcon = null,
    bubbleReactionIcon = bubbleReactionIcon,
    hasPrimaryUserRead = hasPrimaryUserRead,
    isExpired = null,
    ziaBaseMetaData = null,
    bubbleLeftIcon = bubbleLeftIcon,
    bubbleLeftIconPopUp = bubbleLeftIconPopUp,
    bottomContainerData = bottomContainerData,
    bubbleColor = bubbleColor,
    shouldShowSeparator = showSeparator,
    strokeColor = strokeColor,
    shouldShowTimestamp = shouldShowTimestamp,
    shouldShowReadStatus = shouldShowReadStatus,
    shouldShowHeader = shouldShowHeader,
    subtitle = subtitle,
    baseChatSnippetBubbleConfig = null,
    messageSessionId = null
  )
}
