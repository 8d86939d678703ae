/*
 * Models a chat message bubble that carries curated snippets, an optional form and an optional
 * network action with its payload, within the SeparatorMessageData contract. Many display and
 * delivery fields are mutable so the bubble can be updated in place. copyFrom hands field copying
 * to SeparatorMessageHelper, markPrimaryUserRead sets the read flag, and compareTo orders messages
 * through ChatMessageData.TimestampOrder. Equality and hashing cover every stored field, so any of
 * these updates changes both.
 */
package app.chat.model5

import app.actions.NetworkAction
import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.model3.BubbleFormConfig
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData
import app.config.ConfigMarker
import java.util.HashMap

class JourneyResponseMessageBubbleData(
    override val replyData: ReplyData? = null,
    override var deliveryStatus: MessageStatus? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleColor: ColorData?,
    override val strokeColor: ColorData?,
    override var deliveryStatusColor: ColorData? = null,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean,
    override val shouldShowHeader: Boolean,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override var hasPrimaryUserRead: Boolean?,
    val curatedSnippets: ArrayList<ConfigMarker>,
    val formData: BubbleFormConfig? = null,
    private val apiCallActionData: NetworkAction? = null,
    private val payloadArgs: HashMap<String, Any>? = null,
    override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig,
    override val messageSessionId: String? = null
) : SeparatorMessageData
{
    // These five interface properties are declared in the body, start null and are not constructor
    // parameters, so they can only be set after construction; equals, hashCode and toString all
    // include them.
    override var bubbleReactionIcon: BubbleReaction? = null
    override var bubbleLeftIconPopUp: AlertData? = null
    override var bottomContainerData: BottomContainerData? = null
    override var isLastMessageInCollection: Boolean? = null
    override var isLastMessageInWindow: Boolean? = null

    // Ordering is delegated to ChatMessageData.TimestampOrder.compareTimestamps and is separate
    // from equals, which compares every field.
    override fun compareTo(other: ChatMessageData) = ChatMessageData.TimestampOrder.compareTimestamps(this, other)

    // isExpired and subtitle are fixed to null here; toString prints them as null, and hashCode
    // adds nothing for them.
    override val isExpired: Boolean? get() = null

    override val subtitle: RichTextData? get() = null

    // This only ever sets the flag to true. Since hasPrimaryUserRead takes part in equals and
    // hashCode, marking a message read changes its hash.
    override fun markPrimaryUserRead() {
        hasPrimaryUserRead = true
    }

    // Copying is delegated entirely to SeparatorMessageHelper, and this class adds no field handling of
    // its own.
    override fun copyFrom(other: ChatMessageData) {
        SeparatorMessageData.SeparatorMessageHelper.copyFields(this, other)
    }

    // deliveryStatus is compared with ===, so it matches only when both bubbles hold the same
    // instance or both hold null; every other field uses ==. The two (null == null) terms are
    // always true and add nothing. The private apiCallActionData and payloadArgs are compared too,
    // and a HashMap is equal to another when it holds the same key-value pairs, whatever their
    // insertion order.
    override fun equals(other: Any?): Boolean = this === other || other is JourneyResponseMessageBubbleData && replyData == other.replyData && deliveryStatus === other.deliveryStatus && (null == null) && ziaBaseMetaData == other.ziaBaseMetaData && bubbleLeftIcon == other.bubbleLeftIcon && bubbleReactionIcon == other.bubbleReactionIcon && bubbleLeftIconPopUp == other.bubbleLeftIconPopUp && bottomContainerData == other.bottomContainerData && bubbleColor == other.bubbleColor && strokeColor == other.strokeColor && deliveryStatusColor == other.deliveryStatusColor && shouldShowTimestamp == other.shouldShowTimestamp && shouldShowReadStatus == other.shouldShowReadStatus && shouldShowHeader == other.shouldShowHeader && (null == null) && messageId == other.messageId && internalMessageId == other.internalMessageId && owner == other.owner && timeData == other.timeData && timestamp == other.timestamp && isLastMessageInCollection == other.isLastMessageInCollection && isLastMessageInWindow == other.isLastMessageInWindow && hasPrimaryUserRead == other.hasPrimaryUserRead && curatedSnippets == other.curatedSnippets && formData == other.formData && apiCallActionData == other.apiCallActionData && payloadArgs == other.payloadArgs && baseChatSnippetBubbleConfig == other.baseChatSnippetBubbleConfig && messageSessionId == other.messageSessionId

    override fun toString(): String {
        return "JourneyResponseMessageBubbleData(replyData=$replyData, deliveryStatus=$deliveryStatus, isExpired=null, ziaBaseMetaData=$ziaBaseMetaData, bubbleLeftIcon=$bubbleLeftIcon, bubbleReactionIcon=$bubbleReactionIcon, bubbleLeftIconPopUp=$bubbleLeftIconPopUp, bottomContainerData=$bottomContainerData, bubbleColor=$bubbleColor, strokeColor=$strokeColor, deliveryStatusColor=$deliveryStatusColor, shouldShowTimestamp=$shouldShowTimestamp, shouldShowReadStatus=$shouldShowReadStatus, shouldShowHeader=$shouldShowHeader, subtitle=null, messageId=$messageId, internalMessageId=$internalMessageId, owner=$owner, timeData=$timeData, timestamp=$timestamp, isLastMessageInCollection=$isLastMessageInCollection, isLastMessageInWindow=$isLastMessageInWindow, hasPrimaryUserRead=$hasPrimaryUserRead, curatedSnippets=$curatedSnippets, formData=$formData, apiCallActionData=$apiCallActionData, payloadArgs=$payloadArgs, baseChatSnippetBubbleConfig=$baseChatSnippetBubbleConfig, messageSessionId=$messageSessionId)"
    }

    override fun hashCode(): Int {
        // Fields are hashed in the same order as equals compares them, and a null field adds 0.
        // For example, with replyData and deliveryStatus both null, the running result is still 0
        // after two steps. Each later field is added to 31 times the previous result.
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
