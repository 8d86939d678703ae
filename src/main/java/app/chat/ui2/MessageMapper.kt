/*
 * Maps incoming chat message bodies to bubble view data and assembles the flat item list the chat
 * screen shows. toMessageSectionItem first derives the sender side, owner, delivery status,
 * colours and display flags. It then tests the content object against each supported content class
 * in a fixed order and returns a MessageSectionItem for the first match, or null. buildMessageList
 * and buildSectionItems read the sections kept in the repository's messageStore and emit day
 * headers, bubbles and their snippets, marking where runs of one owner's bubbles end. The
 * companion functions build reply previews, option types and read-receipt checks for that mapping
 * path.
 */
package app.chat.ui2

import app.chat.model4.ReplyMessageData
import android.content.Context
import android.text.Html
import android.text.Spanned
import app.chat.model5.ChatContentItem
import app.analytics3.Analytics
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.SeparatorMessageData as BaseBubbleData
import app.chat.model5.BottomContainerData
import app.chat.model5.BubbleSide
import app.chat.model5.MediaMetaData as ChatMediaMetadata
import app.chat.model5.OwnerData
import app.chat.model5.ChatSectionHeaderData
import app.chat.model5.SnippetMessageData
import app.chat.model5.DocBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.JourneyMessageBubbleData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.chat.model5.DataMessageBubbleContent
import app.chat.model5.SystemMessageType1Data
import app.chat.model5.SeparatorMessageType1Data
import app.chat.model5.TextBubbleData
import app.chat.model5.WebViewBubbleData
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.model5.ZiaCardGenericType
import app.chat.model5.ZiaLabelText
import app.chat.model5.ZiaCardItem
import app.chat.model5.ZiaCardItemContent
import app.chat.model5.ZiaCardNonInteractiveType
import app.chat.model5.ZiaImageChatBubbleData
import app.chat.model5.ZiaInteractiveChildContent
import app.chat.model5.ZiaInteractiveChildData
import app.chat.model5.ZiaInteractiveChildOptions
import app.chat.model5.BaseChatSnippetBubbleConfig
import app.chat.model5.ZiaNormalInteractiveType
import app.chat.model5.ZiaTextBoxInteractiveType
import app.chat.model5.ZiaPlaceholderInteractiveType
import app.chat.model5.ZiaStepperType
import app.chat.model5.BaseData
import app.chat.model3.AudioMessageData
import app.chat.model3.BubbleFormConfig
import app.chat.model3.DocumentMessageData
import app.chat.model3.DynamicNodeContent
import app.chat.model3.EmailMessageData
import app.chat.model3.ImageMessageData
import app.chat.model3.InteractiveJourneyMessageResponse
import app.chat.model3.LocationMessageData
import app.chat.model3.MessageBody
import app.chat.model3.ReadEvent
import app.chat.model3.SeparatorMessageData
import app.chat.model3.SnippetMessageResponse
import app.chat.model3.StepperActionContent
import app.chat.model3.SystemMessageTextData
import app.chat.model3.TextMessageData
import app.chat.model3.UnSupportedBubbleType
import app.chat.model3.VideoMessageData
import app.chat.model3.ZiaBotCardResponse
import app.chat.model3.ZiaBotCardSegmentContentResponse
import app.chat.model3.ZiaBotCardSegmentResponse
import app.chat.model3.DataMessageResponse
import app.chat.model3.ZiaBotQuestionResponse
import app.chat.model3.ZiaViewContentDataOptions
import chat.ui.MessageSectionItem
import app.chat.ui3.ChatDateFormatter
import app.chat.ui3.MessageStatus
import app.chat.model.ChatGenericMediaData
import app.chat.model2.ChatTextSnippetType3Data
import analytics5.ChatSdkState
import app.snippet2.ListUtils
import app.snippet2.dpToPxInt
import app.config.ConfigMarker
import app.alert.data.IconData
import app.theme.AppHelper
import app.ui.label.RichTextData
import chat.ChatViewModel
import com.elsator.android.R
import com.zomato.chatsdk.utils.helpers.HtmlImageException
import com.zomato.chatsdk.utils.helpers.HtmlTagException
import image.model.ImageModel
import java.util.Date
import app.config3.LayoutConfigData

class MessageMapper(@JvmField val repository: ChatViewModel) {

    /**
     * Rebuilds the whole display list from every stored section: an optional day header per
     * section, then each message's bubble followed by its snippets, and finally a pass that sets
     * the two grouping flags on every bubble. The result mixes headers, bubbles and snippet items,
     * so callers must check item types.
     */
    fun buildMessageList(): ArrayList<Any?> {
        val messageInterface = repository.messageStore
        // Sorting happens in place on the store's own list, so the store keeps this order
        // afterwards. The index used for the first-section flag below therefore refers to the
        // sorted position, not the order in which sections were added.
        messageInterface.sections.sort()
        val list = ArrayList<Any?>()
        for ((index, section) in messageInterface.sections.withIndex()) {
            // Read again for every section. The header is shown when there is no current user or
            // the setting is unset, and left out only when it is explicitly false.
            val shouldDisplayDaySectionHeader = ChatConfig.currentUser?.shouldDisplayDaySectionHeader ?: true
            if (shouldDisplayDaySectionHeader) {
                // The second argument is true only for the section at index 0 after sorting, so
                // only that day's header is marked as the first one.
                list.add(
                    ChatSectionHeaderData(
                        ChatDateFormatter.formatDateLabel(section.timestamp),
                        index == 0
                    )
                )
            }
            // Each message adds its bubble and then its snippets directly after it. Because
            // snippets sit between bubbles, a bubble followed by its own snippets is treated below
            // as ending its group, even if the next bubble has the same owner.
            for (msg in section.chatDataList) {
                list.add(msg.chatCollectionData)
                // Snippets are copied into a new list before being added. A message with null
                // snippets adds only its bubble.
                msg.snippets?.toMutableList()?.let { list.addAll(it) }
            }
        }
        // Only BaseBubbleData items get flags. Headers and snippets are skipped but still count as
        // neighbours, which is what splits groups at day boundaries.
        for ((index, msg) in list.withIndex()) {
            if (msg is BaseBubbleData) {
                // A bubble closes its group when the next bubble belongs to another owner or it is the last item
                if (ListUtils.getOrNull(index + 1, list) is BaseBubbleData) {
                    // Worked case: for [header, A(owner X), B(owner X), C(owner Y)], A is followed
                    // by B with an equal owner and gets false, and B is followed by C with a
                    // different owner and gets true. Owners are compared with ==, so OwnerData
                    // equality decides, not identity.
                    msg.isLastMessageInCollection = !(
                            (ListUtils.getOrNull(index + 1, list) as? BaseBubbleData)?.owner == msg.owner && index != list.size - 1)
                } else {
                    // Reached whenever the following item is not a bubble, such as a snippet or
                    // the next day's header. The bubble is then closed off as the last of its
                    // group.
                    msg.isLastMessageInCollection = true
                }
                // True only when the bubble is the final list element. Every other bubble is reset
                // to false, so a full rebuild clears the flags that buildSectionItems set on
                // appended items.
                msg.isLastMessageInWindow = index == list.size - 1
            }
        }
        // Headers, bubbles and snippets come back in display order.
        return list
    }

