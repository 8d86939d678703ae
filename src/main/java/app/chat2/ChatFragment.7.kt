package app.chat2

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.analytics3.Analytics
import app.chat.model3.ChatError
import app.chat.model3.FileUploadActionContent
import app.chat.model4.PdfSelectData
import app.chat.model4.SendingMessageClientData
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatMessagePDFData
import app.chat.model5.MediaSource2
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.chat.model5.LocalMediaItemData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MediaUtils
import app.chat.ui2.ResourceUtils
import app.chat.ui2.ChatFormSheet
import app.chat.ui3.ChatUiUtils
import app.chat4.ChatViewModel
import app.mqtt2.ChatEventListener
import app.network.model.ChatSdkHelpers
import app.snippet2.ListUtils
import app.ui.label.RichTextData
import app.upload.UploadFileInfo
import actions.HeaderViewHolder
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.b
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.util.ArrayList
import java.util.UUID

class ChatFragment :
    ChatMediaFragment(),
    ChatScreenView,
    ChatEventListener,
    HeaderViewHolder.HeaderListener {
    lateinit var chatInputSnippet: ChatInputSnippet
    var listener: Listener? = null
    var maxMediaCount: Int = 0
    var activeInputSnippet: b? = null
    lateinit var ticketInputSnippet: TicketInputSnippet
    lateinit var chatWindow: ChatWindow
    var viewModel: ChatViewModel? = null

    var attachmentHandler: ChatWindowBridge? = null
    var botData: FileUploadActionContent? = null
    var chatMode: ChatError? = null
    lateinit var retryLayout: ChatSDKNoContentView
    lateinit var errorStateBanner: ErrorStateBannerView
    var errorStateBannerVisible: Boolean = false
    lateinit var topInfoBanner: TopInfoBannerSnippet
    var isScrolled = false
    var chatFormConfig: ChatFormSheet? = null
    var textView: ZTextView? = null
    val deferredInit: Lazy<Unit> = lazy { }

    override fun getNoContentView(): ChatSDKNoContentView? = retryLayout

    override fun getErrorCount(): Int = maxMediaCount

    override fun onImagesCaptured(
        mediaPaths: ArrayList<String>,
        errorCount: Int?,
    ) {
        // The ticket snippet adds captured files to the selection, even when the list is empty;
        // every other snippet hands non-empty captures to the activity.
        if (activeInputSnippet == ticketInputSnippet) {
            val attachments = viewModel?.selectedMediaItems?.value
            attachments?.addAll(
                MediaUtils.createAttachments(
                    context,
                    mediaPaths.map { path ->
                        UploadFileInfo(
                            UUID.randomUUID().toString(),
                            path,
                            null,
                        )
                    },
                    mediaPaths.lastIndex,
                    MediaSource2.CAMERA,
                ) as List<LocalMediaItemData>,
            )
            viewModel?.selectedMediaItems?.value = attachments
        } else if (mediaPaths.isNotEmpty()) {
            // In bot mode the bot's upload limits apply, falling back to 1 when unset; otherwise
            // at least 1 and at most ChatConfig.maxUploadCount.
            val minUploadCount =
                if (chatMode == ChatError.bot) {
                    botData?.minUploadCount ?: 1
                } else {
                    1
                }
            val maxUploadCount =
                if (chatMode == ChatError.bot) {
                    botData?.maxUploadCount ?: 1
                } else {
                    ChatConfig.maxUploadCount
                }
            val mediaTypes =
                if (chatMode == ChatError.bot) {
                    botData?.mediaTypes
                } else {
                    null
                }
            // Media types come from the bot only in bot mode; otherwise the configured defaults
            // are used.
            val mediaFilter =
                MediaUtils.getMediaFilter(mediaTypes ?: ChatConfig.mediaTypeConfig.getDefaultMediaTypes())
            val minLength =
                if (chatMode == ChatError.bot) {
                    botData?.minDuration
                        ?: ChatConfig.pollIntervalMs
                } else {
                    ChatConfig.pollIntervalMs
                }
            val maxLength =
                if (chatMode == ChatError.bot) {
                    botData?.maxDuration
                        ?: ChatConfig.callTimeoutMs
                } else {
                    ChatConfig.callTimeoutMs
                }
            // The listener must be a ChatSDKMainActivity; any other type throws a
            // ClassCastException here.
            listener?.let { activityListener ->
                (activityListener as ChatSDKMainActivity).H0(
                    FinishContentLambda.ConfigLoadedState.CAMERA,
                    maxUploadCount,
                    minUploadCount,
                    mediaPaths,
                    activeInputSnippet?.inputText.toString(),
                    null,
                    errorCount,
                    mediaFilter,
                    minLength,
                    maxLength,
                )
            }
        }
    }

    fun updateSwitchParticipant(
        transferAgentId: Int?,
        imageUrl: RichTextData?,
        toastMessage: RichTextData?,
    ) {
        viewModel?.switchParticipantData = SendingMessageClientData(transferAgentId, toastMessage?.text)
        // A null or blank text clears the switch-participant state on the input instead of setting
        // it.
        val hasData = imageUrl?.text.orEmpty().isNotBlank()
        if (hasData) {
            activeInputSnippet?.setSwitchParticipantData(imageUrl)
        } else {
            activeInputSnippet?.g()
        }
    }

    fun setErrorStateBannerVisible(visible: Boolean) {
        errorStateBannerVisible = visible
        errorStateBanner.visibility = if (visible) View.VISIBLE else View.GONE

        // The requested state is stored before this check, so errorStateBannerVisible keeps what
        // was asked for even when banners are disabled and the view is forced to GONE below.
        if (viewModel?.bannersEnabled?.value == true) return

        errorStateBanner.visibility = View.GONE
    }

    /**
     * Only bot mode returns a message; other modes always give null.
     */
    fun getLastZiaMessage(): ChatBubbleData? =
        if (chatMode == ChatError.bot) {
            chatWindow.lastZiaMessage
        } else {
            null
        }

    override fun isLoaderVisible(): Boolean = retryLayout.progressBarVisibility

    fun refreshSendState(failedMessageCount: Int? = null) {
        val allowedCount = ChatConfig.uploadConfig?.maxAllowedMessagesCount ?: 5
        // When no count is passed, the failed messages currently in the chat window are counted.
        val maxRetriesAllowed =
            failedMessageCount ?: chatWindow.failedMessages.size

        // With the default limit of 5, four failed messages still allow sending; a fifth disables
        // it.
        val allowedToSend = maxRetriesAllowed < allowedCount

        // A session config that disables the send button overrides the failed-message check.
        val isSendBtnDisabled = viewModel?.sessionInfo?.value?.config?.disableSendMessageButton == true
        activeInputSnippet?.e(
            allowedToSend && !isSendBtnDisabled,
            true,
        )
    }

    fun setTopInfoBannerVisible(fromScroll: Boolean) {
        // The event is logged only when the state actually changes, so repeated calls with the
        // same value log nothing.
        if (isScrolled != fromScroll) {
            val eventName: String =
                if (fromScroll) "TOP_INFO_BANNER_VISIBLE" else "TOP_INFO_BANNER_GONE"
            Analytics.instance.logEvent(
                eventName,
                hashMapOf(
                    "banner_id" to topInfoBanner.bannerData?.bannerId.toString(),
                    "message" to topInfoBanner.bannerData?.message?.text.toString(),
                    "backgroundColor" to
                        topInfoBanner.bannerData
                            ?.backgroundColor
                            ?.type
                            .toString(),
                ),
            )
        }
        // isScrolled is updated even when banners are disabled, so re-enabling banners does not
        // replay an event for a state already reported.
        isScrolled = fromScroll
        topInfoBanner.visibility = if (fromScroll) View.VISIBLE else View.GONE

        if (viewModel?.bannersEnabled?.value == true) return

        topInfoBanner.visibility = View.GONE
    }

    interface Listener

    override fun onCaptureResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An empty selection becomes null, so nothing below runs when no files were picked.
            val uris = chooserHelper.value.getSelectedUris(result.data).takeIf { !it.isNullOrEmpty() }

            if (uris != null) {
                val filteredUris = ChatSdkHelpers.filterAttachmentsBySize(
                    activity,
                    uris,
                    ChatConfig.callTimeoutMs,
                    ChatConfig.pollIntervalMs,
                    ChatConfig.maxVideoSizeBytes,
                )

                val maxUploads = ChatConfig.maxUploadCount
                val existingCount = viewModel?.selectedMediaItems?.value?.size ?: 0
                // For example, with a limit of 10 and 7 items already selected, only 3 more are
                // accepted.
                val remaining = maxUploads - existingCount

                // The toast only reports the limit; the extra files are dropped by the take below.
                if (filteredUris.size > remaining) {
                    ChatUiUtils.showToast(
                        activity,
                        ResourceUtils.getFormattedString(R.string.limit_exceeded, maxUploads),
                    )
                }
                val toUpload = filteredUris.take(remaining)

                // Text and reply data are read before chatInputSnippet.h() runs at the end, so the
                // message is built from the input as it was before that call.
                val messageText = chatInputSnippet.inputText ?: ""
                val chatReplyData: ReplyData? = chatInputSnippet.chatReplyData

                val attachments = MediaUtils.createAttachments(
                    context,
                    toUpload.map {
                        UploadFileInfo(UUID.randomUUID().toString(), it, null)
                    },
                    toUpload.lastIndex,
                    null,
                ) as List<LocalMediaItemData>

                val currentAttachments = viewModel?.selectedMediaItems?.value
                // The selected list is changed in place and written back; if it is null, nothing
                // is added.
                currentAttachments?.addAll(attachments)

                viewModel?.selectedMediaItems?.value = currentAttachments

                // The ticket snippet only collects attachments, the chat snippet sends a message,
                // and any other snippet sends a PDF message.
                if (activeInputSnippet != ticketInputSnippet) {
                    if (activeInputSnippet == chatInputSnippet) {
                        sendMessage(messageText, chatReplyData)
                    } else {
                        // Only the first attachment is turned into a PDF message; the rest of the
                        // selection is not sent here.
                        val pdfAttachment: ChatMessagePDFData? =
                            MediaUtils.createPdfAttachment(ListUtils.getItemSafely(0, attachments)?.uri.orEmpty())
                        pdfAttachment?.mediaType = MediaType.PDF
                        pdfAttachment?.mediaKey = ListUtils.getItemSafely(0, attachments)?.fileId
                        pdfAttachment?.displayName = ListUtils.getItemSafely(0, attachments)?.fileName?.text

                        viewModel?.sendPdfMessage(
                            PdfSelectData(
                                imageUri = pdfAttachment?.outputImagePath ?: pdfAttachment?.imagePath.orEmpty(),
                                chatPdfData = pdfAttachment,
                                title = RichTextData(pdfAttachment?.displayName),
                                pdfSubTitle = null)
                            ,
                            messageText,
                            null,
                            chatReplyData
                        )
                    }
                }

                chatInputSnippet.h()
            }
        }
    }
}
