package app.chat2

import actions.HeaderViewHolder
import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.chat.model3.ChatError
import app.chat.model3.PreviewIconConfig
import app.chat.model3.FileUploadActionContent
import app.mqtt2.ChatEventListener
import app.chat.model5.ErrorStateBannerData
import app.chat.model5.ReplyData
import app.chat.model5.ZiaInteractiveChildData
import app.chat.ui2.BannerFactory
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.LifecycleCallbackDispatcher
import app.chat.ui2.ResourceUtils
import app.chat.ui2.ThemeResolver
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.CustomBottomBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import app.ui.label.RichTextData
import app.chat4.ChatViewModel
import java.util.UUID
import androidx.lifecycle.lifecycleScope
import app.actions.NetworkAction
import app.alert.data.IconData
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatConfig
import app.chat.ui2.MediaUtils
import app.chat.ui2.MediaPicker
import app.chat.ui2.TemplatePlaceholders
import app.chat.ui3.MessageStatus
import app.data.snippet.IdentifiableData
import app.network.model.BuilderSnippetPayloadMap
import app.network.model.ItemSelectionMap
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.model3.ChatMultiItemSelectionSnippetContent
import app.chat.model3.ChatTextSnippetType3
import app.chat.model3.DynamicNodeContent
import app.chat.model3.ItemSelectionBottomSheetComponentResponse
import app.chat.model3.MessageBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import symelix.TextData
import app.chat.model5.BubbleSide
import app.ui.label.LabelSpec
import app.network.model.openPdf
import app.chatsdk.permissions.FileCache
import app.snippet2.PopupHelper
import app.snippet2.applyLabel
import app.theme.AppHelper
import app.chat.model3.BubbleFormConfig
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.DocBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model5.OwnerData
import app.chat.model5.TextBubbleData
import app.chat.model5.VideoCompressionData
import app.chat.model5.ZiaBaseMetaData
import app.chat.model4.MediaMessageQueueData
import app.chat.model4.PdfSelectData
import app.chat.model4.SendLocationData
import app.chat.model4.SendMessageQueueData
import app.chat.model4.TextMessageQueueData
import app.chat.ui2.MessageMapper
import app.chat.ui3.ChatDateFormatter
import analytics5.GsonProvider
import image.model.ImageModel
import chat.ui.MessageSectionItem
import api.model.BotAnswerBlueprint
import api.model.MessageMediaType
import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.ExpandedImageActivity
import java.lang.ref.WeakReference
import analytics5.JsonUtils.buildActionParams
import app.analytics3.EventPayload
import app.chat.model.ChatMode
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatPopupMenuData
import app.chat.model3.ConversationResponse
import app.chat.model4.ActionType
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui3.addNonNullPair
import app.chat.ui3.hideKeyboardForView
import app.config3.LayoutConfigData
import app.snippet2.setPaddingFromStyle
import android.util.TypedValue
import android.view.Gravity
import app.chat.model.AttachmentIconData
import app.chat.model.AttachmentType
import app.chat.ui3.ChatUiUtils
import app.snippet2.setIconLabel
import app.theme3.ThemeUtils
import app.ui.label.TextLabel
import com.elsator.android.views.aiChat.ClickDispatcher
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.chat.model4.SendingMessageClientData
import app.chat.model5.MediaSource2
import app.chat.model5.LocalMediaItemData
import app.network.model.filterAttachmentsBySize
import app.snippet2.ListUtils
import app.upload.UploadFileInfo
import com.zomato.chatsdk.chatuikit.snippets.b
import java.util.ArrayList
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.chat.model3.DynamicNodeTapResponse
import app.chat.model5.TextBubble
import app.chat.model5.WebViewBubbleData
import app.actions.ActionItem
import android.content.Context
import android.net.Uri
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import app.zalvozo.ChatSdkInit
import app.chat.model5.ActionableButton
import app.chat.model5.TypingBubbleData
import app.chat.model3.BaseErrorResponse
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.CallActionContent
import app.chat.model3.ChatAlertData
import app.chat.model3.ChatWindowState
import app.chat.model3.CustomBottomBannerData
import app.chat.model3.CustomReplyBoxData
import app.chat.model3.DeeplinkActionContent
import app.chat.model3.EmailActionContent
import app.chat.model3.ErrorStateBanner
import app.chat.model3.FormBottomSheetData
import app.chat.model3.ItemSelectionV2ChatAction
import app.chat.model3.MessageClientIdActionItemData
import app.chat.model3.QuickReplyPillsActionContent
import app.chat.model3.ReplyActionContent
import app.chat.model3.RequestActionContent
import app.chat.model3.SendPillMessageActionContent
import app.chat.model3.SessionInfo
import app.chat.model3.TextInputActionContent
import app.chat.model3.ToastActionContent
import app.chat.model3.TopBannerActionContent
import chatui.ActionItemHandler
import app.chat.ui2.AppContextHolder
import app.chat.ui2.BottomBannerListener
import app.chat.ui2.ChatDataMapper
import app.chat.ui2.ChatUiDefaults
import app.chat.ui2.SendMessageExceptionHandler
import app.chat.ui2.SnippetMapper
import com.zomato.chatsdk.activities.ActionInputBottomSheet
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import app.dispatch.ActionDispatcher
import app.chat.ui3.showFragmentToast
import actions.HeaderViewHolder.HeaderListener
import app.chat.actions.ActionInputBottomSheetType1Data
import app.network.model.performDeeplinkAction
import app.network.model.sendEmail
import java.io.Serializable
import kotlinx.coroutines.CoroutineExceptionHandler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.api.ChatApi
import app.chat.ui2.MessageSections
import app.chatsdk.permissions.FcmTokenCache
import app.mqtt.MqttClientHolder
import app.prefs.PrefsStore
import chat.ChatViewModel as ChatRepository
import com.zomato.chatsdk.repositories.db.MessagesDB
import com.zomato.commons.network.retrofit.RetrofitHelper
import livedata.LiveDataUtils
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.CheckboxDelegate
import app.adapter.ConfigItemDelegate
import app.adapter.DropdownDelegate
import app.adapter.InteractiveDelegate
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.chat.actions.ChatTouchListener
import app.chat.model5.ActionableIcon
import app.chat.model5.BaseChatViewHolder
import app.chat.model5.ChatHeaderType1Data
import app.chat.model5.ChatSectionHeaderData
import app.chat.model5.SeparatorMessageType1Data
import app.chat.ui2.AppConfig
import app.chat.ui2.SpacingCalculator
import app.chat.ui3.ChatBubbleConfig
import app.chat.ui2.SelectionValueProvider
import app.chat.ui3.applyCornerRadius
import app.decoration.GroupDividerDecoration
import app.imagetext.ImageTextSnippetDelegate
import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import notification.support.SupportNotificationCanceller
import app.rating2.SnippetConfigData
import app.recyclerview.spacing.SpacingItemDecoration
import snippets.ImageTextSnippetRenderer
import app.snippet2.applyIconData
import app.snippet2.createOvalDrawable
import ui.delegates.CollapsibleButtonDelegate
import chat.adapters.ActionDelegate
import chat.adapters.AudioBubbleDelegate
import chat.adapters.ChatBubbleVisibilityDelegate
import chat.adapters.ChildVisibilityDelegate
import chat.adapters.DownloadDelegate
import chat.adapters.DynamicItemDelegate
import chat.adapters.EmptySpaceDelegate
import chat.adapters.ImageItemDelegate
import chat.adapters.InteractionDelegate
import chat.adapters.MediaDelegate
import chat.adapters.PollOptionDelegate
import chat.adapters.SectionHeaderDelegate
import chat.adapters.SeparatorDelegate
import chat.adapters.SystemMessageDelegate
import chat.adapters.TextBubbleDelegate
import chat.adapters.TextMessageDelegate
import chat.adapters.TypingIndicatorDelegate
import chat.ui.ChatItemProvider
import chatadapter.MainRendererAdapter
import com.zomato.chatsdk.chatuikit.chatwindow.ChatScrollListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowLayoutManager
import com.zomato.chatsdk.chatuikit.chatwindow.SwipeCallback
import app.chat.model.AttachmentIconList
import app.chat.model3.CustomReplyBoxContent
import app.chat.model5.NoContentViewData
import app.chat.ui2.ChatFormFragment
import app.snippet2.bindLabel
import com.zomato.chatsdk.activities.ChatGenericBottomSheet
import androidx.activity.ComponentActivity
import app.chat.model5.ChatStatus
import app.chat.model5.QuickPillsItemData
import app.chat.ui2.matchesCurrentUser
import app.chat.model3.BlueTickMessage
import app.chat.model3.SessionMessagesResponse
import app.chat.model3.MqttMessageData
import app.chat.model3.MqttTypingEvent
import app.ui.radiobutton.RadioButton3Data
import app.snippet2.bindRichText
import app.snippet2.getTextSizeType
import app.snippet.model.SnippetItemListResponse
import kotlin.math.ceil
import app.chat.actions.TextInputBottomSheetFragmentData
import app.chat.actions.TextInputBottomSheetZiaType
import app.chat.model3.ChatHeaderData
import app.chat.model3.ZiaViewContentButton
import app.chat.ui.BottomActionBannerData
import app.chat.ui.TopInfoBannerData
import com.zomato.chatsdk.activities.TextInputBottomSheetFragment

