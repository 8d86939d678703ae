package app.chat2

import app.actions.ActionItem
import app.analytics3.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import app.zalvozo.ChatSdkInit
import app.chat.model5.ActionableButton
import app.chat.model5.ChatBubbleData
import app.chat.model5.TypingBubbleData
import app.chat.model3.BaseErrorResponse
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.CallActionContent
import app.chat.model3.ChatAlertData
import app.chat.model3.ChatError
import app.chat.model3.ChatPopupMenuData
import app.chat.model3.ChatWindowState
import app.chat.model3.CustomBottomBannerData
import app.chat.model3.CustomReplyBoxData
import app.chat.model3.DeeplinkActionContent
import app.chat.model3.EmailActionContent
import app.chat.model3.ErrorStateBanner
import app.chat.model3.FileUploadActionContent
import app.chat.model3.FormBottomSheetData
import app.chat.model3.ItemSelectionV2ChatAction
import app.chat.model3.MessageClientIdActionItemData
import app.chat.model3.QuickReplyPillsActionContent
import app.chat.model3.ReplyActionContent
import app.chat.model3.RequestActionContent
import app.chat.model3.SendPillMessageActionContent
import chatmodel.SessionInfo
import app.chat.model3.TextInputActionContent
import app.chat.model3.ToastActionContent
import app.chat.model3.TopBannerActionContent
import chatui.ActionItemHandler
import app.chat.ui2.AppContextHolder
import app.chat.ui2.BottomBannerListener
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatDataMapper
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatUiDefaults
import app.chat.ui2.SendMessageExceptionHandler
import app.chat.ui2.SnippetMapper
import com.elsator.android.R
import com.zomato.chatsdk.activities.ActionInputBottomSheet
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.CustomBottomBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.dispatch.ActionDispatcher
import events.ChatEventSource
import extensions.showFragmentToast
import actions.HeaderListener
import app.chat.actions.ActionInputBottomSheetType1Data
import intents.performDeeplinkAction
import intents.sendEmail
import java.io.Serializable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui.label.LabelSpec
import app.chat.model4.ActionType
import app.snippet2.PopupHelper
import app.chat4.ChatViewModel

/**
 * Chat screen that turns server action items into UI. It also acts as chat view, event listener
 * and header listener for the hosting activity.
 */
