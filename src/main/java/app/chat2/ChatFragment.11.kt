package app.chat2

import actions.HeaderViewHolder
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.CheckboxDelegate
import app.adapter.ConfigItemDelegate
import app.adapter.DropdownDelegate
import app.adapter.InteractiveDelegate
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.IconData
import app.chat.actions.ChatTouchListener
import app.chat.model3.ConversationResponse
import app.chat.model5.ActionableIcon
import app.chat.model5.BaseChatViewHolder
import app.chat.model5.ChatHeaderType1Data
import app.chat.model5.ChatSectionHeaderData
import app.chat.model5.SeparatorMessageType1Data
import app.chat.model5.TypingBubbleData
import app.chat.ui2.AppConfig
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.LifecycleCallbackDispatcher
import app.chat.ui2.PageSideSpacingProvider
import app.chat.ui2.SpacingCalculator
import app.chat.ui2.ThemeResolver
import app.chat.ui3.ChatBubbleConfig
import app.chat.ui3.ChatDecorationProvider
import app.chat.ui3.applyCornerRadius
import app.chat4.ChatViewModel
import app.decoration.GroupDividerDecoration
import image.model.ImageModel
import app.imagetext.ImageTextSnippetDelegate
import app.mqtt2.ChatEventListener
import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import notification.support.SupportNotificationCanceller
import app.rating2.SnippetConfigData
import app.recyclerview.spacing.SpacingItemDecoration
import snippets.ImageTextSnippetRenderer
import app.snippet2.applyIconData
import app.snippet2.createOvalDrawable
import app.theme.AppHelper
import ui.delegates.CollapsibleButtonDelegate
import app.ui.label.RichTextData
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
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatScrollListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.chatwindow.SetupRecyclerViewLayoutManager
import com.zomato.chatsdk.chatuikit.chatwindow.SwipeCallback
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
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

/**
 * Hosts the chat screen. The view is wired in onViewCreated, and header, chat events and screen
 * callbacks are received through the implemented interfaces.
 */
class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {
    lateinit var toolbar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var chatWindow: ChatWindow
    lateinit var chatFormLayout: LinearLayout
    lateinit var bottomContainer: LinearLayout
    lateinit var bottomText: StaticTextView
    lateinit var bottomImage: ZRoundedImageView
    lateinit var closingBanner: LinearLayout
    lateinit var closingText: ZTextView
    lateinit var closingPrimaryButton: ZButton
    lateinit var closingSecondaryButton: ZButton
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var customBottomBanner: CustomBottomBannerSnippet
    lateinit var feedbackLayout: FrameLayout
    lateinit var feedbackRateView: FeedbackRateView
    lateinit var question: ZTextView
    lateinit var quickPills: QuickPillsSnippet
    lateinit var feedbackProgress: FrameLayout
    lateinit var feedbackSubmitProgressBar: ProgressBar
    lateinit var inputLayout: FrameLayout
    lateinit var ticketInputSnippet: TicketInputSnippet
    lateinit var chatInputSnippet: ChatInputSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    lateinit var expandableBanner: ExpandableBanner
    lateinit var retryLayout: ChatSDKNoContentView
    lateinit var newMessageLayout: LinearLayout
    lateinit var newMessageIcon: ZIconFontTextView
    lateinit var hintText: ZTextView
    lateinit var dropDownIconLayout: LinearLayout
    lateinit var dropDownIcon: ZIconFontTextView
    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var restartChatBanner: FrameLayout
    lateinit var restartChatProgressBar: ProgressBar
    lateinit var restartChatLink: ZTextView
    lateinit var flowLayout: FlowLayout
    lateinit var footerText: ZTextView
    lateinit var progressBar: ProgressBar
    lateinit var errorStateBannerProgressBar: ProgressBar
    /**
     * Created on first access, so it is built only when a header is bound.
     */
    val headerViewHolder by lazy { HeaderViewHolder(this) }
    var chatFormConfig: ChatFormSheet? = null
    var viewModel: ChatViewModel? = null
    var attachmentHandler: ChatWindowBridge? = null
    val eventTracker = LifecycleCallbackDispatcher()