/**
 * Besides the media-picking base class, the fragment plays three callback roles: ChatScreenView
 * (retry and no-content screen, loader, app bar, header banner), ChatEventListener (onMqttEvent
 * and onTopicsUpdated from the MQTT client, which onDestroy unsubscribes this fragment from) and
 * HeaderListener (onHeaderData and onHeaderAction from the header view holder).
 */
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {

    /**
     * Marker contract for the host. onAttach stores the attaching context here when it implements
     * it. Many paths then cast listener to ChatSDKMainActivity (pickers, sheets, the participant
     * screen, forms), so those paths need that activity as host, and they are skipped while
     * listener is null.
     */
    interface Listener {
    }

    /**
     * Created in onViewCreated around this fragment. It becomes chatWindow's interaction, the
     * interaction of the adapter delegates that take one, and the message-input interaction of
     * whichever snippet handleReplyBoxAction makes active; onDestroy clears its fragmentRef.
     */
    var attachmentHandler: ChatWindowBridge? = null

    /**
     * Lifecycle-aware dispatcher handed to AudioBubbleDelegate. onViewCreated gives it a weak
     * reference to the view lifecycle and registers it as an observer of that lifecycle, so it
     * follows the view's creation and destruction rather than the fragment's.
     */
    val eventTracker: LifecycleCallbackDispatcher = LifecycleCallbackDispatcher()
    lateinit var toolbar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var chatInputSnippet: ChatInputSnippet
    /**
     * The input snippet currently in charge. handleReplyBoxAction sets it to ticketInputSnippet
     * for the ticketing reply-box type and to chatInputSnippet otherwise. It stays null until the
     * first reply-box action, so calls through it are skipped until then. onImagesCaptured,
     * onMediaSelected and onCaptureResult compare it with the two snippets to choose between
     * attaching media locally and sending or opening the picker.
     */
    var activeInputSnippet: com.zomato.chatsdk.chatuikit.snippets.b? = null
    lateinit var ticketInputSnippet: TicketInputSnippet

    lateinit var chatWindow: ChatWindow

    lateinit var retryLayout: com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
    lateinit var chatFormLayout: LinearLayout
    var listener: Listener? = null

    lateinit var bannerProgressBar: ProgressBar
    lateinit var errorStateBannerView: ErrorStateBannerView
    lateinit var flowLayout: FlowLayout
    lateinit var titleText: ZTextView
    lateinit var subtitleText: ZTextView
    lateinit var headerProgressBar: ProgressBar
    lateinit var hintContainer: LinearLayout
    var actionContainer: LinearLayout? = null
    lateinit var actionIcon: ZIconFontTextView
    lateinit var quickPills: QuickPillsSnippet
    lateinit var feedbackLayout: FrameLayout
    lateinit var feedbackRateView: FeedbackRateView
    lateinit var feedbackTitle: ZTextView
    lateinit var restartChatBanner: FrameLayout
    lateinit var restartChatContainer: LinearLayout
    lateinit var restartChatText: ZTextView
    lateinit var restartChatButton: ZButton
    lateinit var restartChatSecondaryButton: ZButton
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    lateinit var expandableBanner: ExpandableBanner
    lateinit var bannerContainer: FrameLayout
    lateinit var feedbackProgress: FrameLayout
    lateinit var closingBanner: ClosingBannerViewType1
    lateinit var customBottomBanner: CustomBottomBannerSnippet

    var maxMediaCount: Int = 0
    /**
     * Upload rules for bot mode, read by onImagesCaptured and onMediaSelected. Its counts, media
     * types and durations apply only while chatMode is ChatError.bot, and each falls back to a
     * default when absent.
     */
    var botData: FileUploadActionContent? = null
    /**
     * Set in onCreate only when the host activity is alive. If it stays null, the calls into the
     * view model throughout the fragment do nothing, because they go through safe calls.
     */
    var viewModel: ChatViewModel? = null
    var chatError: ChatError? = null

    val lazyFieldValue: Lazy<Any?> = lazy(HeaderViewFactory(this, 0))

    @set:JvmName("setErrorStateBannerVisibleFlag") var errorStateBannerVisible: Boolean = false

    /**
     * Requested state of the custom bottom banner. updateChatWindowPadding reads it both to choose
     * the larger bottom padding and to keep a bottom padding even while an input box is shown.
     */
    @set:JvmName("setCustomBottomBannerVisibleFlag") var isCustomBottomBannerVisible = false
    /**
     * Last requested closing-banner state. setClosingBannerVisible logs an analytics event only
     * when a call changes it.
     */
    @set:JvmName("setClosingBannerVisibleFlag") var isClosingBannerVisible: Boolean = false
    /**
     * Whether a form sheet is requested. setChatFormVisible sets it, and handleFormData sets it
     * from the form's status; it does not say whether chatFormLayout is actually shown.
     */
    var formSheetVisible: Boolean = false
    /**
     * Reply-box input state, written by handleReplyBoxAction. updateChatWindowPadding reads it to
     * drop the bottom padding while an input box is shown outside ticketing mode.
     */
    @JvmField
    @set:JvmName("setInputBoxVisibleFlag") var inputBoxVisible: Boolean = false
    var isInputEnabled = false
    @set:JvmName("setRestartChatVisibleFlag") var isRestartChatVisible = false

    /**
     * Last requested expandable-banner state. setExpandableBannerVisible compares against it so
     * the visible and gone events are logged once per change.
     */
    var isBannerShown: Boolean = false

    /**
     * Shows or hides the main screen loader. A call with the visibility the loader already has
     * returns before logging, so repeated identical calls produce one event per change. Each event
     * carries this fragment's random sessionId.
     */
    fun setLoaderVisibility(visibility: Int) {
        if (visibility == progressBar.visibility) {
            return
        }
        progressBar.visibility = visibility
        // Any visibility other than VISIBLE is reported as gone
        if (visibility != View.VISIBLE) {
            Analytics.logLoaderEvent(
                "CHAT_WINDOW_LOADER_GONE",
                sessionId = sessionId,
            )
        } else {
            Analytics.logLoaderEvent(
                "CHAT_WINDOW_LOADER_VISIBLE",
                sessionId = sessionId,
            )
        }
    }

    /**
     * Drives the retry layout's own progress indicator, which is separate from progressBar.
     * isLoaderVisible reads the same indicator back.
     */
    override fun setLoaderVisible(visible: Boolean) {
        retryLayout.setProgressBarVisibility(visible)
    }

    /**
     * Inline form sheet around chatFormLayout, built in onViewCreated when a context is available.
     * Its isExpanded flag is one of the conditions in setChatFormVisible, and handleFormData
     * collapses it before showing a new form.
     */
    var chatFormConfig: ChatFormSheet? = null
    /**
     * Holds the top info banner's requested state. setTopInfoBannerVisible writes it and compares
     * against it, so one event is logged per change.
     */
    var isScrolled: Boolean = false

    /**
     * A fresh random id per fragment instance, attached to loader analytics. It is not the
     * conversation's session id, which getChatSessionId reads from ChatSdkState.
     */
    val sessionId: String = UUID.randomUUID().toString()

    var chatConfig: ZiaInteractiveChildData? = null
    @set:JvmName("assignCsatBannerVisible")
    var csatBannerVisible: Boolean = false
    /**
     * Container of both input snippets. setInputBoxVisible, handleReplyBoxAction and
     * applyChatVisibility set its visibility, and shouldShowMessage and openExpandedImage read it.
     */
    lateinit var inputLayout: FrameLayout
    lateinit var hintText: ZTextView
    private lateinit var hintIcon: ZIconFontTextView
    val pendingMessages = ArrayList<RequestActionContent>()
    /**
     * Holds the quick-pills row's requested state, set by setQuickPillsVisible. onMqttEvent
     * ignores typing events while it is true, so the pills and the typing line do not show
     * together.
     */
    var isFirstLoad: Boolean = false

    val closingBannerListener = object : ClosingBannerViewType1.ClosingBannerInteraction {
        // A closing-banner CTA runs its chat action, as the alert buttons do.
        override fun onButtonClicked(button: ActionableButton?) {
            button?.action?.let { performActions(listOf(it), ActionType.GENERIC_ACTIONABLE) }
        }
    }

    val lazyConstructorValue: Lazy<Any?> = lazy(HeaderViewFactory(this, 1))

    /**
     * Returned by getPageId as this screen's page id.
     */
    val fragmentTag: String = "ChatMainWindowFragment"

    var isFeedbackScreenVisible = false
    lateinit var bottomContainer: LinearLayout
    @set:JvmName("setBottomImageVisibleFlag") var bottomImageVisible: Boolean = false
    lateinit var bottomText: StaticTextView
    lateinit var bottomImage: ZRoundedImageView
    @set:JvmName("setBottomTextVisibleFlag") var isBottomTextVisible: Boolean = false

    /**
     * Main screen loader, driven by setLoaderVisibility. onViewCreated tints its indeterminate
     * drawable with the theme colour.
     */
    lateinit var progressBar: ProgressBar

    companion object {
        /**
         * Reacts to a connectivity change by adding or removing the connectivity banner. Passing
         * true resets the pending state and adds a banner built from both texts and the current
         * network reading; passing false removes it. The retry and the analytics event run only
         * when the banner's earlier presence differs from the argument. With no banner before and
         * true, the VISIBLE event is logged; with a banner before and false, the failed messages
         * are retried and the GONE event is logged. The method reads chatWindow, so the fragment's
         * view must exist.
         */
        @JvmStatic
        fun updateConnectivityBanner(isNetworkAvailable: Boolean, fragment: ChatFragment) {
            // 100 is the key of the connectivity banner
            val wasBannerVisible = fragment.viewModel?.let { vm ->
                vm.bannerManager.banners[100] as ErrorStateBannerData?
            } != null

            // Read once, so the banner, the refresh check and the logged metadata all use the same
            // reading.
            val isNetworkConnected = ResourceUtils.isNetworkConnected()

            if (isNetworkAvailable) {
                fragment.resetPendingState()
            }

            fragment.viewModel?.bannerManager?.let { mgr ->
                if (isNetworkAvailable) {
                    val bannerData = BannerFactory.createConnectionBanner(
                        isMqttConnected = isNetworkConnected,
                        noInternetBannerText = RichTextData(
                            ResourceUtils.getString(R.string.chat_sdk_no_internet_banner_text),
                            ThemeResolver.getDividerColor(),
                        ),
                        mqttBannerText = RichTextData(
                            ResourceUtils.getString(R.string.chat_sdk_no_agent_banner_text),
                            ThemeResolver.getDividerColor(),
                        ),
                    )
                    mgr.addBanner(bannerData)
                } else {
                    mgr.removeBanner(100)
                }
            }

            // A refresh is requested on every true call made while the network is up, even when
            // the banner state did not change.
            if (isNetworkAvailable && isNetworkConnected) {
                fragment.viewModel?.refreshConnectivity()
            }

            // Both true means the banner was already there; both false means there was none to
            // remove. In either case nothing is retried or logged.
            if (wasBannerVisible == isNetworkAvailable) return

            if (!isNetworkAvailable) {
                // Reached only when a banner was present and false was passed. The failed messages
                // currently in the window are retried as the banner goes away.
                fragment.viewModel?.retryFailedMessages(fragment.chatWindow.failedMessages)
            }

            // isConnectedToNetwork carries the connectivity reading as the text "true" or "false".
            val reachable = if (isNetworkConnected) "true" else "false"
            Analytics.createEvent().apply {
                eventName = if (isNetworkAvailable) "CONNECTIVITY_BANNER_VISIBLE" else "CONNECTIVITY_BANNER_GONE"
                metadata = AnalyticsLogParams(isConnectedToNetwork = reachable).toMap()
            }.run { Analytics.publish(payload = this) }
        }


        /**
         * Static entry point for sending text without an instance method call. Priority is null,
         * and extraInfo travels as sendCustomMessage's context argument.
         */
        @JvmStatic
        fun sendMessage(
            fragment: ChatFragment,
            text: String,
            replyData: ReplyData,
            extraInfo: String? = null
        ) {
            fragment.sendCustomMessage(text, replyData, null, extraInfo)
        }

    }

    var linearLayout: LinearLayout? = null
    var chatWindowBridge: ChatWindowBridge? = null
    var stateFlag: Boolean = false
    /**
     * Read through vm.chatFragment in onTopicsUpdated; the loader update there runs only while
     * this is non-null.
     */
    var progressBar2: ProgressBar? = null
    /**
     * Decides bot versus human behaviour across the fragment. ChatError.bot enables the Zia-reply
     * checks, the bot upload limits and the last-question lookups; ChatError.human enables the
     * attachment-icon logic in refreshAttachmentIcons. Its string form is also logged as sessionId
     * on send failures.
     */
    var chatMode: ChatError? = null

    /**
     * Applies a tap on an item of the latest dynamic node. The node item whose data id equals the
     * payload's id is found. The placeholders of that item's form title are filled from the chosen
     * content, and the item's formName is rewritten with the resolved text. Node and message
     * identifiers, plus any selected quantities, are gathered into eventDataMap. The NetworkAction
     * is then picked from the payload, and everything is handed to vm.handleActionClick. A payload
     * of another type, or one with no NetworkAction, stops before the click is handled.
     */
    fun processActionResponse(chatBubbleData: ChatBubbleData?, payload: Any?) {
        val vm = viewModel ?: return
        // findLatest(null) returns the latest stored pair. Its second part is expected to be the
        // DynamicNodeContent whose items are matched below; with no node the loop has nothing to
        // visit.
        val resolved = vm.repository.messageStore.findLatest(null)
        val dynamicNodeContent = resolved?.second as DynamicNodeContent?
        val context = context

        // Stored before any matching, so it is set even when no item matches.
        vm.pendingMessage = chatBubbleData

        val conversationId = vm.initData?.conversationId
        val internalMessageId = chatBubbleData?.internalMessageId

        // Walks the node's items looking for the tapped one. The return at the end of the match
        // means at most one item is handled, even if later items carry the same id.
        dynamicNodeContent?.items?.forEach { item ->
            val actionResponseId = (item.data as? IdentifiableData)?.id
            // Items without an id are skipped, so a payload without an id matches nothing.
            if (actionResponseId.isNullOrEmpty()) return@forEach
            if (actionResponseId == (payload as? IdentifiableData)?.id) {
                val action = item.formData
                // A fresh id for the message this tap produces. It goes into eventDataMap as
                // messageId and into handleActionClick.
                val messageId = MediaUtils.createUniqueId()

                // Fill the placeholders of the action's title template from the selected content
                val selectedTitle = (action?.data as? ChatTextSnippetType3)?.title?.text
                var resolvedTitle: String? = null

                // For a text snippet only ${title} is filled. Example, with ${title} among
                // TemplatePlaceholders.placeholders: the template "You picked ${title}" with
                // content title "Blue" becomes "You picked Blue". Other listed placeholders map to
                // null and stay in the text.
                when (val content = item.data) {
                    is ChatTextSnippetType3 -> {
                        var result = selectedTitle
                        for (placeholder in TemplatePlaceholders.placeholders) {
                            if (result != null && result.contains(placeholder)) {
                                val replacement = when (placeholder) {
                                    "\${title}" -> content.title?.text
                                    else -> null
                                }
                                if (replacement != null) {
                                    result = result.replace(placeholder, replacement)
                                }
                            }
                        }
                        resolvedTitle = result
                    }
                    is ItemSelectionBottomSheetComponentResponse -> {
                        val response = content as ItemSelectionBottomSheetComponentResponse
                        val snippetList = response.bottomSheetComponent?.listData
                        var previewTitle = ""
                        if ((selectedTitle?.contains("\${message}") == true)) {
                            val previewData = response.previewComponent?.data as? ChatTextSnippetType3
                            previewTitle = previewData?.title?.text ?: ""
                        }
                        // The blank line is added whenever the sheet has list data, even if no
                        // item ends up selected.
                        if ((snippetList?.size ?: 0) > 0) previewTitle += "\n\n"
                        snippetList?.forEach { snippetData ->
                            val itemSelectionData = snippetData.data as? ChatMultiItemSelectionSnippetContent
                            itemSelectionData?.let {
                                val title = selectedTitle?.replace("\${message}", "")
                                val messageList = mutableListOf<String>()
                                it.sections?.forEachIndexed { index, section ->
                                    val sectionMessages = mutableListOf<String>()
                                    section?.items?.forEachIndexed { itemIndex, sectionItem ->
                                        if ((sectionItem?.updatedCount ?: 0) > 0) {
                                            var itemTitle = title
                                            for (placeholder in TemplatePlaceholders.placeholders) {
                                                if (itemTitle?.contains(placeholder) != true) continue
                                                val itemResolvedTitle = when (placeholder) {
                                                    "\${title}" -> sectionItem?.title?.text
                                                    "\${stepper_count}" -> sectionItem?.updatedCount?.toString()
                                                    else -> null
                                                }
                                                if (itemResolvedTitle != null) {
                                                    itemTitle = itemTitle?.replace(placeholder, itemResolvedTitle)
                                                }
                                            }
                                            if (itemTitle != null) sectionMessages.add(itemTitle)
                                        }
                                        // Ends this item's step while the section has collected
                                        // nothing yet. A section's text is added once, at its last
                                        // item, joined with ", ".
                                        if (sectionMessages.isEmpty()) return@forEachIndexed
                                        if (section?.items?.let { items -> itemIndex == (items.size - 1) } == true) {
                                            messageList.add(sectionMessages.joinToString())
                                        }
                                    }
                                    // At the last section the collected section texts are
                                    // appended, again joined with ", ", so items from several
                                    // sections end up on one line.
                                    if (it.sections?.let { sections -> index == sections.size - 1 } == true) {
                                        previewTitle += messageList.joinToString()
                                    }
                                }
                            }
                        }
                        resolvedTitle = previewTitle
                    }
                    else -> {}
                }

                // The resolved text replaces the template in the action's own snippet, so the form
                // data handed to handleActionClick carries the filled text.
                action?.data?.let {
                    (it as? ChatTextSnippetType3)?.title?.text = resolvedTitle
                }

                // formName is expected to contain the template text, and the same substitution is
                // applied to it. For example, a formName holding "You picked ${title}" becomes
                // "You picked Blue", and that value is sent as form_response.
                if (selectedTitle != null && resolvedTitle != null) {
                    var formName = item.formName
                    formName = formName?.replace(selectedTitle, resolvedTitle)
                    item.formName = formName
                }

                // Gather node-level identifiers from the parent DynamicNodeContent
                val nodeData = dynamicNodeContent ?: return
                // journey_id and page_id come from the node, not from the tapped item.
                val journeyId = nodeData.journeyId
                val pageId = nodeData.pageId
                val formResponse = item.formName

                // Keys are entered in a fixed order, and only with non-empty values; a missing
                // conversation id or form name just leaves its key out.
                val eventDataMap = linkedMapOf<String, String>()
                eventDataMap.clear()
                if (journeyId.isNullOrEmpty().not()) {
                    eventDataMap["journey_id"] = journeyId as String
                }
                if (pageId.isNullOrEmpty().not()) {
                    eventDataMap["page_id"] = pageId as String
                }
                if (messageId.isNullOrEmpty().not()) {
                    eventDataMap["messageId"] = messageId as String
                }
                if (conversationId != null) {
                    eventDataMap["conversationId"] = conversationId
                }
                if (internalMessageId.isNullOrEmpty().not()) {
                    eventDataMap["internal_message_id"] = internalMessageId as String
                }
                if (formResponse != null) {
                    eventDataMap["form_response"] = formResponse
                }

                // For multi-item selection, build the selected items payload and add it to eventData
                when (val itemContent = item.data) {
                    is ItemSelectionBottomSheetComponentResponse -> {
                        val result = arrayListOf<ItemSelectionMap>()
                        itemContent.bottomSheetComponent?.listData?.forEach { snippet ->
                            val id = (snippet.data as? ChatMultiItemSelectionSnippetContent)
                            id?.let {
                                it.sections?.forEach { section ->
                                    section?.items?.forEach { sectionItem ->
                                        val itemId = sectionItem?.id
                                        val quantity = sectionItem?.updatedCount ?: 0
                                        if (itemId?.isEmpty()?.not() == true && quantity > 0) {
                                            result.add(ItemSelectionMap(itemId, quantity, sectionItem?.title, sectionItem?.subtitle, sectionItem?.subtitle2))
                                        }
                                    }
                                }
                            }
                        }
                        val itemSliderMap = JsonUtils.toJson(BuilderSnippetPayloadMap(result))
                        if (itemSliderMap != null) {
                            eventDataMap["additional_payload"] = itemSliderMap
                        }
                    }
                    else -> {}
                }

                // The NetworkAction comes from the payload. For a text snippet it is the click
                // action; for a selection sheet it is the first sheet button's action, or the
                // preview's click action when the button has none. Any other payload type returns
                // without a click.
                val actionButtonData = when (payload) {
                    is ChatTextSnippetType3Data -> {
                        payload.clickAction?.data as? NetworkAction ?: return
                    }
                    is ItemSelectionBottomSheetComponentData -> {
                        val payloadCTA = payload.bottomSheetComponent?.buttons?.getOrNull(0)?.buttonAction?.data as? NetworkAction
                        val previewData = payload.previewComponent?.data as? ChatTextSnippetType3
                        var previewCTA = previewData?.clickAction?.data as? NetworkAction
                        if (payloadCTA != null) {
                            previewCTA = payloadCTA
                        }
                        previewCTA
                    }
                    else -> return
                }

                if (actionButtonData == null) return
                // component_id_1 carries the tapped item's id for the two content types resolved
                // above.
                when (item.data) {
                    is ChatTextSnippetType3, is ItemSelectionBottomSheetComponentResponse -> {
                        val componentId = item.id
                        if (componentId != null) {
                            eventDataMap["component_id_1"] = componentId
                        }
                    }
                    else -> {}
                }

                // context may be null when the fragment is detached; it is passed on as is.
                if (action != null) {
                    vm.handleActionClick(context, messageId, internalMessageId, action, actionButtonData, eventDataMap)
                }
                return
            }
        }
    }

    /**
     * Resends a failed interactive reply. The bubble's internalMessageId is required and goes to
     * sendInteractiveResponse as the action title, together with a newly created message id; a
     * bubble without an internal id is ignored.
     */
    fun resendMessage(uiData: ZiaInteractiveChildData, bubbleData: ChatBubbleData) {
        val actionTitle = bubbleData.internalMessageId ?: return
        val messageId = MediaUtils.createUniqueId()
        viewModel?.sendInteractiveResponse(uiData, bubbleData, messageId, actionTitle, bubbleData.ziaBaseMetaData, isFailedMessageClick = true, formData = null, formResponse = null)
    }

    /**
     * Only a message still in SENDING is switched to FAILED. Anything else is only logged as
     * failing after MQTT success. The status is the message's delivery status.
     */
    fun markMessageFailed(messageId: String) {
        val window = chatWindow
        // Looked up once to read the current status. The item is looked up again below before it
        // is changed.
        val item = window.findMessageById(messageId)
        val msg = item?.second as SeparatorMessageData?
        if (msg?.deliveryStatus == MessageStatus.SENDING) {
            val window = chatWindow
            val sending = MessageStatus.FAILED
            val color = ThemeResolver.getStatusTint(sending)
            val hideIcon = ChatConfig.notificationConfig?.shouldHideLeftIcon == true
            val item = window.findMessageById(messageId)
            item?.let { pair ->
                val message = pair.second as SeparatorMessageData
                // The left icon marks the bubble as failed unless the notification config hides
                // it, in which case the icon is cleared.
                val leftIcon = if (!hideIcon) IconData("E880") else null
                message.bubbleLeftIcon = leftIcon
                message.deliveryStatus = MessageStatus.FAILED
                message.deliveryStatusColor = color
                // notifyItemChanged with the UPDATE_MESSAGE_BODY payload lets the row rebind in
                // part instead of being fully rebound.
                window.adapter?.notifyItemChanged(pair.first, ChatEvent.UPDATE_MESSAGE_BODY)
            }
            Analytics.logSendFailure(appEventType = "SEND_MESSAGE_API_FAILED", internalId = msg?.internalMessageId,
                    network = ResourceUtils.isNetworkConnected().toString(), sessionId = chatMode?.toString())
        } else {
            Analytics.logSendFailure(appEventType = "SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS", internalId = msg?.internalMessageId,
                    network = ResourceUtils.isNetworkConnected().toString(), sessionId = chatMode?.toString())
        }
    }

    /**
     * Called when the subscribed topics change. It returns at once unless every topic from
     * initData.collectMqttConfigs() appears in vm.subscriber. Once all are subscribed, it
     * increments vm.mqttFailureCount, refreshes the pending state and, the first time only,
     * updates the loader. subscribeFallbackDone is set after that check, so later calls skip the
     * loader update. With null configs there is nothing to check, and the rest runs.
     */
    override fun onTopicsUpdated(topic: Array<String>) {
        val vm = viewModel ?: return
        val allSubs = vm.subscriber
        val requiredConfigs = vm.initData?.collectMqttConfigs()
        if (requiredConfigs != null) {
            for (config in requiredConfigs) {
                if (!ChatSdkState.isSubscribed(allSubs, config.topic)) return
            }
        }
        vm.mqttFailureCount++
        vm.refreshPendingState()
        if (vm.chatFragment.progressBar2 != null && !vm.subscribeFallbackDone) {
            // Passes whether the count is above 1; if the count was 0 before this call, the first
            // update passes false.
            vm.updateLoaderState(vm.mqttFailureCount > 1)
        }
        vm.subscribeFallbackDone = true
    }

    /**
     * Handles a message either at once or after its display delay. The delay is taken as
     * milliseconds, so 1500 handles the message 1.5 s later on the main thread. The coroutine
     * belongs to lifecycleScope, so it is cancelled with the fragment, and a still-delayed message
     * is then dropped. Messages with different delays can render out of arrival order: a message
     * delayed by 2000 that arrives before one with no delay is shown second.
     */
    fun renderAfterDelay(message: MessageBody) {
        val displayDelay = message.getDisplayDelay()
        if (displayDelay != null) {
            val delayMillis = displayDelay.toLong()
            val job = lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                handleMessage(message)
            }
            // With a delay the message is handled only by the launched coroutine. The direct call
            // below serves messages without a delay.
            if (job != null) return
        }
        handleMessage(message)
    }
    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var restartChatProgressBar: ProgressBar

    /**
     * Handles a tap on a bubble's left icon. When a popup is configured, the popup is shown.
     * Otherwise a resend dialog opens: its positive button reads resend or okay depending on
     * shouldShowMessage, and its delete button is hidden for a Zia-side reply to a parent message.
     * Nothing opens while the fragment has no context.
     */
    fun onBubbleClicked(chatBubble: SeparatorMessageData) {
        val analytics = Analytics
        if (chatBubble.bubbleLeftIconPopUp != null) {
            analytics.trackEvent(event = "CLICKED_BUBBLE_LEFT_ICON", messageId = chatBubble.messageId)
            PopupHelper.show(chatBubble.bubbleLeftIconPopUp, context, ChatFragmentHandler(chatBubble, 27))
        } else {
            analytics.trackEvent(event = "CLICKED_RETRY_FAILED_MESSAGES", messageId = chatBubble.messageId)
            val shouldShowResendOption = shouldShowMessage(chatBubble)
            context?.let { context ->
                val dialog = Dialog(context)
                // The dialog uses the dialog_resend layout without a title bar and spans the full
                // screen width.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_resend)
                val window = dialog.window

                window?.setLayout(
                    /* width = */ WindowManager.LayoutParams.MATCH_PARENT,
                    /* height = */ WindowManager.LayoutParams.WRAP_CONTENT
                )

                val messageView = dialog.findViewById<ZTextView>(R.id.resend_dialog_message_box)
                val warningText = resources.getString(R.string.chat_sdk_message_not_sent_warning)
                messageView.applyLabel(LabelSpec.create(14, text = warningText, textColor = R.color.sushi_grey_900))

                val mButtonModel = TextData().apply {
                    text = if (shouldShowResendOption) resources.getString(R.string.chat_sdk_resend_dialog_positive_button) else resources.getString(R.string.chat_sdk_okay)
                    color = AppHelper.chatSdkTheme
                }

                dialog.findViewById<ZButton>(R.id.resend_dialog_resend_button).apply {
                    bindData(mButtonModel)
                    setOnClickListener(DialogClickListener(dialog, this@ChatFragment, chatBubble))
                }

                val deleteBtnModel = TextData().apply {
                    text = resources.getString(R.string.chat_sdk_resend_dialog_negative_button)
                    color = AppHelper.chatSdkTheme
                }

                val deleteButton = dialog.findViewById<ZButton>(R.id.resend_dialog_delete_button).apply {
                    bindData(deleteBtnModel)
                    setOnClickListener(DialogClickListener(chatBubble, this@ChatFragment, dialog))
                }

                if (chatBubble.owner?.ownerType == BubbleSide.ZIA_SENDER && chatBubble.ziaBaseMetaData?.associatedParentInternalMessageId != null) {
                    deleteButton.visibility = View.GONE
                }
                dialog.show()
            }
        }
    }

    /**
     * Resets the screen to a bare state. The chat window, the input layout and the listed banner,
     * feedback, form and bottom views are hidden. The argument only chooses between showing the
     * loader with the app bar hidden (true) and showing the app bar without the loader (false).
     * Views are set directly, so the visibility flags that the setters keep are left unchanged,
     * and nothing in this method shows the hidden views again.
     */
    fun applyChatVisibility(isAgentTyping : Boolean) {
        appBarLayout.visibility = if (isAgentTyping) View.GONE else View.VISIBLE
        chatWindow.visibility = View.GONE
        inputLayout.visibility= View.GONE
        setLoaderVisibility(isAgentTyping.let { if(!it) View.GONE else View.VISIBLE })
        feedbackLayout.visibility= View.GONE
        feedbackRateView.visibility= View.GONE
        restartChatBanner.visibility= View.GONE
        restartChatProgressBar.visibility= View.GONE
        errorStateBanner.visibility= View.GONE
        bottomActionBanner.visibility=View.GONE
        topInfoBanner.visibility=View.GONE
        closingBanner.visibility=View.GONE
        quickPills.visibility=View.GONE
        expandableBanner?.visibility = View.GONE
        chatFormLayout.visibility= View.GONE
        customBottomBanner?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        bottomText?.visibility = View.GONE
        bottomImage?.visibility = View.GONE
    }

    /**
     * Opens a cached PDF, but only while the fragment is added and its activity is neither
     * finishing nor destroyed. The request is logged with the file name before the file from
     * FileCache.cacheFile(key) is opened through the activity.
     */
    fun openPdf(key: String) {
        takeIf { it.isAdded }?.activity?.apply {
            if (!isFinishing && !isDestroyed) {
                val data: HashMap<String?, Any?> = hashMapOf("fileName" to key)
                Analytics.logEvent("PDF_VIEW_REQUESTED", data)
                openPdf(FileCache.cacheFile(key))
            }
        }
    }

    // Banners
    private lateinit var errorBanner: ErrorStateBannerView
    lateinit var footerText: ZTextView

    /**
     * Resends a failed bubble. The old bubble is deleted from the repository, the list is rebuilt
     * and posted through repliesLiveData, the send state is recomputed, and the message is then
     * sent again by bubble type. Text is rebuilt as a SENDING bubble and queued, or sent as a bot
     * answer when it is Zia-side; images are resent as a location or re-queued for upload;
     * attachments, audio, documents and journey forms go to their view-model send calls. The
     * original messageId is reused for the rebuilt bubble and for the send.
     */
    fun handleChatMessage(message: SeparatorMessageData) {
        val messageId = message.messageId
        val currentViewModel = viewModel
        if (currentViewModel != null) {
            currentViewModel.repository.deleteMessage(messageId, true)
            val sectionUpdates = currentViewModel.repliesLiveData
            val messages = currentViewModel.messageMapper.buildMessageList()
            // Pair(0, messages) posts the full rebuilt list after the deletion.
            sectionUpdates.setValue(Pair(0, messages))
        }
        // null makes refreshSendState count the failed messages still in the window.
        refreshSendState(null)
        val viewModel = viewModel
        if (viewModel != null) {
            val context = context
            if (message is TextBubbleData) {
                val richTitle = message.text
                val ziaData = message.ziaBaseMetaData
                val owner = message.owner
                // A bubble from the Zia side is sent as a bot answer, not as text. Text and
                // isTerminal must both be non-null, or nothing is sent.
                if (owner?.ownerType == BubbleSide.ZIA_SENDER) {
                    // Text of a Zia bubble is answered as a bot action
                    val reason = richTitle.text
                    val isTerminal = ziaData?.isPrimaryZiaMessage
                    if (reason != null && isTerminal != null) {
                        val isTerminalFinal = isTerminal
                        // ziaData is non-null here because isTerminal was read from it. The parent
                        // id and the option data come from that metadata, and the bubble's own id
                        // goes as fakeMessageId.
                        viewModel.sendBotAnswer(
                            messageId = ziaData.associatedParentInternalMessageId,
                            boxType = null,
                            fakeMessageId = message.messageId,
                            actionText = reason,
                            // the bubble keeps the chosen option's data, not its id
                            actionId = null,
                            isTerminal = isTerminalFinal,
                            blueprint = ziaData.ziaOptionData as? BotAnswerBlueprint,
                            clickedTitle = richTitle.text
                        )
                    }
                } else {
                    // The rest of this branch rebuilds a SENDING text bubble in the sender's
                    // style, with the original id and reply, posts it, and queues the text for
                    // sending.
                    val text = richTitle.text ?: ""
                    val messageId = message.messageId
                    val replyData = message.replyData
                    val messageMapper = viewModel.messageMapper
                    val senderOwner = viewModel.sendingClientData
                    val timestamp = System.currentTimeMillis()
                    val userData = ChatConfig.currentUser
                    // Seen ticks show unless the user config turns them off explicitly, so a
                    // missing config counts as on. Timestamps are hidden only on an explicit
                    // false.
                    val showSeenTick = !(userData?.blueTickDisplayEnabled == false)
                    val hideTimestamp = userData?.timestampDisplayEnabled == false
                    // A null or blank sender name gives no owner name.
                    val ownerName = if (senderOwner != null) {
                        val nameString = senderOwner.ownerName
                        if (nameString == null || nameString.isBlank()) null else
                            RichTextData(
                                senderOwner.ownerName,
                                ThemeResolver.ownerNameColor
                            )
                    } else null
                    // In the chat_v2 template the owner name comes from the SDK user name and the
                    // picture from the SDK profile URL, and the time label is hidden.
                    val chatV2NameRaw = userData?.templateType == "chat_v2"
                    val userProfileUrl = if (chatV2NameRaw && ChatSdkState.chatSdk != null) {
                        ChatSdkState.userProfileUrl
                    } else null
                    val textColor = ThemeResolver.bubbleTextColor
                    val titleData = RichTextData(text, textColor)
                    val linkColor = ThemeResolver.bubbleLinkColor
                    // Texts up to 512 characters count as short: a length of 512 gives true, 513
                    // gives false.
                    val isShort = text.length <= 512
                    val ownerSide = BubbleSide.SENDER
                    // Without SDK state, the client id falls back to 1 and the user id to an empty
                    // string.
                    val senderIdInt = if (ChatSdkState.chatSdk != null) {
                        ChatSdkState.clientId
                    } else 1
                    val userId = if (ChatSdkState.chatSdk != null) ChatSdkState.userId else null
                    val senderName = userId ?: ""
                    val ownerNameChatV2 = if (chatV2NameRaw) {
                        RichTextData(
                            if (ChatSdkState.chatSdk != null)
                                ChatSdkState.userName else null
                        )
                    } else ownerName
                    val ownerImageModel = userProfileUrl?.let { ImageModel(it) }
                    val ownerData = OwnerData(
                        ownerType = ownerSide,
                        ownerClientId = senderIdInt,
                        ownerId = senderName,
                        senderInfoId = null,
                        ownerPicture = ownerImageModel,
                        ownerName = ownerNameChatV2
                    )
                    val bubbleStatus = MessageStatus.SENDING
                    val tint = ThemeResolver.getStatusTint(bubbleStatus)
                    val time = ChatDateFormatter.formatTime(timestamp)
                    val timeColors = ChatConfig.sdkOptions?.messaging?.outgoingMessage?.timeLabelColor
                    val timeData = RichTextData(time, timeColors)
                    val bubbleColor = ThemeResolver.bubbleAccentColor
                        ?: ThemeResolver.defaultBubbleColor
                    val tickColor = ThemeResolver.tickColor
                    // Positional arguments follow TextBubbleData's constructor; the nulls leave
                    // its optional parts empty.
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
                        null, null, null, null, null, null, null, null, null, null,
                        bubbleColor,
                        tickColor,
                        !hideTimestamp && !chatV2NameRaw,
                        showSeenTick,
                        chatV2NameRaw,
                        ownerName
                    )
                    // The new section, flagged true, is posted through sectionUpdates2, which
                    // onViewCreated observes.
                    viewModel.sectionUpdates2.setValue(
                        Pair(
                            true,
                            messageMapper.buildSectionItems(MessageSectionItem(sendingBubble, null))
                        )
                    )
                    // The queue item carries the same id as the bubble, the type text_message and
                    // the current sending client.
                    val queue = viewModel.sendQueue
                    val textData = TextMessageQueueData(text)
                    val replyPreview = replyData?.let { MessageMapper.toReplyPreview(it) }
                    val clientData = viewModel.sendingClientData
                    queue.add(
                        SendMessageQueueData(
                            message = textData,
                            messageId = messageId,
                            replyMessage = replyPreview,
                            message_type = "text_message",
                            pillId = null,
                            sendingMessageClientInfo = clientData,
                            ownerImage = null
                        )
                    )
                    // When the queue is busy, the new item is only enqueued; sending is started
                    // here only when the queue is idle.
                    if (!viewModel.queueBusy) {
                        viewModel.sendPendingMessages(null)
                    }
                }
            } else if (message is ImageBubbleData) {
                val caption = message.text
                val mediaState = message.imageNetworkState
                // A location bubble is resent from its image URL and coordinates; a missing
                // latitude or longitude is sent as 0.0.
                if (mediaState == MediaState.LOCATION) {
                    val locationData = SendLocationData(
                        message.image.url,
                        message.locationLatitude ?: 0.0,
                        message.locationLongitude ?: 0.0
                    )
                    val title = caption?.text ?: ""
                    viewModel.sendLocationMessage(locationData, title, message.replyData, null)
                } else if (mediaState == MediaState.TO_BE_UPLOADED) {
                    val metaData = message.imageBubbleMetaData
                    if (metaData != null) {
                        val captionText = caption?.text
                        val mediaId = message.messageId
                        val replyData = message.replyData
                        val ziaData = message.ziaBaseMetaData
                        val ziaId = ziaData?.associatedParentInternalMessageId
                        val mediaType = message.localMediaType
                        val isCompressed = message.processed
                        val messageMapper = viewModel.messageMapper
                        val clientData = viewModel.initData
                        // The upload key is a path in the temp media directory named after the
                        // message id: a JPEG path for images, and <dir>/<id>.mp4 otherwise. For
                        // example, id m1 in /tmp/media gives /tmp/media/m1.mp4. The path is
                        // written into the bubble's shared metadata as mediaKey.
                        val mediaPath = if (mediaType == MediaType.IMAGE) {
                            MediaUtils.buildJpegPath(mediaId, MediaUtils.getTempMediaDir()?.path)
                        } else {
                            "${MediaUtils.getTempMediaDir()?.path}/$mediaId.mp4"
                        }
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
                                    ThemeResolver.ownerNameColor
                                )
                        } else null
                        val chatV2NameRaw = userData?.templateType == "chat_v2"
                        // Unlike the text branch, this reads the SDK profile URL without checking
                        // that ChatSdkState.chatSdk is set.
                        val userProfileUrl = if (chatV2NameRaw) {
                            ChatSdkState.userProfileUrl
                        } else null
                        val localUri = metaData.imagePath
                        val imageUrl = localUri ?: ""
                        val width = metaData.width
                        val height = metaData.height
                        val imageData = ImageModel(
                            imageUrl,
                            height,
                            width,
                            mediaPath
                        )
                        // The caption uses the sender-side text colour even when the bubble is
                        // built as Zia-side below.
                        val captionColor = ThemeResolver.getOwnerTextColor(BubbleSide.SENDER)
                        val captionData = RichTextData(captionText, captionColor)
                        val linkColor = ThemeResolver.bubbleLinkColor
                        val isShort = (captionText ?: "").length <= 512
                        // A non-empty parent id makes the rebuilt bubble Zia-side and gives it Zia
                        // metadata pointing to that parent.
                        val senderSide = if (ziaId != null && 0 < ziaId.length) {
                            BubbleSide.ZIA_SENDER
                        } else BubbleSide.SENDER
                        val clientIdInt = ChatSdkState.clientId
                        val userId = ChatSdkState.userId
                        val senderName = userId ?: ""
                        val ownerNameChatV2 = if (chatV2NameRaw) {
                            RichTextData(ChatSdkState.userName)
                        } else ownerNameRaw
                        val ownerImageModel = userProfileUrl?.let { ImageModel(it) }
                        val senderOwnerData = OwnerData(
                            ownerType = senderSide,
                            ownerClientId = clientIdInt,
                            ownerId = senderName,
                            senderInfoId = null,
                            ownerPicture = ownerImageModel,
                            ownerName = ownerNameChatV2
                        )
                        val bubbleStatus = MessageStatus.SENDING
                        val tint = ThemeResolver.getStatusTint(bubbleStatus)
                        val time = ChatDateFormatter.formatTime(timestamp)
                        val timeColors = ChatConfig.sdkOptions?.messaging?.outgoingMessage?.timeLabelColor
                        val timeData = RichTextData(time, timeColors)
                        val ziaMetaInit = if (ziaId != null)
                            ZiaBaseMetaData(0L, ziaId, false, "")
                        else null
                        val bubbleColor = ThemeResolver.bubbleAccentColor
                            ?: ThemeResolver.defaultBubbleColor
                        val tickColor = ThemeResolver.tickColor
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
                            null, null, null, null,
                            metaData,
                            null, null,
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
                            ownerNameRaw,
                            null, null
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
                            val dirPath = MediaUtils.getTempMediaDir()?.path
                            val sendingClient = viewModel.sendingClientData
                            val mediaPreviewUrl = metaData.imagePath ?: ""
                            // Recomputed with the same rule as mediaPath above, so the queued key
                            // matches the bubble's media path.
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
                                mediaUri = mediaPreviewUrl,
                                caption = captionText,
                                key = mediaPath2,
                                contentType = wsType,
                                metadata = mediaMetaData,
                                associatedParentMessageId = ziaId,
                                ttl = null,
                                processed = alreadyCompressedFinal
                            )
                            val profileUrl = ChatSdkState.userProfileUrl
                            // Media items are queued as media_message with the SDK profile URL as
                            // owner image; sending starts only when the queue is idle.
                            queue.add(
                                SendMessageQueueData(
                                    message = mediaQueueData,
                                    messageId = mediaId,
                                    replyMessage = replyPreview,
                                    message_type = "media_message",
                                    pillId = null,
                                    sendingMessageClientInfo = sendingClient,
                                    ownerImage = profileUrl
                                )
                            )
                            if (!viewModel.queueBusy) {
                                viewModel.sendPendingMessages(null)
                            }
                        } else {
                            // The compression queue receives the same path as the bubble's media
                            // key, together with the metadata and the id.
                            viewModel.videoQueue.value.addToQueue(
                                VideoCompressionData(mediaPath, metaData, mediaId)
                            )
                        }
                    }
                }
            } else if (message is AttachmentBubbleData) {
                // Attachments are resent from their metadata. Each file's name is copied into
                // displayName, items without metadata are dropped, and the list goes to
                // sendMediaMessages with the message id as click title.
                val mediaList = message.mediaList
                if (mediaList != null) {
                    val mediaArray = arrayListOf<MediaMetaData>()
                    var idx = 0
                    for (chatMedia in mediaList) {
                        val metaData = chatMedia.mediaMetaData
                        if (metaData != null) {
                            metaData.displayName = chatMedia.fileName
                            metaData.size = chatMedia.mediaMetaData?.size
                            mediaArray.add(metaData)
                        }
                        idx++
                    }
                    val captionText = message.text?.text ?: ""
                    val clickTitle = message.messageId
                    val replyData = message.replyData
                    val zia = message.ziaBaseMetaData
                    viewModel.sendMediaMessages(
                        mediaArray, captionText, clickTitle, replyData,
                        ziaId = zia?.associatedParentInternalMessageId, tagHeadline = null
                    )
                }
            } else if (message is AudioBubbleData) {
                // Audio is resent only with its metadata, wrapped together with the parent id and
                // the message id as AudioBottomSheetFragment.SubmitData.
                val meta = message.audioMetaData
                if (meta != null) {
                    val submitData = AudioBottomSheetFragment.SubmitData(
                        message.ziaBaseMetaData?.associatedParentInternalMessageId,
                        message.messageId,
                        meta
                    )
                    viewModel.sendSubmitData(
                        data = submitData,
                        sendText = message.text?.text,
                        headline = message.replyData,
                        clickTitle = null
                    )
                }
            } else if (message is DocBubbleData) {
                // Documents are resent from the stored path, media data and display name; a
                // missing caption is sent as an empty string.
                val pdfData = PdfSelectData(
                    message.path,
                    message.docMediaData,
                    message.displayFileName,
                    null
                )
                val title = message.text?.text ?: ""
                viewModel.sendPdfMessage(
                    data = pdfData,
                    sendText = title,
                    ziaId = message.ziaBaseMetaData?.associatedParentInternalMessageId,
                    headline = message.replyData
                )
            } else if (message is JourneyResponseMessageBubbleData) {
                // formData is turned into BubbleFormConfig by a Gson round trip: toJsonTree, then
                // fromJson. If it does not serialize to a JSON object, or fails to parse, the
                // exception is logged and no form is sent.
                val formData = message.formData
                var formBlueprint: BubbleFormConfig? = null
                if (formData != null) {
                    val type = object : TypeToken<BubbleFormConfig?>() {}.type
                    formBlueprint = try {
                        val gson = GsonProvider.getGson()
                        gson.fromJson<BubbleFormConfig?>(gson.toJsonTree(formData).asJsonObject, type)
                    } catch (e: Exception) {
                        Analytics.logException(e)
                        null
                    }
                }
                // The journey question this response answers is the bubble's parent message.
                val journeyQuestionId = message.ziaBaseMetaData?.associatedParentInternalMessageId
                // Both the parent question id and a parsed form are needed; otherwise nothing is
                // sent.
                if (journeyQuestionId != null && formBlueprint != null) {
                    viewModel.sendFormMessage(
                        view = context,
                        escalationId = journeyQuestionId,
                        // a resent response bubble keeps no channel, composite id or extra info
                        channel = null,
                        blueprint = formBlueprint,
                        compositeId = null,
                        extraInfo = null
                    )
                }
            }
        }
    }

    /**
     * Shows or hides the bottom image, logging only on a change. Afterwards the container and the
     * image are both hidden unless vm.showBottomImage is true, so a null view model hides them
     * too. bottomContainer also holds the bottom text, so hiding the image here hides that text
     * with it.
     */
    fun setBottomImageVisible(visible: Boolean) {
        if (bottomImageVisible != visible) {
            val event = if (visible) "BOTTOM_IMAGE_VISIBLE" else "BOTTOM_IMAGE_GONE"
            Analytics.logChatEvent(event)
        }
        bottomImageVisible = visible
        if (visible) {
            val container = bottomContainer
            container?.visibility = View.VISIBLE
            val image = bottomImage
            image?.visibility = View.VISIBLE
        } else {
            val container = bottomContainer
            container?.visibility = View.GONE
            val image = bottomImage
            image?.visibility = View.GONE
        }
        val viewModel = viewModel
        if ((viewModel == null || viewModel.showBottomImage.value != true)) {
            val container = bottomContainer
            container?.visibility = View.GONE
            val image = bottomImage
            image?.visibility = View.GONE
        }
    }
    var closingBannerView: ClosingBannerViewType1? = null
    lateinit var appbarLayoutToolBar: Toolbar
    /**
     * Actionable banner state, written by setActionableBannerVisible only when its updateState
     * argument is true.
     */
    var isActionableBannerVisible = false

    /**
     * Starts true and is overwritten by setRestartChatBannerVisible with the restart banner's
     * state. updateChatWindowPadding reads it, so while it is true the bottom padding is dropped
     * outside ticketing mode.
     */
    var isTextInputEnabled: Boolean = true

    // updateState decides whether the new visibility is remembered
    fun setActionableBannerVisible(visible: Boolean, updateState: Boolean) {
        // The comparison uses the stored flag, so calls with updateState false log again each time
        // they differ from it. The banner type comes from the banner's tag and is logged as the
        // text "null" when the tag is not a String.
        if (isActionableBannerVisible != visible) {
            val event = if (visible) "ACTIONABLE_BANNER_VISIBLE" else "ACTIONABLE_BANNER_GONE"
            Analytics.Instance.logEvent(
                event,
                hashMapOf("actionableBannerType" to (bottomActionBanner.tag as? String).toString())
            )
        }
        if (updateState) {
            isActionableBannerVisible = visible
        }
        bottomActionBanner.visibility = if (visible) View.VISIBLE else View.GONE

        // The banner stays shown only while vm.loadingState is true; any other value, or no view
        // model, hides it whatever was requested.
        if (viewModel?.loadingState?.value == true) return
        bottomActionBanner.visibility = View.GONE
    }

    /**
     * Shows or hides the bottom text together with its container, logging on a change. The
     * container is shared with the bottom image, so each of the two setters can hide the other's
     * view, and both are gated on vm.loadingState.
     */
    fun setBottomTextVisible(visible: Boolean) {
        if (isBottomTextVisible != visible) {
            val event = if (visible) "BOTTOM_TEXT_VISIBLE" else "BOTTOM_TEXT_GONE"
            Analytics.Instance.trackEvent(event)
        }
        isBottomTextVisible = visible

        if (visible) {
            bottomContainer?.visibility = View.VISIBLE
            bottomText?.visibility = View.VISIBLE
        } else {
            bottomContainer?.visibility = View.GONE
            bottomText?.visibility = View.GONE
        }

        if (viewModel?.loadingState?.value == true) return
        bottomContainer?.visibility = View.GONE
        bottomText?.visibility = View.GONE
    }

    override fun onPermissionGranted() {

    }

    /**
     * Delegates to ChatScreenView.ScreenStateHelper, through which the retry screen's visibility
     * and animation are set.
     */
    override fun setRetryVisible(visible: Boolean, animate: Boolean) {
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, visible, animate)
    }

    /**
     * Shows the retry screen at once, without animation.
     */
    override fun updateUi() {
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, true, false)
    }

    override fun getAppBar(): AppBarLayout {
        return appBarLayout
    }

    /**
     * Decides whether a failed bubble may be resent: resendFailedMessages uses it as its gate, and
     * onBubbleClicked uses it to choose between a resend button and an okay button. The last
     * message of a collection does not qualify. A Zia-side bubble needs bot mode, a ttl not in the
     * future, and a parent id equal to the internal id of the newest Zia bubble in the list. A
     * sender bubble needs the input layout shown, and any other owner qualifies.
     */
    fun shouldShowMessage(message: SeparatorMessageData): Boolean {
        if (message.isLastMessageInCollection == true) return false
        return when (message.owner?.ownerType) {
            BubbleSide.ZIA_SENDER -> {
                if (chatMode != ChatError.bot) return false
                val metaData = message.ziaBaseMetaData
                // A ttl still ahead blocks the resend: a ttl of now + 60000 returns false, while
                // 0, null or a past ttl passes.
                if ((metaData?.ttl ?: 0L) > System.currentTimeMillis()) return false
                val associatedId = metaData?.associatedParentInternalMessageId
                val adapter = chatWindow.universalAdapter
                var isMatch = false
                // Only the latest Zia bubble in the list is compared
                if (adapter != null) {
                    for (index in adapter.items.size downTo 0) {
                        val item = chatWindow.universalAdapter?.getItem(index) as? ZiaBaseChatBubbleData ?: continue
                        isMatch = associatedId == item.internalMessageId
                        break
                    }
                }
                isMatch
            }

            BubbleSide.SENDER -> inputLayout.visibility == View.VISIBLE
            else -> true
        }
    }

    /**
     * Opens the image full screen with a shared-element transition. The tapped view and the
     * navigation-bar and status-bar backgrounds are passed as shared elements, and so are the
     * input layout and the app bar when visible; those two fall back to their id as text when they
     * have no transition name. Nothing happens while the activity is absent, finishing or
     * destroyed.
     */
    fun openExpandedImage(imageView: View?, imageUrl: String, transitionName: String) {
        activity?.let {
            if (it.isFinishing || it.isDestroyed) return
            val intent = Intent(it, ExpandedImageActivity::class.java).apply {
                putExtra("image_path", imageUrl)
                putExtra("transition_name", transitionName)
            }
            val sharedElements = ArrayList<Pair<View, String>>()
            sharedElements.addNonNullPair(Pair(imageView, imageView?.transitionName))
            sharedElements.addNonNullPair(Pair(it.findViewById<View>(android.R.id.navigationBarBackground),
                Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
            sharedElements.addNonNullPair(Pair(it.findViewById<View>(android.R.id.statusBarBackground),
                Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
            if (inputLayout.visibility == View.VISIBLE) {
                sharedElements.addNonNullPair(Pair(inputLayout, inputLayout.transitionName ?: inputLayout.id.toString()))
            }
            if (appBarLayout.visibility == View.VISIBLE && appbarLayoutToolBar.visibility == View.VISIBLE) {
                sharedElements.addNonNullPair(Pair(appBarLayout, appBarLayout.transitionName ?: appBarLayout.id.toString()))
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, *sharedElements.toTypedArray())
            it.startActivity(intent, options.toBundle())
        }
    }

    /**
     * Chooses the right-hand icon of the chat input: audio when allowed and enabled by either the
     * audio option or the session info, send otherwise. For example, allowAudio true with the
     * audio option unset and session info enabled gives the audio icon, and allowAudio false gives
     * the send icon whatever the config says.
     */
    fun updateSendOrAudioIcon(allowAudio: Boolean) {
        val isAudio = allowAudio &&
                (ChatConfig.audioOption.isEnabled == true || ChatConfig.sessionInfo?.isEnabled == true)
        activeInputSnippet?.setAudioWhenTextFieldEmpty(isAudio)
        chatInputSnippet.rightIconType = (
            if (isAudio) ChatInputSnippet.RightIconType.AUDIO_ICON
            else ChatInputSnippet.RightIconType.SEND_ICON
        )
    }

    /**
     * formSheetVisible records the request, but chatFormLayout is shown only when the request, an
     * expanded form sheet and a true vm.loadingState all hold.
     */
    fun setChatFormVisible(show: Boolean) {
        formSheetVisible = show
        chatFormLayout.visibility =
            if (show && chatFormConfig?.isExpanded == true) View.VISIBLE else View.GONE

        if (viewModel?.loadingState?.value == true) return
        chatFormLayout.visibility = View.GONE
    }

    /**
     * Unlike the other setters, this one logs an event on every call, even when the state does not
     * change. The padding is updated before the loadingState gate, so the padding follows the
     * requested state even when the gate then hides the banner.
     */
    fun setCustomBottomBannerVisible(visible: Boolean) {
        isCustomBottomBannerVisible = visible

        val event = EventPayload().apply {
            eventName = if (visible) "CUSTOM_BOTTOM_BANNER_SNIPPET_VISIBLE" else "CUSTOM_BOTTOM_BANNER_SNIPPET_GONE"
        }
        Analytics.Instance.publish(payload = event)

        customBottomBanner?.visibility = if (isCustomBottomBannerVisible) View.VISIBLE else View.GONE
        updateChatWindowPadding(null)

        if (viewModel?.loadingState?.value == true) return
        customBottomBanner?.visibility = View.GONE
    }

    /**
     * The closing banner is shown only while vm.loadingState is true, like the other bottom
     * banners.
     */
    fun setClosingBannerVisible(visible: Boolean) {
        if (isClosingBannerVisible != visible) {
            val event = if (visible) "CLOSING_BANNER_VISIBLE" else "CLOSING_BANNER_GONE"
            Analytics.Instance.trackEvent(event)
        }
        isClosingBannerVisible = visible
        closingBanner.visibility = if (visible) View.VISIBLE else View.GONE

        if (viewModel?.loadingState?.value == true) return
        closingBanner.visibility = View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    override fun onHeaderData(data: Any?, ref: WeakReference<*>) = onRightIconClicked(data, ref as? WeakReference<View>)

    /**
     * Handles a tap on the header's right icon after hiding the keyboard. A payload that is not an
     * action opens ParticipantInfoFragment on the back stack, with the conversation id, the
     * conversation from the activity intent and the MQTT auth data; this needs ChatSDKMainActivity
     * as host. A ChatBaseAction is logged, given the anchor view for a popup menu, and run without
     * a progress state. requireView throws if the fragment has no view.
     */
    fun onRightIconClicked(actionData: Any?, anchorView: WeakReference<View>?) {
        val view = requireView()
        view.hideKeyboardForView(context)

        val action = actionData as? ChatBaseAction
        if (action == null) {
            (listener as ChatSDKMainActivity?)?.let { activity ->
                val conversationId = activity.getChatMainFragment()?.getChatSessionId()
                val conversation = activity.intent.getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse
                val mqttAuthData = activity.getChatMainFragment()?.viewModel?.initData?.mqttAuthData

                val participantFragment: Fragment = ParticipantInfoFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_CONVERSATION_ID", conversationId)
                        putSerializable("ARG_CONVERSATION", conversation)
                        putSerializable(
                            "ARG_MQTT_AUTH_DATA",
                            mqttAuthData
                        )
                    }
                }
                activity.supportFragmentManager.beginTransaction().apply {
                    add(R.id.fragment_container, participantFragment)
                    addToBackStack(null)
                }.commit()
            }
            return
        }
        val params = buildActionParams(action)
        Analytics.Instance.logEvent("HEADER_RIGHT_ICON_CLICKED", HashMap<String?, Any?>(params))
        (action.content as? ChatPopupMenuData)?.anchorView = anchorView
        performActions(listOf(action), ActionType.NO_PROGRESS)

    }

    /**
     * Sets the chat window's padding from the mode (the argument, or else the user's
     * inputSnippetType) and the input and banner flags. The bottom padding is 0 outside ticketing
     * while an input or the restart banner is shown and the custom bottom banner is not. Otherwise
     * it is size_88 with the custom banner and sushi_spacing_extra without it. For example,
     * ticketing mode always gets a non-zero bottom padding, and chat mode with inputBoxVisible
     * true and no custom banner gets 0.
     */
    fun updateChatWindowPadding(chatMode: String?) {
        val mode = chatMode ?: ChatConfig.currentUser?.inputSnippetType
        val skipBottomPadding = mode != ChatMode.TICKETING.type &&
                (isTextInputEnabled || inputBoxVisible) &&
                !isCustomBottomBannerVisible

        val bottomPaddingRes = if (isCustomBottomBannerVisible) {
            R.dimen.size_88
        } else {
            R.dimen.sushi_spacing_extra
        }

        chatWindow.setPaddingFromStyle(
            LayoutConfigData(
                width = 0,
                height = 0,
                padding = 0,
                paddingBottomResId = if (skipBottomPadding) R.dimen.dimen_0 else bottomPaddingRes,
                paddingHorizontalEndResId = R.dimen.sushi_spacing_macro,
                paddingHorizontalStartResId = R.dimen.sushi_spacing_macro,
            )
        )
    }

    /**
     * Retries the window's failed messages, but only when the upload config allows multi-message
     * retries. An empty list resets the pending state instead. The send state is refreshed with
     * the count read before the retry.
     */
    fun retryFailedMessages() {
        val isMultiMsgRetriesEnabled = ChatConfig.uploadConfig?.isMultiMessageRetryAllowed == true
        if (!isMultiMsgRetriesEnabled) return

        val allFailedMessages = chatWindow.failedMessages
        if (allFailedMessages.isNotEmpty()) {
            viewModel?.retryFailedMessages(allFailedMessages)
        } else {
            resetPendingState()
        }
        refreshSendState(allFailedMessages.size)
    }

    /**
     * The event metadata carries the screen name and adds the banner's tracking data only when
     * showing. The event is logged only on a change, and the banner stays shown only while
     * vm.loadingState is true.
     */
    fun setExpandableBannerVisible(visible: Boolean) {
        val metaDataAttributions3 = hashMapOf<String?, Any?>(
            "screen_name" to "chat_screen"
        )
        if (visible) {
            expandableBanner?.getTrackingMetaData()?.let { metaData ->
                metaDataAttributions3.putAll(metaData)
            }
        }

        if (isBannerShown != visible) {
            Analytics.Instance.logEvent(
                if (visible) "EXPANDABLE_BANNER_VISIBLE" else "EXPANDABLE_BANNER_GONE",
                metaDataAttributions3
            )
        }

        isBannerShown = visible
        expandableBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.loadingState?.value == true) return
        expandableBanner?.visibility = View.GONE
    }

    interface Callback

    lateinit var questionView: ZTextView

    lateinit var feedbackSubmitProgressBar: ProgressBar

    /**
     * Incremented by clearContent and returned by getErrorCount.
     */
    var counter: Int = 0

    /**
     * Kept apart from inputBoxVisible: setInputBoxVisible writes this one and handleReplyBoxAction
     * writes inputBoxVisible, and updateChatWindowPadding reads only inputBoxVisible.
     */
    @set:JvmName("setIsInputBoxVisibleFlag") var isInputBoxVisible: Boolean = false

    var isCsatBannerVisible: Boolean = false

    /**
     * Shows both feedback views on request, logging on a change. Unlike the loadingState-gated
     * views, these are gated on vm.bottomViewsVisible.
     */
    fun showCsatBanner(isVisible: Boolean) {
        if (this.isCsatBannerVisible != isVisible) {
            Analytics.logUiEvent(if (isVisible) "CSAT_BANNER_VISIBLE" else "CSAT_BANNER_GONE")
        }
        this.isCsatBannerVisible = isVisible

        feedbackLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        feedbackRateView.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (viewModel?.bottomViewsVisible?.value == true) {
            return
        }
        feedbackLayout.visibility = View.GONE
        feedbackRateView.visibility = View.GONE
    }

    /**
     * While submitting, the progress views show, the question reads the submitting text, and
     * rating is disabled. Afterwards the question goes back to the session's rating title (empty
     * when missing), and the rating is cleared and enabled again. questionView is the same view as
     * question, bound in onViewCreated.
     */
    fun setFeedbackSubmitting(isSubmitting: Boolean) {
        if (isSubmitting) {
            feedbackProgress.visibility = View.VISIBLE
            feedbackSubmitProgressBar.visibility = View.VISIBLE
            questionView.text = getString(R.string.chat_feedback_submitting)
            feedbackRateView.setRatingEnabled(false)
        } else {
            feedbackProgress.visibility = View.GONE
            feedbackSubmitProgressBar.visibility = View.GONE
            questionView.text = viewModel?.sessionInfo
                ?.value
                ?.feedbackData
                ?.ratingTitle
                ?: ""
            feedbackRateView.resetRating()
            feedbackRateView.setRatingEnabled(true)
        }
    }

    /**
     * Shows or hides the input box, and hiding first closes the keyboard for the active snippet.
     * The padding is recomputed before the bottomViewsVisible gate, and the attachment icons and
     * the hint are refreshed whatever the gate decides.
     */
    fun setInputBoxVisible(isVisible: Boolean) {
        if (this.isInputBoxVisible != isVisible) {
            Analytics.logUiEvent(if (isVisible) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        if (!isVisible) {
            activeInputSnippet?.let { ChatUiUtils.hideKeyboardForView(it, context) }
        }

        this.isInputBoxVisible = isVisible
        inputLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        updateChatWindowPadding(null)

        if (viewModel?.bottomViewsVisible?.value != true) {
            inputLayout.visibility = View.GONE
        }
        refreshAttachmentIcons()
        activeInputSnippet?.setInputHintText(ChatConfig.inputBoxHint)
    }

    /** A send has started: no reply counts as failed until its result says so (updateRestartChatState re-derives it on error). */
    fun onMessageSending() {
        viewModel?.setBotMessageFailed(false)
    }

    /**
     * Sending is disabled: the page config's disabled-send banner shows (through bannerManager, as
     * an ErrorStateBanner action's does) until DelayedHideBannerAction's wait unlocks sending.
     */
    suspend fun hideBanner() {
        // With no banner config the method still waits for the action, but shows no banner. If the
        // coroutine is cancelled while run() is suspended, the closing banner update does not run.
        val data = ChatConfig.currentUser?.disableSendMessageBannerData
        if (data != null) viewModel?.bannerManager?.updateFailedMessageBanner(true, data)
        DelayedHideBannerAction(this).run()
        if (data != null) viewModel?.bannerManager?.updateFailedMessageBanner(false, data)
    }

    /** A bubble was long-pressed at height [y]: the press is recorded and the message's feedback sheet opens there. */
    fun updateBubbleProgress(item: SeparatorMessageData, y: Float) {
        Analytics.trackEvent("BUBBLE_LONG_PRESSED", messageId = item.messageId, value = y.toString())
        app.chat.ui2.FeedbackActionHandler(item, y)(this)
    }

    /**
     * Recomputes whether the latest bot question has a failed reply. In bot mode it walks the list
     * from the newest item back to the message whose internal id is
     * lastZiaMessageReceivedQuestionId; a FAILED bubble on the way whose parent is that id sets
     * the flag to true. Anything else, including human mode or no question id, sets it to false.
     * For example, with question q1 followed by reply r1 to q1 marked FAILED, the walk finds r1
     * before reaching q1, so the flag is true.
     */
    fun updateRestartChatState() {
        if (chatMode == ChatError.bot) {
            val latestBotMessageId = chatWindow.lastZiaMessageReceivedQuestionId
            if (latestBotMessageId != null) {
                val adapter = chatWindow.universalAdapter
                if (adapter != null) {
                    // Walks back from the newest item until the latest bot message, looking for a failed reply to it
                    for (i in adapter.items.size downTo 0) {
                        val currentItem = chatWindow.universalAdapter?.getItem(i)

                        if (currentItem is SeparatorMessageData) {

                            if (latestBotMessageId == currentItem.internalMessageId) break

                            if (currentItem.ziaBaseMetaData?.associatedParentInternalMessageId == latestBotMessageId &&
                                currentItem.deliveryStatus == MessageStatus.FAILED
                            ) {
                                viewModel?.setBotMessageFailed(true)
                                return
                            }
                        }
                    }
                }
            }
        }

        viewModel?.setBotMessageFailed(false)
    }

    /**
     * Shows or hides the quick pills, logging the pills' JSON when they appear. The row is gated
     * on vm.bottomViewsVisible, and showing the pills hides the typing-indicator line. The stored
     * flag also makes onMqttEvent ignore typing events while pills are requested.
     */
    fun setQuickPillsVisible(isVisible: Boolean) {
        if (isFirstLoad != isVisible) {
            Analytics.logUiEvent(
                if (isVisible) "QUICK_PILLS_VISIBLE" else "QUICK_PILLS_GONE",
                jsonString = if (isVisible)
                    JsonUtils.toJson(quickPills.getPillsDataForJumboLog())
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
            activeInputSnippet?.typingIndicatorContainer?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the attachment controls of the chat input for the current mode. Bot mode applies
     * the stored custom reply box. Human mode works out the left button from session overrides and
     * global options, builds one preview icon per known media item, and sets the audio or send
     * icon. Other modes change nothing.
     */
    fun refreshAttachmentIcons() {
        when (chatMode) {
            ChatError.bot -> {
                (viewModel?.customReplyBoxData?.value as? CustomReplyBoxData)?.customReplyBoxContent?.let { content ->
                    applyChatInputState(content)
                }
            }
            ChatError.human -> {
                val updatedChatDetail = viewModel?.sessionInfo?.value?.config
                // overrideConfig is the same value as updatedChatDetail, so in the else branch
                // below both are null, and only the global ChatConfig options decide.
                val overrideConfig = updatedChatDetail

                // With overrides, the camera decides first: an unset camera override with allowed
                // camera types, or an explicit false, makes the button visible. Next, an unset
                // library override with allowed library types does. Failing both, the button shows
                // if the library override is false, or if any of audio, location, contact or
                // document is available, meaning its override is false, or it is unset and its
                // global option is enabled.
                val leftButtonVisible = if (overrideConfig != null) {
                    if (overrideConfig.disableCameraUpload == null &&
                        !ChatConfig.cameraOption.allowedMediaTypes.isNullOrEmpty()
                    ) {
                        true
                    } else if (overrideConfig.disableCameraUpload != false) {
                        if (overrideConfig.disableLibraryUpload == null &&
                            !ChatConfig.libraryOption.allowedMediaTypes.isNullOrEmpty()
                        ) {
                            true
                        } else {
                            !(overrideConfig.disableLibraryUpload != false &&
                                    (overrideConfig.disableAudioMessage != null ||
                                            ChatConfig.audioOption.isEnabled != true) &&
                                    overrideConfig.disableAudioMessage != false &&
                                    (overrideConfig.disableLocationMessage != null ||
                                            ChatConfig.locationOption.isEnabled != true) &&
                                    overrideConfig.disableLocationMessage != false &&
                                    (overrideConfig.disableContactMessage != null ||
                                            ChatConfig.contactOption.isEnabled != true) &&
                                    overrideConfig.disableContactMessage != false &&
                                    (overrideConfig.disableDocUpload != null ||
                                            ChatConfig.permissionConfig.isEnabled != true) &&
                                    overrideConfig.disableDocUpload != false)
                        }
                    } else {
                        true
                    }
                } else {
                    // Without overrides, allowed camera types give the button. Otherwise the
                    // button shows when audio, location or contact is enabled, or else when
                    // library types are allowed.
                    if (ChatConfig.cameraOption.allowedMediaTypes.isNullOrEmpty() ||
                        updatedChatDetail?.disableCameraUpload == true
                    ) {
                        if ((ChatConfig.audioOption.isEnabled != true || updatedChatDetail?.disableAudioMessage == true) &&
                            (ChatConfig.locationOption.isEnabled != true || updatedChatDetail?.disableLocationMessage == true) &&
                            (ChatConfig.contactOption.isEnabled != true || updatedChatDetail?.disableContactMessage == true)
                        ) {
                            !ChatConfig.libraryOption.allowedMediaTypes.isNullOrEmpty() &&
                                    updatedChatDetail?.disableLibraryUpload != true
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                }

                chatInputSnippet.setLeftButtonVisibility(leftButtonVisible)

                val attachmentIcons = ArrayList<AttachmentIconData>()

                // Only PreviewIconConfig entries count. location, audio, gallery and camera become
                // icons unless the session disables that type; an unrecognised type adds nothing
                // and is logged with its name.
                ChatConfig.mediaItems?.filterIsInstance<PreviewIconConfig>()?.forEach { item ->

                    val handled = when (item.type) {

                        "location" -> {
                            if (overrideConfig?.disableLocationMessage != true &&
                                updatedChatDetail?.disableLocationMessage != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.LOCATION, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "audio" -> {
                            if (overrideConfig?.disableAudioMessage != true &&
                                updatedChatDetail?.disableAudioMessage != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.AUDIO, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "gallery" -> {
                            if (overrideConfig?.disableLibraryUpload != true &&
                                updatedChatDetail?.disableLibraryUpload != true
                            ) {
                                attachmentIcons.add(
                                    AttachmentIconData(AttachmentType.LIBRARY, item.icon, null, null)
                                )
                            }
                            true
                        }
                        "camera" -> {
                            if (overrideConfig?.disableCameraUpload != true &&
                                updatedChatDetail?.disableCameraUpload != true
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

                // The container is shown and cleared before the icons are added, so repeated calls
                // do not stack icons; an empty list leaves it visible but empty.
                val container = chatInputSnippet.attachmentLayout
                container?.visibility = View.VISIBLE
                container?.removeAllViews()

                for (item in attachmentIcons) {

                    val imageView = ZIconFontTextView(
                        chatInputSnippet.context,
                        null,
                        14
                    )

                    imageView.layoutParams = LinearLayout.LayoutParams(
                        chatInputSnippet.attachmentIconSize,
                        chatInputSnippet.attachmentIconSize
                    )
                    imageView.gravity = Gravity.CENTER

                    imageView.setIconLabel(TextLabel.FACTORY.create(item.icon))

                    // The icon colour comes from the input box's preview-icon colour, falling back
                    // to the snippet's attachment colour resource when that resolves to null.
                    imageView.setTextColor(
                        AppHelper.resolveColor(imageView.context, chatInputSnippet.messageInputBoxColors?.previewIconColor)
                            ?: ThemeUtils.getColorSafe(imageView.context, chatInputSnippet.attachmentIconColorRes)
                    )

                    imageView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        AppHelper.getDimension(R.dimen.size18).toFloat()
                    )

                    imageView.setOnClickListener(
                        ClickDispatcher(chatInputSnippet, item, 17)
                    )

                    container?.addView(imageView)
                }
                // In human mode this method clears the media-mandatory rule; the right icon
                // becomes audio unless the session disables audio messages.
                chatInputSnippet.setMediaMandatoryToSendMessageConfig(false)
                updateSendOrAudioIcon(updatedChatDetail?.disableAudioMessage != true)
            }
            else -> {}
        }
    }

    /**
     * The restart banner's state is stored in isTextInputEnabled, which updateChatWindowPadding
     * reads, so showing the banner removes the bottom padding outside ticketing mode. The banner
     * itself is gated on vm.bottomViewsVisible after the padding update.
     */
    fun setRestartChatBannerVisible(isVisible: Boolean) {
        if (isTextInputEnabled != isVisible) {
            Analytics.logUiEvent(if (isVisible) "RESTART_CHAT_BANNER_VISIBLE" else "RESTART_CHAT_BANNER_GONE")
        }
        isTextInputEnabled = isVisible

        restartChatBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateChatWindowPadding(null)

        if (viewModel?.bottomViewsVisible?.value == true) {
            return
        }
        restartChatBanner.visibility = View.GONE
    }

    override fun clearContent() {
        counter++
    }

    /**
     * Reads the session id from the shared SDK state, not this fragment's random sessionId.
     */
    fun getChatSessionId(): String? {
        return ChatSdkState.chatCoreData?.sessionId
    }
    var textView: ZTextView? = null
    val deferredInit: Lazy<Unit> = lazy { }

    override fun getNoContentView(): ChatSDKNoContentView? = retryLayout

    override fun getErrorCount(): Int = counter

    /**
     * Handles photos taken with the camera. With the ticket snippet active, each path becomes a
     * local camera-sourced attachment appended to vm.selectedMediaItems. Otherwise, a non-empty
     * list opens the host's image picker in camera mode with upload limits. Bot mode takes the
     * counts, media types and durations from botData with fallbacks; human mode uses a minimum of
     * 1, ChatConfig.maxUploadCount and the global durations. An empty list outside ticket mode
     * does nothing.
     */
    override fun onImagesCaptured(
        mediaPaths: ArrayList<String>,
        errorCount: Int?,
    ) {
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
            // The same list is set back as the value so the observers of selectedMediaItems see
            // the additions. When no list exists, null is set.
            viewModel?.selectedMediaItems?.value = attachments
        } else if (mediaPaths.isNotEmpty()) {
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
            val mediaFilter =
                MediaUtils.getMediaType(mediaTypes ?: ChatConfig.libraryOption.allowedMediaTypes)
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
            listener?.let { activityListener ->
                (activityListener as ChatSDKMainActivity).openImagePicker(
                    ChatFragment2.ImageSource.CAMERA,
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

    /**
     * Records who sends next: sendingClientData takes the agent id and the toast text. The
     * switch-participant view on the active snippet is shown with imageUrl when its text is
     * non-blank, and hidden otherwise.
     */
    fun updateSwitchParticipant(
        transferAgentId: Int?,
        imageUrl: RichTextData?,
        toastMessage: RichTextData?,
    ) {
        viewModel?.sendingClientData = SendingMessageClientData(transferAgentId, toastMessage?.text)
        val hasData = imageUrl?.text.orEmpty().isNotBlank()
        if (hasData) {
            activeInputSnippet?.setSwitchParticipantData(imageUrl)
        } else {
            activeInputSnippet?.hideSwitchParticipantData()
        }
    }

    /**
     * The flag keeps the request, but the banner is shown only while vm.bannersEnabled is true.
     */
    fun setErrorStateBannerVisible(visible: Boolean) {
        errorStateBannerVisible = visible
        errorStateBanner.visibility = if (visible) View.VISIBLE else View.GONE

        if (viewModel?.bannersEnabled?.value == true) return

        errorStateBanner.visibility = View.GONE
    }

    /**
     * Returns null outside bot mode, so callers need no mode check of their own.
     */
    fun getLastZiaMessage(): ChatBubbleData? =
        if (chatMode == ChatError.bot) {
            chatWindow.lastZiaMessage
        } else {
            null
        }

    override fun isLoaderVisible(): Boolean = retryLayout.progressBarVisibility

    /**
     * Enables sending while the failed count is below the allowed maximum (5 when unset) and the
     * session does not disable the send button. With the default, 4 failed messages still allow
     * sending and 5 block it. Passing null counts the failed messages in the window.
     */
    fun refreshSendState(failedMessageCount: Int? = null) {
        val allowedCount = ChatConfig.uploadConfig?.maxAllowedMessagesCount ?: 5
        val maxRetriesAllowed =
            failedMessageCount ?: chatWindow.failedMessages.size

        val allowedToSend = maxRetriesAllowed < allowedCount

        val isSendBtnDisabled = viewModel?.sessionInfo?.value?.config?.disableSendMessageButton == true
        activeInputSnippet?.updateInputState(
            allowedToSend && !isSendBtnDisabled,
            true,
        )
    }

    /**
     * On a change, logs the banner's id, message and background type; a missing banner gives the
     * text "null" for each. The banner is shown only while vm.bannersEnabled is true.
     */
    fun setTopInfoBannerVisible(fromScroll: Boolean) {
        if (isScrolled != fromScroll) {
            val eventName: String =
                if (fromScroll) "TOP_INFO_BANNER_VISIBLE" else "TOP_INFO_BANNER_GONE"
            Analytics.Instance.logEvent(
                eventName,
                hashMapOf(
                    "banner_id" to topInfoBanner.bannerData?.id.toString(),
                    "message" to topInfoBanner.bannerData?.message?.text.toString(),
                    "backgroundColor" to
                        topInfoBanner.bannerData
                            ?.backgroundColor
                            ?.type
                            .toString(),
                ),
            )
        }
        isScrolled = fromScroll
        topInfoBanner.visibility = if (fromScroll) View.VISIBLE else View.GONE

        if (viewModel?.bannersEnabled?.value == true) return

        topInfoBanner.visibility = View.GONE
    }

    /**
     * Handles a picker result; only RESULT_OK with at least one URI is used. The URIs are filtered
     * by duration and video size, cut to the slots left under ChatConfig.maxUploadCount (with a
     * toast when there were more), turned into local attachments and appended to
     * vm.selectedMediaItems. Then, for any snippet but the ticket one, the input is sent: as a
     * text message with the chat snippet, or otherwise as a PDF built from the first attachment.
     * The input is cleared at the end whenever URIs were present.
     */
    override fun onCaptureResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uris = MediaPicker.getSelectedUris(result.data).takeIf { !it.isNullOrEmpty() }

            if (uris != null) {
                val filteredUris = activity.filterAttachmentsBySize(
                    ArrayList<String?>(uris),
                    ChatConfig.callTimeoutMs,
                    ChatConfig.pollIntervalMs,
                    ChatConfig.maxVideoSizeBytes,
                )

                val maxUploads = ChatConfig.maxUploadCount
                val existingCount = viewModel?.selectedMediaItems?.value?.size ?: 0
                // For example, a limit of 5 with 3 already selected leaves 2 slots: four filtered
                // URIs trigger the toast, and the first two are kept.
                val remaining = maxUploads - existingCount

                if (filteredUris.size > remaining) {
                    ChatUiUtils.showToast(
                        activity,
                        ResourceUtils.getFormattedString(R.string.limit_exceeded, maxUploads),
                    )
                }
                val toUpload = filteredUris.take(remaining)

                // Text and reply data are read before chatInputSnippet.clearInput() runs at the end, so the
                // message is built from the input as it was before that call.
                val messageText = chatInputSnippet.inputText ?: ""
                val chatReplyData: ReplyData? = chatInputSnippet.replyData

                val attachments = MediaUtils.createAttachments(
                    context,
                    toUpload.map {
                        UploadFileInfo(UUID.randomUUID().toString(), it ?: "", null)
                    },
                    toUpload.lastIndex,
                    null,
                ) as List<LocalMediaItemData>

                val currentAttachments = viewModel?.selectedMediaItems?.value
                currentAttachments?.addAll(attachments)

                viewModel?.selectedMediaItems?.value = currentAttachments

                if (activeInputSnippet != ticketInputSnippet) {
                    if (activeInputSnippet == chatInputSnippet) {
                        sendCustomMessage(messageText, chatReplyData, null, null)
                    } else {
                        // The PDF metadata is built from the first attachment's URI, with its file
                        // id as mediaKey and its file name as displayName. outputImagePath is
                        // preferred over imagePath as the URI that is sent.
                        val pdfAttachment: MediaMetaData? =
                            MediaUtils.createPdfAttachment(ListUtils.getItemSafely(0, attachments)?.uri.orEmpty())
                        pdfAttachment?.mediaType = MediaType.PDF
                        pdfAttachment?.mediaKey = ListUtils.getItemSafely(0, attachments)?.fileId
                        pdfAttachment?.displayName = ListUtils.getItemSafely(0, attachments)?.fileName?.text

                        viewModel?.sendPdfMessage(
                            PdfSelectData(
                                mediaUri = pdfAttachment?.outputImagePath ?: pdfAttachment?.imagePath.orEmpty(),
                                metaData = pdfAttachment,
                                fileName = RichTextData(pdfAttachment?.displayName),
                                fileIcon = null)
                            ,
                            messageText,
                            null,
                            chatReplyData
                        )
                    }
                }

                chatInputSnippet.clearInput()
            }
        }
    }

    lateinit var errorStateBannerProgressBar: ProgressBar

    lateinit var restartChatLink: ZTextView
    // State flags
    @set:JvmName("setErrorBannerVisibleFlag") var errorBannerVisible: Boolean = false

    /**
     * Handles custom data, parsing node information and performing any
     * linked actions or updates.
     *
     * @param customData The custom data to parse.
     * @param messageId The ID of the message to update.
     */
    fun handleCustomData(customData: Any?, messageId: String?) {
        if (customData != null) {
            // customData is turned into a DynamicNodeTapResponse with a Gson round trip. A value
            // that is not a JSON object, or fails to parse, is logged and reported as unparseable.
            val websocketMessagePayloadType = object : TypeToken<DynamicNodeTapResponse>() {}.type
            val parsedData = try {
                val gson = GsonProvider.getGson()
                gson.fromJson<DynamicNodeTapResponse>(gson.toJsonTree(customData).asJsonObject, websocketMessagePayloadType)
            } catch (e: Exception) {
                Analytics.logException(e)
                null
            }

            if (parsedData != null) {
                // The response's message ids are passed to findLatest, and its result supplies the
                // previous page, journey variable and internal id of the logged event.
                val list = ArrayList<String>()
                parsedData.messages?.forEach {
                    it.getMessageId()?.let{ list.add(it) }
                }

                val analyticsEvent = Analytics.createDetailedEvent().apply {
                    eventName = "CUSTOM_DATA_PARSED"
                    previousPageId = viewModel?.repository?.messageStore?.findLatest(list)?.second?.pageId
                    previousJourneyVariableId = viewModel?.repository?.messageStore?.findLatest(list)?.second?.journeyVariableId
                    previousInternalMessageId = viewModel?.repository?.messageStore?.findLatest(list)?.first
                }
                Analytics.logDetailedEvent("one_support_events",analyticsEvent)

                // Applied in this order: session info first, then actions, then the messages (each
                // through renderAfterDelay), and last the tapped message, when an id was passed,
                // receives the returned internal id and timestamp.
                parsedData.sessionInfo?.let {
                    viewModel?.updateSessionInfo(it)
                }
                parsedData.actions?.let {
                    performActions(it, ActionType.GENERIC_ACTIONABLE)
                }
                parsedData.messages?.let {
                    it.forEach {
                        renderAfterDelay(it)
                    }
                }
                messageId?.let {
                    updateMessage(messageId, parsedData.internalMessageId, parsedData.timestamp, null)
                }

            } else {
                val analyticsEvent = Analytics.createDetailedEvent().apply {
                    eventName = "UNABLE_TO_PARSE_CUSTOM_DATA"
                }
                Analytics.logDetailedEvent("one_support_events",analyticsEvent)
            }


        } else {

            val analyticsEvent = Analytics.createDetailedEvent().apply {
                eventName = "CUSTOM_DATA_NOT_FOUND"
            }
            Analytics.logDetailedEvent("one_support_events",analyticsEvent)
        }
    }

    /**
     * Resets any pending state in the view model.
     */
    fun resetPendingState() {
        // Clears the repository's pending flag.
        viewModel?.repository?.pendingStatus = kotlin.Pair(false, null)
    }

    /**
     * Hides the loader.
     */
    override fun onErrorShown() {
        setLoaderVisibility(View.GONE)
    }

    /**
     * Updates the content or status of a message in the chat window.
     *
     * @param messageId The ID of the message to update.
     * @param internalMessageId Internal ID used to track this message.
     * @param timestamp Time of the message (used if time label is updated).
     * @param messageBody Updated message content (if any).
     */
    fun updateMessage(messageId: String, internalMessageId: String?, timestamp: Long?, messageBody: MessageBody?) {
        // With a new body, the bubble's body is replaced. Without one, only the internal id and
        // the time label are updated in place, and the row rebinds its body.
        messageBody?.let {
            val updatedData = viewModel?.messageMapper?.toMessageSectionItem(it)?.chatCollectionData
            chatWindow.updateMessageBody(messageId, updatedData as? SeparatorMessageData)
            // A bubble shown while it was sent takes the status of the server's copy: it is sent.
            if ((chatWindow.findMessageById(messageId)?.second as? SeparatorMessageData)?.deliveryStatus == MessageStatus.SENDING) {
                (updatedData as? SeparatorMessageData)?.let { sent -> chatWindow.updateDeliveryStatus(messageId, sent.deliveryStatus, sent.deliveryStatusColor) }
            }
        } ?: run {
            internalMessageId?.let {
                (chatWindow.findMessageById(messageId)?.second as? SeparatorMessageData)?.internalMessageId = it
            }
            timestamp?.let { newTimestamp ->
                val timeText = ChatDateFormatter.formatTime(newTimestamp)
                val timeColor = ChatConfig.sdkOptions?.messaging?.outgoingMessage?.timeLabelColor
                val timeLabel = RichTextData(text = timeText, color = timeColor)
                chatWindow.findMessageById(messageId)?.let { (pos, data) ->
                    (data as SeparatorMessageData).timeData = timeLabel
                    (data as SeparatorMessageData).timestamp = newTimestamp
                    chatWindow.adapter?.notifyItemChanged(pos, ChatEvent.UPDATE_MESSAGE_BODY)
                }
            }
        }

        // A known internal id is recorded in the store and drives updateMessageStatus. read is
        // false, and failed is true only when the body's delivery status is "awaiting", so a call
        // without a body does not mark a failure.
        internalMessageId?.let {
            viewModel?.repository?.messageStore?.updateMessageId(messageId, internalMessageId)
            updateMessageStatus(messageId, it, false, messageBody?.getDeliveryStatus() == "awaiting")
        }

        messageBody?.let {
            updateMessageContent(messageId, it)
        }
    }

    /**
     * Shows the error banner progress bar only while the error banner is shown.
     */
    fun setErrorBannerVisible(visible: Boolean) {
        errorBannerVisible = visible
        errorStateBannerProgressBar.visibility = if (visible) View.VISIBLE else View.GONE

        if (viewModel?.errorBannerLiveData?.value == true) {
            return
        }
        errorStateBannerProgressBar.visibility = View.GONE
    }

    /**
     * Updates message delivery/read statuses.
     */
    fun updateMessageStatus(messageID: String?, internalMessageId: String, read: Boolean, failed: Boolean) {
        when {
            failed -> {
                chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.FAILED, ThemeResolver.getStatusTint(MessageStatus.FAILED))
            }
            read -> {
                chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.READ, ThemeResolver.getStatusTint(MessageStatus.READ))
            }
            else -> {
                val messageByInternalId = chatWindow.findMessageByInternalId(internalMessageId)
                if (messageByInternalId != null) {
                    when ((messageByInternalId.second as SeparatorMessageData).deliveryStatus) {
                        MessageStatus.SENT ->
                            chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                        MessageStatus.DELIVERED ->
                            chatWindow.updateDeliveryStatusByInternalId(internalMessageId, MessageStatus.DELIVERED, ThemeResolver.getStatusTint(MessageStatus.DELIVERED))

                        else -> {
                        }
                    }
                } else {
                    if (messageID != null) {
                        chatWindow.findMessageById(messageID)?.let { (_, data) ->
                            when ((data as SeparatorMessageData).deliveryStatus) {
                                MessageStatus.SENT ->
                                    chatWindow.updateDeliveryStatus(messageID, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                                MessageStatus.DELIVERED ->
                                    chatWindow.updateDeliveryStatus(messageID, MessageStatus.DELIVERED, ThemeResolver.getStatusTint(MessageStatus.DELIVERED))

                                else -> {
                                }
                            }
                            return
                        }
                    }
                    if (messageID != null && (chatWindow.findMessageById(messageID)?.second as? SeparatorMessageData)?.deliveryStatus == MessageStatus.FAILED) {
                        // Internal ID not found and the message is marked as failed
                        chatWindow.updateDeliveryStatus(messageID, MessageStatus.SENT, ThemeResolver.getStatusTint(MessageStatus.SENT))
                    }
                }
            }
        }
    }

    /**
     * Shows the restart chat progress bar in place of the restart chat link,
     * or the link again when [visible] is false.
     */
    fun setRestartChatVisible(visible: Boolean) {
        if (visible) {
            restartChatLink.visibility = View.GONE
            restartChatProgressBar.visibility = View.VISIBLE
            // The spinner is tinted with the theme colour each time it is shown.
            restartChatProgressBar.indeterminateDrawable?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppHelper.getThemeColor(context),
                    BlendModeCompat.SRC_ATOP))
        } else {
            restartChatLink.visibility = View.VISIBLE
            restartChatProgressBar.visibility = View.GONE
        }
    }

    /**
     * Updates a bubble's text in place, and runs only with an analytics tracker set and the
     * history loaded. When the mapped body's text differs from the shown one, a copy of the
     * existing bubble with the new text replaces it in the adapter and in every store section
     * entry with the same message id, so a later rebuild from the store keeps the new text. For
     * example, a shown "Hi" and a body mapped to "Hi there" give a copy reading "Hi there" that
     * keeps the id, status and owner. Bubble types outside the six listed, or a body that does not
     * map to a TextBubble, are left unchanged.
     */
    fun updateMessageContent(messageId: String, messageBody: MessageBody) {
        if (AppHelper.analyticsTracker == null || !ChatConfig.historyLoaded) {
            return
        }
        chatWindow.findMessageById(messageId)?.let { (position, existingData) ->
            val updatedData = viewModel?.messageMapper?.toMessageSectionItem(messageBody)?.chatCollectionData
            if ((existingData as? TextBubble)?.text?.text != (updatedData as? TextBubble)?.text?.text) {
                val updatedData = (updatedData as? TextBubble)?.text?.let {
                    when (existingData) {
                        is AttachmentBubbleData -> existingData.copy(text = it)
                        is AudioBubbleData -> existingData.copy(text = it)
                        is DocBubbleData -> existingData.copy(text = it)
                        is ImageBubbleData -> existingData.copy(text = it)
                        is TextBubbleData -> existingData.copy(text = it)
                        is WebViewBubbleData -> existingData.copy(text = it)
                        else -> null
                    }
                }
                updatedData?.let {
                    chatWindow.universalAdapter?.items?.set(position, it)
                    chatWindow.adapter?.notifyItemChanged(position)
                }
                updatedData?.let {
                    viewModel?.repository?.messageStore?.sections?.forEach { section ->
                        if (section != null) {
                            val idx = section.chatDataList.indexOfFirst {
                                it.chatCollectionData.messageId == messageId
                            }
                            if (idx != -1) {
                                section.chatDataList[idx] = MessageSectionItem(it, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only raises vm.resetRequested; acting on it is left to the view model.
     */
    override fun resetState() {
        viewModel?.resetRequested = true
    }

    /**
     * Sends text through the view model together with the current chat list. The argument order
     * differs from this method's: context comes before priority.
     */
    fun sendCustomMessage(text: String, messageQuoteText: ReplyData?, priority: Int?, context: String?) {
        val chatList = viewModel?.chatList?.value as? List<*>
        viewModel?.sendCustomMessage(chatList, text, messageQuoteText, context, priority)
    }

    /**
     * Returns the same literal as fragmentTag, written out separately.
     */
    override fun getJourneyId(): String {
        return "ChatMainWindowFragment";
    }
    private var noContentView: ChatSDKNoContentView? = null
    var paginationProgressBar: ProgressBar? = null
    var toolbarTitle: ZTextView? = null
    var toolbarIcon: ZIconFontTextView? = null

    override fun getPageId(): String = fragmentTag

    /**
     * A host that is not a Listener leaves listener null, which skips every path that goes through
     * the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            this.listener = context as Listener
        }
    }

    /**
     * Runs server actions in order, mapping each content type to a UI call or a view-model call;
     * types not listed go to ActionItemHandler while the activity is alive. The whole loop sits in
     * one try, so an exception in one action is logged and the actions after it are skipped. The
     * list of action types is logged first.
     */
    fun performActions(actions: List<ChatBaseAction>, actionOrigin: ActionType) {
        val actionsString = actions.map { it.type }.joinToString()
        Analytics.trackEvent("PERFORM_ACTIONS_RECEIVED", value = actionsString)
        try {
            actions.forEachIndexed { index, actionItem ->
                when (val data = actionItem.content) {
                    is BottomSheetDataTypeV1 -> showInputBottomSheet(data, null, null)
                    is ToastActionContent -> showBottomActionBanner(data)
                    is TextInputActionContent -> showTextInputSheet(data)
                    is FileUploadActionContent -> loadWidgetPage(data)
                    is ReplyActionContent -> {
                        // A reply action sets the snippet's bottom text (its own, or the push
                        // config's) and shows the input box unless its status is hidden, then
                        // clears vm.clearLiveData.
                        activeInputSnippet?.setBottomText(
                            LabelSpec.fromTextData(
                                10,
                                data.bottomText ?: ChatConfig.pushConfig?.bottomText,
                                textColorRes = R.color.sushi_grey_600,
                                alignment = "center"
                            )
                        )
                        setInputBoxVisible(data.status != "hidden")
                        viewModel?.clearLiveData?.value = null
                    }

                    is RequestActionContent -> {
                        viewModel?.performRequest(data, actionOrigin)
                    }

                    is TopBannerActionContent -> showTopInfoBanner(data)
                    is CallActionContent -> {
                        // Opens the dialer with the deeplink. The inner try means a failure here,
                        // such as no app able to dial, is logged without stopping the remaining
                        // actions.
                        data.deeplink?.let { link ->
                            try {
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
                        // The question screen receives the last Zia question id only in bot mode.
                        listener?.let { listener ->
                            val questionID = if (chatMode == ChatError.bot) {
                                chatWindow.lastZiaMessageQuestionId
                            } else null
                            (listener as ChatSDKMainActivity).openQuestionFragment(
                                inputData = data,
                                questionId = questionID,
                                conversationId = viewModel?.conversationId
                            )
                        }
                    }

                    is QuickReplyPillsActionContent -> renderQuickPills(data)
                    is SendPillMessageActionContent -> {
                        // When the session disables sending, sending is locked, and hideBanner
                        // shows the disabled-send banner for its wait inside a lifecycle
                        // coroutine. Otherwise the action type picks text, the audio sheet or a
                        // location share; other types do nothing.
                        val disabled = viewModel?.sessionInfo?.value?.config?.disableSendMessageButton == true
                        if (disabled) {
                            viewModel?.setSendLocked(true)
                            lifecycleScope.launch(SendMessageExceptionHandler(CoroutineExceptionHandler.Key)) {
                                hideBanner()
                            }

                        } else {
                            when (actionItem.type) {
                                "text_message" -> {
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
                            ActionDispatcher(data, this, 4)
                        )
                    }


                    is ChatPopupMenuData -> showPopupMenu(data)
                    is CustomReplyBoxData -> handleReplyBoxAction(data)
                    is FormBottomSheetData -> handleFormData(data, actionItem.type)
                    is MessageClientIdActionItemData -> refreshActionStates(data)
                    is ErrorStateBanner -> {
                        // The failed-message banner is shown for the status visible and hidden for
                        // anything else.
                        viewModel?.bannerManager?.updateFailedMessageBanner(
                            data.status == "visible",
                            data.banner
                        )
                    }

                    is CustomBottomBannerData -> {
                        // Binds only the custom bottom banner's callback and data; its visibility
                        // is left to setCustomBottomBannerVisible.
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
        res?.data?.session?.let { viewModel?.updateSessionInfo(it) }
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

    /**
     * Opens a non-cancelable input sheet built from the bottom-sheet data. Buttons missing a title
     * or an action are dropped. The parent bubble and the selected snippet travel in the
     * arguments, and a selection that is not Serializable is stored as null. The sheet needs
     * ChatSDKMainActivity as host; without a listener nothing opens.
     */
    fun showInputBottomSheet(data: BottomSheetDataTypeV1, item: ChatBubbleData? = null, selectedSnippetData: Any?) {
        listener?.let {
            val actionData = ActionInputBottomSheetType1Data(
                title = data.title,
                message = data.subtitle,
                listData = SnippetMapper.buildItemsDefault(data.listData, null),
                actionableButtons = data.buttons?.mapNotNull { actionButton ->
                    val title = actionButton.button
                    val action = actionButton.buttonAction
                    if (title != null && action != null) ActionableButton(title, action) else null
                },
                primaryAction = data.submitAction,
                image = data.image,
                bgColor = data.bgColor,
            )


            val hostActivity = it as ChatSDKMainActivity
            val inputBottomSheet = ActionInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("DATA", actionData)
                    putSerializable("PARENT_MESSAGE_DATA", item)
                    putSerializable("SELECTED_SNIPPET_DATA", selectedSnippetData as? Serializable)
                }
                isCancelable = false
            }

            inputBottomSheet.show(hostActivity.supportFragmentManager, "ActionInputBottomSheetFragmentType1")
        }
    }

    /**
     * Shows the menu at the anchor stored by onRightIconClicked. A cleared reference or a non-View
     * anchor shows nothing, as does a detached or closing activity. Each item's menu id is its
     * index in data.actions.
     */
    fun showPopupMenu(data: ChatPopupMenuData) {
        val anchorRef = data.anchorView?.get() as? View ?: return
        val hostActivity = if (isAdded) activity else null
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            val anchorView = anchorRef

            val wrapper = ContextThemeWrapper(
                context,
                R.style.PopupMenuStyle
            )
            val popupMenu = PopupMenu(wrapper, anchorView, Gravity.TOP or Gravity.END)

            data.actions?.forEachIndexed { index, item ->
                val menu = popupMenu.menu.add(Menu.NONE, index, Menu.NONE, item.label)
                menu.setOnMenuItemClickListener(ChatMenuItemClickListener(item, this))
            }

            popupMenu.show()
        }
    }


    /**
     * Adds or removes the bot typing bubble. Any state other than enableBotTyping true, null
     * included, removes a trailing typing bubble; true adds one from the app config when that
     * config is available. vm.typingShown records which way it went.
     */
    fun updateTypingIndicator(state: ChatWindowState?) {
        val shouldHideTypingBubble = state?.enableBotTyping != true

        if (shouldHideTypingBubble) {
            viewModel?.typingShown = false
            val window = chatWindow
            if (window.universalAdapter?.items?.lastOrNull() is TypingBubbleData) {
                window.universalAdapter?.items?.let { items ->
                    val lastIndex = items.lastIndex
                    // remove the trailing typing bubble while its index is still valid
                    window.universalAdapter?.let { adapter ->
                        val adapterItems = adapter.items
                        if (adapterItems.isNotEmpty() && lastIndex < adapterItems.size && lastIndex >= 0) {
                            adapterItems.removeAt(lastIndex)
                            adapter.notifyItemRemoved(lastIndex)
                        }
                    }
                }
            }
        } else {
            viewModel?.typingShown = true
            val typingIndicatorBubble = ChatDataMapper.getAppConfigData()
            if (typingIndicatorBubble != null) {
                chatWindow.addTypingBubble(typingIndicatorBubble)
            }
        }
    }


    /**
     * Handles results for request code 699 only. Result 1 shows the host's retry toast, 555
     * applies the SessionInfo found in the session extra, and any other result, cancel included,
     * logs CLOSED_CSAT and resets the rating. In each of these cases the chat window then scrolls
     * to the bottom.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            699 -> {
                when (resultCode) {
                    1 -> {
                        listener?.let {
                            (it as ChatSDKMainActivity).showRetryToast()
                        }
                    }

                    555 -> {
                        intent?.getSerializableExtra("session")?.let {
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


                chatWindow.scrollToBottom()
            }
        }
    }
    val hostLazy: Lazy<ChatFragment> = lazy { this }

/**
 * Builds the data layer once the host is alive: two ChatApi clients, the shared messages database,
 * the repository, the mapper and a ChatViewModel scoped to this fragment. ViewModelProvider keeps
 * that view model across configuration changes and uses the factory only when none exists yet.
 * With a finishing or destroyed host, viewModel stays null, and the rest of onCreate only sets
 * FcmTokenCache.ready.
 */
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val activity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }

        activity?.let {

            // The two RetrofitHelper results become the repository's chatCoreApiService and
            // chatNormalClientService.
            val api = RetrofitHelper.b(ChatApi::class.java, "CHAT")
            val api2 = RetrofitHelper.c(ChatApi::class.java)

            // Builds the shared messages database once
            val applicationContext = it.applicationContext
            // Created once and reused. fallbackToDestructiveMigration makes Room drop and recreate
            // the database when the schema version changes without a migration, so the stored
            // messages are lost instead of the app failing.
            if (MessagesDB.instance == null) {
                MessagesDB.instance = Room.databaseBuilder(
                    applicationContext,
                    MessagesDB::class.java,
                    "messages.db"
                ).fallbackToDestructiveMigration()
                    .build()
            }

            val repo = ChatRepository(
                messageStoreImpl = MessageSections(),
                chatCoreApiService = api,
                chatNormalClientService = api2,
                database = MessagesDB.instance?.chatDao()
            )

            val mapper = MessageMapper(repo)

            val conversation = arguments
                ?.getSerializable("ARG_CONVERSATION") as? ConversationResponse

            // The factory gets the conversation from the arguments, which is null when it is
            // absent or of another type.
            val factory = ChatViewModel.Factory(
                chatRepo = repo,
                mapper = mapper,
                owner = this,
                conversation = conversation
            )

            viewModel = ViewModelProvider(this, factory)
                .get(ChatViewModel::class.java)

        }

    // Only on a fresh start, not on restore, a retry is scheduled from the start of the history
    // window; with historyWindowHours 24 the value is now minus 86,400,000 ms.
    if (savedInstanceState == null) {
        viewModel?.repository?.scheduleRetry(
            System.currentTimeMillis() - ChatConfig.historyWindowHours*60*60*1000
        )
    }



    // These observers are given the fragment itself as owner and only log each value. The view
    // work happens in the observers set in onViewCreated.
    viewModel?.historyResponse?.let {
        LiveDataUtils.observe(it,this,Observer { resp ->
            Log.d("ChatFragment", "HISTORY RESPONSE:$resp ")

        })
    }

    viewModel?.chatList?.let {
        chatListData ->
        LiveDataUtils.observe(chatListData,this, Observer {
            Log.d("ChatFragment", "chatList=$it")

        })
    }

    viewModel?.chatDetails?.let {
        conversationData ->
        LiveDataUtils.observe(conversationData,this, Observer {
            Log.d("ChatFragment", "chatDetails=$it")
        })
    }

    viewModel?.showMqttStatus?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showMqttStatus=$it")
        })
    }

    viewModel?.showConnDialog?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showConnDialog=$it")
        })
    }
    viewModel?.resumeMqtt?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "resumeMqtt=$it")
        })
    }


    viewModel?.pauseConnection?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "pauseConnection=$it")
        })
    }


    viewModel?.conversationTypingState?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "conversationTypingState=$it")

        })
    }

    viewModel?.mqttConnectionStatus?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "mqttConnectionStatus=$it")
        })
    }

    viewModel?.mqttPublishResponse?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "mqttPublishResponse=$it")
        })
    }

    viewModel?.newMessagesEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "newMessagesEvent=$it")
        })
    }

    viewModel?.publishError?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "publishError=$it")
        })
    }

    viewModel?.errorLiveData?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "errorEvent=$it")
        })
    }

    viewModel?.showAdapter?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showAdapter=$it")
        })
    }

    viewModel?.qceHolder?.qceData?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "qceData=${it}")
        })
    }

    viewModel?.showError?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showError=${it}")
        })
    }

    viewModel?.retryShownCountUpdated?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "retryShownCountUpdated=${it}")
        })
    }

    viewModel?.bannerManager?.currentBanner?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "errorStateBannerPane=${it}")
        })
    }

    viewModel?.handleNetworkRetry?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "handleNetworkRetry=${it}")

        })
    }

    viewModel?.loadingState?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "loaderVisibilityActionEvent=${it}")

        })
    }

    viewModel?.hideTypingIndicator?.let {
        LiveDataUtils.observe(it,this,Observer {
            Log.d("ChatFragment", "hideTypingIndicator=${it}")

        })
    }

    viewModel?.pinEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "pinEvent=${it}")
        })
    }


    viewModel?.addTimeGapStickyHeaderEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "addTimeGapStickyHeaderEvent=${it}")
        })
    }

    viewModel?.stopChatApiNetwork?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "stopChatApiNetwork=${it}")
        })
    }

    viewModel?.showHideAmountBanner?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showHideAmountBanner=${it}")
        })
    }

    viewModel?.forceBuyerResponse2CountResponse?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "forceBuyerResponse2CountResponse=${it}")
        })
    }


    // Set here and cleared in onDestroy.
    FcmTokenCache.ready = true
}


    /**
     * Only inflates the layout; the views are looked up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(com.elsator.android.R.layout.fragment_chat_main,container,false)
    }

/**
 * Undoes setup from onCreate and onViewCreated: the bridge's fragment reference is dropped, MQTT
 * stops calling back into this fragment, and FcmTokenCache.ready is cleared.
 */
