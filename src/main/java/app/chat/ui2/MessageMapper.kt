package app.chat.ui2

import app.chat.model4.ReplyMessageData
import android.content.Context
import android.text.Html
import android.text.Spanned
import app.chat.model5.ChatContentItem
import app.analytics3.Analytics
import app.chat.model.AttachmentsBubbleData
import chatmodels.BaseBubbleData
import app.chat.model5.BottomContainerData
import app.chat.model5.BubbleSide
import app.chat.model3.ChatMediaMetadata
import app.chat.model.ChatMessageOwner
import app.chat.model5.ChatSectionHeaderData
import app.chat.model.ChatSnippetBubble
import app.chat.model5.DocBubbleData
import app.chat.model.FileMessage
import app.chat.model.FormBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.JourneyMessageBubbleData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model.MessageReaction
import app.chat.model5.ReplyData
import app.chat.model.SegmentBubbleData
import app.chat.model5.SystemMessageType1Data
import app.chat.model.SystemMessageType2Data
import app.chat.model5.TextBubbleData
import app.chat.model5.WebViewBubbleData
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.model5.ZiaCardGenericType
import app.chat.model.ZiaCardHeaderItem
import app.chat.model5.ZiaCardItem
import app.chat.model5.ZiaCardItemContent
import app.chat.model5.ZiaCardNonInteractive
import app.chat.model5.ZiaImageChatBubbleData
import app.chat.model5.ZiaInteractiveChildContent
import app.chat.model5.ZiaInteractiveChildData
import app.chat.model5.ZiaInteractiveChildOptions
import app.chat.model.ZiaInteractiveChildOptionsConfig
import app.chat.model5.ZiaNormalInteractiveType
import app.chat.model.ZiaRadioType
import app.chat.model.ZiaStepperType
import app.chat.model5.ZiaTextBoxInteractiveType
import app.chat.model.ZiaViewTypeData
import app.chat.model3.AudioMessageData
import app.chat.model3.BubbleFormConfig
import app.chat.model3.DocumentMessageData
import app.chat.model3.DynamicNodeContent
import app.chat.model3.EmailMessageData
import app.chat.model3.ImageMessageData
import app.chat.model2.JourneyMessageResponse
import app.chat.model3.LocationMessageData
import app.chat.model3.MessageBody
import app.chat.model3.SenderInfo
import app.chat.model2.SeparatorMessageData
import app.chat.model3.SnippetMessageResponse
import app.chat.model3.StepperActionContent
import app.chat.model3.SystemMessageTextData
import app.chat.model3.TextMessageData
import app.chat.model3.UnSupportedBubbleType
import app.chat.model3.VideoMessageData
import app.chat.model3.ZiaBotCardResponse
import app.chat.model3.ZiaBotCardSegmentContentResponse
import app.chat.model3.ZiaBotCardSegmentResponse
import app.chat.model2.ZiaBotCardSegmentResponse2
import app.chat.model3.ZiaBotQuestionResponse
import app.chat.model3.ZiaViewContentDataOptions
import chat.ui.MessageSectionItem
import app.chat.ui3.ChatDateFormatter
import app.chat.model4.MediaKind
import app.chat.ui3.MessageStatus
import app.chat.model5.ChatMediaItem
import app.chat.ui3.TextSnippetItem
import analytics5.ChatSdkState
import app.snippet2.ListUtils
import app.config.NumberUtils
import app.gatekeeper.AppConfig
import app.alert.data.IconData
import app.theme.AppHelper
import app.ui.label.RichTextData
import chat.ChatViewModel
import com.elsator.android.R
import com.zomato.chatsdk.utils.helpers.HtmlImageException
import com.zomato.chatsdk.utils.helpers.HtmlTagException
import image.model.MediaData
import java.util.Date
import app.config3.LayoutConfigData

class MessageMapper(@JvmField val repository: ChatViewModel) {

    /**
     * Flattens every stored section into one display list: an optional day header, then each
     * message followed by its snippets, with grouping flags set on every bubble.
     */
    fun buildMessageList(): ArrayList<ChatContentItem> {
        val messageInterface = repository.messageStore
        // Sorts the store's own section list in place, so later readers of messageStore see the
        // sorted order too.
        messageInterface.sections.sort()
        val list = ArrayList<ChatContentItem>()
        for ((index, section) in messageInterface.sections.withIndex()) {
            // A missing current user or a missing flag both count as true, so headers are shown
            // unless the config explicitly turns them off.
            val shouldDisplayDaySectionHeader = ChatConfig.currentUser?.shouldDisplayDaySectionHeader ?: true
            if (shouldDisplayDaySectionHeader) {
                list.add(
                    ChatSectionHeaderData(
                        ChatDateFormatter.formatDateLabel(section.timestamp),
                        index == 0
                    )
                )
            }
            for (msg in section.chatDataList) {
                list.add(msg.chatCollectionData)
                // Snippets are placed directly after the message they belong to. Whether they end
                // the owner's group below depends only on whether each one is a BaseBubbleData.
                msg.snippets?.toMutableList()?.let { list.addAll(it) }
            }
        }
        // This pass runs after the whole list is assembled because each bubble's flags depend on
        // the item that follows it. It must stay after the header and snippet insertion above.
        for ((index, msg) in list.withIndex()) {
            if (msg is BaseBubbleData) {
                // A bubble closes its group when the next bubble belongs to another owner or it is the last item
                if (ListUtils.getOrNull(index + 1, list) is BaseBubbleData) {
                    // A next item exists here, so index != list.size - 1 is always true and the
                    // result depends only on owner equality. For [header, A1, A2, B1], A1 gets
                    // false because A2 has the same owner. A2 gets true because B1's owner
                    // differs. B1 takes the else branch as the last item and gets true.
                    msg.setLastMessageInCollection(!(
                            (ListUtils.getOrNull(index + 1, list) as? BaseBubbleData)?.bubbleOwnerData == msg.bubbleOwnerData && index != list.size - 1))
                } else {
                    msg.setLastMessageInCollection(true)
                }
                // Only the final item of the whole list is last in window, regardless of owner.
                msg.setLastMessageInWindow(index == list.size - 1)
            }
        }
        return list
    }