    /**
     * Adds one new message to the store and returns only the items to append: an optional day
     * header, the bubble and its snippets. Unlike buildMessageList, it does not resort sections
     * and does not revisit the flags of items already in the list.
     */
    fun buildSectionItems(
        uiData: MessageSectionItem
    ): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val messageInterface = repository.messageStore
        // The store is updated before anything else because the header decision reads the returned
        // section's size and the store's section count after the add.
        val section = messageInterface.add(uiData)
        val msg = uiData.chatCollectionData
        // When the store returns no section, no header is produced, but the bubble and its
        // snippets are still returned.
        if (section != null) {
            // A size of one means the section holds only this message after the add. That is taken
            // as the signal that the day's section was just created and needs a header.
            if (section.chatDataList.size == 1) {
                val shouldDisplayDaySectionHeader = ChatConfig.currentUser?.shouldDisplayDaySectionHeader ?: true
                if (shouldDisplayDaySectionHeader) {
                    // The label comes from the start of the message's own day, whereas
                    // buildMessageList formats the section's stored timestamp.
                    val startOfDayMillis = ChatDateFormatter.startOfDayMillis(Date(msg.timestamp))
                    list.add(
                        ChatSectionHeaderData(
                            ChatDateFormatter.formatDateLabel(startOfDayMillis),
                            messageInterface.sections.size == 1
                        )
                    )
                }
            }
        }
        // The appended bubble is assumed to end both its group and the visible window. Only a
        // later buildMessageList recalculates these flags against the neighbours.
        msg.isLastMessageInWindow = true
        msg.isLastMessageInCollection = true
        list.add(msg)
        // Snippets follow the bubble, in the same order buildMessageList uses, and a null list
        // adds nothing.
        uiData.snippets?.toMutableList()?.let { list.addAll(it) }
        return list
    }

    /**
     * Converts one server message into a MessageSectionItem or returns null. Shared values (side,
     * owner, status, colours, reply preview, display flags) are computed first. The content is
     * then tested against text, image, email, video, audio, document, unsupported, system,
     * separator, bot card, bot question, location, snippet and journey types in that order, and
     * the first match returns. A parent message is converted by calling this method recursively.
     */
    fun toMessageSectionItem(
        messageBody: MessageBody
    ): MessageSectionItem? {
        // senderType and senderName both hold senderId, while senderId below holds senderClientId.
        // isSender is decided by matchesCurrentUser from the client id and the sender id together.
        val senderType = messageBody.getSenderInfo()?.senderId
        val isSender = matchesCurrentUser(messageBody.getSenderInfo()?.senderClientId, senderType)
        val senderId = messageBody.getSenderInfo()?.senderClientId
        val senderName = messageBody.getSenderInfo()?.senderId
        val footerText = messageBody.getMessageId()
        val footerTextTimestamp = messageBody.getTimestamp()
        // All four values must be present. If any is null, nothing is built and the method falls
        // to the final return null without logging an event.
        if (senderId != null && senderName != null && footerText != null && footerTextTimestamp != null) {
            // Both values are converted once here and reused as the timestamp and owner client id
            // in every branch.
            val timestamp = footerTextTimestamp.toLong()
            val senderIdValue = senderId.toInt()

            val side = if (isSender) BubbleSide.SENDER else BubbleSide.RECEIVER

            val primaryText = messageBody.getSenderInfo()?.senderInfoId

            // Own messages get a header only when the sender info carries non-empty header text,
            // coloured with the outgoing accent. Other people's messages always get the sender
            // name with the toolbar colour, even when that name is null.
            val headerTextLayoutData = if (isSender) {
                if (!messageBody.getSenderInfo()?.headerText?.text.isNullOrEmpty()) {
                    RichTextData(
                        text = messageBody.getSenderInfo()?.headerText?.text,
                        color = ThemeResolver.getOutgoingAccentColor()
                    )
                } else {
                    null
                }
            } else {
                RichTextData(messageBody.getSenderInfo()?.senderName, color = ThemeResolver.getToolbarColor())
            }

            // This owner object is shared by most branches and is changed in place when header
            // mode is on. System, separator and snippet messages build their own reduced OwnerData
            // instead.
            val bubbleOwnerData = OwnerData(
                ownerType = side,
                ownerClientId = senderIdValue,
                ownerId = senderName,
                senderInfoId = primaryText,
                ownerPicture = messageBody.getSenderInfo()?.senderImage,
                ownerName = headerTextLayoutData,
                ownerDesignation = messageBody.getSenderInfo()?.designation
            )

            // Only own messages carry a status. For example, "awaiting" becomes FAILED, "read"
            // becomes READ, and any other string becomes DELIVERED. With no status string,
            // isReadByAll decides between READ and DELIVERED. Received messages get null.
            val statusForBubble: MessageStatus? =
                if (isSender) messageBody.getDeliveryStatus()
                    ?.let {
                        when (it) {
                            "read" -> MessageStatus.READ
                            "delivered" -> MessageStatus.DELIVERED
                            "awaiting" -> MessageStatus.FAILED
                            else -> MessageStatus.DELIVERED
                        }
                    } ?: run {
                    if (messageBody.isReadByAll() == true) MessageStatus.READ
                    else MessageStatus.DELIVERED
                }
                else null

            // The status colour is looked up even for a null status, which is the value received
            // messages pass.
            val metaTextColor = ThemeResolver.getStatusTint(statusForBubble)

            // For received messages this reports whether any read event belongs to the current
            // user; for own messages it stays null. The branches pass it on as hasPrimaryUserRead.
            val replyTextColor: Boolean? = if (isSender) null else containsSelfMatch(messageBody.getReadReceipts()?.readEvents)

            var replyData: ReplyData? = null

            val originalMessage = messageBody.getParentMessage()

            // The parent is mapped by a full recursive call, so a chain of parents is converted
            // all the way up. Side effects of that mapping, such as registering snippet owner
            // tasks, also run for the parent. Only results of type BaseBubbleData become a reply
            // preview, styled with this message's isSender.
            if (originalMessage != null) {
                toMessageSectionItem(originalMessage)?.chatCollectionData?.let {
                    if (it is BaseBubbleData) {
                        replyData = buildReplyData(it, isSender)
                    }
                }
            }

            // Passed to most bubbles as timeData. The data and journey-response branches use their
            // own formatted time text instead.
            val avatarData = ChatDataMapper.buildAvatarData(side, timestamp)

            // Passed as bubbleColor. The message's own background colour wins. Otherwise received
            // messages use the configured incoming background, which may be null, and own messages
            // use ThemeResolver.getOutgoingTextColor.
            val oAuthToken = messageBody.getBubbleProperties()?.backgroundColor ?: run {
                if (side == BubbleSide.RECEIVER) {
                    ChatConfig.sdkOptions?.messaging?.incomingMessage?.bgColor
                } else {
                    ThemeResolver.getOutgoingTextColor()
                }
            }

            // Passed as strokeColor: the message's border colour if given, else the side's link
            // colour from ThemeResolver.
            val oAuthLinkColor = messageBody.getBubbleProperties()?.borderColor ?: run {
                ThemeResolver.getLinkColor(side)
            }

            // footerTextColor is used as the colour of each bubble's main text and captions, and
            // borderColor is passed as linkColor.
            val footerTextColor = ThemeResolver.getSubtitleColor(side)
            val borderColor = ThemeResolver.getBorderColor(side)

            val reactions = messageBody.getReactions()
            val reactionDetails = reactions?.reactionIcons
            // Only the first reaction icon is kept. Further reactions are not carried into the
            // bubble.
            val messageReaction = reactionDetails?.firstOrNull()

            // Each flag hides something only when the setting is explicitly false. Read status is
            // shown unless blueTickDisplayEnabled is false. showReadTick becomes true only when
            // timestampDisplayEnabled is false, which later hides the timestamp.
            val bothSides = ChatConfig.currentUser?.blueTickDisplayEnabled == false
            val author = !(bothSides)
            val showReadTick = ChatConfig.currentUser?.timestampDisplayEnabled == false
            // Header mode is on only for the "chat_v2" template. In the branches below it replaces
            // the owner name with the sender name, adds the header text as subtitle and hides the
            // timestamp.
            val isShowHeaderAsCTA =
                ChatConfig.currentUser?.templateType == "chat_v2"

            // Each branch tests the same content object with as?, so content that fits none of the
            // earlier types yields null there and moves on to the next test.
            val textData = messageBody.getContent()?.getData() as? TextMessageData
            if (textData != null) {
                val text = RichTextData(textData.content, color = footerTextColor)

                // Long texts start collapsed. Content of 512 characters or fewer, or null content
                // counted as 0, gives isExpanded true, while 600 characters gives false.
                val isStandardText = (textData.content?.length ?: 0) <= 512

                // In header mode the owner name is replaced by the sender name, coloured by side.
                // This changes the shared bubbleOwnerData object that the bubble receives.
                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                // Fields not named here keep the TextBubbleData defaults. The bottom container is
                // converted by ChatDataMapper.toBorderData.
                return MessageSectionItem(
                    TextBubbleData(
                        text = text,
                        linkColor = borderColor,
                        isExpanded = isStandardText,
                        messageId = footerText,
                        internalMessageId = messageBody.getInternalMessageId(),
                        timeData = avatarData,
                        timestamp = timestamp,
                        owner = bubbleOwnerData,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        bubbleReactionIcon = messageReaction,
                        hasPrimaryUserRead = replyTextColor,
                        bubbleLeftIcon = messageBody.getBubbleProperties()?.leftIcon,
                        bubbleLeftIconPopUp = messageBody.getLeftIconPopUp(),
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                    )
                )
            }

            // Images map to ImageBubbleData in the TO_BE_DOWNLOADED state. A missing URL becomes
            // an empty string, so ImageModel gets a non-null url.
            val mediaMessageData = messageBody.getContent()?.getData() as? ImageMessageData
            if (mediaMessageData != null) {
                val mediaData = ImageModel(
                    url = mediaMessageData.url ?: "",
                    width = mediaMessageData.width,
                    height = mediaMessageData.height,
                    cacheKey = mediaMessageData.key
                )
                // Whether the image is downloaded follows ChatConfig.readReceiptsEnabled. The
                // video, location and bot media branches use the same setting.
                val renderS3Thumbnail = ChatConfig.readReceiptsEnabled
                val headerText = RichTextData(mediaMessageData.caption, color = footerTextColor)

                val captionText = mediaMessageData.caption ?: ""

                // The 512-character rule from text applies here to the caption. A null caption
                // counts as empty, so the bubble starts expanded.
                val useBubbleBackground = !(captionText.length > 512)
                val state = MediaState.TO_BE_DOWNLOADED

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                // Grouping flags are left null here because buildMessageList and buildSectionItems
                // set them once the item is placed in the list.
                return MessageSectionItem(
                    ImageBubbleData(
                        image = mediaData,
                        imageNetworkState = state,
                        shouldDownload = renderS3Thumbnail,
                        text = headerText,
                        linkColor = borderColor,
                        isExpanded = useBubbleBackground,
                        messageId = footerText,
                        internalMessageId = messageBody.getInternalMessageId(),
                        timeData = avatarData,
                        timestamp = timestamp,
                        owner = bubbleOwnerData,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        bubbleReactionIcon = messageReaction,
                        hasPrimaryUserRead = replyTextColor,
                        bubbleLeftIcon = messageBody.getBubbleProperties()?.leftIcon,
                        bubbleLeftIconPopUp = messageBody.getLeftIconPopUp(),
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        key = mediaMessageData.key,
                        localMediaType = MediaType.IMAGE,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                        isLastMessageInCollection = null,
                        isLastMessageInWindow = null,
                        leftIcon = null,
                        imageBubbleMetaData = null,
                        isExpired = null,
                        baseChatSnippetBubbleConfig = null,
                        messageSessionId = null,
                    )
                )
            }

            // Email messages become a WebViewBubbleData holding the attachment list. It also
            // carries the HTML rendered to a Spanned when the content type is HTML, and plain text
            // when it is plain text.
            val emailMessageData = messageBody.getContent()?.getData() as? EmailMessageData
            if (emailMessageData != null) {
                val allData = ArrayList<ChatGenericMediaData>()
                // Attachment types are matched after uppercasing, so "pdf" and "Pdf" both give
                // PDF. A null or unknown type, such as "zip", falls back to DOCUMENT.
                emailMessageData.files?.forEach { attachment ->
                    val attachmentType = when (attachment.type?.uppercase()) {
                        "IMAGE" -> MediaType.IMAGE
                        "PDF" -> MediaType.PDF
                        "VIDEO" -> MediaType.VIDEO
                        else -> {
                            MediaType.DOCUMENT
                        }
                    }
                    // Every attachment gets the message's internal id as its index, so all files
                    // of one email share the same index string. A null id becomes "null".
                    allData.add(
                        ChatGenericMediaData(
                            index = messageBody.getInternalMessageId().toString(),
                            mediaType = attachmentType,
                            icon = ChatConfig.customizations.bubbleImage,
                            path = attachment.url ?: "",
                            isDownloading = false,
                            fileName = attachment.fileName ?: "",
                            key = attachment.key,
                            mediaMetaData = ChatMediaMetadata(
                                duration = attachment.videoAttributes?.duration
                            ),
                            isProcessed = true
                        )
                    )
                }
                // HTML is parsed only when the content type contains "text/html". On a parse
                // failure, or for any other type, the rendered text is null.
                val convertedHtml: Spanned? = if (emailMessageData.contentType.orEmpty().contains("text/html")) {
                    try {
                        // The full content is used when not blank, else the content without the
                        // reply thread, else an empty string. mediaHelper and uriHelper go in the
                        // image getter and tag handler positions of Html.fromHtml.
                        Html.fromHtml(
                            (emailMessageData.content?.takeIf { it.isNotBlank() }
                                ?: emailMessageData.contentWithoutReplyThread?.takeIf { it.isNotBlank() }
                                ?: ""),
                            Html.FROM_HTML_MODE_COMPACT,
                            mediaHelper,
                            uriHelper
                        )
                    } catch (e: Exception) {
                        // HtmlImageException and HtmlTagException are swallowed without logging;
                        // any other exception is sent to Analytics. Either way the rendered text
                        // becomes null and the bubble is still built.
                        when (e) {
                            is HtmlImageException,
                            is HtmlTagException
                                -> {
                                // Unsupported image or tag content is expected here and not reported
                            }

                            else -> Analytics.logException(e)
                        }

                        null
                    }
                } else {
                    null
                }
                // This local reads the same template setting as the outer value and hides it for
                // the rest of this branch.
                val isShowHeaderAsCTA =
                    ChatConfig.currentUser?.templateType == "chat_v2"

                // For HTML, both the rendered Spanned and the reply-free raw text are passed. For
                // other types both are null, and only the plain-text header below carries the
                // content.
                val textRichValue = if (emailMessageData.contentType.orEmpty().contains("text/html")) convertedHtml else null
                val text = if (emailMessageData.contentType.orEmpty().contains("text/html")) emailMessageData.contentWithoutReplyThread else null
                val displayMessageDays = ChatConfig.historyDays
                // The header carries the reply-free content only for "text/plain"; otherwise it is
                // a RichTextData with null text. An HTML email therefore shows its text through
                // the rendered Spanned instead.
                val headerText = if (emailMessageData.contentType.orEmpty().contains("text/plain")) RichTextData(
                    text = emailMessageData.contentWithoutReplyThread,
                    color = (footerTextColor)
                ) else RichTextData(text = null)
                // Expansion is judged on the reply-free text, not the full content. A null value
                // counts as 0 characters, so the bubble starts expanded.
                val isStandardText = (emailMessageData.contentWithoutReplyThread ?: "").length <= 512

                if (isShowHeaderAsCTA) {

                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                val internalMessageId = messageBody.getInternalMessageId()
                val bubbleConfigData = messageBody.getBubbleProperties()?.leftIcon
                val bubbleStyle = messageBody.getLeftIconPopUp()
                val bottomContainer = messageBody.getBottomContainer()
                // The defaults are written into the message body's own buttonData object, so the
                // change is visible to anything else holding that message.
                val bottomContainerData = if (bottomContainer == null) {
                    null
                } else {
                    // Button type and size default to a solid, medium button when the server leaves them out
                    val border = bottomContainer.buttonData
                    if (border != null) {
                        border.type = border.type ?: "solid"
                        border.size = border.size ?: "medium"
                    }
                    BottomContainerData(border)
                }
                val ctaContent = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null

                // WebViewBubbleData is built with positional arguments, so this order must match
                // its constructor exactly. Adding or reordering parameters there shifts these
                // values without a compile error when types line up.
                return MessageSectionItem(
                    WebViewBubbleData(
                        allData,
                        text,
                        textRichValue,
                        displayMessageDays,
                        headerText,
                        borderColor,
                        isStandardText,
                        footerText,
                        internalMessageId,
                        avatarData,
                        timestamp,
                        bubbleOwnerData,
                        replyData,
                        statusForBubble,
                        metaTextColor,
                        messageReaction,
                        replyTextColor,
                        bubbleConfigData,
                        bubbleStyle,
                        bottomContainerData,
                        oAuthToken,
                        !isShowHeaderAsCTA,
                        oAuthLinkColor,
                        !showReadTick && !isShowHeaderAsCTA,
                        author,
                        isShowHeaderAsCTA,
                        ctaContent
                    )
                )
            }

            // Videos reuse ImageBubbleData with localMediaType VIDEO. The thumbnail path is the
            // same as for images, and only the metadata adds the duration.
            val videoMessageData = messageBody.getContent()?.getData() as? VideoMessageData
            if (videoMessageData != null) {
                val mediaData = ImageModel(
                    url = videoMessageData.url ?: "",
                    width = videoMessageData.width,
                    height = videoMessageData.height,
                    cacheKey = videoMessageData.key
                )
                val renderS3Thumbnail = ChatConfig.readReceiptsEnabled
                val headerText = RichTextData(videoMessageData.caption, color = footerTextColor)

                val captionText = videoMessageData.caption ?: ""

                val useStandardText = !(captionText.length > 512)
                val state = MediaState.TO_BE_DOWNLOADED

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                val internalMessageId = messageBody.getInternalMessageId()
                // Duration comes from the video attributes and is null when those are missing.
                val mediaMetaData = ChatMediaMetadata(
                    duration = videoMessageData.videoAttributes?.duration
                )

                return MessageSectionItem(
                    ImageBubbleData(
                        image = mediaData,
                        imageNetworkState = state,
                        shouldDownload = renderS3Thumbnail,
                        text = headerText,
                        linkColor = borderColor,
                        isExpanded = useStandardText,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        timeData = avatarData,
                        timestamp = timestamp,
                        owner = bubbleOwnerData,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        bubbleReactionIcon = messageReaction,
                        imageBubbleMetaData = mediaMetaData,
                        hasPrimaryUserRead = replyTextColor,
                        bubbleLeftIcon = messageBody.getBubbleProperties()?.leftIcon,
                        bubbleLeftIconPopUp = messageBody.getLeftIconPopUp(),
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        key = videoMessageData.key,
                        localMediaType = MediaType.VIDEO,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                        isLastMessageInCollection = null,
                        isLastMessageInWindow = null,
                        leftIcon = null,
                        isExpired = null,
                        baseChatSnippetBubbleConfig = null,
                        messageSessionId = null,
                    )
                )
            }

            // Audio becomes an AudioBubbleData that keeps the URL as path, using an empty string
            // when it is missing, with isDownloading false.
            val audioMessageData = messageBody.getContent()?.getData() as? AudioMessageData
            if (audioMessageData != null) {
                val audioUrl = audioMessageData.url ?: ""
                val audioMetaData = ChatMediaMetadata(
                    duration = audioMessageData.audioAttributes?.duration
                )
                val headerText = RichTextData(audioMessageData.caption, color = footerTextColor)

                val captionText = audioMessageData.caption ?: ""

                // A caption longer than 512 characters makes the bubble start collapsed, as for
                // the other media types.
                val useBubbleBackground = !(captionText.length > 512)

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                // controlsColorData takes the side's bubble colour from ThemeResolver, separately
                // from the bubbleColor chosen above.
                return MessageSectionItem(
                    AudioBubbleData(
                        audioMetaData = audioMetaData,
                        path = audioUrl,
                        text = headerText,
                        linkColor = borderColor,
                        isExpanded = useBubbleBackground,
                        bubbleReactionIcon = messageReaction,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        hasPrimaryUserRead = replyTextColor,
                        messageId = footerText,
                        internalMessageId = messageBody.getInternalMessageId(),
                        owner = bubbleOwnerData,
                        timeData = avatarData,
                        timestamp = timestamp,
                        bubbleLeftIcon = messageBody.getBubbleProperties()?.leftIcon,
                        bubbleLeftIconPopUp = messageBody.getLeftIconPopUp(),
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        key = audioMessageData.key,
                        controlsColorData = ThemeResolver.getBubbleColorFor(side),
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                        leftIcon = null,
                        isExpired = null,
                        isLastMessageInCollection = null,
                        isLastMessageInWindow = null,
                        isDownloading = false,
                        baseChatSnippetBubbleConfig = null,
                        messageSessionId = null,
                    )
                )
            }

            // Documents become a DocBubbleData with a display name, the accent colour for
            // progress, the configured document icon and the file size metadata.
            val documentMessageData = messageBody.getContent()?.getData() as? DocumentMessageData
            if (documentMessageData != null) {
                val documentUrl = documentMessageData.url ?: ""
                val headerText = RichTextData(documentMessageData.caption, color = footerTextColor)

                val captionText = documentMessageData.caption ?: ""

                val useBubbleBackground = !(captionText.length > 512)

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                val internalMessageId = messageBody.getInternalMessageId()
                val bubbleConfigData = messageBody.getBubbleProperties()?.leftIcon
                val bubbleStyle = messageBody.getLeftIconPopUp()
                val key = documentMessageData.key
                // The progress colour is the configured accent colour, and the icon comes from
                // pdfOption, whatever the document's file type.
                val backgroundColor = ChatConfig.sdkOptions?.accentColor
                val docIcon = ChatConfig.pdfOption.bubbleImage
                // When no display file name is sent, the localized chat_sdk_doc string is read
                // from the held context or the app context. If neither is available, the title is
                // empty.
                val docTitle = documentMessageData.documentAttributes?.displayFileName
                    ?: (((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                        ?.resources?.getString(R.string.chat_sdk_doc) ?: "")
                val docTitleText = RichTextData(docTitle, color = footerTextColor)
                // Only the size is filled in; document metadata carries no duration.
                val mediaMetaData = ChatMediaMetadata(
                    size = documentMessageData.metadata?.size
                )

                return MessageSectionItem(
                    DocBubbleData(
                        path = documentUrl,
                        text = headerText,
                        linkColor = borderColor,
                        isExpanded = useBubbleBackground,
                        bubbleReactionIcon = messageReaction,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        hasPrimaryUserRead = replyTextColor,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        owner = bubbleOwnerData,
                        timeData = avatarData,
                        timestamp = timestamp,
                        bubbleLeftIcon = bubbleConfigData,
                        bubbleLeftIconPopUp = bubbleStyle,
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        key = key,
                        progressColorData = backgroundColor,
                        icon = docIcon,
                        displayFileName = docTitleText,
                        docMediaData = mediaMetaData,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                    )
                )
            }

            // Content of the unsupported type becomes a plain text bubble showing the localized
            // unsupported-message text with a fixed icon. It is always expanded and uses the
            // side's timestamp colour.
            if ((messageBody.getContent()?.getData() as? UnSupportedBubbleType) != null) {

                val textColor = ThemeResolver.getTimestampColor(side)

                val headerTextLayoutData = RichTextData(
                    text = ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                        ?.resources?.getString(R.string.chat_sdk_un_supported_message_text) ?: "",
                    color = textColor
                )
                val internalMessageId = messageBody.getInternalMessageId()

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                val unSupportedMessage = IconData(code = "E880", color = textColor)
                // No bubbleLeftIcon or popup is passed here, unlike the regular text branch.
                return MessageSectionItem(
                    TextBubbleData(
                        text = headerTextLayoutData,
                        linkColor = borderColor,
                        isExpanded = true,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        timeData = avatarData,
                        timestamp = timestamp,
                        owner = bubbleOwnerData,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        leftIcon = unSupportedMessage,
                        bubbleReactionIcon = messageReaction,
                        hasPrimaryUserRead = replyTextColor,
                        bottomContainerData = ChatDataMapper.toBorderData(messageBody.getBottomContainer()),
                        bubbleColor = oAuthToken,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                    )
                )
            }

            // System text becomes a SystemMessageType1Data, with its text in
            // ThemeResolver.getHeaderBackground and the configured system background. There is no
            // reply, reaction or status.
            val systemMessageTextData = messageBody.getContent()?.getData() as? SystemMessageTextData
            if (systemMessageTextData != null) {
                val textColor = ThemeResolver.getHeaderBackground()
                val text = RichTextData(text = systemMessageTextData.content, color = textColor)
                val backgroundColor = ThemeResolver.getSystemBackground()
                val internalMessageId = messageBody.getInternalMessageId()
                // A reduced owner without picture, name or designation is built, so header mode
                // and the shared owner changes do not reach system messages.
                val messageOwnerData = OwnerData(
                    ownerType = side,
                    ownerClientId = senderIdValue,
                    ownerId = senderName,
                    senderInfoId = messageBody.getSenderInfo()?.senderInfoId
                )
                val systemConfigColor = ChatConfig.sdkOptions?.messaging?.systemMessage?.bgColor

                return MessageSectionItem(
                    SystemMessageType1Data(
                        text,
                        backgroundColor,
                        systemConfigColor,
                        footerText,
                        internalMessageId,
                        messageOwnerData,
                        timestamp,
                        replyTextColor
                    )
                )
            }

            val separatorMessageData = messageBody.getContent()?.getData() as? SeparatorMessageData
            if (separatorMessageData != null) {
                // Separator text is the sent content when non-empty. Otherwise the session
                // timestamp is formatted, and when both are missing the text is null.
                val time = if (separatorMessageData.content.isNullOrEmpty()) {
                    separatorMessageData.sessionTimeStamp?.let {
                        ChatDateFormatter.formatTimeOrDate(it)
                    }
                } else {
                    separatorMessageData.content
                }

                val text = RichTextData(text = time)
                val internalMessageId = messageBody.getInternalMessageId()
                val messageOwnerData = OwnerData(
                    ownerType = side,
                    ownerClientId = senderIdValue,
                    ownerId = senderName,
                    senderInfoId = messageBody.getSenderInfo()?.senderInfoId
                )
                // The separator background reads the same system-message colour setting as system
                // messages.
                val backgroundColor = ChatConfig.sdkOptions?.messaging?.systemMessage?.bgColor

                return MessageSectionItem(
                    SeparatorMessageType1Data(
                        text,
                        backgroundColor,
                        footerText,
                        internalMessageId,
                        messageOwnerData,
                        timestamp,
                        replyTextColor
                    )
                )
            }

            // Bot cards need both a header and a segment list. Without either, or with media that
            // is neither image nor video, this branch returns nothing and the later checks run.
            val ziaMessageData = messageBody.getContent()?.getData() as? ZiaBotCardResponse
            if (ziaMessageData != null) {
                val headerContent = ziaMessageData.getHeader()

                val items = ziaMessageData.getSegments()

                if (headerContent != null && items != null) {
                    // Without media, the card becomes a ZiaBaseChatBubbleData. With media, the
                    // image or video branches below build a ZiaImageChatBubbleData.
                    if (ziaMessageData.getMedia() == null) {
                        val internalId = messageBody.getInternalMessageId()
                        // The header colour is written into the response object itself, so the
                        // parsed message keeps the bubble text colour afterwards.
                        headerContent.color = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaLabelText(
                                headerContent
                            )
                        )
                        // Each segment becomes a child whose type comes from parseOptionValue. The
                        // id -1, valueId "-1" and empty content are the same for every card
                        // segment, and no action is attached.
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                type = parseOptionValue(it),
                                id = -1L,
                                valueId = "-1",
                                content = ZiaInteractiveChildContent(
                                    emptyList()
                                ),
                                action = null
                            )
                        }

                        // The first argument is fixed to true for cards, unlike questions, where
                        // it depends on the option view.
                        val bubbleOptions =
                            ZiaInteractiveChildOptions(true, ziaCardSectionList)

                        // Cards carry ttl 0 and no type. Unlike the other bubbles, they get no
                        // reply data, status or bottom container.
                        val contiguousChatBubble = ZiaBaseChatBubbleData(
                            topLevelMessages = ziaCardHeaderItem,
                            buttonsData = null,
                            interactiveChildOptions = bubbleOptions,
                            ttl = 0L,
                            type = null,
                            messageId = footerText,
                            internalMessageId = internalId,
                            owner = bubbleOwnerData,
                            timeData = avatarData,
                            timestamp = timestamp,
                            bubbleReactionIcon = messageReaction,
                            bubbleColor = oAuthToken,
                            strokeColor = oAuthLinkColor,
                            shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                            shouldShowReadStatus = author,
                        )

                        return MessageSectionItem(contiguousChatBubble)
                    }

                    // Media content is tested as ImageMessageData first, then VideoMessageData.
                    // Both keep the same header and options as the no-media case.
                    val media = ziaMessageData.getMedia()?.mediaContent
                    if (media is ImageMessageData) {

                        val internalId = messageBody.getInternalMessageId()
                        headerContent.color = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaLabelText(
                                headerContent
                            )
                        )
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                type = parseOptionValue(it),
                                id = -1L,
                                valueId = "-1",
                                content = ZiaInteractiveChildContent(
                                    emptyList()
                                ),
                                action = null
                            )
                        }
                        val bubbleOptions =
                            ZiaInteractiveChildOptions(true, ziaCardSectionList)

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                topLevelMessages = ziaCardHeaderItem,
                                buttonsData = null,
                                interactiveChildOptions = bubbleOptions,
                                ttl = 0L,
                                type = null,
                                messageId = footerText,
                                internalMessageId = internalId,
                                owner = bubbleOwnerData,
                                timeData = avatarData,
                                timestamp = timestamp,
                                bubbleReactionIcon = messageReaction,
                                bubbleColor = oAuthToken,
                                image = ImageModel(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                imageNetworkState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                localMediaType = MediaType.IMAGE,
                                shouldDownload = ChatConfig.readReceiptsEnabled,
                                strokeColor = oAuthLinkColor,
                                shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                                shouldShowReadStatus = author,
                                imageBubbleMetaData = null,
                            )
                        )
                    }

                    // Video media maps to the same ZiaImageChatBubbleData, with localMediaType
                    // VIDEO and the video duration as metadata.
                    if (media is VideoMessageData) {

                        val internalId = messageBody.getInternalMessageId()
                        headerContent.color = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaLabelText(
                                headerContent
                            )
                        )
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                type = parseOptionValue(it),
                                id = -1L,
                                valueId = "-1",
                                content = ZiaInteractiveChildContent(
                                    emptyList()
                                ),
                                action = null
                            )
                        }
                        val bubbleOptions =
                            ZiaInteractiveChildOptions(true, ziaCardSectionList)

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                topLevelMessages = ziaCardHeaderItem,
                                buttonsData = null,
                                interactiveChildOptions = bubbleOptions,
                                ttl = 0L,
                                type = null,
                                messageId = footerText,
                                internalMessageId = internalId,
                                owner = bubbleOwnerData,
                                timeData = avatarData,
                                timestamp = timestamp,
                                bubbleReactionIcon = messageReaction,
                                bubbleColor = oAuthToken,
                                image = ImageModel(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                imageNetworkState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                localMediaType = MediaType.VIDEO,
                                shouldDownload = ChatConfig.readReceiptsEnabled,
                                imageBubbleMetaData = ChatMediaMetadata(
                                    duration = media.videoAttributes?.duration
                                ),
                                strokeColor = oAuthLinkColor,
                                shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                                shouldShowReadStatus = author,
                            )
                        )
                    }
                }
            }

            // Bot questions need the view, its ttl and its labels. If any is missing, this branch
            // does nothing and the later type checks run.
            val ziaQuestionData = messageBody.getContent()?.getData() as? ZiaBotQuestionResponse
            if (ziaQuestionData != null) {
                val header = ziaQuestionData.view
                val sessionId = ziaQuestionData.ttl
                val ziaLSPopup = ziaQuestionData.view
                    ?.content
                    ?.labels

                if (header != null && sessionId != null && ziaLSPopup != null) {
                    // The ttl is converted once and passed as the bubble's ttl in all three
                    // outcomes below.
                    val timeoutSeconds = sessionId.toLong()

                    val options = ziaQuestionData.view
                        ?.content
                        ?.optionInfo
                        ?.options ?: emptyList()

                    val ziaCardVisibility =
                        ziaQuestionData.view?.content?.optionInfo?.view

                    // Options are marked visible only when the option view is exactly "visible"
                    // and at least one option exists. "visible" with an empty list gives false.
                    val optionsList = ziaCardVisibility == "visible" && options.isNotEmpty()

                    val ziaCardSectionList = ArrayList<ZiaInteractiveChildData>()
                    options.forEach {
                        val optionId = it.id
                        val schemaName = it.valueId

                        // An option without an id or valueId is dropped. The rest keep their input
                        // type from parseInputType, their labels, button labels, items built for
                        // this side, and their actions.
                        val childData = if (optionId != null && schemaName != null) {
                            val id = optionId.toLong()
                            // Buttons without a label are skipped. A missing button list gives
                            // null rather than an empty list.
                            val borderDataList = it.content?.buttons?.mapNotNull { item -> item.label }?.toMutableList()
                            val groupLS = parseInputType(it)
                            val items = it.content?.labels?.map { childContent ->
                                ZiaLabelText(childContent)
                            } ?: emptyList()
                            // Option items are built with isBubble set from this message's side.
                            val textList = SnippetMapper.buildItemsDefault(
                                it.content?.items,
                                isBubble = isSender
                            )
                            ZiaInteractiveChildData(
                                type = groupLS,
                                id = id,
                                valueId = schemaName,
                                content = ZiaInteractiveChildContent(textList, items),
                                action = it.content?.action,
                                buttonsData = borderDataList,
                                secondaryClickActions = it.content?.secondaryActions?.toMutableList()
                            )
                        } else null

                        if (childData != null)
                            ziaCardSectionList.add(childData)
                    }

                    // All kept options share one options object, which is reused by whichever of
                    // the three bubble shapes is returned below.
                    val bubbleOptions = ZiaInteractiveChildOptions(optionsList, ziaCardSectionList)

                    // Without media, the question becomes a ZiaBaseChatBubbleData typed with the
                    // view's type. Media messages use the image or video branches below.
                    if (ziaQuestionData.media == null) {
                        val title = header.type
                        val internalId = messageBody.getInternalMessageId()

                        // Each label's colour is overwritten in the response object before
                        // wrapping, so the stored labels carry the bubble text colour.
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.color = footerTextColor
                            ZiaLabelText(it)
                        }
                        // Only top-level button labels are passed; unlabelled buttons are dropped.
                        val borderList = ziaQuestionData.view?.content?.buttons?.mapNotNull { it.label }

                        val contiguousChatBubble = ZiaBaseChatBubbleData(
                            topLevelMessages = ziaLSHeaderItems,
                            buttonsData = borderList,
                            interactiveChildOptions = bubbleOptions,
                            ttl = timeoutSeconds,
                            type = title,
                            messageId = footerText,
                            internalMessageId = internalId,
                            owner = bubbleOwnerData,
                            timeData = avatarData,
                            timestamp = timestamp,
                            bubbleReactionIcon = messageReaction,
                            bubbleColor = oAuthToken,
                            strokeColor = oAuthLinkColor,
                            shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                            shouldShowReadStatus = author,
                        )

                        return MessageSectionItem(
                            contiguousChatBubble
                        )
                    }

                    // Media that is neither image nor video makes this branch return nothing, so
                    // the later checks run.
                    val media = ziaQuestionData.media?.mediaContent
                    if (media is ImageMessageData) {
                        val title = header.type
                        val internalId = messageBody.getInternalMessageId()
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.color = footerTextColor
                            ZiaLabelText(it)
                        }
                        val borderList = ziaQuestionData.view?.content?.buttons?.mapNotNull { it.label }

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                topLevelMessages = ziaLSHeaderItems,
                                buttonsData = borderList,
                                interactiveChildOptions = bubbleOptions,
                                ttl = timeoutSeconds,
                                type = title,
                                messageId = footerText,
                                internalMessageId = internalId,
                                owner = bubbleOwnerData,
                                timeData = avatarData,
                                timestamp = timestamp,
                                bubbleReactionIcon = messageReaction,
                                bubbleColor = oAuthToken,
                                image = ImageModel(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                imageNetworkState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                localMediaType = MediaType.IMAGE,
                                shouldDownload = ChatConfig.readReceiptsEnabled,
                                strokeColor = oAuthLinkColor,
                                shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                                shouldShowReadStatus = author,
                                imageBubbleMetaData = null,
                            )
                        )
                    }

                    if (media is VideoMessageData) {
                        val title = header.type
                        val internalId = messageBody.getInternalMessageId()
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.color = footerTextColor
                            ZiaLabelText(it)
                        }
                        val borderList = ziaQuestionData.view?.content?.buttons?.mapNotNull { it.label }

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                topLevelMessages = ziaLSHeaderItems,
                                buttonsData = borderList,
                                interactiveChildOptions = bubbleOptions,
                                ttl = timeoutSeconds,
                                type = title,
                                messageId = footerText,
                                internalMessageId = internalId,
                                owner = bubbleOwnerData,
                                timeData = avatarData,
                                timestamp = timestamp,
                                bubbleReactionIcon = messageReaction,
                                bubbleColor = oAuthToken,
                                image = ImageModel(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                imageNetworkState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                localMediaType = MediaType.VIDEO,
                                shouldDownload = ChatConfig.readReceiptsEnabled,
                                imageBubbleMetaData = ChatMediaMetadata(
                                    duration = media.videoAttributes?.duration
                                ),
                                strokeColor = oAuthLinkColor,
                                shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                                shouldShowReadStatus = author,
                            )
                        )
                    }
                }
            }

            // Locations become an ImageBubbleData in the LOCATION state, with coordinates. Only
            // the URL is given to ImageModel, so there is no size or cache key.
            val locationMessageData = messageBody.getContent()?.getData() as? LocationMessageData
            if (locationMessageData != null) {
                val mediaData = ImageModel(locationMessageData.url ?: "")
                val lat = locationMessageData.latitude
                val lon = locationMessageData.longitude
                val showS3Image = ChatConfig.readReceiptsEnabled
                val headerText = RichTextData(locationMessageData.content, color = footerTextColor)
                val captionText = locationMessageData.content ?: ""

                val useStandardText = !(captionText.length > 512)
                // The LOCATION state is what buildReplyData later uses to pick the location label
                // and icon for a reply to this message.
                val state = MediaState.LOCATION

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.ownerName = RichTextData(
                        text = messageBody.getSenderInfo()?.senderName,
                        color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerPicture = bubbleOwnerData.ownerPicture
                }

                val internalMessageId = messageBody.getInternalMessageId()
                val bottomContainer = messageBody.getBottomContainer()
                // As in the email branch, the defaults change the message body's own object. This
                // container is passed directly rather than through ChatDataMapper.toBorderData.
                val bottomContainerData = if (bottomContainer == null) {
                    null
                } else {
                    // Border defaults to a solid, medium line when the server leaves them out
                    val border = bottomContainer.buttonData
                    if (border != null) {
                        border.type = border.type ?: "solid"
                        border.size = border.size ?: "medium"
                    }
                    BottomContainerData(border)
                }

                return MessageSectionItem(
                    ImageBubbleData(
                        image = mediaData,
                        imageNetworkState = state,
                        shouldDownload = showS3Image,
                        text = headerText,
                        linkColor = borderColor,
                        isExpanded = useStandardText,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        timeData = avatarData,
                        timestamp = timestamp,
                        owner = bubbleOwnerData,
                        replyData = replyData,
                        deliveryStatus = statusForBubble,
                        deliveryStatusColor = metaTextColor,
                        bubbleReactionIcon = messageReaction,
                        hasPrimaryUserRead = replyTextColor,
                        locationLatitude = lat,
                        locationLongitude = lon,
                        bottomContainerData = bottomContainerData,
                        bubbleColor = oAuthToken,
                        localMediaType = MediaType.IMAGE,
                        strokeColor = oAuthLinkColor,
                        shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                        shouldShowReadStatus = author,
                        shouldShowHeader = isShowHeaderAsCTA,
                        subtitle = if (isShowHeaderAsCTA) messageBody.getSenderInfo()?.headerText else null,
                        isLastMessageInCollection = null,
                        isLastMessageInWindow = null,
                        leftIcon = null,
                        imageBubbleMetaData = null,
                        isExpired = null,
                        baseChatSnippetBubbleConfig = null,
                        messageSessionId = null,
                    )
                )
            }

            // Snippet messages become a SnippetMessageData followed by their built snippet items.
            // When SnippetMapper rejects the list, an unsupported text bubble is returned instead.
            val snippetMessageResponse = messageBody.getContent()?.getData() as? SnippetMessageResponse
            if (snippetMessageResponse != null) {
                // A rejected list returns before registerOwnerTasks runs, so no owner tasks are
                // registered for it.
                if (!SnippetMapper.isSupportedList(snippetMessageResponse.snippetList)) {
                    val textColor = ThemeResolver.getTimestampColor(side)

                    val headerTextLayoutData = RichTextData(
                        text = ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                            ?.resources?.getString(R.string.chat_sdk_un_supported_message_text) ?: "",
                        color = textColor
                    )
                    val internalMessageId = messageBody.getInternalMessageId()
                    val unSupportedMessage = IconData(code = "E880", color = textColor)
                    return MessageSectionItem(
                        TextBubbleData(
                            text = headerTextLayoutData,
                            linkColor = borderColor,
                            isExpanded = true,
                            messageId = footerText,
                            internalMessageId = internalMessageId,
                            timeData = avatarData,
                            timestamp = timestamp,
                            owner = bubbleOwnerData,
                            replyData = replyData,
                            deliveryStatus = statusForBubble,
                            deliveryStatusColor = metaTextColor,
                            leftIcon = unSupportedMessage,
                            bubbleReactionIcon = messageReaction,
                            hasPrimaryUserRead = replyTextColor,
                            bubbleColor = oAuthToken,
                            strokeColor = oAuthLinkColor,
                            shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                            shouldShowReadStatus = author,
                            shouldShowHeader = isShowHeaderAsCTA,
                        )
                    )
                }
                // Owner tasks are registered on the repository during mapping. This also happens
                // when the message is only being mapped as the parent of a reply.
                repository.registerOwnerTasks(snippetMessageResponse.snippetList, bubbleOwnerData)
                val internalMessageId = messageBody.getInternalMessageId()
                // The snippet bubble gets a fresh reduced owner, while the shared bubbleOwnerData
                // went to registerOwnerTasks above.
                val messageOwnerData = OwnerData(
                    ownerType = side,
                    ownerClientId = senderIdValue,
                    ownerId = senderName,
                    senderInfoId = messageBody.getSenderInfo()?.senderInfoId
                )
                val snippetBubble = SnippetMessageData(
                    footerText,
                    internalMessageId,
                    messageOwnerData,
                    timestamp,
                    replyTextColor
                )
                val ownerImageWidth = bubbleOwnerData.ownerPicture?.width
                // maxLines is the owner picture width passed through dpToPxInt, or 0 when there is
                // no picture or width. It is the last argument to buildItems.
                val maxLines = if (ownerImageWidth != null) ownerImageWidth.dpToPxInt() else 0
                return MessageSectionItem(
                    snippetBubble,
                    SnippetMapper.buildItems(
                        snippetMessageResponse.snippetList,
                        messageBody.getInternalMessageId(),
                        isSender,
                        maxLines
                    )
                )
            }

            // Journey messages need a dynamic node with a header. A missing header ends at the
            // final return null without an analytics event.
            val journeyMessageResponse = messageBody.getContent()?.getData() as? InteractiveJourneyMessageResponse
            if (journeyMessageResponse != null) {
                val journeyContent = journeyMessageResponse.dynamicNode

                val formConfig = journeyContent?.header

                if (formConfig != null) {
                    // The header alone is built into snippet items, only to pick the first of them
                    // for the bubble.
                    val ziaLSItems = SnippetMapper.buildItemsDefault(
                        listOf(
                            formConfig
                        ),
                        messageBody.getInternalMessageId(),
                        isSender
                    )

                    val formItems = journeyContent?.items
                    val formConfigList = ArrayList<BubbleFormConfig>()
                    if (formItems != null) {
                        formConfigList.addAll(formItems)
                    }
                    // Form items are copied into a new list and built with the same internal id
                    // and side. A null item list gives an empty input list.
                    val inputTypeConfig = SnippetMapper.buildItemsDefault(
                        formConfigList,
                        messageBody.getInternalMessageId(),
                        isSender
                    )

                    val internalMessageId = messageBody.getInternalMessageId()

                    // Header mode only changes the owner name here; no subtitle is passed to
                    // journey bubbles.
                    if (isShowHeaderAsCTA) {
                        bubbleOwnerData.ownerName = RichTextData(
                            text = messageBody.getSenderInfo()?.senderName,
                            color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                        )
                    }

                    // The icon code is set without a colour, unlike the coloured icons on
                    // unsupported bubbles.
                    val unSupportedMessageData = IconData(
                        code = "E880",
                    )

                    // canSend is true unless getReadOnly returns true; a null value counts as not
                    // read-only.
                    val canSend = messageBody.getReadOnly() != true

                    // All form items go into one generic child with id -1 and an empty valueId,
                    // rather than one child per item.
                    val options = ZiaInteractiveChildOptions(
                        canSend,
                        listOf(
                            ZiaInteractiveChildData(
                                type = ZiaCardGenericType(),
                                id = -1L,
                                valueId = "",
                                content = ZiaInteractiveChildContent(
                                    inputTypeConfig,
                                    emptyList()
                                ),
                                action = null
                            )
                        )
                    )

                    // The first built header item is cast to ConfigMarker and passed as the
                    // bubble's last argument.
                    val firstSnippet = ListUtils.getOrNull(0, ziaLSItems) as ConfigMarker?

                    val journeyBubbleConfigData = LayoutConfigData()

                    // Spacing and border come from the header's bubble config. A missing config
                    // leaves both null.
                    val journeyOptionsConfig = BaseChatSnippetBubbleConfig(
                        formConfig.bubbleConfig?.spacingConfig,
                        formConfig.bubbleConfig?.border
                    )

                    // Positional arguments again, so the order must match
                    // JourneyMessageBubbleData's constructor. No status or bottom container is
                    // passed.
                    return MessageSectionItem(
                        JourneyMessageBubbleData(
                            replyData,
                            options,
                            unSupportedMessageData,
                            messageReaction,
                            oAuthToken,
                            oAuthLinkColor,
                            !showReadTick && !isShowHeaderAsCTA,
                            isShowHeaderAsCTA,
                            footerText,
                            internalMessageId,
                            bubbleOwnerData,
                            avatarData,
                            timestamp,
                            replyTextColor,
                            journeyBubbleConfigData,
                            journeyOptionsConfig,
                            journeyContent?.pageId,
                            journeyContent?.journeyId,
                            journeyContent?.journeyVariableId,
                            messageBody.getSessionId(),
                            firstSnippet
                        )
                    )
                }
            } else {
                // This else belongs to the journey check. Every content that matched no earlier
                // branch ends up here, including bot cards and questions that returned nothing.
                val formConfigItem = messageBody.getContent()?.getData() as? BubbleFormConfig

                if (formConfigItem == null) {
                    // Data messages become a DataMessageBubbleContent with the journey, variable
                    // and page ids from builderData, which may all be null.
                    val segmentResponse = messageBody.getContent()?.getData() as? DataMessageResponse
                    if (segmentResponse != null) {
                        val segmentContent = segmentResponse.builderData
                        val internalMessageId = messageBody.getInternalMessageId()
                        if (isShowHeaderAsCTA) {
                            bubbleOwnerData.ownerName = RichTextData(
                                text = messageBody.getSenderInfo()?.senderName,
                                color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                            )
                        }
                        // The time label uses the incoming time colour for both sides.
                        val timeText = RichTextData(
                            text = ChatDateFormatter.formatTime(timestamp),
                            color = ChatConfig.sdkOptions?.messaging?.incomingMessage?.timeLabelColor
                        )
                        return MessageSectionItem(
                            DataMessageBubbleContent(
                                footerText,
                                internalMessageId,
                                bubbleOwnerData,
                                timeText,
                                timestamp,
                                segmentContent?.journeyId,
                                segmentContent?.journeyVariableId,
                                segmentContent?.pageId
                            )
                        )
                    }
                    // Anything still unmatched is reported as COULD_NOT_DECODE_MESSAGE with its
                    // content type, version and both ids. Null values are sent as the string
                    // "null".
                    Analytics.logEvent(
                        "COULD_NOT_DECODE_MESSAGE",
                        hashMapOf<String?, Any?>(
                            "type" to messageBody.getContentType().toString(),
                            "version" to messageBody.getContent()?.version.toString(),
                            "messageID" to messageBody.getMessageId().toString(),
                            "internal_message_id" to messageBody.getInternalMessageId().toString(),
                        )
                    )
                    return null
                }

                // A single form config is built into snippet items for this side. An empty result
                // skips the bubble and ends in the final null without logging.
                val formConfigList = SnippetMapper.buildItemsDefault(
                    listOf(
                        formConfigItem
                    ),
                    messageBody.getInternalMessageId(),
                    isSender
                )

                if (formConfigList.isNotEmpty()) {

                    val internalId = messageBody.getInternalMessageId()

                    val timeText = RichTextData(
                        text = ChatDateFormatter.formatTime(timestamp),
                        color = ChatConfig.sdkOptions?.messaging?.incomingMessage?.timeLabelColor
                    )

                    if (isShowHeaderAsCTA) {
                        bubbleOwnerData.ownerName = RichTextData(
                            text = messageBody.getSenderInfo()?.senderName,
                            color = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                        )
                    }

                    // Spacing and border come from the form config's own bubble config, as in the
                    // journey branch.
                    val messageConfig = BaseChatSnippetBubbleConfig(
                        formConfigItem.bubbleConfig?.spacingConfig,
                        formConfigItem.bubbleConfig?.border
                    )

                    return MessageSectionItem(
                        JourneyResponseMessageBubbleData(
                            replyData = replyData,
                            bubbleColor = oAuthToken,
                            strokeColor = oAuthLinkColor,
                            shouldShowTimestamp = !showReadTick && !isShowHeaderAsCTA,
                            shouldShowReadStatus = author,
                            shouldShowHeader = isShowHeaderAsCTA,
                            messageId = footerText,
                            internalMessageId = internalId,
                            owner = bubbleOwnerData,
                            timeData = timeText,
                            timestamp = timestamp,
                            hasPrimaryUserRead = replyTextColor,
                            curatedSnippets = formConfigList as ArrayList<ConfigMarker>,
                            baseChatSnippetBubbleConfig = messageConfig,
                            messageSessionId = messageBody.getSessionId()
                        )
                    )
                }
            }
        }
        // Reached when required sender fields are missing, or when a matched branch builds
        // nothing, such as a journey without a header or a form config that yields no items.
        return null
    }

    /**
     * Drops the bottom container from the stored bubble with this internal id. A null id, an
     * unknown id or a non-bubble item leaves the store unchanged.
     */
    fun clearMessageExtraData(internalMessageId: String?) {
        if (internalMessageId != null) {
            val item = repository.messageStore.findByMessageId(internalMessageId)
            val chatData = item?.chatCollectionData
            (chatData as? BaseBubbleData)?.bottomContainerData = null
        }
    }

    /**
     * Logs a decode event for journey messages, and records the page, journey and variable ids of
     * journey and data messages in messageStore.sectionsByKey under the message's internal id.
     * content carries the previous message's internal id and node, which are used only for the
     * event.
     */
    fun onJourneyMessageDecoded(
        messageData: MessageBody,
        content: Pair<String?, DynamicNodeContent?>?
    ) {
        val messageInterface = repository.messageStore

        val type = messageData.getContent()?.getData()

        // Other content types neither log nor store anything.
        if (type is InteractiveJourneyMessageResponse) {
            val journeyContent = type.dynamicNode
            // The event pairs this node's ids with the previous node's. A null content pair leaves
            // all the previous fields null.
            val event = Analytics.createDetailedEvent()
            event.eventName2 = "JOURNEY_MESSAGE_DECODED"
            event.messageId = messageData.getMessageId()
            event.internalMessageId = messageData.getInternalMessageId()
            event.pageId = journeyContent?.pageId
            event.journeyId = journeyContent?.journeyId
            event.journeyVariableId = journeyContent?.journeyVariableId
            event.previousPageId = content?.second?.pageId
            event.previousJourneyVariableId = content?.second?.journeyVariableId
            event.previousInternalMessageId = content?.first
            // The session id falls back to the SDK's core session id, then to an empty string.
            event.chatSessionId2 = messageData.getSessionId() ?: ChatSdkState.chatCoreData?.sessionId ?: ""
            Analytics.logDetailedEvent("one_support_events", event)
            // The node is stored even when null, and a later message with the same internal id
            // replaces the entry.
            messageData.getInternalMessageId()?.let {
                messageInterface.sectionsByKey[it] = journeyContent
            }
        } else if (type is DataMessageResponse) {
            val segmentContent = type.builderData
            val qnId = messageData.getInternalMessageId()
            if (qnId != null) {
                val subCardId = segmentContent?.pageId
                val baseURL = segmentContent?.journeyId
                val eventID = segmentContent?.journeyVariableId
                // The constructor gets journeyId, journeyVariableId and pageId in that order,
                // taken from builderData. A repeated id replaces the entry, and a null id stores
                // nothing.
                messageInterface.sectionsByKey[qnId] =
                    DynamicNodeContent(baseURL, eventID, subCardId)
            }
        }
    }

    companion object {
        /**
         * Flattens a ReplyData into a ReplyMessageData with plain values only: message text,
         * thumbnail URL, icon code, owner name text and owner ids. A null sender leaves all owner
         * fields null.
         */
        @JvmStatic
        fun toReplyPreview(replyData: ReplyData): ReplyMessageData {
            val replyOwner = replyData.sender
            return ReplyMessageData(
                internalMessageId = replyData.internalMessageId,
                text = replyData.message.text,
                ownerClientId = replyOwner?.ownerClientId,
                thumbImage = replyData.thumbImage?.url,
                leftIconCode = replyData.leftIcon?.code,
                ownerName = replyOwner?.ownerName?.text,
                ownerId = replyOwner?.ownerId,
            )
        }

        /**
         * Builds the quoted preview shown inside a reply from the replied-to bubble. Text, icon
         * and background colours follow the replying message's side. The separator colours follow
         * whether the quoted owner is SENDER or ZIA_SENDER. Bubble types without a branch log
         * REPLY_PARSING_FAILED and give null.
         */
        @JvmStatic
        fun buildReplyData(
            replyTo: BaseBubbleData,
            isSender: Boolean
        ): ReplyData? {
            val actualId = replyTo.owner
            // SENDER and ZIA_SENDER owners both count as own for the separator colours. Every
            // other owner type, or a null owner, does not.
            val replyToOwnerIsSelf = if (actualId?.ownerType == BubbleSide.SENDER || replyTo.owner?.ownerType == BubbleSide.ZIA_SENDER) {
                true
            } else {
                false
            }
            // Text, icon, owner-name and background colours depend on whether the replying message
            // is own, not on who owns the quoted bubble.
            val primaryColor =
                ThemeResolver.getIconColor(isSender)
            val secondaryPrimaryColor =
                ThemeResolver.getSecondaryIconColor(isSender)

            val ownerData = replyTo.owner
            // The owner name falls back to the chat_sdk_owner_you string when the quoted owner's
            // name is null or empty. Own messages sent without header text have a null ownerName,
            // so they take this fallback.
            val replyOwner = if (ownerData != null) {
                val ownerName = if (replyTo.owner?.ownerName?.text != null) {
                    if (replyTo.owner?.ownerName?.text?.length == 0) {
                        AppHelper.getString(R.string.chat_sdk_owner_you)
                    } else {
                        replyTo.owner?.ownerName?.text
                    }
                } else {
                    AppHelper.getString(R.string.chat_sdk_owner_you)
                }
                // copy creates a new OwnerData with the recoloured name, leaving the quoted
                // bubble's owner unchanged.
                ownerData.copy(
                    ownerName = RichTextData(
                        text = ownerName,
                        color = secondaryPrimaryColor
                    )
                )
            } else {
                null
            }
            val replyBackground =
                ThemeResolver.getSelectedBubbleColor(isSender)
            val replyMeta =
                ThemeResolver.getMetaColor(replyToOwnerIsSelf)
            val replyHint =
                ThemeResolver.getHintColor(replyToOwnerIsSelf)

            // Branches are tested in order, and the first matching type wins, so a subclass of an
            // earlier type is handled by that earlier branch.
            return when (replyTo) {
                is TextBubbleData -> {
                    val headerTextLayoutData = RichTextData(
                        text = replyTo.text.text,
                        color = primaryColor
                    )

                    // The quoted text bubble's left icon code is reused in the preview colour, so
                    // an unsupported-message bubble keeps its icon in the preview.
                    val icon = replyTo.leftIcon?.code?.let {
                        IconData(
                            code = it,
                            color = primaryColor
                        )
                    }
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = icon,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is ImageBubbleData -> {
                    val mediaType = replyTo.localMediaType
                    val mediaState = replyTo.imageNetworkState
                    val caption = replyTo.text

                    // A caption wins. Without one, the label is picked from resources: LOCATION
                    // state first, then VIDEO media type, else the photo label. For example, a
                    // video with an empty caption gets chat_sdk_video.
                    val headerTextLayoutData = RichTextData(
                        text = if (!caption?.text.isNullOrEmpty()) {
                            caption?.text
                        } else {
                            ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                                ?.resources?.getString(
                                    if (mediaState == MediaState.LOCATION) R.string.chat_sdk_location
                                    else if (mediaType == MediaType.VIDEO) R.string.chat_sdk_video
                                    else R.string.chat_sdk_photo
                                ) ?: ""
                        },
                        color = primaryColor
                    )
                    // The icon code follows the same order as the label: location, then video,
                    // else photo.
                    val icon = IconData(
                        code =
                        if (mediaState == MediaState.LOCATION) {
                            "E92B"
                        } else if (mediaType == MediaType.VIDEO) {
                            "E8A2"
                        } else {
                            "E94D"
                        },
                        color = primaryColor
                    )
                    val messageId = replyTo.internalMessageId ?: ""
                    val mediaThumbnail = replyTo.image
                    // This sets the cache key on the quoted bubble's own ImageModel, not on a
                    // copy, before it becomes the thumbnail.
                    mediaThumbnail.cacheKey = replyTo.key

                    ReplyData(
                        internalMessageId = messageId,
                        sender = replyOwner,
                        leftIcon = icon,
                        message = headerTextLayoutData,
                        thumbImage = mediaThumbnail,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is ZiaBaseChatBubbleData -> {
                    // Only the first top-level message is quoted; the other messages are not
                    // included.
                    val firstHeader = ListUtils.getOrNull(0, replyTo.topLevelMessages) as ZiaLabelText?
                    val headerTextLayoutData = RichTextData(
                        text = firstHeader?.getText()?.text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = null,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is AudioBubbleData -> {
                    val caption = replyTo.text
                    val text = if (!caption?.text.isNullOrEmpty()) {
                        caption?.text
                    } else {
                        // Without a caption, the preview shows the formatted duration; a missing
                        // duration is formatted as 0.
                        ChatDateFormatter.formatDuration((replyTo.audioMetaData?.duration ?: 0).toLong())
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = IconData(code = "E967", color = primaryColor),
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is DocBubbleData -> {
                    val docTitle = replyTo.displayFileName
                    // The display name wins. Otherwise the preview uses the localized chat_sdk_doc
                    // string, or empty text when no context is available.
                    val text = if (!docTitle?.text.isNullOrEmpty()) {
                        docTitle?.text
                    } else {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                            ?.resources?.getString(R.string.chat_sdk_doc) ?: ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = IconData(code = "E9BC", color = primaryColor),
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is WebViewBubbleData -> {
                    val headerText = replyTo.text
                    val richText = replyTo.richText
                    // Prefer the rendered body, then the header, then a generic label
                    val text = if (richText != null && richText.length > 0) {
                        // toString keeps the rendered characters of the Spanned and drops its
                        // styling.
                        richText.toString()
                    } else if (!headerText?.text.isNullOrEmpty()) {
                        headerText?.text
                    } else if (!replyTo.htmlString.isNullOrEmpty()) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                            ?.resources?.getString(R.string.chat_email_message) ?: ""
                    } else if ((replyTo.mediaList?.size ?: 0) > 0) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                            ?.resources?.getString(R.string.chat_files) ?: ""
                    } else {
                        ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = null,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is AttachmentBubbleData -> {
                    val headerText = replyTo.text
                    // A non-empty header wins, then the chat_files label when media exists.
                    // Otherwise the preview text is empty.
                    val text = if (!headerText?.text.isNullOrEmpty()) {
                        headerText?.text
                    } else if ((replyTo.mediaList?.size ?: 0) > 0) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppHelper.appContext)
                            ?.resources?.getString(R.string.chat_files) ?: ""
                    } else {
                        ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = null,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is JourneyMessageBubbleData -> {
                    val firstSnippet = replyTo.headerData
                    // Only a header of type ChatTextSnippetType3Data yields a title. Any other
                    // header gives a preview with null text.
                    val title = if (firstSnippet is ChatTextSnippetType3Data) firstSnippet.titleData else null
                    val headerTextLayoutData = RichTextData(
                        text = title?.text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = null,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                is JourneyResponseMessageBubbleData -> {
                    // The same title rule applies here, to the first curated snippet.
                    val firstSnippet = ListUtils.getOrNull(0, replyTo.curatedSnippets) as ConfigMarker?
                    val title = if (firstSnippet is ChatTextSnippetType3Data) firstSnippet.titleData else null
                    val headerTextLayoutData = RichTextData(
                        text = title?.text,
                        color = primaryColor
                    )
                    ReplyData(
                        internalMessageId = replyTo.internalMessageId ?: "",
                        sender = replyOwner,
                        leftIcon = null,
                        message = headerTextLayoutData,
                        thumbImage = null,
                        bgColor = replyBackground,
                        verticalSeparatorColor = replyMeta,
                        horizontalSeparatorColor = replyHint
                    )
                }

                else -> {
                    // Unhandled bubble types are logged with their toString and give null. The
                    // replying message is then mapped with replyData null.
                    Analytics.logEventDetails(
                        "REPLY_PARSING_FAILED",
                        description = replyTo.toString()
                    )
                    null
                }
            }
        }

        /**
         * Turns a bot card segment into the child type for a card option. Segment content of type
         * ZiaBotCardSegmentContentResponse gives a non-interactive card with its margin and
         * key-value fields. RichTextData content gives one with only text. A null segment type or
         * any other content gives ZiaNormalInteractiveType.
         */
        @JvmStatic
        fun parseOptionValue(
            segment: ZiaBotCardSegmentResponse
        ): BaseData {
            val content = segment.content
            if (content is ZiaBotCardSegmentContentResponse) {
                val uid = segment.type
                if (uid != null) {
                    val snippetName = content.margin

                    // Items missing a key or a value are dropped. For example, items (a, 1),
                    // (null, 2) and (b, null) give one field, a=1. A null item list gives null
                    // fields.
                    val fields = content.items?.mapNotNullTo(ArrayList()) { field ->

                        val name = field.key
                        val value = field.value

                        if (name == null || value == null)
                            return@mapNotNullTo null

                        ZiaCardItemContent(
                            name,
                            value
                        )
                    }

                    return ZiaCardNonInteractiveType(uid, ZiaCardItem(snippetName, fields, null))
                }
            } else if (content is RichTextData) {
                val uid = segment.type
                if (uid != null) {
                    return ZiaCardNonInteractiveType(uid, ZiaCardItem(null, null, content))
                }
            }

            return ZiaNormalInteractiveType()
        }

        /**
         * Maps an option's type string, case-sensitively, to its input type. "radio" gives the
         * placeholder type, "normal" and "textBox" get their own types, and "stepper" gives a
         * stepper seeded from the action's initial value. Any other or null type, and a stepper
         * without StepperActionContent, give ZiaNormalInteractiveType.
         */
        @JvmStatic
        fun parseInputType(
            option: ZiaViewContentDataOptions
        ): BaseData {
            when (option.type) {

                "radio" -> {
                    return ZiaPlaceholderInteractiveType()
                }

                "normal" -> {
                    return ZiaNormalInteractiveType()
                }

                "textBox" -> {
                    return ZiaTextBoxInteractiveType()
                }

                "stepper" -> {
                    val stepper = option
                        .content
                        ?.action
                        ?.content
                            as? StepperActionContent
                    if (stepper != null) {
                        // The first two arguments are the same for every stepper; only the initial
                        // value comes from the message.
                        return ZiaStepperType(7, null, stepper.initValue)
                    }
                }
            }

            return ZiaNormalInteractiveType()
        }

        /**
         * Returns true at the first read event whose client id and user id match the current user
         * through matchesCurrentUser. A null or empty list, or no match, gives false.
         */
        @JvmStatic
        fun containsSelfMatch(senderInfo: List<ReadEvent>?): Boolean {
            senderInfo?.forEach { sender ->
                val senderName = sender.userId
                if (matchesCurrentUser(sender.clientId, senderName)) {
                    return true
                }
            }

            return false
        }
    }
}