@Suppress("ALL")
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventSource.ChatEventListener, HeaderListener {

    lateinit var feedbackRateView: FeedbackRateView
    var closingBanner: ClosingBannerViewType1? = null
    var customBottomBanner: CustomBottomBannerSnippet? = null
    var viewModel: ChatViewModel? = null
    var listener: Listener? = null
    @JvmField
    var inputBoxVisible: Boolean = false
    var activeInputSnippet: BaseTicketInputSnippet? = null

    var ticketInputSnippet: TicketInputSnippet? = null
    lateinit var chatWindow: ChatWindow
    var noContentView: ChatSDKNoContentView? = null
    var progressBar: ProgressBar? = null
    var paginationProgressBar: ProgressBar? = null
    var errorStateBannerView: ErrorStateBannerView? = null
    var chatMode: ChatError? = null
    var toolbarTitle: ZTextView? = null
    var toolbarIcon: ZIconFontTextView? = null

    override fun getPageId(): String = fragmentTag

    val fragmentTag: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements Listener. Branches that cast it to
        // ChatSDKMainActivity are skipped when it is null.
        if (context is Listener) {
            this.listener = context as Listener
        }
    }

    interface Listener {
    }

    /**
     * Actions run in list order inside a single try, so an exception from any item stops the
     * remaining items; it is logged and not rethrown.
     */
    fun performActions(actions: List<ActionItem>, actionOrigin: ActionType) {
        // Analytics receives the types joined with ", ", for example "toast, request".
        val actionsString = actions.map { it.type }.joinToString()
        Analytics.trackEvent("PERFORM_ACTIONS_RECEIVED", value = actionsString)
        try {
            actions.forEachIndexed { index, actionItem ->
                when (val data = actionItem.data) {
                    is BottomSheetDataTypeV1 -> showInputBottomSheet(data, null, null)
                    is ToastActionContent -> showBottomActionBanner(data)
                    is TextInputActionContent -> showTextInputSheet(data)
                    is FileUploadActionContent -> loadWidgetPage(data)
                    is ReplyActionContent -> {
                        activeInputSnippet?.setBottomText(
                            LabelSpec.fromTextData(
                                10,
                                data.bottomText ?: ChatConfig.pushConfig?.bottomText,
                                textColorRes = R.color.sushi_grey_600,
                                alignment = "center"
                            )
                        )
                        // Only the exact status "hidden" hides the input box; null or any other
                        // value shows it.
                        setInputBoxVisible(data.status != "hidden")
                        viewModel?.clearLiveData?.value = null
                    }

                    is RequestActionContent -> {
                        viewModel?.performRequest(data, actionOrigin)
                    }

                    is TopBannerActionContent -> showTopInfoBanner(data)
                    is CallActionContent -> {
                        data.deeplink?.let { link ->
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call. A missing handler is logged rather than
                                // shown to the user, and a null deeplink does nothing.
                                val intent = Intent(Intent.ACTION_DIAL).apply {
                                    this.data = Uri.parse(link)
                                }
                                startActivity(intent)
                            } catch (e: Throwable) {
                                Analytics.logException(e)
                            }
                        }
                    }

                    is EmailActionContent -> sendEmail(data)
                    is DeeplinkActionContent -> performDeeplinkAction(data)

                    is ItemSelectionV2ChatAction -> {
                        listener?.let { listener ->
                            val questionID = if (chatMode == ChatError.bot) {
                                chatWindow.getLastZiaMessageQuestionId()
                            } else null
                            (listener as ChatSDKMainActivity).openQuestionFragment(
                                chatAction = data,
                                sessionId = getSessionId(),
                                cardId = questionID
                            )
                        }
                    }

                    is QuickReplyPillsActionContent -> renderQuickPills(data)
                    is SendPillMessageActionContent -> {
                        // Input counts as locked only when isInputLocked is exactly true; a
                        // missing session or config is treated as unlocked.
                        val disabled = viewModel?.sessionLiveData?.value?.sessionConfig?.isInputLocked == true
                        if (disabled) {
                            viewModel?.setSendLocked(true)
                            // The hide runs in a coroutine tied to the fragment's lifecycle and is
                            // cancelled if the fragment's lifecycle ends first.
                            lifecycleScope.launch(SendMessageExceptionHandler(CoroutineExceptionHandler.Key)) {
                                hideBanner()
                            }

                        } else {
                            // Pill types other than these three do nothing.
                            when (actionItem.type) {
                                "text_message" -> {
                                    // A text pill with null inputText sends nothing, while the
                                    // audio and location pills below fall back to an empty string.
                                    data.inputText?.let {
                                        sendCustomMessage(
                                            it,
                                            null,
                                            data.pillId,
                                            data.associatedInternalMessageId
                                        )
                                    }
                                }

                                "audio" -> {
                                    listener?.let {
                                        (it as ChatSDKMainActivity).showAudioInputSheet(
                                            ChatUiDefaults.defaultChatUiConfig(),
                                            data.inputText ?: "",
                                            null,
                                            data.pillId
                                        )
                                    }
                                }

                                "location" -> {
                                    listener?.let {
                                        (it as ChatSDKMainActivity).requestLocationShare(
                                            data.inputText ?: "",
                                            null,
                                            data.pillId
                                        )
                                    }
                                }
                            }
                        }

                    }

                    is ChatAlertData -> {
                        PopupHelper.show(
                            data,
                            context,
                            ActionDispatcher(data, this)
                        )
                    }


                    is ChatPopupMenuData -> showPopupMenu(data)
                    is CustomReplyBoxData -> handleReplyBoxAction(data)
                    is FormBottomSheetData -> handleFormData(data, actionItem.type)
                    is MessageClientIdActionItemData -> refreshActionStates(data)
                    is ErrorStateBanner -> {
                        // The banner is shown only for status "visible"; any other value,
                        // including null, hides it.
                        viewModel?.bannerController?.updateErrorBanner(
                            data.status == "visible",
                            data.banner
                        )
                    }

                    is CustomBottomBannerData -> {
                        // Nothing happens when the bottom banner view is absent.
                        customBottomBanner?.apply {
                            setCallback(BottomBannerListener(this@ChatFragment, data))
                            setData(ChatDataMapper.toBubbleData(data, false))
                        }
                    }

                    else -> {
                        // only hand over to the generic handler while the host activity is alive
                        val hostActivity = (if (isAdded) this else null)?.activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            ActionItemHandler.dispatchAction(hostActivity, actionItem)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.logException(e)
        }
    }

    /** ------------------------------- Toasts & Utils ------------------------------- */
    fun showResultToast(res: BaseErrorResponse?, showDefaultToast: Boolean = true) {
        // Session info is applied before any toast, even when the response also carries an error.
        res?.data?.session?.let { viewModel?.updateSessionInfo(it) }
        // A server productMessage takes precedence and returns early, so the default retry toast
        // is never shown alongside it.
        res?.error?.productMessage?.let {
            showFragmentToast(it)
            return
        }
        if (showDefaultToast) {
            val appContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
            val message = appContext?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
            showFragmentToast(message)
        }
    }

    fun showInputBottomSheet(data: BottomSheetDataTypeV1, item: ChatBubbleData? = null, selectedSnippetData: Any?) {
        listener?.let {
            val actionData = ActionInputBottomSheetType1Data(
                title = data.title,
                subtitle = data.subtitle,
                snippets = SnippetMapper.buildItemsDefault(data.snippetList, null),
                actionButtons = data.buttons?.mapNotNull { actionButton ->
                    val title = actionButton.button
                    val action = actionButton.buttonAction
                    // Buttons missing either a title or an action are dropped. For example, three
                    // buttons with one action missing yield two.
                    if (title != null && action != null) ActionableButton(title, action) else null
                },
                submitAction = data.submitAction,
                image = data.image,
                bgColor = data.bgColor,
            )


            val hostActivity = it as ChatSDKMainActivity
            val inputBottomSheet = ActionInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("DATA", actionData)
                    putSerializable("PARENT_MESSAGE_DATA", item)
                    // A selection that is not Serializable is stored as null.
                    putSerializable("SELECTED_SNIPPET_DATA", selectedSnippetData as? Serializable)
                }
                // The sheet cannot be dismissed by back press or an outside touch; it has to be
                // closed through its own actions.
                isCancelable = false
            }

            inputBottomSheet.show(hostActivity.supportFragmentManager, "ActionInputBottomSheetFragmentType1")
        }
    }

    fun showPopupMenu(data: ChatPopupMenuData) {
        // The anchor is held by reference and may already be gone, in which case no menu is shown.
        val anchorRef = data.anchorView?.get() ?: return
        val hostActivity = if (isAdded) activity else null
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            val anchorView = anchorRef

            val wrapper = ContextThemeWrapper(
                context,
                R.style.PopupMenuStyle
            )
            val popupMenu = PopupMenu(wrapper, anchorView, Gravity.TOP or Gravity.END)

            data.actions?.forEachIndexed { index, item ->
                val menu = popupMenu.menu.add(0, index, 0, item.label)
                menu.setOnMenuItemClickListener(BaseChatSnippetBubbleConfig(item, this))
            }

            popupMenu.show()
        }
    }


    fun updateTypingIndicator(state: ChatWindowState?) {
        // Typing is hidden unless enableBotTyping is exactly true, which includes a null state.
        val shouldHideTypingBubble = state?.enableBotTyping != true

        if (shouldHideTypingBubble) {
            viewModel?.typingShown = false
            val window = chatWindow
            // Only a typing bubble in the last position is removed, and only one per call.
            if (window.adapter?.items?.lastOrNull() is TypingBubbleData) {
                window.adapter?.items?.let { items ->
                    val lastIndex = items.lastIndex
                    // remove the trailing typing bubble while its index is still valid
                    window.adapter?.let { adapter ->
                        val adapterItems = adapter.items
                        // The adapter is read again here, so the index is checked against its
                        // current size before removing.
                        if (adapterItems.isNotEmpty() && lastIndex < adapterItems.size && lastIndex >= 0) {
                            adapterItems.removeAt(lastIndex)
                            adapter.notifyItemRemoved(lastIndex)
                        }
                    }
                }
            }
        } else {
            viewModel?.typingShown = true
            // typingShown is set to true even when no bubble data is available and nothing is
            // added.
            val typingIndicatorBubble = ChatDataMapper.getAppConfigData()
            if (typingIndicatorBubble != null) {
                chatWindow.addTypingBubble(typingIndicatorBubble)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Only request code 699 is handled here. RESULT_OK (-1) and RESULT_CANCELED (0) are
            // neither 1 nor 555, so they fall into the rating-reset branch.
            699 -> {
                when (resultCode) {
                    1 -> {
                        listener?.let {
                            (it as ChatSDKMainActivity).showRetryToast()
                        }
                    }

                    555 -> {
                        intent?.getSerializableExtra("session")?.let {
                            // An extra under "session" that is not a SessionInfo is ignored.
                            if (it is SessionInfo) {
                                viewModel?.updateSessionInfo(it)
                            }
                        }
                    }

                    else -> {
                        Analytics.trackEvent("CLOSED_CSAT")
                        feedbackRateView.resetRating()
                    }
                }


                // Runs after every result under 699, whichever branch was taken.
                chatWindow.scrollToBottom()
            }
        }
    }
}