override fun onDestroy() {
    attachmentHandler?.fragmentRef?.clear()
    MqttClientHolder.client?.unsubscribe(this)
    FcmTokenCache.ready = false
    super.onDestroy()
}

/**
 * Marks the view model active again and refreshes the conversation under the conditions below. The
 * conversation id is published as ChatSdkInit.pendingTag until onStop clears it, the view model is
 * notified, and the stored unread count is reset to 0.
 */
override fun onResume() {
    super.onResume()

    Analytics.trackEvent("CHAT_WINDOW_RESUME")

    viewModel?.isPaused = false

    // A refresh runs only while MQTT is connected and no load is running. It is skipped when
    // the network is up and message polling (debugEnabled) is on.
    if (viewModel?.mqttConnectionStatus?.value==true){
        if (viewModel?.isLoading != true && (!ResourceUtils.isNetworkConnected() || !ChatConfig.debugEnabled)) {
            viewModel?.refreshConversation()
        }
    }

    val savedTag = analytics5.ChatSdkState.chatCoreData?.conversationId
    app.zalvozo.ChatSdkInit.pendingTag = savedTag

    viewModel?.onScreenResumed("fromBackground", viewLifecycleOwner)

    PrefsStore.putInt2("chat_total_unread_messages",0);
}

/**
 * Mirror of onResume: the view model is paused, pendingTag is cleared, and onScreenStopped learns
 * whether the activity is finishing.
 */
