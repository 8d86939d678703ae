/*
 * Describes one image chat bubble as a ChatContentItem: message texts, sender, timing, delivery
 * and read state, styling, and the image with its network state, media type and metadata. Computed
 * properties derive some interface values from constructor fields, and copyFrom and
 * markPrimaryUserRead change state after creation.
 */
package app.chat.model5

import app.alert.data.AlertData
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui3.MessageStatus
import app.config3.LayoutConfigData
import app.ui.label.RichTextData
import image.model.ImageModel

/**
 * Time data, delivery and read state, icons, colour, image and shouldDownload are vars so the
 * bubble can be updated in place. processed and isLastMessageInCollection default to true, and
 * type and interactiveOptionsLayoutConfig override nothing.
 */
data class ZiaImageChatBubbleData(
    override val topLevelMessages: List<ZiaLabelText>,
    override val buttonsData: List<Any>?,
    override val interactiveChildOptions: ZiaInteractiveChildOptions,
    override val ttl: Long,
    val type: String? = null,
    override val messageId: String,
    override var internalMessageId: String? = null,
    override val owner: OwnerData,
    override var timeData: RichTextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = true,
    override var isLastMessageInWindow: Boolean? = null,
    override val replyData: ReplyData? = null,
        override var deliveryStatus: MessageStatus? = null,
        override var deliveryStatusColor: ColorData? = null,
   override var hasPrimaryUserRead: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
        override val isExpired: Boolean? = null,
        override var bubbleLeftIcon: IconData? = null,
        override var bubbleReactionIcon: BubbleReaction? = null,
        override var bubbleLeftIconPopUp: AlertData? = null,
        override var bottomContainerData: BottomContainerData? = null,
        override var bubbleColor: ColorData?,
        override var image: ImageModel,
        override val imageNetworkState: MediaState,
        override val key: String?,
        override val localMediaType: MediaType,
        override var shouldDownload:Boolean?,
        override val locationLatitude: Double? = null,
        override val locationLongitude: Double? = null,
        override val imageBubbleMetaData: MediaMetaData?,
        override val processed: Boolean = true,
        override val strokeColor:ColorData?,
        override val shouldShowTimestamp: Boolean,
        override val shouldShowReadStatus: Boolean,
        override val shouldShowHeader: Boolean = false,
        override val subtitle: RichTextData? = null,
        val interactiveOptionsLayoutConfig: LayoutConfigData? = null,
        override val baseChatSnippetBubbleConfig: BaseChatSnippetBubbleConfig? = null,
        override val messageSessionId: String? = null,
):ChatContentItem {
        // Text of the first top-level message, if there is one
        override val firstMessageTime: RichTextData?
                get() = topLevelMessages.getOrNull(0)?.getText()

        // Returns the interactive options layout config, so it is null whenever that config was
        // not given.
        override val animationData: LayoutConfigData?
                get() = interactiveOptionsLayoutConfig

        override fun copyFrom(data: ChatMessageData) {
                // Passes this bubble first and the incoming message second to the shared helper,
                // which decides what is copied.
                SeparatorMessageData.SeparatorMessageHelper.copyFields(this, data)
        }
        override fun markPrimaryUserRead() {
                // Only ever sets the flag to true; the method never clears it.
                hasPrimaryUserRead = true
        }

}
