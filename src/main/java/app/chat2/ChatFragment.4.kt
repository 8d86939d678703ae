package app.chat2

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.chat.model3.BubbleFormConfig
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.BubbleSide
import app.chat.model5.DocBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model5.OwnerData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.TextBubbleData
import app.chat.model5.VideoCompressionData
import app.chat.model5.ZiaBaseMetaData
import app.chat.model4.MediaMessageQueueData
import app.chat.model4.PdfSelectData
import app.chat.model4.SendLocationData
import app.chat.model4.SendMessageQueueData
import app.chat.model4.TextMessageQueueData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.MediaUtils
import app.chat.ui2.MessageMapper
import app.chat.ui2.ThemeResolver
import app.chat.ui3.ChatDateFormatter
import app.chat.ui3.MessageStatus
import app.analytics3.Analytics
import analytics5.ChatSdkState
import analytics5.GsonProvider
import app.mqtt2.ChatEventListener
import app.ui.label.RichTextData
import image.model.ImageModel
import actions.HeaderViewHolder
import chat.ui.MessageSectionItem
import api.model.BotAnswerBlueprint
import api.model.MessageMediaType
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.chat4.ChatViewModel

/**
 * The fragment handles each incoming bubble type with the matching send path: text, image or
 * location, attachments, audio, documents and journey forms.
 */
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {

    interface Listener

    var viewModel: ChatViewModel? = null

    var progressBar: ProgressBar? = null
    var errorBanner: ErrorStateBannerView? = null
    var errorStateBannerVisible = false
    var appBarLayout: AppBarLayout? = null
    var bottomContainer: LinearLayout? = null
    var bottomImage: ZRoundedImageView? = null
    var actionContainer: LinearLayout? = null
    var footerText: ZTextView? = null

    var bottomImageVisible = false

    /**
     * Before any resend, the message is marked read and the whole list is rebuilt and posted. This
     * only runs when a view model exists, but refreshSendState always runs.
     */
    override fun handleChatMessage(message: SeparatorMessageData) {
        val messageId = message.messageId
        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.repository.markMessageRead(messageId, true)
            val sectionUpdates = currentViewModel.sectionUpdates
            val messages = currentViewModel.messageMapper.buildMessageList()
            sectionUpdates.setValue(Pair(0, messages))
        }
        refreshSendState(null)
        val viewModel = viewModel
        if (viewModel != null) {
            val context = context
            if (message is TextBubbleData) {
                val richTitle = message.title
                val ziaData = message.ziaData
                val owner = message.ownerData
                // A bubble from the Zia side is sent as a bot answer, not as text. Text, id and
                // isTerminal must all be non-null, or nothing is sent.
                if (owner?.ownerType == BubbleSide.ZIA_SENDER) {
                    // Text of a Zia bubble is answered as a bot action
                    val reason = ziaData?.text
                    val actionId = ziaData?.id
                    val isTerminal = ziaData?.isTerminal
                    if (reason != null && actionId != null && isTerminal != null) {
                        val isTerminalFinal = isTerminal
                        viewModel.sendBotAnswer(
                            messageId = null,
                            boxType = null,
                            fakeMessageId = message.messageId,
                            actionText = reason,
                            actionId = actionId.toLong(),
                            isTerminal = isTerminalFinal,
                            blueprint = ziaData?.data as? BotAnswerBlueprint,
                            clickedTitle = richTitle.text
                        )
                    }
                } else {
                    val text = richTitle.text ?: ""
                    val messageId = message.messageId
                    val replyData = message.replyData
                    val messageMapper = viewModel.messageMapper
                    val senderOwner = viewModel.sendingClientData
                    val timestamp = System.currentTimeMillis()
                    val userData = ChatConfig.currentUser
                    // The seen tick shows unless the user explicitly disables it. The timestamp is
                    // hidden only when explicitly disabled, so a null user shows both.
                    val showSeenTick = !(userData?.blueTickDisplayEnabled == false)
                    val hideTimestamp = userData?.timestampDisplayEnabled == false
                    val ownerName = if (senderOwner != null) {
                        val nameString = senderOwner.ownerName
                        if (nameString == null || nameString.isBlank()) null else
                            RichTextData(
                                senderOwner.ownerName,
                                ThemeResolver.getOwnerNameColor()
                            )
                    } else null
                    // The typingEnabled value "chat_v2" switches the owner name and picture to the
                    // SDK user's own. It also hides the timestamp below.
                    val chatV2NameRaw = userData?.typingEnabled == "chat_v2"
                    val userProfileUrl = if (chatV2NameRaw && ChatSdkState.getChatSdk() != null) {
                        ChatSdkState.getUserProfileUrl()
                    } else null
                    val textColor = ThemeResolver.getBubbleTextColor()
                    val titleData = RichTextData(text, textColor)
                    val linkColor = ThemeResolver.getBubbleLinkColor()
                    // The limit is inclusive, so 512 characters count as short and 513 do not.
                    val isShort = text.length <= 512
                    val ownerSide = BubbleSide.SENDER
                    // With no SDK, the owner id falls back to 1 and the owner name to an empty
                    // string.
                    val senderIdInt = if (ChatSdkState.getChatSdk() != null) {
                        ChatSdkState.getClientId()
                    } else 1
                    val userId = if (ChatSdkState.getChatSdk() != null) ChatSdkState.getUserId() else null
                    val senderName = userId ?: ""
                    // Outside chat_v2 mode, the name comes from sendingClientData. It is null when
                    // that name is missing or blank.
                    val ownerNameChatV2 = if (chatV2NameRaw) {
                        RichTextData(
                            if (ChatSdkState.getChatSdk() != null)
                                ChatSdkState.getUserName() else null
                        )
                    } else ownerName
                    val ownerImageModel = userProfileUrl?.let { ImageModel(it) }
                    val ownerData = OwnerData(
                        ownerType = ownerSide,
                        ownerId = senderIdInt,
                        ownerName = senderName,
                        ownerImage = null,
                        imageData = ownerImageModel,
                        ownerNameAsText = ownerNameChatV2
                    )
                    val bubbleStatus = MessageStatus.SENDING
                    val tint = ThemeResolver.getStatusTint(bubbleStatus)
                    val time = ChatDateFormatter.formatTime(timestamp)
                    val timeColors = ChatConfig.colorConfig?.bubbleColors?.senderColors?.timeColor
                    val timeData = RichTextData(time, timeColors)
                    val bubbleColor = ThemeResolver.getBubbleAccentColor()
                        ?: ThemeResolver.getDefaultBubbleColor()
                    val tickColor = ThemeResolver.getTickColor()
                    // The timestamp is shown only when it isn't hidden and chat_v2 mode is off.
                    val sendingBubble = TextBubbleData(
                        titleData,
                        linkColor,
                        isShort,
                        messageId,
                        null,
                        timeData,
                        timestamp,
                        ownerData,
                        replyData,
                        bubbleStatus,
                        tint,
                        null, null, null, null, null, null, null,
                        bubbleColor,
                        tickColor,
                        !hideTimestamp && !chatV2NameRaw,
                        showSeenTick,
                        chatV2NameRaw,
                        ownerName
                    )
                    // The bubble is posted with SENDING status before it is queued, so it appears
                    // at once.
                    viewModel.sectionUpdates2.setValue(
                        Pair(
                            true,
                            messageMapper.buildSectionItems(MessageSectionItem(sendingBubble, null))
                        )
                    )
                    val queue = viewModel.sendQueue
                    val textData = TextMessageQueueData(text)
                    val replyPreview = replyData?.let { MessageMapper.toReplyPreview(it) }
                    val clientData = viewModel.sendingClientData
                    // The queued entry reuses the bubble's messageId as fakeMessageId.
                    queue.add(
                        SendMessageQueueData(
                            textData = textData,
                            fakeMessageId = messageId,
                            replyData = replyPreview,
                            type = "text_message",
                            senderOwner = null,
                            clientData = clientData,
                            userProfileUrl = null
                        )
                    )
                    // A send pass starts only when the queue isn't busy. Otherwise the entry just
                    // stays queued.
                    if (!viewModel.queueBusy) {
                        viewModel.sendPendingMessages(null)
                    }
                }
            } else if (message is ImageBubbleData) {
                val caption = message.caption
                val mediaState = message.imageNetworkState
                // A missing latitude or longitude is sent as 0.0.
                if (mediaState == MediaState.LOCATION) {
                    val locationData = SendLocationData(
                        message.image.url,
                        message.latitude ?: 0.0,
                        message.longitude ?: 0.0
                    )
                    val title = caption?.text ?: ""
                    viewModel.sendLocationMessage(locationData, title, message.replyData, null)
                } else if (mediaState == MediaState.TO_BE_UPLOADED) {
                    val metaData = message.mediaMetaData
                    // Without mediaMetaData nothing is sent. States other than LOCATION and
                    // TO_BE_UPLOADED are ignored.
                    if (metaData != null) {
                        val captionText = caption?.text
                        val mediaId = message.messageId
                        val replyData = message.replyData
                        val ziaData = message.ziaData
                        val ziaId = ziaData?.text
                        val mediaType = message.mediaType
                        val isCompressed = message.alreadyCompressed
                        val messageMapper = viewModel.messageMapper
                        val clientData = viewModel.initData
                        // Images get their path from MediaUtils.buildJpegPath. Every other media
                        // type is stored as an mp4, so directory "/m" and id "42" give
                        // "/m/42.mp4".
                        val mediaPath = if (mediaType == MediaType.IMAGE) {
                            MediaUtils.buildJpegPath(mediaId, clientData?.mediaDirectory)
                        } else {
                            "${clientData?.mediaDirectory}/$mediaId.mp4"
                        }
                        // The metaData object is mutated in place, so the bubble and the queued
                        // entry both carry this mediaKey.
                        metaData.mediaKey = mediaPath
                        val senderOwner = viewModel.sendingClientData
                        val timestamp = System.currentTimeMillis()
                        val userData = ChatConfig.currentUser
                        val showSeenTick = !(userData?.blueTickDisplayEnabled == false)
                        val hideTimestamp = userData?.timestampDisplayEnabled == false
                        val ownerNameRaw = if (senderOwner != null) {
                            val nameString = senderOwner.ownerName
                            if (nameString == null || nameString.isBlank()) null else
                                RichTextData(
                                    senderOwner.ownerName,
                                    ThemeResolver.getOwnerNameColor()
                                )
                        } else null
                        val chatV2NameRaw = userData?.typingEnabled == "chat_v2"
                        val userProfileUrl = if (chatV2NameRaw) {
                            ChatSdkState.getUserProfileUrl()
                        } else null
                        val localUri = metaData.localUri
                        val imageUrl = localUri ?: ""
                        val width = metaData.width
                        val height = metaData.height
                        val imageData = ImageModel(
                            imageUrl,
                            height,
                            width,
                            mediaPath
                        )
                        val captionColor = ThemeResolver.getOwnerTextColor(BubbleSide.SENDER)
                        val captionData = RichTextData(captionText, captionColor)
                        val linkColor = ThemeResolver.getBubbleLinkColor()
                        val isShort = (captionText ?: "").length <= 512
                        // Only a non-empty Zia text marks the bubble as ZIA_SENDER. An empty but
                        // non-null text still creates the ZiaBaseMetaData below.
                        val senderSide = if (ziaId != null && 0 < ziaId.length) {
                            BubbleSide.ZIA_SENDER
                        } else BubbleSide.SENDER
                        val clientIdInt = ChatSdkState.getClientId()
                        val userId = ChatSdkState.getUserId()
                        val senderName = userId ?: ""
                        val ownerNameChatV2 = if (chatV2NameRaw) {
                            RichTextData(ChatSdkState.getUserName())
                        } else ownerNameRaw
                        val ownerImageModel = userProfileUrl?.let { ImageModel(it) }
                        val senderOwnerData = OwnerData(
                            ownerType = senderSide,
                            ownerId = clientIdInt,
                            ownerName = senderName,
                            ownerImage = null,
                            imageData = ownerImageModel,
                            ownerNameAsText = ownerNameChatV2
                        )
                        val bubbleStatus = MessageStatus.SENDING
                        val tint = ThemeResolver.getStatusTint(bubbleStatus)
                        val time = ChatDateFormatter.formatTime(timestamp)
                        val timeColors = ChatConfig.colorConfig?.bubbleColors?.senderColors?.timeColor
                        val timeData = RichTextData(time, timeColors)
                        val ziaMetaInit = if (ziaId != null)
                            ZiaBaseMetaData(0L, ziaId, false, "")
                        else null
                        val bubbleColor = ThemeResolver.getBubbleAccentColor()
                            ?: ThemeResolver.getDefaultBubbleColor()
                        val tickColor = ThemeResolver.getTickColor()
                        val sentImageBubble = ImageBubbleData(
                            imageData,
                            MediaState.TO_BE_UPLOADED,
                            null,
                            captionData,
                            linkColor,
                            isShort,
                            mediaId,
                            null,
                            timeData,
                            timestamp,
                            senderOwnerData,
                            replyData,
                            bubbleStatus,
                            tint,
                            null,
                            metaData,
                            null,
                            ziaMetaInit,
                            null, null, null, null, null,
                            bubbleColor,
                            mediaPath,
                            mediaType,
                            isCompressed,
                            tickColor,
                            !hideTimestamp && !chatV2NameRaw,
                            showSeenTick,
                            chatV2NameRaw,
                            ownerNameRaw
                        )
                        viewModel.sectionUpdates2.setValue(
                            Pair(
                                true,
                                messageMapper.buildSectionItems(
                                    MessageSectionItem(sentImageBubble, null)
                                )
                            )
                        )
                        // Uncompressed videos go through the compression queue before upload
                        if (mediaType != MediaType.VIDEO || isCompressed) {
                            val replyPreview = replyData?.let { MessageMapper.toReplyPreview(it) }
                            val queue = viewModel.sendQueue
                            val dirPath = clientData?.mediaDirectory
                            val sendingClient = viewModel.sendingClientData
                            val mediaPreviewUrl = metaData.localUri ?: ""
                            // This uses the same rule as mediaPath, so the queued entry points at
                            // the same file as the bubble.
                            val mediaPath2 = if (mediaType == MediaType.IMAGE) {
                                MediaUtils.buildJpegPath(mediaId, dirPath)
                            } else {
                                "$dirPath/$mediaId.mp4"
                            }
                            val wsType = if (mediaType == MediaType.IMAGE) {
                                MessageMediaType.IMAGE.value
                            } else {
                                MessageMediaType.VIDEO.value
                            }
                            val mediaMetaData = metaData
                            val alreadyCompressedFinal = isCompressed
                            val mediaQueueData = MediaMessageQueueData(
                                mimeType = mediaPreviewUrl,
                                replyText = captionText,
                                mediaPath = mediaPath2,
                                type = wsType,
                                media = mediaMetaData,
                                ziaId = ziaId,
                                tagHeadline = null,
                                alreadyCompressed = alreadyCompressedFinal
                            )
                            val profileUrl = ChatSdkState.getUserProfileUrl()
                            queue.add(
                                SendMessageQueueData(
                                    textData = mediaQueueData,
                                    fakeMessageId = mediaId,
                                    replyData = replyPreview,
                                    type = "media_message",
                                    senderOwner = null,
                                    clientData = sendingClient,
                                    userProfileUrl = profileUrl
                                )
                            )
                            // This is the same rule as for text: start sending only if no pass is
                            // running.
                            if (!viewModel.queueBusy) {
                                viewModel.sendPendingMessages(null)
                            }
                        } else {
                            // An uncompressed video is only added to the compression queue here,
                            // under the same path and id as the bubble. Nothing is sent from this
                            // branch.
                            viewModel.videoQueue.value.addToQueue(
                                VideoCompressionData(mediaPath, mediaId, metaData)
                            )
                        }
                    }
                }
            } else if (message is AttachmentBubbleData) {
                val mediaList = message.mediaList
                if (mediaList != null) {
                    // Each entry's fileName and size are copied onto its metadata before sending.
                    // Entries without metadata are not added.
                    val mediaArray = arrayListOf<MediaMetaData>()
                    var idx = 0
                    for (chatMedia in mediaList) {
                        val metaData = chatMedia.mediaMetaData
                        if (metaData != null) {
                            metaData.fileName = chatMedia.fileName
                            metaData.originalSize = chatMedia.mediaMetaData?.size
                            mediaArray.add(idx, metaData)
                        }
                        idx++
                    }
                    val captionText = message.caption?.text ?: ""
                    // The message id is passed as the click title.
                    val clickTitle = message.messageId
                    val replyData = message.replyData
                    val zia = message.ziaData
                    viewModel.sendMediaMessages(
                        mediaArray, captionText, clickTitle, replyData,
                        ziaId = zia?.text, tagHeadline = null
                    )
                }
            } else if (message is AudioBubbleData) {
                val meta = message.mediaMetaData
                // Audio is resent only when its metadata is present.
                if (meta != null) {
                    val submitData = AudioBottomSheetFragment.SubmitData(
                        message.ziaData?.text,
                        message.messageId,
                        meta
                    )
                    viewModel.sendSubmitData(
                        data = submitData,
                        sendText = message.caption?.text,
                        headline = message.replyData,
                        clickTitle = null
                    )
                }
            } else if (message is DocBubbleData) {
                val pdfData = PdfSelectData(
                    message.filePath,
                    message.mediaMetaData,
                    message.fileName,
                    null
                )
                // A missing caption is sent as an empty string.
                val title = message.caption?.text ?: ""
                viewModel.sendPdfMessage(
                    data = pdfData,
                    sendText = title,
                    ziaId = message.ziaData?.text,
                    headline = message.replyData
                )
            } else if (message is JourneyResponseMessageBubbleData) {
                val formData = message.formData
                var formBlueprint: BubbleFormConfig? = null
                if (formData != null) {
                    val type = object : TypeToken<BubbleFormConfig?>() {}.type
                    formBlueprint = try {
                        val gson = GsonProvider.gson
                        // Any exception while reading formData is logged and leaves formBlueprint
                        // null, so a malformed form sends nothing instead of failing the handler.
                        gson.c(gson.p(formData).f(), type)
                    } catch (e: Exception) {
                        Analytics.logException(e)
                        null
                    }
                }
                val journeyQuestionId = message.questionId
                // A form message goes out only when both the question id and the parsed blueprint
                // are present.
                if (journeyQuestionId != null && formBlueprint != null) {
                    viewModel.sendFormMessage(
                        view = context,
                        escalationId = journeyQuestionId,
                        channel = message.ziaData?.text,
                        blueprint = formBlueprint,
                        compositeId = message.compositeId,
                        extraInfo = message.extraInfo
                    )
                }
            }
        }
    }

    override fun setBottomImageVisible(visible: Boolean) {
        // The event is logged only when the requested visibility differs from the stored flag, so
        // repeated calls with the same value log nothing.
        if (bottomImageVisible != visible) {
            val event = if (visible) "BOTTOM_IMAGE_VISIBLE" else "BOTTOM_IMAGE_GONE"
            Analytics.logChatEvent(event)
        }
        bottomImageVisible = visible
        if (visible) {
            val container = bottomContainer
            // 0 is the value of View.VISIBLE.
            container?.visibility = 0
            val image = bottomImage
            image?.visibility = View.VISIBLE
        } else {
            val container = bottomContainer
            container?.visibility = View.GONE
            val image = bottomImage
            image?.visibility = View.GONE
        }
        val viewModel = viewModel
        // Even after a request to show it, the bottom container and image end up hidden unless the
        // view model exists and its showBottomImage value is true. The analytics event and
        // bottomImageVisible still record the requested value.
        if ((viewModel == null || viewModel.showBottomImage.value != true)) {
            val container = bottomContainer
            container?.visibility = View.GONE
            val image = bottomImage
            image?.visibility = View.GONE
        }
    }
}