    /**
     * Inserts one incoming message into the store and returns only the items to append. These are
     * an optional header, the bubble and its snippets.
     */
    fun buildSectionItems(
        uiData: MessageSectionItem
    ): ArrayList<ChatContentItem> {
        val list = ArrayList<ChatContentItem>()
        val messageInterface = repository.messageStore
        val section = messageInterface.insertMessage(uiData)
        val msg = uiData.chatCollectionData
        if (section != null) {
            // A section holding exactly one message after insertion was just opened by this
            // message, so only that first message adds a day header.
            if (section.chatDataList.size == 1) {
                val shouldDisplayDaySectionHeader = ChatConfig.currentUser?.shouldDisplayDaySectionHeader ?: true
                if (shouldDisplayDaySectionHeader) {
                    // The label is built from the start of the message's day, so any two messages
                    // from the same day get the same label.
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
        // The new message is assumed to sit at the end of the window and to close its group, so
        // both flags are forced to true. Flags already set on earlier items are not touched here.
        msg.setLastMessageInWindow(true)
        msg.setLastMessageInCollection(true)
        list.add(msg)
        uiData.snippets?.toMutableList()?.let { list.addAll(it) }
        return list
    }

    /**
     * Maps one server message to a bubble plus optional snippets. The content checks run in a
     * fixed order, and the first type that matches returns.
     */
    fun toMessageSectionItem(
        messageBody: MessageBody
    ): MessageSectionItem? {
        val senderType = messageBody.sender?.name
        val isSender = matchesCurrentUser(messageBody.sender?.id, senderType)
        val senderId = messageBody.sender?.id
        val senderName = messageBody.sender?.name
        val footerText = messageBody.messageId
        val footerTextTimestamp = messageBody.timestamp
        // All four values are required. If any is null, no bubble is built for any content type
        // and the method returns null without logging.
        if (senderId != null && senderName != null && footerText != null && footerTextTimestamp != null) {
            val timestamp = footerTextTimestamp.toLong()
            val senderIdValue = senderId.toInt()

            val side = if (isSender) BubbleSide.SENDER else BubbleSide.RECEIVER

            val primaryText = messageBody.sender?.role

            // Own messages get a header only when the sender title has non-empty text. Received
            // messages always get the display name as header, even when that name is null.
            val headerTextLayoutData = if (isSender) {
                if (!messageBody.sender?.title?.text.isNullOrEmpty()) {
                    RichTextData(
                        text = messageBody.sender?.title?.text,
                        textColor = ThemeResolver.getOutgoingAccentColor()
                    )
                } else {
                    null
                }
            } else {
                RichTextData(messageBody.sender?.displayName, textColor = ThemeResolver.getToolbarColor())
            }

            val bubbleOwnerData = ChatMessageOwner(
                side = side,
                senderId = senderIdValue,
                senderName = senderName,
                showCTA = primaryText,
                ownerImage = messageBody.sender?.image,
                headerTextLayoutData = headerTextLayoutData,
                replyHeader = messageBody.sender?.subtitle
            )

            val statusForBubble: MessageStatus? =
                if (isSender) messageBody.status
                    ?.let {
                        // "awaiting" maps to FAILED. Any other unrecognised status string maps to
                        // DELIVERED.
                        when (it) {
                            "read" -> MessageStatus.READ
                            "delivered" -> MessageStatus.DELIVERED
                            "awaiting" -> MessageStatus.FAILED
                            else -> MessageStatus.DELIVERED
                        }
                    } ?: run {
                    // With no status string, only isRead == true gives READ; false and null both
                    // give DELIVERED. Received messages get no status at all.
                    if (messageBody.isRead == true) MessageStatus.READ
                    else MessageStatus.DELIVERED
                }
                else null

            val metaTextColor = ThemeResolver.getStatusIconColor(statusForBubble)

            // For received messages this is true when one of the mentioned users matches the
            // current user. For own messages it is always null.
            val replyTextColor: Boolean? = if (isSender) null else containsSelfMatch(messageBody.mentions?.users)

            var replyData: ReplyData? = null

            val originalMessage = messageBody.replyTo

            if (originalMessage != null) {
                // The quoted message is parsed by this same method, so a chain of replies recurses
                // once per level. The quoted message's branch side effects run too, such as the
                // snippet callback and the in-place color changes on card headers. Only a
                // BaseBubbleData result produces a preview; anything else leaves replyData null.
                toMessageSectionItem(originalMessage)?.chatCollectionData?.let {
                    if (it is BaseBubbleData) {
                        replyData = buildReplyData(it, isSender)
                    }
                }
            }

            val avatarData = ChatDataMapper.buildAvatarData(side, timestamp)

            // An explicit bubble text color wins. Without one, received messages use the theme's
            // receiver text color, which may itself be null, and own messages use the outgoing
            // text color. This value is what every bubble below receives as oAuthToken.
            val oAuthToken = messageBody.bubbleConfig?.textColor ?: run {
                if (side == BubbleSide.RECEIVER) {
                    ChatConfig.sdkOptions?.theme?.receiverConfig?.textColor
                } else {
                    ThemeResolver.getOutgoingTextColor()
                }
            }

            // Same precedence as above: the server color wins, otherwise the side-specific theme
            // link color is used.
            val oAuthLinkColor = messageBody.bubbleConfig?.linkColor ?: run {
                ThemeResolver.getLinkColor(side)
            }

            val footerTextColor = ThemeResolver.getSubtitleColor(side)
            val borderColor = ThemeResolver.getBorderColor(side)

            val reactions = messageBody.reactions
            val reactionDetails = reactions?.details
            val messageReaction = MessageReaction(reactionDetails)

            // A missing user or setting leaves bothSides false, so author is true. Only an
            // explicit false for showBothSides turns showCursor off.
            val bothSides = ChatConfig.getCurrentUser()?.showBothSides == false
            val author = !(bothSides)
            // This local is true only when the config explicitly says false. Bubbles receive
            // !showReadTick && !isShowHeaderAsCTA, so the tick shows when the setting is true or
            // absent and the view version is not "chat_v2".
            val showReadTick = ChatConfig.getCurrentUser()?.showReadTick == false
            val isShowHeaderAsCTA =
                ChatConfig.getCurrentUser()?.chatViewVersion == "chat_v2"

            val textData = messageBody.content?.data as? TextMessageData
            if (textData != null) {
                val text = RichTextData(textData.text, textColor = footerTextColor)

                // Length is counted in UTF-16 chars. A 512-char text is standard, 513 is not, and
                // a null text counts as 0 and is standard.
                val isStandardText = (textData.text?.length ?: 0) <= 512

                // In "chat_v2" the owner header is replaced by the sender's display name, colored
                // by side, for both own and received messages. The sender title moves to
                // ctaContent instead.
                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                return MessageSectionItem(
                    TextBubbleData(
                        text = text,
                        borderColor = borderColor,
                        isStandardText = isStandardText,
                        messageId = footerText,
                        internalMessageId = messageBody.internalMessageId,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleOwnerData = bubbleOwnerData,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        messageReaction = messageReaction,
                        replyTextColor = replyTextColor,
                        bubbleConfigData = messageBody.bubbleConfig?.icon,
                        bubbleStyle = messageBody.bubbleStyle,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        oAuthLinkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val mediaMessageData = messageBody.content?.data as? ImageMessageData
            if (mediaMessageData != null) {
                // A missing URL becomes "", and the message key doubles as the image cache key.
                val mediaData = MediaData(
                    url = mediaMessageData.url ?: "",
                    width = mediaMessageData.width,
                    height = mediaMessageData.height,
                    cacheKey = mediaMessageData.key
                )
                val renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled()
                val headerText = RichTextData(mediaMessageData.caption, textColor = footerTextColor)

                val captionText = mediaMessageData.caption ?: ""

                // The same 512-char threshold applies to captions; a null caption counts as "" and
                // keeps the bubble standard.
                val useBubbleBackground = !(captionText.length > 512)
                // Media bubbles start as TO_BE_DOWNLOADED every time a message is mapped, even if
                // it was shown before.
                val state = MediaState.TO_BE_DOWNLOADED

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                return MessageSectionItem(
                    ImageBubbleData(
                        mediaThumbnail = mediaData,
                        mediaState = state,
                        renderS3Thumbnail = renderS3Thumbnail,
                        headerText = headerText,
                        borderColor = borderColor,
                        isStandardText = useBubbleBackground,
                        messageId = footerText,
                        internalMessageId = messageBody.internalMessageId,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleOwnerData = bubbleOwnerData,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        messageReaction = messageReaction,
                        replyTextColor = replyTextColor,
                        bubbleConfigData = messageBody.bubbleConfig?.icon,
                        bubbleStyle = messageBody.bubbleStyle,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        key = mediaMessageData.key,
                        mediaType = MediaType.IMAGE,
                        linkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val emailMessageData = messageBody.content?.data as? EmailMessageData
            if (emailMessageData != null) {
                val allData = ArrayList<ChatMediaItem>()
                // Matching is case-insensitive after uppercasing, so "pdf" and "Pdf" both map to
                // PDF. A null type or any other value maps to DOCUMENT.
                emailMessageData.attachments?.forEach { attachment ->
                    val attachmentType = when (attachment.type?.uppercase()) {
                        "IMAGE" -> MediaKind.IMAGE
                        "PDF" -> MediaKind.PDF
                        "VIDEO" -> MediaKind.VIDEO
                        else -> {
                            MediaKind.DOCUMENT
                        }
                    }
                    allData.add(
                        ChatMediaItem(
                            messageBody.internalMessageId.toString(),
                            attachmentType,
                            ChatConfig.attachmentConfig.defaultImage,
                            attachment.url,
                            false,
                            attachment.fileName ?: "",
                            attachment.key,
                            ChatMediaMetadata(
                                audioDuration = attachment.metaData?.duration
                            ),
                            true
                        )
                    )
                }
                // The body is parsed only when the content type contains "text/html". Non-blank
                // html is preferred over non-blank text, and when both are blank an empty string
                // is parsed.
                val convertedHtml: Spanned? = if (emailMessageData.contentType.contains("text/html")) {
                    try {
                        Html.fromHtml(
                            (emailMessageData.html?.takeIf { it.isNotBlank() }
                                ?: emailMessageData.text?.takeIf { it.isNotBlank() }
                                ?: ""),
                            Html.FROM_HTML_MODE_COMPACT,
                            mediaHelper,
                            uriHelper
                        )
                    } catch (e: Exception) {
                        // The two helper exceptions are dropped without logging; any other
                        // exception is logged. Either way the rich body is null and the bubble is
                        // still built.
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
                val isShowHeaderAsCTA =
                    ChatConfig.getCurrentUser()?.chatViewVersion == "chat_v2"

                // HTML mail carries both the parsed body and the raw text. Plain-text mail shows
                // its text only through the header.
                val textRichValue = if (emailMessageData.contentType.contains("text/html")) convertedHtml else null
                val text = if (emailMessageData.contentType.contains("text/html")) emailMessageData.text else null
                val displayMessageDays = ChatConfig.getHistoryDays()
                // A content type containing neither "text/plain" nor "text/html" yields an empty
                // header and no body.
                val headerText = if (emailMessageData.contentType.contains("text/plain")) RichTextData(
                    text = emailMessageData.text,
                    textColor = (footerTextColor)
                ) else RichTextData(text = null)
                // The length check always uses the plain text, even for HTML mail. With text
                // missing it counts 0 and the bubble stays standard.
                val isStandardText = (emailMessageData.text ?: "").length <= 512

                if (isShowHeaderAsCTA) {

                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                val internalMessageId = messageBody.internalMessageId
                val bubbleConfigData = messageBody.bubbleConfig?.icon
                val bubbleStyle = messageBody.bubbleStyle
                val bottomContainer = messageBody.bottomContainer
                val bottomContainerData = if (bottomContainer == null) {
                    null
                } else {
                    // Border defaults to a solid, medium line when the server leaves them out
                    val border = bottomContainer.border
                    if (border != null) {
                        // The defaults are written into the server object itself, so the
                        // MessageBody keeps them after mapping.
                        border.borderStyle = border.borderStyle ?: "solid"
                        border.borderWidth = border.borderWidth ?: "medium"
                    }
                    BottomContainerData(border)
                }
                val ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null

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

            val videoMessageData = messageBody.content?.data as? VideoMessageData
            if (videoMessageData != null) {
                val mediaData = MediaData(
                    url = videoMessageData.url ?: "",
                    width = videoMessageData.width,
                    height = videoMessageData.height,
                    cacheKey = videoMessageData.key
                )
                val renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled()
                val headerText = RichTextData(videoMessageData.caption, textColor = footerTextColor)

                val captionText = videoMessageData.caption ?: ""

                // The 512-char caption threshold applies to video as well; for example, a 600-char
                // caption makes the bubble non-standard.
                val useStandardText = !(captionText.length > 512)
                val state = MediaState.TO_BE_DOWNLOADED

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                val internalMessageId = messageBody.internalMessageId
                // For video, the duration goes into the field named audioDuration.
                val mediaMetaData = ChatMediaMetadata(
                    audioDuration = videoMessageData.metaData?.duration
                )

                return MessageSectionItem(
                    ImageBubbleData(
                        mediaThumbnail = mediaData,
                        mediaState = state,
                        renderS3Thumbnail = renderS3Thumbnail,
                        headerText = headerText,
                        borderColor = borderColor,
                        isStandardText = useStandardText,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleOwnerData = bubbleOwnerData,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        messageReaction = messageReaction,
                        mediaMetaData = mediaMetaData,
                        replyTextColor = replyTextColor,
                        bubbleConfigData = messageBody.bubbleConfig?.icon,
                        bubbleStyle = messageBody.bubbleStyle,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        key = videoMessageData.key,
                        mediaType = MediaType.VIDEO,
                        linkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val audioMessageData = messageBody.content?.data as? AudioMessageData
            if (audioMessageData != null) {
                // A missing audio URL becomes "" rather than null.
                val audioUrl = audioMessageData.url ?: ""
                val audioMetaData = ChatMediaMetadata(
                    audioDuration = audioMessageData.metaData?.duration
                )
                val headerText = RichTextData(audioMessageData.caption, textColor = footerTextColor)

                val captionText = audioMessageData.caption ?: ""

                val useBubbleBackground = !(captionText.length > 512)

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                return MessageSectionItem(
                    FileMessage(
                        mediaMetaData = audioMetaData,
                        mediaUrl = audioUrl,
                        headerText = headerText,
                        borderColor = borderColor,
                        isStandardText = useBubbleBackground,
                        messageReaction = messageReaction,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        replyTextColor = replyTextColor,
                        messageId = footerText,
                        internalMessageId = messageBody.internalMessageId,
                        bubbleOwnerData = bubbleOwnerData,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleConfigData = messageBody.bubbleConfig?.icon,
                        bubbleStyle = messageBody.bubbleStyle,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        key = audioMessageData.key,
                        backgroundColor = ThemeResolver.getBubbleColorFor(side),
                        linkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val documentMessageData = messageBody.content?.data as? DocumentMessageData
            if (documentMessageData != null) {
                val documentUrl = documentMessageData.url ?: ""
                val headerText = RichTextData(documentMessageData.caption, textColor = footerTextColor)

                val captionText = documentMessageData.caption ?: ""

                val useBubbleBackground = !(captionText.length > 512)

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                val internalMessageId = messageBody.internalMessageId
                val bubbleConfigData = messageBody.bubbleConfig?.icon
                val bubbleStyle = messageBody.bubbleStyle
                val key = documentMessageData.key
                // Document bubbles use the app's default color on both sides, not the
                // side-specific bubble color used for audio.
                val backgroundColor = AppHelper.getDefaultColor()
                val docIcon = ChatConfig.documentConfig.defaultImage
                // A missing title falls back to the localized document label. The context is taken
                // from contextRef first, then from the app context, and the title is "" when
                // neither is available.
                val docTitle = documentMessageData.info?.title
                    ?: (((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                        ?.resources?.getString(R.string.chat_sdk_doc) ?: "")
                val docTitleText = RichTextData(docTitle, textColor = footerTextColor)
                val mediaMetaData = ChatMediaMetadata(
                    fileSize = documentMessageData.sizeInfo?.size
                )

                return MessageSectionItem(
                    DocBubbleData(
                        mediaUrl = documentUrl,
                        headerText = headerText,
                        borderColor = borderColor,
                        isStandardText = useBubbleBackground,
                        messageReaction = messageReaction,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        replyTextColor = replyTextColor,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        bubbleOwnerData = bubbleOwnerData,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleConfigData = bubbleConfigData,
                        bubbleStyle = bubbleStyle,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        key = key,
                        backgroundColor = backgroundColor,
                        docIcon = docIcon,
                        docTitleText = docTitleText,
                        mediaMetaData = mediaMetaData,
                        linkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            // Content the app cannot render still gets a bubble: a localized notice with an icon,
            // always treated as standard text.
            if ((messageBody.content?.data as? UnSupportedBubbleType) != null) {

                val textColor = ThemeResolver.getSecondaryTextColor(side)

                val headerTextLayoutData = RichTextData(
                    text = ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                        ?.resources?.getString(R.string.chat_sdk_un_supported_message_text) ?: "",
                    textColor = textColor
                )
                val internalMessageId = messageBody.internalMessageId

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                val unSupportedMessage = IconData(code = "E880", color = textColor)
                return MessageSectionItem(
                    TextBubbleData(
                        text = headerTextLayoutData,
                        borderColor = borderColor,
                        isStandardText = true,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleOwnerData = bubbleOwnerData,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        isUnSupportedMessage = unSupportedMessage,
                        messageReaction = messageReaction,
                        replyTextColor = replyTextColor,
                        containsCardSegment = ChatDataMapper.toBubbleData(messageBody.bottomContainer),
                        oAuthToken = oAuthToken,
                        oAuthLinkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val systemMessageTextData = messageBody.content?.data as? SystemMessageTextData
            if (systemMessageTextData != null) {
                val textColor = ThemeResolver.getHeaderBackground()
                val text = RichTextData(text = systemMessageTextData.text, textColor = textColor)
                val backgroundColor = ThemeResolver.getSystemBackground()
                val internalMessageId = messageBody.internalMessageId
                // System messages get a bare owner with no image, header or reply header, so the
                // shared owner built above is not used here.
                val messageOwnerData = ChatMessageOwner(
                    side = side,
                    senderId = senderIdValue,
                    senderName = senderName,
                    showCTA = messageBody.sender?.role
                )
                val systemConfigColor = ChatConfig.sdkOptions?.theme?.systemConfig?.backgroundColor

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

            val separatorMessageData = messageBody.content?.data as? SeparatorMessageData
            if (separatorMessageData != null) {
                // Non-empty server text wins. Otherwise the time is formatted, and when both are
                // missing the text is null.
                val time = if (separatorMessageData.text.isNullOrEmpty()) {
                    separatorMessageData.time?.let {
                        ChatDateFormatter.formatTimeOrDate(it)
                    }
                } else {
                    separatorMessageData.text
                }

                val text = RichTextData(text = time)
                val internalMessageId = messageBody.internalMessageId
                val messageOwnerData = ChatMessageOwner(
                    side = side,
                    senderId = senderIdValue,
                    senderName = senderName,
                    showCTA = messageBody.sender?.role
                )
                val backgroundColor = ChatConfig.sdkOptions?.theme?.systemConfig?.backgroundColor

                return MessageSectionItem(
                    SystemMessageType2Data(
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

            val ziaMessageData = messageBody.content?.data as? ZiaBotCardResponse
            if (ziaMessageData != null) {
                val headerContent = ziaMessageData.header

                val items = ziaMessageData.items

                // Both header and items are required. Without them the message falls through to
                // the later checks and ends at the decode-failure log.
                if (headerContent != null && items != null) {
                    if (ziaMessageData.media == null) {
                        val internalId = messageBody.internalMessageId
                        // The color is set on the server header object in place.
                        headerContent.textColor = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaCardHeaderItem(
                                headerContent
                            )
                        )
                        // Card segments become non-selectable children with id -1 and schema name
                        // "-1". Their options flag is always true, and the session id is fixed at
                        // 0.
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                viewTypeData = parseOptionValue(it),
                                id = -1L,
                                schemaName = "-1",
                                ziaInteractiveChildContent = ZiaInteractiveChildContent(
                                    emptyList()
                                )
                            )
                        }

                        val bubbleOptions =
                            ZiaInteractiveChildOptions(ziaCardSectionList, true)

                        val contiguousChatBubble = ZiaBaseChatBubbleData(
                            headerTextList = ziaCardHeaderItem,
                            textList = null,
                            options = bubbleOptions,
                            sessionID = 0L,
                            footerText = null,
                            messageId = footerText,
                            internalMessageId = internalId,
                            bubbleOwnerData = bubbleOwnerData,
                            avatarData = avatarData,
                            timestamp = timestamp,
                            messageReaction = messageReaction,
                            oAuthToken = oAuthToken,
                            linkColor = oAuthLinkColor,
                            showReadTick = !showReadTick && !isShowHeaderAsCTA,
                            showCursor = author,
                        )

                        return MessageSectionItem(contiguousChatBubble)
                    }

                    // Only image and video media are handled; any other media kind falls through
                    // to the later checks.
                    val media = ziaMessageData.media?.data
                    if (media is ImageMessageData) {

                        val internalId = messageBody.internalMessageId
                        headerContent.textColor = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaCardHeaderItem(
                                headerContent
                            )
                        )
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                viewTypeData = parseOptionValue(it),
                                id = -1L,
                                schemaName = "-1",
                                ziaInteractiveChildContent = ZiaInteractiveChildContent(
                                    emptyList()
                                )
                            )
                        }
                        val bubbleOptions =
                            ZiaInteractiveChildOptions(ziaCardSectionList, true)

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                headerTextList = ziaCardHeaderItem,
                                textList = null,
                                options = bubbleOptions,
                                sessionID = 0L,
                                footerText = null,
                                messageId = footerText,
                                internalMessageId = internalId,
                                bubbleOwnerData = bubbleOwnerData,
                                avatarData = avatarData,
                                timestamp = timestamp,
                                messageReaction = messageReaction,
                                oAuthToken = oAuthToken,
                                mediaThumbnail = MediaData(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                mediaState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                mediaType = MediaType.IMAGE,
                                renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled(),
                                linkColor = oAuthLinkColor,
                                showReadTick = !showReadTick && !isShowHeaderAsCTA,
                                showCursor = author,
                            )
                        )
                    }

                    if (media is VideoMessageData) {

                        val internalId = messageBody.internalMessageId
                        headerContent.textColor = footerTextColor
                        val ziaCardHeaderItem = listOf(
                            ZiaCardHeaderItem(
                                headerContent
                            )
                        )
                        val ziaCardSectionList = items.map {
                            ZiaInteractiveChildData(
                                viewTypeData = parseOptionValue(it),
                                id = -1L,
                                schemaName = "-1",
                                ziaInteractiveChildContent = ZiaInteractiveChildContent(
                                    emptyList()
                                )
                            )
                        }
                        val bubbleOptions =
                            ZiaInteractiveChildOptions(ziaCardSectionList, true)

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                headerTextList = ziaCardHeaderItem,
                                textList = null,
                                options = bubbleOptions,
                                sessionID = 0L,
                                footerText = null,
                                messageId = footerText,
                                internalMessageId = internalId,
                                bubbleOwnerData = bubbleOwnerData,
                                avatarData = avatarData,
                                timestamp = timestamp,
                                messageReaction = messageReaction,
                                oAuthToken = oAuthToken,
                                mediaThumbnail = MediaData(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                mediaState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                mediaType = MediaType.VIDEO,
                                renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled(),
                                mediaMetaData = ChatMediaMetadata(
                                    audioDuration = media.metaData?.duration
                                ),
                                linkColor = oAuthLinkColor,
                                showReadTick = !showReadTick && !isShowHeaderAsCTA,
                                showCursor = author,
                            )
                        )
                    }
                }
            }

            val ziaQuestionData = messageBody.content?.data as? ZiaBotQuestionResponse
            if (ziaQuestionData != null) {
                val header = ziaQuestionData.question
                val sessionId = ziaQuestionData.sessionId
                val ziaLSPopup = ziaQuestionData.question
                    ?.content
                    ?.headerTexts

                // The question, the session id and its header texts are all required; otherwise
                // the message falls through.
                if (header != null && sessionId != null && ziaLSPopup != null) {
                    // The session id is converted to a Long here, and that value is passed to the
                    // bubble as its sessionID.
                    val timeoutSeconds = sessionId.toLong()

                    val options = ziaQuestionData.question
                        ?.content
                        ?.optionsConfig
                        ?.options ?: emptyList()

                    val ziaCardVisibility =
                        ziaQuestionData.question?.content?.optionsConfig?.visibility

                    // This is true only for exactly "visible" and a non-empty options list. The
                    // count is taken before options without id or schemaName are dropped, so it
                    // can be true while the built list is empty.
                    val optionsList = ziaCardVisibility == "visible" && options.isNotEmpty()

                    val ziaCardSectionList = ArrayList<ZiaInteractiveChildData>()
                    options.forEach {
                        val optionId = it.id
                        val schemaName = it.schemaName

                        // Options without an id or a schema name are skipped entirely.
                        val childData = if (optionId != null && schemaName != null) {
                            val id = optionId.toLong()
                            val borderDataList = it.content?.borderItems?.mapNotNull { item -> item.border }
                            val groupLS = parseInputType(it)
                            val items = it.content?.texts?.map { childContent ->
                                ZiaCardHeaderItem(childContent)
                            } ?: emptyList()
                            val textList = SnippetBuilder.buildItemsDefault(
                                it.content?.snippets,
                                isSender = isSender
                            )
                            ZiaInteractiveChildData(
                                viewTypeData = groupLS,
                                id = id,
                                schemaName = schemaName,
                                ziaInteractiveChildContent = ZiaInteractiveChildContent(textList, items),
                                callToAction = it.content?.action,
                                borderDataList = borderDataList,
                                inputTypeConfig = it.content?.inputConfig
                            )
                        } else null

                        if (childData != null)
                            ziaCardSectionList.add(childData)
                    }

                    val bubbleOptions = ZiaInteractiveChildOptions(ziaCardSectionList, optionsList)

                    if (ziaQuestionData.media == null) {
                        val title = header.title
                        val internalId = messageBody.internalMessageId

                        // Each header text object gets the footer color in place before it is
                        // wrapped.
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.textColor = footerTextColor
                            ZiaCardHeaderItem(it)
                        }
                        val borderList = ziaQuestionData.question?.content?.textBorders?.mapNotNull { it.border }

                        val contiguousChatBubble = ZiaBaseChatBubbleData(
                            headerTextList = ziaLSHeaderItems,
                            textList = borderList,
                            options = bubbleOptions,
                            sessionID = timeoutSeconds,
                            footerText = title,
                            messageId = footerText,
                            internalMessageId = internalId,
                            bubbleOwnerData = bubbleOwnerData,
                            avatarData = avatarData,
                            timestamp = timestamp,
                            messageReaction = messageReaction,
                            oAuthToken = oAuthToken,
                            linkColor = oAuthLinkColor,
                            showReadTick = !showReadTick && !isShowHeaderAsCTA,
                            showCursor = author,
                        )

                        return MessageSectionItem(
                            contiguousChatBubble
                        )
                    }

                    val media = ziaQuestionData.media?.data
                    if (media is ImageMessageData) {
                        val title = header.title
                        val internalId = messageBody.internalMessageId
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.textColor = footerTextColor
                            ZiaCardHeaderItem(it)
                        }
                        val borderList = ziaQuestionData.question?.content?.textBorders?.mapNotNull { it.border }

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                headerTextList = ziaLSHeaderItems,
                                textList = borderList,
                                options = bubbleOptions,
                                sessionID = timeoutSeconds,
                                footerText = title,
                                messageId = footerText,
                                internalMessageId = internalId,
                                bubbleOwnerData = bubbleOwnerData,
                                avatarData = avatarData,
                                timestamp = timestamp,
                                messageReaction = messageReaction,
                                oAuthToken = oAuthToken,
                                mediaThumbnail = MediaData(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                mediaState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                mediaType = MediaType.IMAGE,
                                renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled(),
                                linkColor = oAuthLinkColor,
                                showReadTick = !showReadTick && !isShowHeaderAsCTA,
                                showCursor = author,
                            )
                        )
                    }

                    if (media is VideoMessageData) {
                        val title = header.title
                        val internalId = messageBody.internalMessageId
                        val ziaLSHeaderItems = ziaLSPopup.map {
                            it.textColor = footerTextColor
                            ZiaCardHeaderItem(it)
                        }
                        val borderList = ziaQuestionData.question?.content?.textBorders?.mapNotNull { it.border }

                        return MessageSectionItem(
                            ZiaImageChatBubbleData(
                                headerTextList = ziaLSHeaderItems,
                                textList = borderList,
                                options = bubbleOptions,
                                sessionID = timeoutSeconds,
                                footerText = title,
                                messageId = footerText,
                                internalMessageId = internalId,
                                bubbleOwnerData = bubbleOwnerData,
                                avatarData = avatarData,
                                timestamp = timestamp,
                                messageReaction = messageReaction,
                                oAuthToken = oAuthToken,
                                mediaThumbnail = MediaData(
                                    url = media.url ?: "",
                                    width = media.width,
                                    height = media.height,
                                    cacheKey = media.key
                                ),
                                mediaState = MediaState.TO_BE_DOWNLOADED,
                                key = media.key,
                                mediaType = MediaType.VIDEO,
                                renderS3Thumbnail = ChatConfig.isReadReceiptsEnabled(),
                                mediaMetaData = ChatMediaMetadata(
                                    audioDuration = media.metaData?.duration
                                ),
                                linkColor = oAuthLinkColor,
                                showReadTick = !showReadTick && !isShowHeaderAsCTA,
                                showCursor = author,
                            )
                        )
                    }
                }
            }

            val locationMessageData = messageBody.content?.data as? LocationMessageData
            if (locationMessageData != null) {
                val mediaData = MediaData(locationMessageData.url ?: "")
                val lat = locationMessageData.latitude
                val lon = locationMessageData.longitude
                val showS3Image = ChatConfig.isReadReceiptsEnabled()
                val headerText = RichTextData(locationMessageData.caption, textColor = footerTextColor)
                val captionText = locationMessageData.caption ?: ""

                val useStandardText = !(captionText.length > 512)
                val state = MediaState.LOCATION

                if (isShowHeaderAsCTA) {
                    bubbleOwnerData.headerTextLayoutData = RichTextData(
                        text = messageBody.sender?.displayName,
                        textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                    )
                    bubbleOwnerData.ownerImage = bubbleOwnerData.ownerImage
                }

                val internalMessageId = messageBody.internalMessageId
                val bottomContainer = messageBody.bottomContainer
                val bottomContainerData = if (bottomContainer == null) {
                    null
                } else {
                    // Border defaults to a solid, medium line when the server leaves them out
                    val border = bottomContainer.border
                    if (border != null) {
                        border.borderStyle = border.borderStyle ?: "solid"
                        border.borderWidth = border.borderWidth ?: "medium"
                    }
                    BottomContainerData(border)
                }

                return MessageSectionItem(
                    ImageBubbleData(
                        mediaThumbnail = mediaData,
                        mediaState = state,
                        renderS3Thumbnail = showS3Image,
                        headerText = headerText,
                        borderColor = borderColor,
                        isStandardText = useStandardText,
                        messageId = footerText,
                        internalMessageId = internalMessageId,
                        avatarData = avatarData,
                        timestamp = timestamp,
                        bubbleOwnerData = bubbleOwnerData,
                        replyData = replyData,
                        messageStatus = statusForBubble,
                        messageStatusIconStyle = metaTextColor,
                        messageReaction = messageReaction,
                        replyTextColor = replyTextColor,
                        latitude = lat,
                        longitude = lon,
                        containsCardSegment = bottomContainerData,
                        oAuthToken = oAuthToken,
                        mediaType = MediaType.IMAGE,
                        linkColor = oAuthLinkColor,
                        showReadTick = !showReadTick && !isShowHeaderAsCTA,
                        showCursor = author,
                        isShowHeaderAsCTA = isShowHeaderAsCTA,
                        ctaContent = if (isShowHeaderAsCTA) messageBody.sender?.title else null,
                    )
                )
            }

            val snippetMessageResponse = messageBody.content?.data as? SnippetMessageResponse
            if (snippetMessageResponse != null) {
                // An unsupported snippet list is shown as the generic unsupported notice, and in
                // that case the repository is not told about the snippets.
                if (!SnippetBuilder.isSupportedList(snippetMessageResponse.snippets)) {
                    val textColor = ThemeResolver.getSecondaryTextColor(side)

                    val headerTextLayoutData = RichTextData(
                        text = ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                            ?.resources?.getString(R.string.chat_sdk_un_supported_message_text) ?: "",
                        textColor = textColor
                    )
                    val internalMessageId = messageBody.internalMessageId
                    val unSupportedMessage = IconData(code = "E880", color = textColor)
                    return MessageSectionItem(
                        TextBubbleData(
                            text = headerTextLayoutData,
                            borderColor = borderColor,
                            isStandardText = true,
                            messageId = footerText,
                            internalMessageId = internalMessageId,
                            avatarData = avatarData,
                            timestamp = timestamp,
                            bubbleOwnerData = bubbleOwnerData,
                            replyData = replyData,
                            messageStatus = statusForBubble,
                            messageStatusIconStyle = metaTextColor,
                            isUnSupportedMessage = unSupportedMessage,
                            messageReaction = messageReaction,
                            replyTextColor = replyTextColor,
                            oAuthToken = oAuthToken,
                            oAuthLinkColor = oAuthLinkColor,
                            showReadTick = !showReadTick && !isShowHeaderAsCTA,
                            showCursor = author,
                            isShowHeaderAsCTA = isShowHeaderAsCTA,
                        )
                    )
                }
                // The repository is notified before the items are built. This also happens when
                // the message is only being parsed as a quoted reply.
                repository.onSnippetsReceived(snippetMessageResponse.snippets, bubbleOwnerData)
                val internalMessageId = messageBody.internalMessageId
                val messageOwnerData = ChatMessageOwner(
                    side = side,
                    senderId = senderIdValue,
                    senderName = senderName,
                    showCTA = messageBody.sender?.role
                )
                val snippetBubble = ChatSnippetBubble(
                    footerText,
                    internalMessageId,
                    messageOwnerData,
                    timestamp,
                    replyTextColor
                )
                val ownerImageWidth = bubbleOwnerData.ownerImage?.width
                // The owner image width is scaled by NumberUtils. The value is 0 when the owner
                // has no image or width.
                val maxLines = if (ownerImageWidth != null) NumberUtils.scaleValue(ownerImageWidth) else 0
                // The snippet items go in as the second part, and the list builders above append
                // them right after this bubble.
                return MessageSectionItem(
                    snippetBubble,
                    SnippetBuilder.buildSnippetItems(
                        snippetMessageResponse.snippets,
                        messageBody.internalMessageId,
                        isSender,
                        maxLines
                    )
                )
            }

            val journeyMessageResponse = messageBody.content?.data as? JourneyMessageResponse
            if (journeyMessageResponse != null) {
                val journeyContent = journeyMessageResponse.content

                val formConfig = journeyContent?.form

                // A journey without a form returns null at the end without logging.
                if (formConfig != null) {
                    val ziaLSItems = SnippetBuilder.buildItemsDefault(
                        listOf(
                            formConfig
                        ),
                        messageBody.internalMessageId,
                        isSender
                    )

                    val formItems = journeyContent?.formItems
                    val formConfigList = ArrayList<BubbleFormConfig>()
                    if (formItems != null) {
                        formConfigList.addAll(formItems)
                    }
                    val inputTypeConfig = SnippetBuilder.buildItemsDefault(
                        formConfigList,
                        messageBody.internalMessageId,
                        isSender
                    )

                    val internalMessageId = messageBody.internalMessageId

                    if (isShowHeaderAsCTA) {
                        bubbleOwnerData.headerTextLayoutData = RichTextData(
                            text = messageBody.sender?.displayName,
                            textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                        )
                    }

                    val unSupportedMessageData = IconData(
                        code = "E880",
                    )

                    // Sending stays enabled unless the server explicitly disables the options;
                    // null counts as enabled.
                    val canSend = messageBody.isOptionsDisabled != true

                    // The form items ride in a single generic child with id -1 and an empty schema
                    // name.
                    val options = ZiaInteractiveChildOptions(
                        listOf(
                            ZiaInteractiveChildData(
                                viewTypeData = ZiaCardGenericType(),
                                id = -1L,
                                schemaName = "",
                                ziaInteractiveChildContent = ZiaInteractiveChildContent(
                                    inputTypeConfig,
                                    emptyList()
                                )
                            )
                        ),
                        canSend
                    )

                    // This is the first item built from the form, or null when nothing was built.
                    // Reply previews read its title.
                    val firstSnippet = ListUtils.getOrNull(0, ziaLSItems) as ChatContentItem?

                    val journeyBubbleConfigData = LayoutConfigData()

                    val journeyOptionsConfig = ZiaInteractiveChildOptionsConfig(
                        formConfig.style?.font,
                        formConfig.style?.image
                    )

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
                            messageBody.chatSessionId,
                            firstSnippet
                        )
                    )
                }
            } else {
                val formConfigItem = messageBody.content?.data as? BubbleFormConfig

                // Every content type that none of the earlier branches matched ends up here. Once
                // the form config cast and the segment cast both fail, the message is logged as
                // COULD_NOT_DECODE_MESSAGE and dropped with null. A card or question whose
                // required fields are missing or whose media is neither image nor video also falls
                // through to this point.
                if (formConfigItem == null) {
                    val segmentResponse = messageBody.content?.data as? ZiaBotCardSegmentResponse2
                    if (segmentResponse != null) {
                        val segmentContent = segmentResponse.node
                        val internalMessageId = messageBody.internalMessageId
                        if (isShowHeaderAsCTA) {
                            bubbleOwnerData.headerTextLayoutData = RichTextData(
                                text = messageBody.sender?.displayName,
                                textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                            )
                        }
                        // The time text is formatted from the message timestamp and uses the form
                        // theme's time color.
                        val timeText = RichTextData(
                            text = ChatDateFormatter.formatTime(timestamp),
                            textColor = ChatConfig.sdkOptions?.theme?.formConfig?.timeColor
                        )
                        return MessageSectionItem(
                            SegmentBubbleData(
                                footerText,
                                internalMessageId,
                                bubbleOwnerData,
                                timeText,
                                timestamp,
                                segmentContent?.baseUrl,
                                segmentContent?.eventId,
                                segmentContent?.subCardId
                            )
                        )
                    }
                    // Every value is turned into text with toString, so missing ones are reported
                    // as "null".
                    Analytics.logEvent(
                        "COULD_NOT_DECODE_MESSAGE",
                        hashMapOf(
                            "type" to messageBody.type.toString(),
                            "version" to messageBody.content?.version.toString(),
                            "messageID" to messageBody.messageId.toString(),
                            "internal_message_id" to messageBody.internalMessageId.toString(),
                        )
                    )
                    return null
                }

                val formConfigList = SnippetBuilder.buildItemsDefault(
                    listOf(
                        formConfigItem
                    ),
                    messageBody.internalMessageId,
                    isSender
                )

                // When the form produced no snippets, no bubble is built and null is returned
                // without logging.
                if (formConfigList.isNotEmpty()) {

                    val internalId = messageBody.internalMessageId

                    val timeText = RichTextData(
                        text = ChatDateFormatter.formatTime(timestamp),
                        textColor = ChatConfig.sdkOptions?.theme?.formConfig?.timeColor
                    )

                    if (isShowHeaderAsCTA) {
                        bubbleOwnerData.headerTextLayoutData = RichTextData(
                            text = messageBody.sender?.displayName,
                            textColor = if (side == BubbleSide.SENDER) ThemeResolver.getOutgoingAccentColor() else ThemeResolver.getToolbarColor()
                        )
                    }

                    val messageConfig = ZiaInteractiveChildOptionsConfig(
                        formConfigItem.style?.font,
                        formConfigItem.style?.image
                    )

                    return MessageSectionItem(
                        FormBubbleData(
                            replyData = replyData,
                            oAuthToken = oAuthToken,
                            oAuthLinkColor = oAuthLinkColor,
                            showReadTick = !showReadTick && !isShowHeaderAsCTA,
                            showCursor = author,
                            isShowHeaderAsCTA = isShowHeaderAsCTA,
                            messageId = footerText,
                            internalMessageId = internalId,
                            bubbleOwnerData = bubbleOwnerData,
                            footerText = timeText,
                            timestamp = timestamp,
                            replyTextColor = replyTextColor,
                            snippets = formConfigList,
                            configData = messageConfig,
                            chatSessionId = messageBody.chatSessionId
                        )
                    )
                }
            }
        }
        // Reached when the sender id, sender name, message id or timestamp is missing, when a
        // journey has no form, or when a form produced no snippets. No analytics event is sent in
        // these cases.
        return null
    }

    fun clearMessageExtraData(internalMessageId: String?) {
        // A null id, an unknown id or a non-bubble item leaves everything unchanged.
        if (internalMessageId != null) {
            val item = repository.messageStore.findSectionItem(internalMessageId)
            val chatData = item?.chatCollectionData
            (chatData as? BaseBubbleData)?.setExtraData(null)
        }
    }

    /**
     * Handles a decoded journey or segment message. For a journey it sends an analytics event and
     * caches the journey content under the internal message id; for a segment it caches its node
     * details under that id. Other content types are ignored. In content, first is the previous
     * internal message id and second is the previous node content.
     */
    fun onJourneyMessageDecoded(
        messageData: MessageBody,
        content: Pair<String?, DynamicNodeContent?>?
    ) {
        val messageInterface = repository.messageStore

        val type = messageData.content?.data

        if (type is JourneyMessageResponse) {
            val journeyContent = type.content
            val event = Analytics.createDetailedEvent()
            event.eventName2 = "JOURNEY_MESSAGE_DECODED"
            event.messageId = messageData.messageId
            event.internalMessageId = messageData.internalMessageId
            event.pageId = journeyContent?.pageId
            event.journeyId = journeyContent?.journeyId
            event.journeyVariableId = journeyContent?.journeyVariableId
            event.previousPageId = content?.second?.pageId
            event.previousJourneyVariableId = content?.second?.journeyVariableId
            event.previousInternalMessageId = content?.first
            // The message's own session id wins, then the core session id, then "".
            event.chatSessionId2 = messageData.chatSessionId ?: ChatSdkState.chatCoreData?.sessionId ?: ""
            Analytics.logDetailedEvent("one_support_events", event)
            // Without an internal id the event is still logged but nothing is cached.
            messageData.internalMessageId?.let {
                messageInterface.sectionsByKey[it] = journeyContent
            }
        } else if (type is ZiaBotCardSegmentResponse2) {
            val segmentContent = type.node
            val qnId = messageData.internalMessageId
            // Without an internal id the segment details are not cached.
            if (qnId != null) {
                val subCardId = segmentContent?.subCardId
                val baseURL = segmentContent?.baseUrl
                val eventID = segmentContent?.eventId
                messageInterface.sectionsByKey[qnId] =
                    DynamicNodeContent(baseURL, eventID, subCardId)
            }
        }
    }

    companion object {
        @JvmStatic
        fun toReplyMessage(replyData: ReplyData): ReplyMessageData {
            val replyOwner = replyData.replyOwner
            return ReplyMessageData(
                replyData.messageId,
                replyData.headerText.text,
                replyOwner?.senderId,
                replyData.mediaData?.url,
                replyData.icon?.code,
                replyOwner?.headerTextLayoutData?.text,
                replyOwner?.senderName,
            )
        }

        @JvmStatic
        fun buildReplyData(
            replyTo: BaseBubbleData,
            isSender: Boolean
        ): ReplyData? {
            val actualId = replyTo.bubbleOwnerData
            // True for the current user's bubbles and for ZIA_SENDER ones. This choice drives the
            // meta and hint colors, while the icon and background colors follow isSender of the
            // message that is replying.
            val replyToOwnerIsSelf = if (actualId?.side == BubbleSide.SENDER || replyTo.bubbleOwnerData?.side == BubbleSide.ZIA_SENDER) {
                true
            } else {
                false
            }
            val primaryColor =
                ThemeResolver.getIconColor(isSender)
            val secondaryPrimaryColor =
                ThemeResolver.getSecondaryIconColor(isSender)

            val ownerData = replyTo.bubbleOwnerData
            val replyOwner = if (ownerData != null) {
                // A null or empty owner header becomes the localized "you" label. Own messages
                // without a sender title get no header in toMessageSectionItem, so they are
                // labelled this way.
                val ownerName = if (replyTo.bubbleOwnerData?.headerTextLayoutData?.text != null) {
                    if (replyTo.bubbleOwnerData?.headerTextLayoutData?.text?.length == 0) {
                        AppHelper.getString(R.string.chat_sdk_owner_you)
                    } else {
                        replyTo.bubbleOwnerData?.headerTextLayoutData?.text
                    }
                } else {
                    AppHelper.getString(R.string.chat_sdk_owner_you)
                }
                // A copy is made so the quoted bubble's own owner keeps its original header.
                ownerData.copy(
                    headerTextLayoutData = RichTextData(
                        text = ownerName,
                        textColor = secondaryPrimaryColor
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

            return when (replyTo) {
                is TextBubbleData -> {
                    val headerTextLayoutData = RichTextData(
                        text = replyTo.text.text,
                        textColor = primaryColor
                    )

                    val icon = replyTo.isUnSupportedMessage?.code?.let {
                        IconData(
                            code = it,
                            color = primaryColor
                        )
                    }
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = icon,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is ImageBubbleData -> {
                    val mediaType = replyTo.mediaType
                    val mediaState = replyTo.mediaState
                    val caption = replyTo.headerText

                    // Without a caption, the label is chosen in this order: location state, then
                    // video type, then photo.
                    val headerTextLayoutData = RichTextData(
                        text = if (!caption?.text.isNullOrEmpty()) {
                            caption?.text
                        } else {
                            ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                                ?.resources?.getString(
                                    if (mediaState == MediaState.LOCATION) R.string.chat_sdk_location
                                    else if (mediaType == MediaType.VIDEO) R.string.chat_sdk_video
                                    else R.string.chat_sdk_photo
                                ) ?: ""
                        },
                        textColor = primaryColor
                    )
                    // The icon follows the same precedence as the label above.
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
                    val mediaThumbnail = replyTo.mediaThumbnail
                    // The thumbnail is given the quoted bubble's key as its cache key before it is
                    // used as preview media.
                    mediaThumbnail.cacheKey = replyTo.key

                    ReplyData(
                        messageId = messageId,
                        replyOwner = replyOwner,
                        icon = icon,
                        headerText = headerTextLayoutData,
                        mediaData = mediaThumbnail,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is ZiaBaseChatBubbleData -> {
                    // The first header's text is used; an empty header list gives a null preview
                    // text.
                    val firstHeader = ListUtils.getOrNull(0, replyTo.headerTextList) as ZiaCardHeaderItem?
                    val headerTextLayoutData = RichTextData(
                        text = firstHeader?.textData?.text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = null,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is FileMessage -> {
                    val caption = replyTo.headerText
                    val text = if (!caption?.text.isNullOrEmpty()) {
                        caption?.text
                    } else {
                        // Without a caption, the formatted duration is shown; a missing duration
                        // counts as 0.
                        ChatDateFormatter.formatDuration((replyTo.mediaMetaData?.audioDuration ?: 0).toLong())
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = IconData(code = "E967", color = primaryColor),
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is DocBubbleData -> {
                    val docTitle = replyTo.docTitleText
                    val text = if (!docTitle?.text.isNullOrEmpty()) {
                        docTitle?.text
                    } else {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                            ?.resources?.getString(R.string.chat_sdk_doc) ?: ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = IconData(code = "E9BC", color = primaryColor),
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is WebViewBubbleData -> {
                    val headerText = replyTo.headerText
                    // When there is no rendered body and no header, raw text yields the generic
                    // email label rather than the text itself. Attachments alone yield the files
                    // label, and anything else gives "".
                    val richText = replyTo.textRichValue
                    // Prefer the rendered body, then the header, then a generic label
                    val text = if (richText != null && richText.length > 0) {
                        richText.toString()
                    } else if (!headerText?.text.isNullOrEmpty()) {
                        headerText?.text
                    } else if (!replyTo.text.isNullOrEmpty()) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                            ?.resources?.getString(R.string.chat_email_message) ?: ""
                    } else if ((replyTo.chatMediaList?.size ?: 0) > 0) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                            ?.resources?.getString(R.string.chat_files) ?: ""
                    } else {
                        ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = null,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is AttachmentsBubbleData -> {
                    val headerText = replyTo.headerText
                    // The header is used when present. Otherwise any attachment yields the files
                    // label, and none gives "".
                    val text = if (!headerText?.text.isNullOrEmpty()) {
                        headerText?.text
                    } else if ((replyTo.attachments?.size ?: 0) > 0) {
                        ((AppContextHolder.contextRef?.get() as Context?) ?: AppConfig.appContext)
                            ?.resources?.getString(R.string.chat_files) ?: ""
                    } else {
                        ""
                    }
                    val headerTextLayoutData = RichTextData(
                        text = text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = null,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is JourneyMessageBubbleData -> {
                    val firstSnippet = replyTo.firstSnippet
                    // Only a TextSnippetItem supplies a title; any other first item leaves the
                    // preview text null.
                    val title = if (firstSnippet is TextSnippetItem) firstSnippet.title else null
                    val headerTextLayoutData = RichTextData(
                        text = title?.text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = null,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                is FormBubbleData -> {
                    val firstSnippet = ListUtils.getOrNull(0, replyTo.snippets) as ChatContentItem?
                    val title = if (firstSnippet is TextSnippetItem) firstSnippet.title else null
                    val headerTextLayoutData = RichTextData(
                        text = title?.text,
                        textColor = primaryColor
                    )
                    ReplyData(
                        messageId = replyTo.internalMessageId ?: "",
                        replyOwner = replyOwner,
                        icon = null,
                        headerText = headerTextLayoutData,
                        mediaData = null,
                        replyBackground = replyBackground,
                        replyMeta = replyMeta,
                        replyHint = replyHint
                    )
                }

                else -> {
                    // Bubble types without a preview mapping are logged and give null, so the
                    // reply shows no quote.
                    Analytics.logFailure(
                        "REPLY_PARSING_FAILED",
                        description = replyTo.toString()
                    )
                    null
                }
            }
        }

        @JvmStatic
        fun parseOptionValue(
            segment: ZiaBotCardSegmentResponse
        ): ZiaViewTypeData {
            // Uses a non-interactive card only when the segment has a uid. Fields missing a name
            // or a value are dropped, and anything else becomes a normal interactive type.
            val content = segment.content
            if (content is ZiaBotCardSegmentContentResponse) {
                val uid = segment.uid
                if (uid != null) {
                    val snippetName = content.title

                    val fields = content.fields?.mapNotNull { field ->

                        val name = field.name
                        val value = field.value

                        if (name == null || value == null)
                            return@mapNotNull null

                        ZiaCardItemContent(
                            name,
                            value
                        )
                    }

                    return ZiaCardNonInteractive(uid, ZiaCardItem(snippetName, fields, null))
                }
            } else if (content is RichTextData) {
                val uid = segment.uid
                if (uid != null) {
                    return ZiaCardNonInteractive(uid, ZiaCardItem(null, null, content))
                }
            }

            return ZiaNormalInteractiveType()
        }

        @JvmStatic
        fun parseInputType(
            option: ZiaViewContentDataOptions
        ): ZiaViewTypeData {
            // Type names are matched exactly and case-sensitively. Unknown types, and a stepper
            // whose action data is not StepperActionContent, become a normal interactive type.
            when (option.type) {

                "radio" -> {
                    return ZiaRadioType()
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
                        ?.data
                            as? StepperActionContent
                    if (stepper != null) {
                        return ZiaStepperType(7, null, stepper.defaultValue)
                    }
                }
            }

            return ZiaNormalInteractiveType()
        }

        @JvmStatic
        fun containsSelfMatch(senderInfo: List<SenderInfo>?): Boolean {
            senderInfo?.forEach { sender ->
                val senderName = sender.name
                if (matchesCurrentUser(sender.id, senderName)) {
                    return true
                }
            }

            return false
        }
    }
}
