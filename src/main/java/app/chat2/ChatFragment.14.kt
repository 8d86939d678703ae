package app.chat2

import actions.HeaderViewHolder
import app.analytics3.Analytics
import app.chat.actions.TextInputBottomSheetFragmentData
import app.chat.actions.TextInputBottomSheetZiaType
import app.chat.model3.ChatError
import app.chat.model3.ChatHeaderData
import app.chat.model3.FileUploadActionContent
import app.chat.model3.TextInputActionContent
import app.chat.model3.ToastActionContent
import app.chat.model3.TopBannerActionContent
import app.chat.model3.ZiaViewContentButton
import app.chat.model5.ActionableButton
import app.chat.model5.ActionableIcon
import app.chat.model5.BubbleSide
import app.chat.model5.ChatHeaderType1Data
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaSource2
import app.chat.model5.SeparatorMessageData
import app.chat.ui.BottomActionBannerData
import app.chat.ui.TopInfoBannerData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MediaUtils
import app.chat.ui3.MessageStatus
import app.chat4.ChatViewModel
import app.mqtt2.ChatEventListener
import app.snippet2.ListUtils
import app.upload.UploadFileInfo
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.TextInputBottomSheetFragment
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import java.util.UUID

class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    var botData: FileUploadActionContent? = null
    var viewModel: ChatViewModel? = null
    var listener: VmActions? = null
    var attachmentHandler: ChatWindowBridge? = null
    var formSheet: ChatFormSheet? = null
    var activeInputSnippet: BaseTicketInputSnippet? = null
    lateinit var ticketInputSnippet: TicketInputSnippet
    lateinit var chatWindow: ChatWindow
    var errorStateBanner: ErrorStateBannerView? = null
    var chatMode: ChatError? = null
    var iconView: ZIconFontTextView? = null
    val lazyInitializer: Lazy<HeaderViewHolder> = lazy { HeaderViewHolder(this) }

    override fun onMediaSelected(
        imagesUris: ArrayList<String>,
        from: Int?
    ) {
        val viewModel = viewModel
        // The gallery branch applies only while the ticket input snippet is active. It edits the
        // selected-media list in place instead of opening the picker.
        if (activeInputSnippet == ticketInputSnippet) {
            // If a gallery image was deselected, drop the first item that is no longer in imagesUris
            val mediaList = viewModel?.selectedMedia?.value
            // Each call removes at most one item, so deselecting several images at once needs
            // several calls to catch up.
            mediaList
                ?.firstOrNull { (it as? LocalMediaItemData)?.uploadSource == MediaSource2.GALLERY && !imagesUris.contains((it as LocalMediaItemData).uri) }
                ?.let { mediaList.remove(mediaList.firstOrNull { media -> !imagesUris.contains(media.uri) }) }

            // Select new images from imagesUris that are not in mediaList
            val newUris = imagesUris.filter { uri ->
                mediaList?.any { it.uri == uri } != true
            }
            // If selectedMedia holds null, nothing is added and null is written back below.
            mediaList?.addAll(
                MediaUtils.createAttachments(
                    context,
                    newUris.map {
                        // Every new URI gets a fresh random id, so re-adding a URI after
                        // deselecting it creates a new attachment entry.
                        UploadFileInfo(UUID.randomUUID().toString(), it, null)
                    },
                    newUris.lastIndex,
                    MediaSource2.GALLERY
                ) as List<LocalMediaItemData>
            )
            viewModel?.selectedMedia?.value = mediaList
        } else if (imagesUris.isNotEmpty()) {
            val source = FinishContentLambda.ConfigLoadedState.LIBRARY

            // The minimum is 1 unless bot mode supplies one. For example, a bot with
            // minUploadCount 3 gives 3, and a bot with no botData gives 1.
            val uploadCountMin = (if (chatMode == ChatError.bot) {
                botData?.minUploadCount
            } else null) ?: 1

            // Unlike the other limits, a bot with no botData or no maxUploadCount is capped at 1,
            // not at ChatConfig.maxMediaUploadCount.
            val uploadCountMax = if (chatMode == ChatError.bot) {
                botData?.maxUploadCount ?: 1
            } else ChatConfig.maxMediaUploadCount

            // Media types, durations and upload counts all fall back to ChatConfig in non-bot
            // modes, or when the bot leaves the value null.
            val allowedTypes = (if (chatMode == ChatError.bot) {
                botData?.mediaTypes
            } else null) ?: ChatConfig.libraryOption.allowedMediaTypes

            val mediaTypes = MediaUtils.getMediaType(allowedTypes)

            val maxDuration = (if (chatMode == ChatError.bot) {
                botData?.maxDuration
            } else null) ?: ChatConfig.callTimeoutMs

            val minDuration = (if (chatMode == ChatError.bot) {
                botData?.minDuration
            } else null) ?: ChatConfig.pollIntervalMs

            val allowedSources = null

            // With no listener, no picker opens. The listener must be a ChatSDKMainActivity, or
            // the cast throws.
            listener?.let {
                (it as ChatSDKMainActivity).openImagePicker(
                    source,
                    uploadCountMax,
                    uploadCountMin,
                    imagesUris,
                    activeInputSnippet?.inputText.toString(),
                    allowedSources,
                    from,
                    mediaTypes,
                    maxDuration,
                    minDuration
                )
            }
        }
    }

    fun showTextInputSheet(data: TextInputActionContent) {
        // A null label shows no sheet and only logs an event.
        val infoText = data.labels ?: run {
            Analytics.Instance.trackEvent(
                event = "TEXT_INPUT_ACTION_LABEL_EMPTY",
            )
            return
        }

        // A missing listener logs the same event as a missing label.
        listener?.let {
            val chips = data.buttons?.mapNotNull { it.label }
            val fragment =
                TextInputBottomSheetFragment.newInstance(
                    TextInputBottomSheetFragmentData(
                        infoText = infoText,
                        textChips = chips,
                        ziaData = TextInputBottomSheetZiaType(chatWindow.getLastZiaMessageQuestionId() ?: "")
                    )
                )
            // The sheet cannot be dismissed by back press or an outside tap.
            fragment.isCancelable = false
            fragment.show((it as ChatSDKMainActivity).supportFragmentManager, "TextInputBottomSheetFragment")
        } ?: run {
            Analytics.Instance.trackEvent(
                event = "TEXT_INPUT_ACTION_LABEL_EMPTY",
            )
        }
    }

    fun showBottomActionBanner(data: ToastActionContent) {
        // A null label also hides any banner already shown.
        val infoText = data.labels ?: run {
            Analytics.Instance.trackEvent(
                event = "TOAST_ACTION_LABEL_EMPTY",
            )
            setActionableBannerVisible(false, true)
            return
        }

        bottomActionBanner.interaction = BannerActionListener(this)
        bottomActionBanner.data = BottomActionBannerData(
            text = infoText,
            button = ActionableButton(
                text = (ListUtils.getItemOrNull(0, data.buttons) as ZiaViewContentButton?)?.label,
                action = (ListUtils.getItemOrNull(0, data.buttons) as ZiaViewContentButton?)?.action
            ),
            null
        )
        setActionableBannerVisible(true, true)
    }

    fun showTopInfoBanner(data: TopBannerActionContent) {
        // A null status counts as visible, so only the exact string "hidden" hides the banner.
        val bannerStatus = data.status ?: ""
        if (bannerStatus == "hidden") {
            setTopInfoBannerVisible(false)
            return
        }

        if (data.title == null) {
            Analytics.Instance.logEvent("TOP_INFO_BANNER_NO_TITLE", hashMapOf("banner_id" to data.identifier.toString()))
            setTopInfoBannerVisible(false)
            return
        }

        // title is known non-null here, so data is always set before the banner is shown.
        topInfoBanner.data = data.title?.let {
            TopInfoBannerData(
                id = data.identifier,
                title = it,
                leftImage = data.image,
                iconDetails = data.icon,
                backgroundColor = data.backgroundColor,
            )
        }
        setTopInfoBannerVisible(true)
    }

    override fun showBanner(headerData: ChatHeaderData) {
        // The header holder is created on the first call and reused afterwards.
        lazyInitializer.value.bind(
            ChatHeaderType1Data(title = headerData?.getTitle(),
                subtitle = headerData?.getSubtitle(),
                image = headerData?.getProfileImage(),
                actions = headerData?.getRightIcons()?.map {
                    ActionableIcon(
                        icon = it.icon,
                        action = it.action
                    )
                } ?: emptyList(),
                typeData = headerData?.getStartValue(),
                typeVideoCall = headerData?.getEndValue(),
                bottomData = headerData?.getTagData(),
            )
        )
    }

    fun resendFailedMessages(messageData: SeparatorMessageData) {
        if (shouldShowMessage(messageData) == true) {

            Analytics.Instance.trackEvent(event = "CLICKED_RESEND_FAILED_MESSAGES", msgId = messageData?.getMessageId())

            // For a non-primary Zia message, failed primary messages with the same parent id are
            // resent before this message. A primary message is resent once and returns.
            if (messageData?.getOwner()?.getOwnerType() == BubbleSide.ZIA_SENDER) {
                if (messageData?.getZiaBaseMetaData()?.isPrimaryZiaMessage == true) {
                    handleChatMessage(messageData)
                    return
                }

                chatWindow.findMessagesByKey(messageData?.getZiaBaseMetaData()?.associatedParentInternalMessageId)?.forEach {
                    if (it?.getZiaBaseMetaData()?.isPrimaryZiaMessage == true && it?.getStatus() == MessageStatus.FAILED) {
                        handleChatMessage(it)
                    }
                }

            }

            // Every other sender, and the non-primary Zia case, reaches this resend.
            handleChatMessage(messageData)
        }

    }

    interface VmActions
}