    interface Listener

    /**
     * All lateinit views are bound here; reading any of them before this point throws
     * UninitializedPropertyAccessException. The views are bound first because the setup steps
     * below use them.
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

        // setupConversation runs only when both arguments and viewModel are non-null. The as?
        // casts give null for a missing or mismatched MQTT argument instead of throwing.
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
        // If the fragment has no context, chatFormConfig stays null. The sheet holds the context
        // only through a WeakReference.
        context?.let { ctx ->
            chatFormConfig = ChatFormSheet(
                java.lang.ref.WeakReference<android.content.Context?>(ctx),
                chatFormLayout,
                this
            )
        }

        // Clears pending notifications for the conversation being opened. It is skipped when there
        // is no view model or conversation id.
        viewModel?.initData?.conversationId?.let { convoId ->
            SupportNotificationCanceller.cancelConversationNotifications(convoId)
        }

        // Header built from the passed conversation; without one the app bar is hidden
        val headerData = viewModel?.let {
            // A missing argument or one of another type gives null here, so no header is built.
            val convo = arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse
            convo?.let {
                // Names are joined with ", " and no trailing separator, so ["A", "B", "C"] gives
                // "A, B, C". A null or empty participant list gives "".
                val pNames = buildString {
                    it.getParticipants()?.forEachIndexed { i, v ->
                        append(v.getName())
                        if (i != it.getParticipants()?.lastIndex) append(", ")
                    }
                }
                // The image is null when the conversation has no URL. The single header icon
                // carries no action.
                ChatHeaderType1Data(
                    RichTextData(it.getName()),
                    RichTextData(pNames),
                    it.getImageUrl()?.let { url -> ImageModel(url) },
                    listOf(ActionableIcon(IconData("e805", color = ColorData("grey", "600")), null)),
                    null,
                    null,
                    null
                )
            }
        }

        if (headerData != null) {
            headerViewHolder.bind(headerData)
        } else {
            appBarLayout.setVisibility(android.view.View.GONE)
        }

        if (attachmentHandler != null) {
            val interaction = attachmentHandler!!
            chatWindow.interaction = interaction
            // Every delegate that takes an interaction gets the same ChatWindowBridge instance.
            chatWindow.rendererAdapter = MainRendererAdapter(ArrayList<Any?>().apply {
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
                // Fully qualified because a different EmptySpaceDelegate from chat.adapters is
                // imported and registered earlier in this list.
                add(app.adapter.EmptySpaceDelegate())
                add(DropdownDelegate(interaction))
                add(CheckboxDelegate(interaction))
                add(DynamicItemDelegate(interaction))
                add(ChildVisibilityDelegate(interaction))
                add(ActionDelegate(interaction))
            })
            chatWindow.updateScrollState(false)
            // With setRecycleChildrenOnDetach(true), child views go back to the recycled view pool
            // when the RecyclerView is detached from its window, instead of being kept.
            chatWindow.setLayoutManager(SetupRecyclerViewLayoutManager(
                chatWindow.getContext(), 12, ChatItemProvider(chatWindow), 4
            ).also { mgr -> mgr.setRecycleChildrenOnDetach(true) })

            // This decoration also reads chatWindow.rendererAdapter, so it stays after the adapter
            // assignment above.
            chatWindow.addItemDecoration(GroupDividerDecoration(
                ChatDecorationProvider(java.lang.ref.WeakReference<android.content.Context?>(chatWindow.getContext()), chatWindow.rendererAdapter),
                chatWindow.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                AppHelper.getColor(chatWindow.getContext(), R.color.color_transparent), chatWindow.getContext()
            ))

            // chatWindow.rendererAdapter must already be assigned; if it were null, the let would
            // yield null and SpacingItemDecoration would receive no ChatBubbleConfig.
            chatWindow.addItemDecoration(SpacingItemDecoration(chatWindow.rendererAdapter?.let { adapter ->
                ChatBubbleConfig(
                    PageSideSpacingProvider(adapter, AppHelper.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side), 2),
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

            chatWindow.addOnLayoutChangeListener(com.google.android.material.carousel.a_2(chatWindow, 1))
            chatWindow.addOnScrollListener(ChatScrollListener(chatWindow))
            chatWindow.rendererAdapter?.diffCallback = ChatWindow.MessageDiffCallback()
            chatWindow.setAdapter(chatWindow.rendererAdapter)

            ItemTouchHelper(SwipeCallback(chatWindow)).attachToRecyclerView(chatWindow)
            chatWindow.setOnTouchListener(ChatTouchListener(chatWindow, 4))
        }

        ChatScreenView.ScreenStateHelper.showDowntimeOrError(this, false, false)
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, false, false)
        retryLayout.setInteraction(RetryClickListener(this))

        // The drawable is skipped when it is null. SRC_ATOP keeps the drawable's shape and alpha
        // and replaces its color with the theme color.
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

        // Nothing happens when there is no conversation id.
        restartChatLink.setOnClickListener {
            (viewModel?.initData?.conversationId)?.let { id ->
                viewModel?.restartChat(id)
            }
        }
        newMessageLayout.applyCornerRadius(
            ThemeResolver.getSurfaceColor(newMessageLayout.context),
            strokeColor = ThemeResolver.getSecondaryTextColor(newMessageLayout.context)
        )
        // The view model is told first, then the pill is hidden right away.
        newMessageLayout.setOnClickListener {
            viewModel?.onNewMessageClicked()
            newMessageLayout.setVisibility(android.view.View.GONE)
        }
        // When colorConfig gives no title color for the jump-to-recent control, the color falls
        // back to AppHelper.getTheme().
        newMessageIcon.applyIconData(IconData("E8FE"), iconColor = AppHelper.resolveColor(
            newMessageLayout.getContext(),
            AppConfig.colorConfig?.windowComponents?.jumpRecentControlColor?.titleColor ?: AppHelper.getTheme()
        ))

        // Oval background with a surface-color fill and a secondary-text stroke, matching the
        // stroke used on newMessageLayout.
        dropDownIconLayout.background = createOvalDrawable(
            ThemeResolver.getSurfaceColor(dropDownIconLayout.context),
            AppHelper.getDimension2(R.dimen.size_20),
            AppHelper.getDimensionPixelOffset2(R.dimen.corner_stroke_one),
            ThemeResolver.getSecondaryTextColor(dropDownIconLayout.context)
        )
        dropDownIconLayout.setOnClickListener {
            viewModel?.dropdownIconClicked()
        }
        dropDownIcon.applyIconData(IconData("E8FE", color = ColorData(
            bucketData = BucketData(ColorToken.COLOR_TEXT_DEFAULT))
        ), iconColor = AppHelper.resolveColor(
            dropDownIconLayout.getContext(),
            AppConfig.colorConfig?.windowComponents?.jumpRecentControlColor?.titleColor ?: AppHelper.getTheme()
        ))

        errorStateBanner.setInteraction(ErrorBannerListener(this))
        quickPills.setInteraction(QuickPillsListener(this))
        // bringToFront moves each view to the end of its parent's drawing order. appBarLayout is
        // raised second, so it ends above topInfoBanner when both share a parent.
        topInfoBanner.bringToFront()
        appBarLayout.bringToFront()

        // This also runs when viewModel is null or isChatClosed holds null. applyChatVisibility
        // always receives true here.
        if (viewModel?.isChatClosed?.value != true) {
            val isClosureCompleted = true
            applyChatVisibility(isClosureCompleted)
        }

        // The lifecycle is held only weakly, so eventTracker does not keep the view lifecycle
        // reachable. The observer is added last, once every view above is bound.
        eventTracker.lifecycleRef = java.lang.ref.WeakReference<androidx.lifecycle.Lifecycle?>(viewLifecycleOwner.lifecycle)
        viewLifecycleOwner.lifecycle.addObserver(eventTracker)
    }
}