override fun onStop() {
    super.onStop()


    Analytics.trackEvent("CHAT_WINDOW_EXIT")

    viewModel?.isPaused = true

    if (viewModel?.mqttConnectionStatus?.value==true){

    }
    app.zalvozo.ChatSdkInit.pendingTag = null

    viewModel?.onScreenStopped(activity?.isFinishing ?: false)

}
    lateinit var closingText: ZTextView
    lateinit var closingPrimaryButton: ZButton
    lateinit var closingSecondaryButton: ZButton
    lateinit var question: ZTextView
    lateinit var newMessageLayout: LinearLayout
    lateinit var newMessageIcon: ZIconFontTextView
    lateinit var dropDownIconLayout: LinearLayout
    lateinit var dropDownIcon: ZIconFontTextView

    /** The new-message pill over the chat window: shows the count of messages received while scrolled up; 0 hides it. */
    fun updateNewMessageAlertPill(count: Int) {
        // Returns quietly before onViewCreated has bound the views. The count text goes into
        // hintText, which holds the new-message text view; a count of 3 gives "3 " followed by the
        // new-message string.
        if (!::newMessageLayout.isInitialized) return
        if (count > 0) {
            hintText.text = "$count ${getString(R.string.chat_sdk_new_message)}"
            newMessageLayout.visibility = android.view.View.VISIBLE
        } else {
            newMessageLayout.visibility = android.view.View.GONE
        }
    }

    /**
     * A tapped text snippet of a message: a bottom-sheet action opens the sheet for that message
     * with the tapped snippet as its selection (what the sheet hands back on close); any other
     * action runs as a generic action.
     */
    fun setSelectedSnippet(clicked: ChatTextSnippetType3Data, messageData: SeparatorMessageData?, snippet: ChatTextSnippetType3Data) {
        val action = clicked.clickAction ?: return
        val data = action.data
        if (data is BottomSheetDataTypeV1) {
            showInputBottomSheet(data, messageData as? ChatBubbleData, snippet)
        } else {
            performActions(listOf(ChatBaseAction(action.type, data)), ActionType.GENERIC_ACTIONABLE)
        }
    }

    /** The scroll-down button beside the chat window, shown while the newest message is out of view. */
    fun updateScrollDownIndicatorState(visible: Boolean) {
        // Returns quietly before the views are bound.
        if (!::dropDownIconLayout.isInitialized) return
        dropDownIconLayout.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
    /**
     * Built on first access from the fragment's view, so reading it before a view exists throws.
     * showBanner binds through lazyInitializer, a separate holder over the same view.
     */
    val headerViewHolder by lazy { HeaderViewHolder(requireView(), this) }

    /**
     * Binds the layout's views, passes the arguments to the view model, and builds the bridge, the
     * form sheet, the header and the message list. It then sets listeners and styling, hides the
     * content until data arrives, and last attaches the LiveData observers to the view lifecycle.
     * The list setup needs the bridge and is skipped without it.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.appbarlayout_tool_bar)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        inputLayout = view.findViewById(R.id.input_layout)
        chatInputSnippet = view.findViewById(R.id.input_snippet)
        ticketInputSnippet = view.findViewById(R.id.ticket_input_snippet)
        chatWindow = view.findViewById(R.id.chat_window)
        chatFormLayout = view.findViewById(R.id.chat_form)
        retryLayout = view.findViewById(R.id.retry_layout)
        progressBar = view.findViewById(R.id.progress_bar)
        errorStateBannerProgressBar = view.findViewById(R.id.error_state_banner_progress_bar)
        errorStateBanner = view.findViewById(R.id.error_state_banner)
        flowLayout = view.findViewById(R.id.restart_chat_container)
        restartChatLink = view.findViewById(R.id.restart_chat_link)
        footerText = view.findViewById(R.id.restart_chat_text)
        // restartChatText and footerText name the same view, as question and questionView do
        // below.
        restartChatText = footerText
        restartChatProgressBar = view.findViewById(R.id.restart_chat_progress_bar)
        newMessageLayout = view.findViewById(R.id.new_message_layout)
        hintText = view.findViewById(R.id.new_message_text_view)
        newMessageIcon = view.findViewById(R.id.new_message_icon)
        dropDownIconLayout = view.findViewById(R.id.drop_down_icon_layout)
        dropDownIcon = view.findViewById(R.id.drop_down_icon)
        quickPills = view.findViewById(R.id.quick_pills)
        feedbackLayout = view.findViewById(R.id.feedbackLayout)
        feedbackRateView = view.findViewById(R.id.feedbackRateView)
        question = view.findViewById(R.id.question)
        questionView = question
        restartChatBanner = view.findViewById(R.id.restart_chat_banner)
        closingBanner = view.findViewById(R.id.closing_banner)
        closingText = view.findViewById(R.id.closing_text)
        closingPrimaryButton = view.findViewById(R.id.closing_primary_button)
        closingSecondaryButton = view.findViewById(R.id.closing_secondary_button)
        val closingButtonsContainer = view.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.closing_buttons_container)
        bottomActionBanner = view.findViewById(R.id.bottom_action_banner)
        customBottomBanner = view.findViewById(R.id.custom_bottom_banner)
        topInfoBanner = view.findViewById(R.id.topInfoBanner)
        expandableBanner = view.findViewById(R.id.top_expandable_banner)
        feedbackProgress = view.findViewById(R.id.feedback_progress)
        feedbackSubmitProgressBar = view.findViewById(R.id.feedback_submit_progress_bar)
        bottomContainer = view.findViewById(R.id.bottom_tv_layout)
        bottomText = view.findViewById(R.id.bottom_text_view)
        bottomImage = view.findViewById(R.id.bottom_image_view)

        // The conversation id, context, payload variables and MQTT settings from the arguments
        // reach the view model before anything below reads initData.
        arguments?.let { args ->
            viewModel?.setupConversation(
                args.getSerializable("ARG_PAYLOAD_API_VARS"),
                args.getString("ARG_CONVERSATION_ID"),
                args.getString("ARG_CONVERSATION_CONTEXT"),
                args.getSerializable("ARG_MQTT_AUTH_DATA") as? MqttAuthData,
                args.getSerializable("ARG_USER_MQTT_CONFIG") as? MqttTopicConfig
            )
        }
        attachmentHandler = ChatWindowBridge(this)
        context?.let { ctx ->
            chatFormConfig = ChatFormSheet(
                java.lang.ref.WeakReference<android.content.Context>(ctx),
                chatFormLayout,
                this
            )
        }

        // Notifications for this conversation are cancelled once the screen opens it.
        viewModel?.initData?.conversationId?.let { convoId ->
            SupportNotificationCanceller.cancelConversationNotifications(convoId)
        }

        // Header built from the passed conversation; without one the app bar is hidden
        val headerData = viewModel?.let {
            val convo = arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse
            convo?.let {
                // Participant names are joined with ", ", so participants A and B give "A, B".
                val pNames = buildString {
                    it.participants?.forEachIndexed { i, participant ->
                        append(participant.name)
                        if (i != it.participants?.lastIndex) append(", ")
                    }
                }
                // The single right icon has no action, and onRightIconClicked treats a payload
                // that is not an action as a request for the participant screen.
                ChatHeaderType1Data(
                    RichTextData(it.name),
                    RichTextData(pNames),
                    it.imageUrl?.let { url -> ImageModel(url) },
                    listOf(ActionableIcon(IconData("e805", color = ColorData("grey", "600")), null)),
                    null,
                    null,
                    null
                )
            }
        }

        // Without a conversation argument, or without a view model, no header is built and the app
        // bar is hidden.
        if (headerData != null) {
            headerViewHolder.bind(headerData)
        } else {
            appBarLayout.setVisibility(android.view.View.GONE)
        }

        if (attachmentHandler != null) {
            val interaction = attachmentHandler!!
            chatWindow.interaction = interaction
            // The delegate list decides which view type renders each item class; most delegates
            // share the bridge as their interaction.
            chatWindow.universalAdapter = MainRendererAdapter(ArrayList<Any?>().apply {
                add(SectionHeaderDelegate(ChatSectionHeaderData::class.java))
                add(SeparatorDelegate(SeparatorMessageType1Data::class.java))
                add(PollOptionDelegate(interaction))
                add(ChatBubbleVisibilityDelegate(interaction))
                add(MediaDelegate(interaction))
                add(EmptySpaceDelegate(BaseChatViewHolder::class.java))
                add(InteractionDelegate(interaction))
                add(ImageItemDelegate(interaction))
                add(TextMessageDelegate(interaction))
                add(TextBubbleDelegate(interaction))
                add(SystemMessageDelegate(interaction))
                add(AudioBubbleDelegate(this@ChatFragment, eventTracker, interaction))
                add(DownloadDelegate(interaction))
                add(ImageTextSnippetRenderer(interaction))
                add(ConfigItemDelegate(SnippetConfigData::class.java, 1))
                add(CollapsibleButtonDelegate(interaction))
                add(TypingIndicatorDelegate(TypingBubbleData::class.java, 1))
                add(ImageTextSnippetDelegate(interaction))
                add(InteractiveDelegate(interaction))
                add(app.adapter.EmptySpaceDelegate())
                add(DropdownDelegate(interaction))
                add(CheckboxDelegate(interaction))
                add(DynamicItemDelegate(interaction))
                add(ChildVisibilityDelegate(interaction))
                add(ActionDelegate(interaction))
            })
            // The list scrolls on its own; it does not drive the app bar's nested scrolling.
            chatWindow.isNestedScrollingEnabled = false
            // Children are recycled on detach, so the rows are released when the list leaves the
            // window.
            chatWindow.setLayoutManager(ChatWindowLayoutManager(
                chatWindow.getContext(), 12, ChatItemProvider(chatWindow), androidx.recyclerview.widget.RecyclerView.VERTICAL
            ).also { mgr -> mgr.setRecycleChildrenOnDetach(true) })

            // This decoration also reads chatWindow.universalAdapter, so it stays after the adapter
            // assignment above.
            chatWindow.addItemDecoration(GroupDividerDecoration(
                SelectionValueProvider(java.lang.ref.WeakReference<android.content.Context>(chatWindow.getContext()), chatWindow.universalAdapter),
                chatWindow.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                AppHelper.getColor(chatWindow.getContext(), R.color.color_transparent), chatWindow.getContext()
            ))

            // chatWindow.universalAdapter must already be assigned; if it were null, the let would
            // yield null and SpacingItemDecoration would receive no ChatBubbleConfig.
            chatWindow.addItemDecoration(SpacingItemDecoration(chatWindow.universalAdapter?.let { adapter ->
                ChatBubbleConfig(
                    { _: Int -> AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) },
                    SpacingCalculator(adapter, 13),
                    SpacingCalculator(adapter, 14),
                    SpacingCalculator(adapter, 15),
                    SpacingCalculator(adapter, 16),
                    SpacingCalculator(adapter, 17),
                    null, null,
                    app.chat.ui3.SpacingCalculator(adapter),
                    null
                )
            }))

            // The keyboard or a banner shrinking the window keeps the newest message in view.
            chatWindow.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom && chatWindow.stickToBottom) chatWindow.post { chatWindow.scrollToBottom() }
            }
            chatWindow.addOnScrollListener(ChatScrollListener(chatWindow))
            chatWindow.universalAdapter?.diffCallback = chatWindow.MessageDiffCallback()
            chatWindow.setAdapter(chatWindow.universalAdapter)

            // ItemTouchHelper turns swipe gestures on rows into SwipeCallback calls.
            ItemTouchHelper(SwipeCallback(chatWindow)).attachToRecyclerView(chatWindow)
            chatWindow.setOnTouchListener(ChatTouchListener(chatWindow, 4))
        }

        // The screen starts with neither the downtime or error state nor the retry screen shown,
        // and a retry tap goes to RetryClickListener.
        ChatScreenView.ScreenStateHelper.showDowntimeOrError(this, false, false)
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, false, false)
        retryLayout.setInteraction(RetryClickListener(this))

        // Both spinners are tinted with the theme colour using SRC_ATOP, so each drawable keeps
        // its shape and takes the colour.
        progressBar.indeterminateDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                AppHelper.getThemeColor(context),
                BlendModeCompat.SRC_ATOP
            )
        )
        errorStateBannerProgressBar.indeterminateDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                AppHelper.getThemeColor(context),
                BlendModeCompat.SRC_ATOP
            )
        )

        // A restart needs a conversation id; without one the tap does nothing.
        restartChatLink.setOnClickListener {
            (viewModel?.initData?.conversationId)?.let { id ->
                viewModel?.restartChat(id)
            }
        }
        newMessageLayout.applyCornerRadius(
            ThemeResolver.getSurfaceColor(newMessageLayout.context),
            strokeColorRes = ThemeResolver.getSecondaryTextColor(newMessageLayout.context)
        )
        // A tap tells the view model and hides the pill at once, without waiting for a count of 0.
        newMessageLayout.setOnClickListener {
            viewModel?.onNewMessageClicked()
            newMessageLayout.setVisibility(android.view.View.GONE)
        }
        newMessageIcon.applyIconData(IconData("E8FE"), iconColor = AppHelper.resolveColor(
            newMessageLayout.getContext(),
            AppConfig.colorConfig?.windowComponents?.jumpRecentControlColor?.titleColor ?: AppHelper.chatSdkTheme
        ))

        dropDownIconLayout.background = createOvalDrawable(
            ThemeResolver.getSurfaceColor(dropDownIconLayout.context),
            AppHelper.getDimension(R.dimen.size_20),
            AppHelper.getDimensionPixelOffset(R.dimen.corner_stroke_one),
            ThemeResolver.getSecondaryTextColor(dropDownIconLayout.context)
        )
        dropDownIconLayout.setOnClickListener {
            viewModel?.dropdownIconClicked()
        }
        dropDownIcon.applyIconData(IconData("E8FE", color = ColorData(
            themeBucket = BucketData(ColorToken.COLOR_TEXT_DEFAULT))
        ), iconColor = AppHelper.resolveColor(
            dropDownIconLayout.getContext(),
            AppConfig.colorConfig?.windowComponents?.jumpRecentControlColor?.titleColor ?: AppHelper.chatSdkTheme
        ))

        errorStateBanner.setInteraction(ErrorBannerListener(this))
        quickPills.setInteraction(QuickPillsListener(this))
        // bringToFront moves a view to the end of its parent's drawing order, so when both share a
        // parent, calling it on the app bar last leaves the app bar drawn above the top info
        // banner.
        topInfoBanner.bringToFront()
        appBarLayout.bringToFront()

        // Unless the chat is already closed, the screen starts bare, with the loader shown and the
        // app bar hidden.
        if (viewModel?.isChatClosed?.value != true) {
            val isClosureCompleted = true
            applyChatVisibility(isClosureCompleted)
        }

        // The lifecycle is held weakly, and the dispatcher is registered as its observer.
        eventTracker.lifecycleRef = java.lang.ref.WeakReference<androidx.lifecycle.Lifecycle?>(viewLifecycleOwner.lifecycle)
        viewLifecycleOwner.lifecycle.addObserver(eventTracker)

        // The view model's results reach the views through ChatFragmentHandler, one kind per source.
        viewModel?.let { vm ->
            val owner = viewLifecycleOwner
            // Observed with the view lifecycle owner, so these observers are removed when the view
            // is destroyed and added afresh on the next onViewCreated. errorLiveData and
            // startupResult share one handler kind.
            vm.chatWindowLoaded.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 0), 0))
            vm.sessionInfo.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 1), 1))
            vm.pageConfig.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 2), 2))
            vm.repliesLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 3), 3))
            vm.mediaMetaUpdates.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 6), 6))
            vm.sectionUpdates2.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 4), 4))
            vm.mediaUrlLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 5), 5))
            vm.networkState.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 7), 7))
            vm.bannerManager.currentBanner.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 8), 8))
            vm.repository.pollLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 9), 9))
            vm.actions.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 10), 10))
            vm.logoutEvent.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 11), 11))
            vm.errorLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 12), 12))
            vm.startupResult.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 12), 12))
            vm.downloader.pathLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 13), 13))
            vm.selectedMediaItems.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 18), 18))
            vm.resultLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 19), 19))
            vm.sendResultLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 21), 21))
            vm.repository.messagesLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 22), 22))
            vm.liveUpdateStatus.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 23), 23))
            vm.repository.csatLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 25), 25))
            vm.fetchLiveData.observe(owner, ObserverAdapter(ChatFragmentHandler(this, 26), 26))
        }
    }

    /**
     * Sets up the chat input from a custom reply box. The left button shows if any camera or
     * library types are allowed, or if audio, PDF or location is enabled; a null box hides it. The
     * attachment row is cleared and hidden, media becomes mandatory only when the box says so, and
     * the audio icon follows the box's audio setting.
     */
    private fun applyChatInputState(replyBox: CustomReplyBoxContent?) {
        chatInputSnippet.setLeftButtonVisibility(
            (replyBox?.cameraConfig?.allowedMediaTypes?.isNotEmpty() == true) ||
                    (replyBox?.libraryConfig?.allowedMediaTypes?.isNotEmpty() == true) ||
                    (replyBox?.audioConfig?.isEnabled == true) ||
                    (replyBox?.pdfAttachmentConfig?.isEnabled == true) ||
                    (replyBox?.locationConfig?.isEnabled == true)
        )
        activeInputSnippet?.setMediaMandatoryToSendMessageConfig(replyBox?.mediaMandatory == true)
        chatInputSnippet.attachmentLayout?.removeAllViews()
        chatInputSnippet.attachmentLayout?.visibility = View.GONE
        updateSendOrAudioIcon(replyBox?.audioConfig?.isEnabled == true)
    }

    /**
     * Applies a custom reply box. The box is stored in the view model, the active snippet is
     * chosen from its type, the bridge becomes that snippet's interaction, and the bot typing
     * bubble follows enableBotTyping. When enabled, the chosen snippet is shown in the input
     * layout and configured, and the layout then stays shown only while vm.keepInputHidden is not
     * true. When disabled, the layout and both snippets are hidden.
     */
    private fun handleReplyBoxAction(replyBox: CustomReplyBoxData) {
        Analytics.logDetailedEvent(
            "one_support_events",
            Analytics.createDetailedEvent().apply {
                eventName = "CUSTOM_REPLY_BOX_ACTION"
                componentType = replyBox.type
                componentId = replyBox.customReplyBoxContent?.componentId
                customReplyBoxEnabled = replyBox.customReplyBoxContent?.enabled == true
            }
        )
        viewModel?.customReplyBoxData?.value = replyBox
        // Only the ticketing type uses the ticket snippet (the one with media attachments); every
        // other type, unknown ones included, falls back to the chat snippet.
        activeInputSnippet = if (replyBox.type == ChatMode.TICKETING.type) ticketInputSnippet else chatInputSnippet
        ticketInputSnippet.setInputVisibility(true)
        activeInputSnippet?.setInputHintText(ChatConfig.inputBoxHint)
        attachmentHandler?.let {
            activeInputSnippet?.setBaseMessageInputInteraction(it)
        }
        val isEnabled = replyBox.customReplyBoxContent?.enabled ?: false

        updateTypingIndicator(ChatWindowState(replyBox.customReplyBoxContent?.enableBotTyping == true))
        // inputBoxVisible is updated here directly, not through setInputBoxVisible, so neither
        // that method's bottomViewsVisible gate nor its keyboard hiding applies.
        if (inputBoxVisible != isEnabled) {
            Analytics.logChatEvent( if (isEnabled) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        inputBoxVisible = isEnabled
        if (isEnabled) {
            if (activeInputSnippet == ticketInputSnippet) {
                inputLayout.visibility = View.VISIBLE
                ticketInputSnippet.visibility = View.VISIBLE
                chatInputSnippet.visibility = View.GONE
                activeInputSnippet?.setMediaMandatoryToSendMessageConfig(replyBox.customReplyBoxContent?.mediaMandatory == true)
                ticketInputSnippet.setInputVisibility(true)
                // Camera and library icons need a non-empty list of allowed types, and audio and
                // PDF icons need their config enabled; the icons are added in that order.
                val ticketInputConfig = mutableListOf<AttachmentIconData>().apply{
                    clear()
                    replyBox.customReplyBoxContent?.cameraConfig?.allowedMediaTypes?.let {
                        if(it.isNotEmpty())
                        this.add(
                            AttachmentIconData(
                                iconType = AttachmentType.CAMERA,
                                icon = replyBox.customReplyBoxContent?.cameraConfig?.icon,
                                title = null,
                                mediaIconsConfig = AttachmentIconList(
                                    allowedMediaTypes = replyBox.customReplyBoxContent?.cameraConfig?.allowedMediaTypes
                                ),
                            )
                        )
                    }
                    replyBox.customReplyBoxContent?.libraryConfig?.allowedMediaTypes?.let {
                        if(it.isNotEmpty())
                        this.add(
                            AttachmentIconData(
                                iconType = AttachmentType.LIBRARY,
                                icon = replyBox.customReplyBoxContent?.libraryConfig?.icon,
                                title = null,
                                mediaIconsConfig = AttachmentIconList(
                                    allowedMediaTypes = replyBox.customReplyBoxContent?.libraryConfig?.allowedMediaTypes
                                ),
                            )
                        )
                    }

                    if (replyBox.customReplyBoxContent?.audioConfig?.isEnabled == true) {
                        this.add(
                            AttachmentIconData(
                                iconType = AttachmentType.AUDIO,
                                icon = replyBox.customReplyBoxContent?.audioConfig?.icon,
                                title = null,
                                mediaIconsConfig = null,
                            )
                        )
                    }
                    if (replyBox.customReplyBoxContent?.pdfAttachmentConfig?.isEnabled == true) {
                        this.add(
                            AttachmentIconData(
                                iconType = AttachmentType.PDF,
                                icon = replyBox.customReplyBoxContent?.pdfAttachmentConfig?.icon,
                                title = null,
                                mediaIconsConfig = null,
                            )
                        )
                    }
                }

                ticketInputSnippet.setAllowedAttachmentIcons(
                    ticketInputConfig
                )

                ticketInputSnippet.setReplyButtonVisibilityConfig(false)

                // Passing the ticketing type keeps a non-zero bottom padding; the chat branch
                // below passes the chat type instead.
                updateChatWindowPadding(ChatMode.TICKETING.type)
                Analytics.logDetailedEvent(
                    "one_support_events",
                    Analytics.createDetailedEvent().apply {
                        eventName = "CUSTOM_REPLY_BOX_VISIBLE"
                        componentType = "chat"
                        componentId = replyBox.customReplyBoxContent?.componentId
                    }
                )
            } else {
                inputLayout.visibility = View.VISIBLE
                ticketInputSnippet.visibility = View.GONE
                chatInputSnippet.visibility = View.VISIBLE
                applyChatInputState(replyBox.customReplyBoxContent)
                updateChatWindowPadding(ChatMode.CHAT.type)
                Analytics.logDetailedEvent(
                    "one_support_events",
                    Analytics.createDetailedEvent().apply {
                        eventName = "CUSTOM_REPLY_BOX_VISIBLE"
                        componentType = "chat_v2"
                        componentId = replyBox.customReplyBoxContent?.componentId
                    }
                )
            }
            // This gate works the other way from the other bottom views: a true keepInputHidden
            // hides the input, and anything else leaves it shown.
            if (viewModel?.keepInputHidden?.value != true) return
            inputLayout.visibility = View.GONE
        } else {
            Analytics.logDetailedEvent(
                "one_support_events",
                Analytics.createDetailedEvent().apply {
                    eventName = "CUSTOM_REPLY_BOX_GONE"
                    componentId = replyBox.customReplyBoxContent?.componentId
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

    /**
     * Starts media selection for a file-upload action. Gallery uploads open the picker with the
     * minimum and maximum counts; other methods open the chooser with the maximum only. Both pass
     * the pill id as mediaLimit and fall back to the global media types and durations, and missing
     * counts default to 1.
     */
    private fun loadWidgetPage(fileUploadActionContent: FileUploadActionContent) {
        uploadContent = fileUploadActionContent
        val minFiles = fileUploadActionContent.minUploadCount ?: 1
        val maxFiles = fileUploadActionContent.maxUploadCount ?: 1
        val pillId = fileUploadActionContent.pillId
        val isGallery = fileUploadActionContent.uploadMethod == "gallery"
        if (isGallery) {
            val mediaTypes = fileUploadActionContent.mediaTypes ?: ChatConfig.libraryOption.allowedMediaTypes
            val mediaType = MediaUtils.getMediaType(mediaTypes)
            val maxDuration = fileUploadActionContent.maxDuration ?: ChatConfig.callTimeoutMs
            val minDuration = fileUploadActionContent.minDuration ?: ChatConfig.pollIntervalMs
            startMediaPicker(
                minFiles,
                maxFiles,
                mediaLimit = pillId,
                chatMediaChooseType = mediaType,
                maxVideoRecordingDuration = maxDuration,
                minVideoRecordingDuration = minDuration
            )
        } else {
            val mediaTypes = fileUploadActionContent.mediaTypes ?: ChatConfig.cameraOption.allowedMediaTypes
            val mediaType = MediaUtils.getMediaType(mediaTypes)
            val maxDuration = fileUploadActionContent.maxDuration ?: ChatConfig.callTimeoutMs
            val minDuration = fileUploadActionContent.minDuration ?: ChatConfig.pollIntervalMs
            startMediaChooser(
                maxFiles,
                mediaLimit = pillId,
                chatMediaChooseType = mediaType,
                maxVideoRecordingDuration = maxDuration,
                minVideoRecordingDuration = minDuration
            )
        }
    }

    /**
     * Shows a form. When it comes from the input selection sheet, the inline form sheet is
     * collapsed. A status other than visible then clears the active form id and hides the form. A
     * new associated message id replaces the sheet container's content with a ChatFormFragment and
     * binds its title and drag handling; the same id again does nothing, so a repeated action does
     * not stack forms. From anywhere else, a non-cancelable generic sheet opens.
     */
    private fun handleFormData(formData: FormBottomSheetData, cameFrom: String?) {
        if (cameFrom == "input_selection_sheet") {
            chatFormConfig?.isExpanded = false
            formSheetVisible = formData.status == "visible"
            if (!formSheetVisible) {
                viewModel?.activeFormMessageId = null
                setChatFormVisible(false)
                return
            }
            if (viewModel?.activeFormMessageId != formData.associatedMessageId) {
                viewModel?.activeFormMessageId = formData.associatedMessageId
                listener?.let { listener ->
                    val isActivityAlive = (listener as ChatSDKMainActivity).isFinishing.or(listener.isDestroyed).not()
                    if (isActivityAlive) {
                        val fragment = listener.getChatMainFragment()
                        if (fragment?.isAdded == true) {
                            fragment.activity?.let{ activity ->
                                val isActivityAlive = (activity.isFinishing.or(activity.isDestroyed).not())
                                if(isActivityAlive) {
                                    val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                                    val formFragment = ChatFormFragment().apply {
                                        weakRef = null
                                        val bundle = Bundle().apply {
                                            putSerializable("DATA", formData)
                                            putBoolean("dismissBottomSheetOnButtonClick", true)
                                        }
                                        arguments = bundle
                                    }
                                    val tag = "ChatFormFragment"
                                    // replace keeps one form fragment in sheet_container, and
                                    // addToBackStack lets the back button remove it.
                                    fragmentTransaction.replace(R.id.sheet_container, formFragment, tag).addToBackStack(null).commit()
                                    fragment.chatFormConfig?.let { chatFormSheet ->
                                        formData.title?.let {
                                            chatFormSheet.titleView.bindLabel(LabelSpec.fromSource(36, it, maxLines = 2))
                                        }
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
                    isCancelable = false
                }
                genericBottomSheetFragment.show(
                    (listener as ChatSDKMainActivity).supportFragmentManager,
                    "ChatGenericBottomSheetFragment"
                )
            }
        }
    }

    private var uploadContent: FileUploadActionContent? = null

    var chatViewModel: ChatViewModel? = null

    /**
     * Routes a message by whether it is already known, and ignores it unless it has both a client
     * id and an internal id. A message found in the store or on screen has its body, id mapping,
     * status and text updated in place; it counts as read when read by all, and as failed when its
     * delivery status is "awaiting". A new message is handed to vm.addMessage, after the options
     * of the last Zia message still showing them are hidden when live updates apply.
     */
    fun handleMessage(messageBody: MessageBody) {
        val messageId = messageBody.getMessageId() ?: return
        val internalId = messageBody.getInternalMessageId() ?: return

        // Remember the latest internal message id
        viewModel?.let { it.repository.latestMessageId = internalId }

        // 1) Short-circuit: already in store
        if (viewModel?.repository?.messageStore?.containsMessageId(messageId) == true) {
            viewModel?.let { vm ->
                val body = vm.messageMapper.toMessageSectionItem(messageBody)?.chatCollectionData
                chatWindow.updateMessageBody(messageId, body as? SeparatorMessageData)
                vm.repository.messageStore.updateMessageId(messageId, internalId)

                updateMessageStatus(
                    messageBody.getMessageId(),
                    internalId,
                    messageBody.isReadByAll() == true,
                    (messageBody.getDeliveryStatus() == "awaiting")
                )
                updateMessageContent(messageId, messageBody)
            }
            return
        }

        // 2) Update the message already shown in the chat window
        chatWindow.findMessageById(messageId)?.let {
            val body = viewModel?.messageMapper?.toMessageSectionItem(messageBody)?.chatCollectionData
            chatWindow.updateMessageBody(messageId, body as? SeparatorMessageData)
            viewModel?.repository?.messageStore?.updateMessageId(messageId, internalId)

            updateMessageStatus(
                messageBody.getMessageId(),
                internalId,
                messageBody.isReadByAll() == true,
                (messageBody.getDeliveryStatus() == "awaiting")
            )
            updateMessageContent(messageId, messageBody)
            return
        }

        // 3) Not shown yet: hide the options of the last message showing them, then hand the message to the view model
        if (AppHelper.analyticsTracker != null && ChatConfig.liveUpdatesEnabled) {
            // The options are hidden by posting ChatStatus.GONE for that message's internal id
            // through liveUpdateStatus.
            val lastVisibleLayout = chatWindow.lastZiaMessageWithVisibleOptions
            val visibleMessageId = (lastVisibleLayout as? ChatBubbleData)?.internalMessageId
            if (visibleMessageId != null) {
                viewModel?.liveUpdateStatus?.value = Pair(visibleMessageId, ChatStatus.GONE)
            }
        }
        viewModel?.addMessage(messageBody)
    }
    /**
     * Switches the sending participant, then marks the matching radio option as the default in the
     * title item's bottom sheet. The radio whose action carries the new client id is selected and
     * the others are cleared: with client id 7, only the radio whose action holds 7 stays
     * selected. Any missing link, such as no client id, no bottom sheet or no list for the snippet
     * id, ends the call after the participant switch.
     */
    fun refreshActionStates(message: MessageClientIdActionItemData) {
        updateSwitchParticipant(message.clientId, message.title, message.chatBubbleTitle)
        val sendDataId = viewModel?.sendingClientData?.clientId ?: return

        val content = viewModel?.titleItemBinding?.clickAction?.content as? BottomSheetDataTypeV1 ?: return
        val radioSnippet = content.listData?.find { it.id == message.snippetId }
        val listResponse = (radioSnippet?.data as? SnippetItemListResponse<*>) ?: return

        val radios = listResponse.items?.mapNotNull { it as? RadioButton3Data }
            ?.toMutableList() ?: return

        radios.forEach { radio ->
            val clientId = (radio.clickAction?.data as? MessageClientIdActionItemData ?: return@forEach).clientId
            radio.isDefaultSelected = clientId == viewModel?.sendingClientData?.clientId
        }
    }

    /**
     * Parses an MQTT payload and dispatches on its type. session updates the session info; custom
     * renders its messages, then applies session info and actions; updateMessage replaces only the
     * body; message renders the bubble and logs it; blueTickMessages marks the internal id as
     * read; typingEvents drives the typing line; actions runs the ChatBaseAction entries. Several
     * callback types are accepted and ignored, and an unparseable payload or an unknown type is
     * logged.
     */
    override fun onMqttEvent(message: String) {
        val mqttData: MqttMessageData? = JsonUtils.fromJson(MqttMessageData::class.java, message) as? MqttMessageData

        when (mqttData?.type) {
            "session" -> {
                (mqttData.data as? SessionInfo)?.let { sessionInfo ->
                    viewModel?.updateSessionInfo(sessionInfo)
                }
            }

            "custom" -> {
                (mqttData.data as? SessionMessagesResponse)?.let { customData ->
                    customData.messages?.let { list ->
                        list.forEach { messageBody ->
                            renderAfterDelay(messageBody)
                        }
                    }
                    customData.sessionInfo?.let { sessionInfo ->
                        viewModel?.updateSessionInfo(sessionInfo)
                    }

                    customData.actions?.let {
                        performActions(it,ActionType.GENERIC_ACTIONABLE)
                    }
                }

            }

            "callbackUnreadMessage" -> {
            }

            "callbackSession" -> {

            }

            "event" -> {

            }
            "updateMessage" -> {
                (mqttData.data as? MessageBody)?.let {
                    // Only the body is replaced; unlike handleMessage, the delivery status and the
                    // store's id mapping are left untouched.
                    it.getMessageId()?.let { id ->
                        val body = viewModel?.messageMapper?.toMessageSectionItem(it)?.chatCollectionData
                        chatWindow.updateMessageBody(id, body as? SeparatorMessageData)
                    }
                }
            }

            "message" -> {
                (mqttData.data as? MessageBody)?.let { msg ->
                    renderAfterDelay(msg)

                    // The event records the MQTT client id and both ids of the message.
                    Analytics.postTable(
                        tableContents = Analytics.createEvent().apply {
                            eventName="MQTT_MESSAGE_BUBBLE_RECEIVED"
                            metadata = AnalyticsLogParams(
                                mqttClientId = ChatSdkState.mqttInitData?.mqttClientId,
                                var1 = msg.getMessageId(),
                                var2 = msg.getInternalMessageId()
                            ).toMap()

                        }
                    )
                }
            }

            "blueTickMessages" -> {
                (mqttData.data as? BlueTickMessage)?.let {
                    // Blue ticks carry only an internal id, so the status is set to read by
                    // internal id.
                    it.internalMessageId?.let { internalId ->
                        updateMessageStatus(null, internalId, true, false)
                    }
                }
            }

            "typingEvents" -> {
                (mqttData.data as? MqttTypingEvent)?.let {
                    // Typing lines show only with debugEnabled and while quick pills are not
                    // requested. They are also skipped while the snippet shows bottom text, and
                    // for the user's own events.
                    if (ChatConfig.debugEnabled && !isFirstLoad) {
                        val inputSnippet = activeInputSnippet ?: return
                        if (inputSnippet.bottomTextView?.visibility == View.VISIBLE) return
                        // Ignore own typing by comparing with sending participant
                        if (matchesCurrentUser(it.clientId, it.userId)) return
                        if (it.type == "start") {
                            activeInputSnippet?.apply {
                                // The line is the first word of the name followed by the typing
                                // label inside rich-text markup; a name "A B" gives "A
                                // <regular-300|", then the label, then ">".
                                val builder = StringBuilder()
                                    .append(it.name?.split(' ')?.first() ?: "")
                                    .append(" <regular-300|")
                                val appContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                                val typingLabel = appContext?.resources?.getString(R.string.chat_sdk_is_typing) ?: ""
                                var data  = RichTextData(
                                    text = builder.append(typingLabel).append('>').toString()
                                )
                                // Removing hideTypingIndicator before posting it again keeps a single pending post,
                                // so each start event restarts the timeout.
                                removeCallbacks(hideTypingIndicator)
                                typingIndicatorText.bindRichText(
                                    LabelSpec.fromSource(
                                        23,
                                        data,
                                        textColorAttrResId = R.attr.color_text_tertiary,
                                        textColorResId = R.color.sushi_grey_600
                                    )
                                )
                                typingIndicatorContainer?.visibility = View.VISIBLE
                                // The hide runs after typingIndicatorTimeoutMs unless another
                                // start event posts it again first; an end event hides the line at
                                // once.
                                postDelayed(hideTypingIndicator, typingIndicatorTimeoutMs)
                            }
                        } else if (it.type == "end") {
                            activeInputSnippet?.typingIndicatorContainer?.visibility = View.GONE}
                    }
                }
            }


            "actions" -> {
                mqttData.data?.let { data ->
                    val list = data as? List<*>
                    list?.let {
                        // Entries that are not ChatBaseAction are dropped.
                        val baseList = it.filterIsInstance<ChatBaseAction>()
                        performActions(baseList, ActionType.GENERIC_ACTIONABLE)
                    }
                }
            }

            "callbackAgainButton" -> {
            }

            // Unknown or missing event type
            else -> Analytics.logChatEvent("UNSUPPORTED_MQTT_EVENT", mapOf("event_type" to mqttData?.type))
        }

    }

    /**
     * The header's back action goes to the activity's back handling when the host is a
     * ComponentActivity.
     */
    override fun onHeaderAction() {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    /**
     * Renders quick pills. Status hidden hides them. Pills missing a button or an action are
     * dropped, and if none are left the row is hidden; otherwise the pills are laid out with the
     * given line and width settings.
     */
    fun renderQuickPills(content: QuickReplyPillsActionContent) {
        if (content.status == "hidden") {
            setQuickPillsVisible(false)
            return
        }

        val items = content.pills?.mapNotNull { pill ->
            val btn = pill.button
            val action = pill.action
            if (btn == null || action == null) null else QuickPillsItemData(btn, action)
        }?.takeIf { it.isNotEmpty() }

        if (items != null) {
            val maxLineCount = content.maxDisplayLines
            val maxWidth = content.shouldSetMaxWidth
            addToQuickPills(items,maxLineCount,maxWidth)
        } else {
            setQuickPillsVisible(false)
        }
    }

    /**
     * Lays out the pills. Each pill is measured on a throwaway ZButton to find the most lines any
     * pill needs, and every pill is then given that count, capped by maxLineCount or, without it,
     * by the row's maxVisiblePills; pills of 1, 3 and 2 lines with a cap of 2 all get 2. The
     * adapter is cleared and scrolled to the start first, the new list replaces its items, and the
     * row is shown last.
     */
    private fun addToQuickPills(
        items: List<QuickPillsItemData>,
        maxLineCount: Int? = null,
        setMaxWidth: Boolean? = null
    ) {

        quickPills.apply {
            val adapter = pillsAdapter
            val displayItems = items as ArrayList<QuickPillsItemData>
            val currentMaxLineCount = maxVisiblePills

            adapter.clearItems()
            recyclerView.scrollToPosition(0)

            // Only an explicit false lets pills take up to 90% of the screen width
            if (setMaxWidth != false) {
                var maxLinesInItem = 1

                val maxLinesToShow = if (maxLineCount != null) maxLineCount else currentMaxLineCount

                displayItems.forEach { item ->
                    val btn =
                        ZButton(
                            context,
                            null
                        ).apply {
                            bindData(item.buttonData.apply {
                                // A pill without a button type is drawn as outline; this writes
                                // into the pill's own button data.
                                type = type ?: "outline"
                            })
                            ChatUiUtils.setButtonTextStyle(this, item.buttonData.font?.getTextSizeType() ?: 13)
                            compoundDrawablePadding = ChatUiUtils.spacingMicro
                            maxWidth = (ChatUiUtils.getScreenWidth(context) * 0.30f).toInt()

                            measure(0, 0)
                            // Round the width up to whole segments of the screen width
                            val minSegment = ChatUiUtils.getScreenWidth(context) / 8.5f
                            val actualWidth = measuredWidth + AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro).times(2)
                            val requiredSegments = ceil((actualWidth) / minSegment)
                            val finalWidth = (requiredSegments * minSegment).toInt()
                            setWidth(finalWidth)
                            item.width = finalWidth
                            measure(0,0)
                            
                        }


                    if (btn.lineCount > maxLinesInItem) {
                        maxLinesInItem = btn.lineCount
                    }
                }

                displayItems.forEach {
                    it.lines =
                        if (maxLinesInItem > maxLinesToShow) maxLinesToShow else maxLinesInItem
                }
            } else {
                var maxLinesInItem = 1

                val maxLinesToShow = if (maxLineCount != null) maxLineCount else currentMaxLineCount

                displayItems.forEach { item ->
                    val btn =
                        ZButton(
                            context,
                            null
                        ).apply {
                            bindData(item.buttonData.apply {
                                type = type ?: "outline"
                            })
                            compoundDrawablePadding = ChatUiUtils.spacingMicro
                            // In this branch a pill may grow to 90% of the screen width, its width
                            // is not rounded, and item.width is left as it was.
                            maxWidth = (ChatUiUtils.getScreenWidth(context) * 0.90f).toInt()
                            ChatUiUtils.setButtonTextStyle(this, item.buttonData.font?.getTextSizeType() ?: 13)

                            measure(0, 0)
                        }


                    if (btn.lineCount > maxLinesInItem) {
                        maxLinesInItem = btn.lineCount
                    }
                }

                displayItems.forEach {
                    it.lines =
                        if (maxLinesInItem > maxLinesToShow) maxLinesToShow else maxLinesInItem
                }

            }

            adapter.replaceItems(displayItems)

        }

        setQuickPillsVisible(true)
    }
    var formSheet: ChatFormSheet? = null
    var iconView: ZIconFontTextView? = null
    val lazyInitializer: Lazy<HeaderViewHolder> = lazy { HeaderViewHolder(requireView(), this) }

    /**
     * Handles a gallery selection. With the ticket snippet active, the local attachment list is
     * synced with imagesUris. Otherwise, a non-empty selection opens the host's picker in library
     * mode with the bot or global limits.
     */
    override fun onMediaSelected(
        imagesUris: ArrayList<String>,
        from: Int?
    ) {
        val viewModel = viewModel
        if (activeInputSnippet == ticketInputSnippet) {
            // If a gallery image was deselected, drop the first item that is no longer in imagesUris
            val mediaList = viewModel?.selectedMediaItems?.value
            // Camera-sourced items are not touched by this removal.
            mediaList
                ?.firstOrNull { (it as? LocalMediaItemData)?.uploadSource == MediaSource2.GALLERY && !imagesUris.contains((it as LocalMediaItemData).uri) }
                ?.let { mediaList.remove(it) }

            // Select new images from imagesUris that are not in mediaList
            val newUris = imagesUris.filter { uri ->
                mediaList?.any { it.uri == uri } != true
            }
            mediaList?.addAll(
                MediaUtils.createAttachments(
                    context,
                    newUris.map {
                        UploadFileInfo(UUID.randomUUID().toString(), it ?: "", null)
                    },
                    newUris.lastIndex,
                    MediaSource2.GALLERY
                ) as List<LocalMediaItemData>
            )
            viewModel?.selectedMediaItems?.value = mediaList
        } else if (imagesUris.isNotEmpty()) {
            val source = ChatFragment2.ImageSource.LIBRARY

            val uploadCountMin = (if (chatMode == ChatError.bot) {
                botData?.minUploadCount
            } else null) ?: 1

            // Unlike the other limits, a bot with no botData or no maxUploadCount is capped at 1,
            // not at ChatConfig.maxUploadCount.
            val uploadCountMax = if (chatMode == ChatError.bot) {
                botData?.maxUploadCount ?: 1
            } else ChatConfig.maxUploadCount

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

    /**
     * Opens a non-cancelable text input sheet from the action's label texts and button texts,
     * tagged with the last Zia question id, or an empty string when there is none. Without labels,
     * or without a host listener, it only logs TEXT_INPUT_ACTION_LABEL_EMPTY.
     */
    fun showTextInputSheet(data: TextInputActionContent) {
        val infoText = data.labels ?: run {
            Analytics.Instance.trackEvent(
                event = "TEXT_INPUT_ACTION_LABEL_EMPTY",
            )
            return
        }

        listener?.let {
            val chips = data.buttons?.mapNotNull { it.label?.text }
            val fragment =
                TextInputBottomSheetFragment.newInstance(
                    TextInputBottomSheetFragmentData(
                        titles = infoText.map { it.text },
                        buttons = chips,
                        type = TextInputBottomSheetZiaType(chatWindow.lastZiaMessageQuestionId ?: "")
                    )
                )
            fragment.isCancelable = false
            fragment.show((it as ChatSDKMainActivity).supportFragmentManager, "TextInputBottomSheetFragment")
        } ?: run {
            Analytics.Instance.trackEvent(
                event = "TEXT_INPUT_ACTION_LABEL_EMPTY",
            )
        }
    }

    /**
     * Fills the bottom action banner with the labels and the first button's label and action, then
     * requests it shown. Without labels, it logs the event and stores the banner as hidden.
     * Whether it actually shows still depends on vm.loadingState.
     */
    fun showBottomActionBanner(data: ToastActionContent) {
        val infoText = data.labels ?: run {
            Analytics.Instance.trackEvent(
                event = "TOAST_ACTION_LABEL_EMPTY",
            )
            setActionableBannerVisible(false, true)
            return
        }

        bottomActionBanner.setInteraction(BannerActionListener(this))
        bottomActionBanner.setData(BottomActionBannerData(
            labels = infoText,
            actionableButton = ActionableButton(
                buttonData = (ListUtils.getItemOrNull(0, data.buttons) as ZiaViewContentButton?)?.label,
                action = (ListUtils.getItemOrNull(0, data.buttons) as ZiaViewContentButton?)?.action
            ),
            null
        ))
        setActionableBannerVisible(true, true)
    }

    /**
     * Status hidden, or a missing title, hides the banner; a missing title also logs an event
     * naming the banner id. Otherwise the data is set before the banner is requested shown, so the
     * visible event logs the new banner's details.
     */
    fun showTopInfoBanner(data: TopBannerActionContent) {
        val bannerStatus = data.status ?: ""
        if (bannerStatus == "hidden") {
            setTopInfoBannerVisible(false)
            return
        }

        if (data.title == null) {
            Analytics.Instance.logEvent("TOP_INFO_BANNER_NO_TITLE", hashMapOf("banner_id" to data.id.toString()))
            setTopInfoBannerVisible(false)
            return
        }

        topInfoBanner.bannerData = data.title?.let {
            TopInfoBannerData(
                id = data.id,
                message = it,
                image = data.image,
                icon = data.icon,
                backgroundColor = data.backgroundColor,
            )
        }
        setTopInfoBannerVisible(true)
    }

    /**
     * Binds header data from the server through lazyInitializer, a holder separate from
     * headerViewHolder over the same view. Right icons map to actionable icons, and an absent list
     * to none. The start value becomes the bottom radius and the end value the top radius.
     */
    override fun showBanner(headerData: ChatHeaderData) {
        lazyInitializer.value.bind(
            ChatHeaderType1Data(title = headerData?.title,
                subtitle = headerData?.subtitle,
                userImage = headerData?.profileImage,
                rightIcons = headerData?.rightIcons?.map {
                    ActionableIcon(
                        iconData = it.icon,
                        action = it.iconAction
                    )
                } ?: emptyList(),
                bottomRadius = headerData?.getStartValue(),
                topRadius = headerData?.getEndValue(),
                tagData = headerData?.tagData,
            )
        )
    }

    /**
     * Resends a failed message when shouldShowMessage allows it. A primary Zia message is resent
     * alone. A non-primary Zia message first resends every failed primary message with the same
     * parent, then itself; messages from other owners are resent directly. For example, with a
     * failed primary P and a failed follow-up F under parent q1, a tap on F resends P and then F.
     */
    fun resendFailedMessages(messageData: SeparatorMessageData) {
        if (shouldShowMessage(messageData) == true) {

            Analytics.Instance.trackEvent(event = "CLICKED_RESEND_FAILED_MESSAGES", messageId = messageData?.messageId)

            if (messageData?.owner?.ownerType == BubbleSide.ZIA_SENDER) {
                if (messageData?.ziaBaseMetaData?.isPrimaryZiaMessage == true) {
                    handleChatMessage(messageData)
                    return
                }

                chatWindow.findMessagesByKey(messageData?.ziaBaseMetaData?.associatedParentInternalMessageId)?.forEach {
                    if (it?.ziaBaseMetaData?.isPrimaryZiaMessage == true && it?.deliveryStatus == MessageStatus.FAILED) {
                        handleChatMessage(it)
                    }
                }

            }

            handleChatMessage(messageData)
        }

    }

    interface VmActions



}
