package app.chat2

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.analytics3.Analytics
import app.chat.model.AttachmentIconData
import app.chat.model.AttachmentType
import app.chat.model3.ChatError
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui3.ChatUiUtils
import app.chat.ui3.MessageStatus
import app.chat4.ChatViewModel
import app.mqtt2.ChatEventListener
import app.snippet2.applyTextLabel
import app.theme.AppHelper
import app.theme3.ThemeUtils
import app.ui.label.TextLabel
import analytics5.JsonUtils
import actions.HeaderViewHolder
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

// This file shows part 6 of 14 of the ChatFragment class: the CSAT banner, the feedback
// form, the input box, quick pills, the restart banner and attachment icon handling.
// Members declared in other parts and used here:
//   fun updateChatWindowPadding(s: String?)
//   fun updateSendOrAudioIcon(visible: Boolean)
//   fun applyChatInputState(content: CustomReplyBoxContent?)
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener,
    HeaderViewHolder.HeaderListener {

    interface Callback

    lateinit var quickPills: QuickPillsSnippet

    lateinit var feedbackLayout: FrameLayout

    lateinit var feedbackRateView: FeedbackRateView

    lateinit var questionView: ZTextView

    lateinit var restartChatBanner: FrameLayout

    lateinit var feedbackProgressView: FrameLayout

    lateinit var feedbackSubmitProgressBar: ProgressBar

    var counter: Int = 0

    var viewModel: ChatViewModel? = null

    var isTextInputEnabled: Boolean = true

    var isInputBoxVisible: Boolean = false

    var isCsatBannerVisible: Boolean = false

    lateinit var inputLayout: FrameLayout

    lateinit var chatInputSnippet: ChatInputSnippet

    var activeInputSnippet: com.zomato.chatsdk.chatuikit.snippets.b? = null

    lateinit var chatWindow: ChatWindow

    var isFirstLoad = false

    var errorBanner: ErrorStateBannerView? = null

    var chatMode: ChatError? = null

    fun showCsatBanner(isVisible: Boolean) {
        if (this.isCsatBannerVisible != isVisible) {
            Analytics.logUiEvent(if (isVisible) "CSAT_BANNER_VISIBLE" else "CSAT_BANNER_GONE")
        }
        this.isCsatBannerVisible = isVisible

        feedbackLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        feedbackRateView.visibility = if (isVisible) View.VISIBLE else View.GONE

        // The requested state is applied first and then forced to GONE unless bottomViewsVisible
        // is true. A null viewModel or null value also hides it. isCsatBannerVisible keeps the
        // requested value, so analytics events follow requests, not what is actually shown.
        if (viewModel?.bottomViewsVisible?.value == true) {
            return
        }
        feedbackLayout.visibility = View.GONE
        feedbackRateView.visibility = View.GONE
    }

    fun setFeedbackSubmitting(isSubmitting: Boolean) {
        if (isSubmitting) {
            feedbackProgressView.visibility = View.VISIBLE
            feedbackSubmitProgressBar.visibility = View.VISIBLE
            questionView.text = getString(R.string.chat_feedback_submitting)
            feedbackRateView.setRatingEnabled(false)
        } else {
            feedbackProgressView.visibility = View.GONE
            feedbackSubmitProgressBar.visibility = View.GONE
            // Restores the rating title, or an empty string when any link in the chain is null.
            questionView.text = viewModel?.chatData
                ?.value
                ?.feedbackConfig
                ?.ratingTitle
                ?: ""
            feedbackRateView.c()
            feedbackRateView.setRatingEnabled(true)
        }
    }

    fun setInputBoxVisible(isVisible: Boolean) {
        if (this.isInputBoxVisible != isVisible) {
            Analytics.logUiEvent(if (isVisible) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        // The keyboard is dismissed before the layout goes GONE, and only when an input snippet is
        // active.
        if (!isVisible) {
            activeInputSnippet?.let { ChatUiUtils.hideKeyboardForView(it, context) }
        }

        this.isInputBoxVisible = isVisible
        inputLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Runs before bottomViewsVisible may override the visibility set just above.
        updateChatWindowPadding(null)

        if (viewModel?.bottomViewsVisible?.value != true) {
            inputLayout.visibility = View.GONE
        }
        // Refreshed on every call, even when the box ends up hidden.
        refreshAttachmentIcons()
        activeInputSnippet?.setInputHintText(ChatConfig.inputBoxHint)
    }

    fun updateRestartChatState() {
        if (chatMode == ChatError.bot) {
            val latestBotMessageId = chatWindow.lastZiaMessageReceivedQuestionId
            if (latestBotMessageId != null) {
                val adapter = chatWindow.d
                if (adapter != null) {
                    // Walks back from the newest item until the latest bot message, looking for a failed reply to it
                    for (i in adapter.items.size downTo 0) {
                        val currentItem = chatWindow.d?.getItem(i)

                        if (currentItem is SeparatorMessageData) {

                            if (latestBotMessageId == currentItem.uniqueId) break

                            if (currentItem.parentInfo?.associatedParentInternalMessageId == latestBotMessageId &&
                                currentItem.status == MessageStatus.FAILED
                            ) {
                                viewModel?.setBotMessageFailed(true)
                                return
                            }
                        }
                    }
                }
            }
        }

        // Reached on every path that finds no failed reply, including non-bot mode, a null message
        // id and a null adapter, so the failed flag is always reset.
        viewModel?.setBotMessageFailed(false)
    }

    fun setQuickPillsVisible(isVisible: Boolean) {
        // isFirstLoad holds the last requested pill visibility. Pill data goes into the event as
        // JSON only when showing.
        if (isFirstLoad != isVisible) {
            Analytics.logUiEvent(
                if (isVisible) "QUICK_PILLS_VISIBLE" else "QUICK_PILLS_GONE",
                jsonString = if (isVisible)
                    JsonUtils.toJson(quickPills.pillsDataForJumboLog)
                else
                    null
            )
        }
        isFirstLoad = isVisible

        quickPills.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (viewModel?.bottomViewsVisible?.value != true) {
            quickPills.visibility = View.GONE
        }
        if (isVisible) {
            // Hidden when pills appear but not restored here when they go away.
            activeInputSnippet?.o?.visibility = View.GONE
        }
    }

    fun refreshAttachmentIcons() {
        // Only bot and human modes change anything; any other mode, including null, does nothing.
        when (chatMode) {
            ChatError.bot -> {
                // Nothing happens if the reply box state or its content is null.
                viewModel?.replyBoxState?.value?.content?.let { content ->
                    applyChatInputState(content)
                }
            }
            ChatError.human -> {
                val updatedChatDetail = viewModel?.chatData?.value?.chatDetail
                val overrideConfig = updatedChatDetail?.overridenConfigs

                // With overrides present, each null override defers to the global ChatConfig
                // option, false forces that option on, and true turns it off. The button shows if
                // any one of camera, library, audio, location, contact or doc upload is left
                // available. For example, disableCameraUpload = true with disableLibraryUpload =
                // null and non-empty library items gives true.
                val leftButtonVisible = if (overrideConfig != null) {
                    if (overrideConfig.disableCameraUpload == null &&
                        !ChatConfig.cameraOption.items.isNullOrEmpty()
                    ) {
                        true
                    } else if (overrideConfig.disableCameraUpload != false) {
                        if (overrideConfig.disableLibraryUpload == null &&
                            !ChatConfig.libraryOption.items.isNullOrEmpty()
                        ) {
                            true
                        } else {
                            !(overrideConfig.disableLibraryUpload != false &&
                                    (overrideConfig.disableAudioMessage != null ||
                                            ChatConfig.audioOption.enabled != true) &&
                                    overrideConfig.disableAudioMessage != false &&
                                    (overrideConfig.disableLocationMessage != null ||
                                            ChatConfig.locationOption.enabled != true) &&
                                    overrideConfig.disableLocationMessage != false &&
                                    (overrideConfig.disableContactMessage != null ||
                                            ChatConfig.contactOption.enabled != true) &&
                                    overrideConfig.disableContactMessage != false &&
                                    (overrideConfig.disableDocUpload != null ||
                                            ChatConfig.permissionConfig.enabled != true) &&
                                    overrideConfig.disableDocUpload != false)
                        }
                    } else {
                        true
                    }
                } else {
                    // Without overrides, a per-chat disable flag set to true removes an option
                    // that global config offers. Doc upload is not considered in this branch.
                    if (ChatConfig.cameraOption.items.isNullOrEmpty() ||
                        updatedChatDetail?.disableCamera == true
                    ) {
                        if ((ChatConfig.audioOption.enabled != true || updatedChatDetail?.disableAudio == true) &&
                            (ChatConfig.locationOption.enabled != true || updatedChatDetail?.disableLocation == true) &&
                            (ChatConfig.contactOption.enabled != true || updatedChatDetail?.disableContact == true)
                        ) {
                            !ChatConfig.libraryOption.items.isNullOrEmpty() &&
                                    updatedChatDetail?.disableLibrary != true
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                }

                chatInputSnippet.setLeftButtonVisibility(leftButtonVisible)

                val attachmentIcons = ArrayList<AttachmentIconData>()

                // Icons follow the order of ChatConfig.mediaItems. A type is dropped when either
                // its override or its chat-detail flag is true, and null flags keep it. Unknown
                // types are logged and not shown. A null list yields no icons, but the container
                // is still shown and cleared below.
                ChatConfig.mediaItems?.forEach { item ->

                    val handled = when (item.type) {

                        "location" -> {
                            if (overrideConfig?.disableLocationMessage != true &&
                                updatedChatDetail?.disableLocation != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.LOCATION, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "audio" -> {
                            if (overrideConfig?.disableAudioMessage != true &&
                                updatedChatDetail?.disableAudio != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.AUDIO, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "gallery" -> {
                            if (overrideConfig?.disableLibraryUpload != true &&
                                updatedChatDetail?.disableLibrary != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.LIBRARY, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "camera" -> {
                            if (overrideConfig?.disableCameraUpload != true &&
                                updatedChatDetail?.disableCamera != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.CAMERA, item.icon, null, null)
                                )
                            }
                            true
                        }
                        else -> false
                    }

                    if (!handled) {
                        Analytics.logUiEvent(
                            "UNKNOWN_PREVIEW_ATTACHMENT_ICON",
                            jsonString = item.type
                        )
                    }
                }

                val container = chatInputSnippet.O
                container?.visibility = View.VISIBLE
                // Cleared before re-adding, so repeated refreshes do not duplicate icons.
                container?.removeAllViews()

                for (item in attachmentIcons) {

                    val imageView = ZIconFontTextView(
                        chatInputSnippet.context,
                        null,
                        14
                    )

                    imageView.layoutParams = LinearLayout.LayoutParams(
                        chatInputSnippet.R,
                        chatInputSnippet.R
                    )
                    imageView.gravity = Gravity.CENTER

                    imageView.applyTextLabel(TextLabel.FACTORY.create(item.icon))

                    imageView.setTextColor(
                        AppHelper.resolveColor(imageView.context, chatInputSnippet.messageInputBoxColors?.previewIconColor)
                            ?: ThemeUtils.getColorSafe(imageView.context, chatInputSnippet.Q)
                    )

                    imageView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        AppHelper.getDimension2(R.dimen.size18).toFloat()
                    )

                    imageView.setOnClickListener(
                        ClickDispatcher(chatInputSnippet, item, 17)
                    )

                    container?.addView(imageView)
                }
                chatInputSnippet.setMediaMandatoryToSendMessageConfig(false)
                // Only the chat-detail disableAudio flag decides this;
                // overrideConfig.disableAudioMessage is not consulted.
                updateSendOrAudioIcon(updatedChatDetail?.disableAudio != true)
            }
            else -> {}
        }
    }

    fun setRestartChatBannerVisible(isVisible: Boolean) {
        // isTextInputEnabled records the last requested banner visibility, so an event is logged
        // only when that request changes.
        if (isTextInputEnabled != isVisible) {
            Analytics.logUiEvent(if (isVisible) "RESTART_CHAT_BANNER_VISIBLE" else "RESTART_CHAT_BANNER_GONE")
        }
        isTextInputEnabled = isVisible

        restartChatBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Padding is updated before bottomViewsVisible may force the banner to GONE.
        updateChatWindowPadding(null)

        if (viewModel?.bottomViewsVisible?.value == true) {
            return
        }
        restartChatBanner.visibility = View.GONE
    }

    override fun incrementCounter() {
        counter++
    }

    fun getChatSessionId(): String? {
        return viewModel?.chatSession?.id
    }
}
