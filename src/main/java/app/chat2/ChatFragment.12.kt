package app.chat2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import actions.HeaderViewHolder
import app.chat.model.AttachmentIconData
import app.chat.model.AttachmentIconList
import app.chat.model.AttachmentType
import app.chat.model.ChatMode
import app.chat.model3.ChatWindowState
import app.chat.model3.CustomReplyBoxContent
import app.chat.model3.CustomReplyBoxData
import app.chat.model3.FileUploadActionContent
import app.chat.model3.FormBottomSheetData
import app.chat.model3.MessageType
import app.chat.model5.NoContentViewData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatFormFragment
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MediaUtils
import app.analytics3.Analytics
import app.chat4.ChatViewModel
import app.mqtt2.ChatEventListener
import app.snippet2.renderLabel
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatGenericBottomSheet
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

// The chat fragment applies the custom reply box state, handles reply box actions,
// shows the no-content view, loads the upload widget page and routes form data to a sheet or dialog.
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {
    var closingBanner: ClosingBannerViewType1? = null

    private fun applyChatInputState(replyBox: CustomReplyBoxContent?) {
        // The left button shows if any upload channel is usable; a null reply box hides it.
        chatInputSnippet.setLeftButtonVisibility(
            (replyBox?.cameraUploadConfig?.allowedMediaTypes?.isNotEmpty() == true) ||
                    (replyBox?.galleryUploadConfig?.allowedMediaTypes?.isNotEmpty() == true) ||
                    (replyBox?.audioUploadConfig?.enabled == true) ||
                    (replyBox?.pdfUploadConfig?.enabled == true) ||
                    (replyBox?.locationUploadConfig?.enabled == true)
        )
        activeInputSnippet?.setMediaMandatoryToSendMessageConfig(replyBox?.mediaMandatory == true)
        // Earlier attachment views are removed so icons from a previous reply box do not remain.
        chatInputSnippet.attachmentLayout?.removeAllViews()
        chatInputSnippet.attachmentLayout?.visibility = View.GONE
        updateSendOrAudioIcon(replyBox?.audioUploadConfig?.enabled == true)
    }

    private fun handleReplyBoxAction(replyBox: CustomReplyBoxData) {
        Analytics.logDetailedEvent(
            "one_support_events",
            Analytics.createEventPayload().apply {
                eventName = "CUSTOM_REPLY_BOX_ACTION"
                componentType = replyBox.type
                componentId = replyBox.content?.componentId
                customReplyBoxEnabled = replyBox.content?.enabled == true
            }
        )
        chatViewModel?.customReplyBoxData?.value = replyBox
        // Only the media type uses the ticket snippet; every other type, unknown ones included,
        // falls back to the chat snippet.
        activeInputSnippet = if (replyBox.type == MessageType.MEDIA.type) ticketInputSnippet else chatInputSnippet
        ticketInputSnippet.setInputVisibility(true)
        activeInputSnippet?.setInputHintText(ChatConfig.inputBoxHint)
        attachmentHandler?.let {
            activeInputSnippet?.setBaseMessageInputInteraction(it)
        }
        // A missing content block counts as disabled and hides all input.
        val isEnabled = replyBox.content?.enabled ?: false

        updateTypingIndicator(ChatWindowState(replyBox.content?.enableBotTyping == true))
        // This compares against the previous value before it is overwritten below, so the state
        // change is logged only when visibility flips; the first enabled call logs it because the
        // field starts false.
        if (inputBoxVisible != isEnabled) {
            Analytics.logStateChange( if (isEnabled) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        inputBoxVisible = isEnabled
        if (isEnabled) {
            if (activeInputSnippet == ticketInputSnippet) {
                inputLayout.visibility = View.VISIBLE
                ticketInputSnippet.visibility = View.VISIBLE
                chatInputSnippet.visibility = View.GONE
                activeInputSnippet?.setMediaMandatoryToSendMessageConfig(replyBox.content?.mediaMandatory == true)
                ticketInputSnippet.setInputVisibility(true)
                // Icons are added in a fixed order: camera, gallery, audio, PDF. An empty or null
                // media type list adds no icon for that source.
                val ticketInputConfig = mutableListOf<AttachmentIconData>().apply{
                    clear()
                    replyBox.content?.cameraUploadConfig?.allowedMediaTypes?.let {
                        if(it.isNotEmpty())
                        this.add(
                            AttachmentIconData(
                                attachmentType = AttachmentType.CAMERA,
                                icon = replyBox.content?.cameraUploadConfig?.icon,
                                attachmentIconList = AttachmentIconList(
                                    allowedMediaTypes = replyBox.content?.cameraUploadConfig?.allowedMediaTypes
                                ),
                            )
                        )
                    }
                    replyBox.content?.galleryUploadConfig?.allowedMediaTypes?.let {
                        if(it.isNotEmpty())
                        this.add(
                            AttachmentIconData(
                                attachmentType = AttachmentType.LIBRARY,
                                icon = replyBox.content?.galleryUploadConfig?.icon,
                                attachmentIconList = AttachmentIconList(
                                    allowedMediaTypes = replyBox.content?.galleryUploadConfig?.allowedMediaTypes
                                ),
                            )
                        )
                    }

                    if (replyBox.content?.audioUploadConfig?.enabled == true) {
                        this.add(
                            AttachmentIconData(
                                attachmentType = AttachmentType.AUDIO,
                                icon = replyBox.content?.audioUploadConfig?.icon,
                            )
                        )
                    }
                    if (replyBox.content?.pdfUploadConfig?.enabled == true) {
                        this.add(
                            AttachmentIconData(
                                attachmentType = AttachmentType.PDF,
                                icon = replyBox.content?.pdfUploadConfig?.icon,
                            )
                        )
                    }
                }

                ticketInputSnippet.setAllowedAttachmentIcons(
                    ticketInputConfig
                )

                // The reply button stays hidden in ticket mode.
                ticketInputSnippet.setReplyButtonVisibilityConfig(false)

                updateChatWindowPadding(ChatMode.TICKETING.type)
                Analytics.logDetailedEvent(
                    "one_support_events",
                    Analytics.createEventPayload().apply {
                        eventName = "CUSTOM_REPLY_BOX_VISIBLE"
                        // Ticket mode reports "chat" and chat mode reports "chat_v2" as the
                        // component type.
                        componentType = "chat"
                        componentId = replyBox.content?.componentId
                    }
                )
            } else {
                inputLayout.visibility = View.VISIBLE
                ticketInputSnippet.visibility = View.GONE
                chatInputSnippet.visibility = View.VISIBLE
                applyChatInputState(replyBox.content)
                updateChatWindowPadding(ChatMode.CHAT.type)
                Analytics.logDetailedEvent(
                    "one_support_events",
                    Analytics.createEventPayload().apply {
                        eventName = "CUSTOM_REPLY_BOX_VISIBLE"
                        componentType = "chat_v2"
                        componentId = replyBox.content?.componentId
                    }
                )
            }
            if (chatViewModel?.keepInputHidden?.value == true) return
            inputLayout.visibility = View.GONE
        } else {
            Analytics.logDetailedEvent(
                "one_support_events",
                Analytics.createEventPayload().apply {
                    eventName = "CUSTOM_REPLY_BOX_GONE"
                    componentId = replyBox.content?.componentId
                }
            )
            inputLayout.visibility = View.GONE
            chatInputSnippet.visibility = View.GONE
            ticketInputSnippet.visibility = View.GONE
        }
    }

    override fun showNoContent(retryLayoutData: NoContentViewData) {
        retryLayout.setData(retryLayoutData)
    }

    private fun loadWidgetPage(fileUploadActionContent: FileUploadActionContent) {
        uploadContent = fileUploadActionContent
        // With no counts given, exactly one file is requested; a minimum below the maximum allows
        // choosing fewer.
        val minFiles = fileUploadActionContent.minUploadCount ?: 1
        val maxFiles = fileUploadActionContent.maxUploadCount ?: 1
        val pillId = fileUploadActionContent.pillId
        // Any method other than "gallery", null included, opens the camera chooser, which is given
        // no minimum count.
        val isGallery = fileUploadActionContent.uploadMethod == "gallery"
        if (isGallery) {
            // Gallery and camera fall back to different default media type lists.
            val mediaTypes = fileUploadActionContent.mediaTypes ?: ChatConfig.libraryOption.items
            val mediaType = MediaUtils.getMediaType(mediaTypes)
            val maxDuration = fileUploadActionContent.maxDuration ?: ChatConfig.callTimeoutMs
            val minDuration = fileUploadActionContent.minDuration ?: ChatConfig.pollIntervalMs
            startMediaPicker(
                minFiles,
                maxFiles,
                pillId = pillId,
                mediaChooseType = mediaType,
                maxDuration = maxDuration,
                minDuration = minDuration
            )
        } else {
            val mediaTypes = fileUploadActionContent.mediaTypes ?: ChatConfig.cameraOption.items
            val mediaType = MediaUtils.getMediaType(mediaTypes)
            val maxDuration = fileUploadActionContent.maxDuration ?: ChatConfig.callTimeoutMs
            val minDuration = fileUploadActionContent.minDuration ?: ChatConfig.pollIntervalMs
            startMediaChooser(
                maxFiles,
                pillId = pillId,
                mediaChooseType = mediaType,
                maxDuration = maxDuration,
                minDuration = minDuration
            )
        }
    }

    private fun handleFormData(formData: FormBottomSheetData, cameFrom: String?) {
        // Forms from the input selection sheet open inside the chat screen; all others open as a
        // generic bottom sheet.
        if (cameFrom == "input_selection_sheet") {
            // The sheet starts collapsed for each form event.
            chatFormConfig?.isExpanded = false
            formSheetVisible = formData.status == "visible"
            // Any status other than "visible", null included, hides the sheet and clears the
            // active id, so the same form can be shown again later.
            if (!formSheetVisible) {
                chatViewModel?.activeFormMessageId = null
                setChatFormVisible(false)
                return
            }
            // A form is attached only when its associated message id differs from the active one,
            // so a repeated event for the same form never stacks a second fragment.
            if (chatViewModel?.activeFormMessageId != formData.associatedMessageId) {
                chatViewModel?.activeFormMessageId = formData.associatedMessageId
                listener?.let { listener ->
                    val isActivityAlive = (listener as ChatSDKMainActivity).isFinishing.or(listener.isDestroyed).not()
                    if (isActivityAlive) {
                        val fragment = listener.chatMainFragment
                        if (fragment?.isAdded == true) {
                            fragment.activity?.let{ activity ->
                                val isActivityAlive = (activity.isFinishing.or(activity.isDestroyed).not())
                                if(isActivityAlive) {
                                    val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                                    val formFragment = ChatFormFragment().apply {
                                        formListener = null
                                        val bundle = Bundle().apply {
                                            putSerializable("DATA", formData)
                                            putBoolean("dismissBottomSheetOnButtonClick", true)
                                        }
                                        arguments = bundle
                                    }
                                    val tag = "ChatFormFragment"
                                    // Each new form replaces the previous one in the container,
                                    // and the back stack entry lets back pop the form.
                                    fragmentTransaction.replace(R.id.sheet_container, formFragment, tag).addToBackStack(null).commit()
                                    fragment.chatFormConfig?.let { chatFormSheet ->
                                        formData.title?.let {
                                            // The title is limited to two lines.
                                            chatFormSheet.titleView.renderLabel(LabelSpec.fromSource(36, it, maxLines = 2))
                                        }
                                        // The drag listener is attached once the form is present
                                        // so the sheet can be dragged.
                                        chatFormSheet.dragLayout.setOnTouchListener(chatFormSheet.dragListener)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            listener?.let { listener ->
                val genericBottomSheetFragment = ChatGenericBottomSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable("DATA", formData)
                    }
                    // Back press and outside touches cannot dismiss this sheet; it must close
                    // itself.
                    isCancelable = false
                }
                genericBottomSheetFragment.show(
                    (listener as ChatSDKMainActivity).supportFragmentManager,
                    "ChatGenericBottomSheetFragment"
                )
            }
        }
    }

    interface Listener {
    }

    private var uploadContent: FileUploadActionContent? = null

    var chatViewModel: ChatViewModel? = null

    private var listener: Listener? = null
    private var attachmentHandler: ChatWindowBridge? = null
    private var chatFormConfig: ChatFormSheet? = null
    private var inputBoxVisible = false
    private var formSheetVisible = false

    private lateinit var inputLayout: FrameLayout
    private lateinit var chatInputSnippet: ChatInputSnippet
    /**
     * This stays null until the first reply box action, so the calls that use it before then do
     * nothing.
     */
    private var activeInputSnippet: BaseTicketInputSnippet? = null
    private lateinit var ticketInputSnippet: TicketInputSnippet
    private lateinit var retryLayout: ChatSDKNoContentView
    private lateinit var errorStateBannerProgressBar: ProgressBar
    private lateinit var hintIcon: ZIconFontTextView
}
