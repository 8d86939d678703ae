package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData

interface SeparatorMessageData : ChatMessageData {
    abstract class SeparatorMessageHelper {
        companion object {
            /**
             * Common fields are copied from any ChatMessageData; separator-only fields are copied
             * only when the source is itself a SeparatorMessageData.
             */
            fun copyFields(target: SeparatorMessageData, data: ChatMessageData) {
                target.timestamp=data.timestamp
                target.internalMessageId=data.internalMessageId
                // Skipped when the target has no owner, so senderInfoId is dropped silently in
                // that case.
                target.owner?.senderInfoId=data.owner?.senderInfoId
                // Other message kinds stop here and leave the target's separator fields unchanged.
                val source=data as? SeparatorMessageData?: return
                target.setLeftIcon(source.leftIcon)
                target.setOwner(source.owner2)
                target.backgroundColor=source.backgroundColor
                target.style=source.style
                target.setTimeData(source.timeData2)
            }
        }
    }

    fun copyFrom(data: ChatMessageData)

    val leftIcon: IconData?
    val replyData: ReplyData?
    val bubbleConfig: BaseChatSnippetBubbleConfig?
    var style: BottomContainerData?
    var backgroundColor: ColorData?
    var spacingConfig: MessageStatus?
    val subtitle: RichTextData?
    var verticalSeparatorColor: ColorData?
    val horizontalSeparatorColor: ColorData?
    val owner2: AlertData?
    val strokeColor: ZiaBaseMetaData?
    val isLastMessageInCollection2: Boolean?

    fun setOwner(owner: AlertData?)
    fun setTimeData(reaction: BubbleReaction?)

    val timeData2: BubbleReaction?
    val isVisible : Boolean
    val isActive : Boolean
    val isSelected : Boolean
    val key : String?
    fun setLeftIcon(icon: IconData?)
}
