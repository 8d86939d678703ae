package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.ui.label.RichTextData

/**
 * The shared contract of every chat bubble: reply preview, delivery status, colours, left icon,
 * reaction, bottom container and the header/timestamp/read-status flags.
 */
interface SeparatorMessageData : ChatMessageData {
    abstract class SeparatorMessageHelper {
        companion object {
            /**
             * Common fields are copied from any ChatMessageData; bubble-only fields are copied
             * only when the source is itself a SeparatorMessageData.
             */
            @JvmStatic
            fun copyFields(target: SeparatorMessageData, data: ChatMessageData) {
                target.timestamp=data.timestamp
                target.internalMessageId=data.internalMessageId
                // Skipped when the target has no owner, so senderInfoId is dropped silently in
                // that case.
                target.owner?.senderInfoId=data.owner?.senderInfoId
                // Other message kinds stop here and leave the target's bubble fields unchanged.
                val source=data as? SeparatorMessageData?: return
                target.bubbleLeftIcon=source.bubbleLeftIcon
                target.bubbleLeftIconPopUp=source.bubbleLeftIconPopUp
                target.bubbleColor=source.bubbleColor
                target.bottomContainerData=source.bottomContainerData
                target.bubbleReactionIcon=source.bubbleReactionIcon
            }
        }
    }

    /** Copies the shared fields from [data] (see SeparatorMessageHelper.copyFields). */
    fun copyFrom(data: ChatMessageData) {
        SeparatorMessageHelper.copyFields(this, data)
    }

    val replyData: ReplyData?
    var deliveryStatus: MessageStatus?
    var deliveryStatusColor: ColorData?
    val isExpired: Boolean?
    val ziaBaseMetaData: ZiaBaseMetaData?
    var bubbleLeftIcon: IconData?
    var bubbleReactionIcon: BubbleReaction?
    var bubbleLeftIconPopUp: AlertData?
    var bottomContainerData: BottomContainerData?
    var bubbleColor: ColorData?
    val strokeColor: ColorData?
    val shouldShowTimestamp: Boolean
    val shouldShowReadStatus: Boolean
    val shouldShowHeader: Boolean
    val subtitle: RichTextData?
    val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig?
    val messageSessionId: String?
}
