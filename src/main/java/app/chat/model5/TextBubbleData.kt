/*
 * Concrete text-message model that satisfies both the text-bubble and chat-message contracts.
 * Delivery status, timestamps, read flag, reaction, bubble colour and similar fields are var, so
 * they can change after construction. Because this is a data class, every constructor property,
 * mutable ones included, takes part in equals and hashCode, so changing a field such as isExpanded
 * or deliveryStatus changes equality.
 */
package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData

data class TextBubbleData(
		override val text: RichTextData,
		override val linkColor: ColorData? = null,
		override var isExpanded: Boolean,
		override val messageId: String,
		override var internalMessageId: String?,
		override var timeData: RichTextData? = null,
		override var timestamp: Long,
		override val owner: OwnerData?,
		override val replyData: ReplyData?,
		override var deliveryStatus: MessageStatus?,
		override var deliveryStatusColor: ColorData?,
		override var isLastMessageInCollection: Boolean? = null,
		override var isLastMessageInWindow: Boolean? = null,
		override val leftIcon: IconData? = null,
		override var bubbleReactionIcon: BubbleReaction? = null,
		override var hasPrimaryUserRead: Boolean? = null,
		override val isExpired: Boolean? = null,
		override val ziaBaseMetaData: ZiaBaseMetaData? = null,
		override var bubbleLeftIcon: IconData? = null,
		override var bubbleLeftIconPopUp : AlertData? =null,
		override var bottomContainerData: BottomContainerData? = null,
    override var bubbleColor : ColorData?,
    override val strokeColor: ColorData?,
		override val shouldShowTimestamp: Boolean= true,
     override val shouldShowReadStatus: Boolean= true,
		override val shouldShowHeader: Boolean= false,
		override val subtitle: RichTextData? =  null,
		override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
		override val messageSessionId: String? = null
) : TextBubble, ChatMessageData {

	/**
	 * Only sets the flag to true; nothing here collapses the bubble again.
	 */
	override fun expand() {
		isExpanded = true
	}

	/**
	 * One-way: this method never clears the read flag.
	 */
	override fun markPrimaryUserRead() {
		hasPrimaryUserRead = true
	}

	/**
	 * Merging another message's fields is delegated to the shared separator helper, so this class
	 * adds no copying rules of its own.
	 */
	override fun copyFrom(data: ChatMessageData) {
		SeparatorMessageData.SeparatorMessageHelper.copyFields(this, data)
	}

}
