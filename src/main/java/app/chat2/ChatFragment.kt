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

class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener, HeaderViewHolder.HeaderListener {

    interface Listener

    var attachmentHandler: ChatWindowBridge? = null

    val eventTracker: LifecycleCallbackDispatcher = LifecycleCallbackDispatcher()

    var toolbar: Toolbar? = null
    lateinit var appBarLayout: AppBarLayout
    lateinit var chatInputSnippet: ChatInputSnippet
    lateinit var activeInputSnippet: com.zomato.chatsdk.chatuikit.snippets.b
    lateinit var ticketInputSnippet: TicketInputSnippet

    lateinit var chatWindow: ChatWindow

    lateinit var retryLayout: com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
    var chatFormLayout: LinearLayout? = null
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
    var quickPills: QuickPillsSnippet? = null
    var feedbackLayout: FrameLayout? = null
    var feedbackRateView: FeedbackRateView? = null
    lateinit var feedbackTitle: ZTextView
    var restartChatBanner: FrameLayout? = null
    lateinit var restartChatContainer: LinearLayout
    lateinit var restartChatText: ZTextView
    lateinit var restartChatButton: ZButton
    lateinit var restartChatSecondaryButton: ZButton
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    lateinit var expandableBanner: ExpandableBanner
    lateinit var bannerContainer: FrameLayout
    var feedbackProgress: ProgressBar? = null
    lateinit var closingBanner: ClosingBannerViewType1
    lateinit var customBottomBanner: CustomBottomBannerSnippet

    var maxMediaCount: Int = 0
    var botData: FileUploadActionContent? = null
    var viewModel: ChatViewModel? = null
    var chatError: ChatError? = null

    val lazyFieldValue: Lazy<Any?> = lazy(FragmentLazyInitializer(this, 0))

    var errorStateBannerVisible: Boolean = false

    var isCustomBottomBannerVisible = false
    var isClosingBannerVisible: Boolean = false
    var formSheetVisible: Boolean = false
    var inputBoxVisible = false
    var isInputEnabled = false
    var isRestartChatVisible = false

    var isBannerShown: Boolean = false

    fun setLoaderVisibility(visibility: Int) {
        // Unchanged visibility returns early, so each loader event is logged only on a real change
        // and repeated calls add no duplicates.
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

    override fun setRetryProgressVisibility(visible: Boolean) {
        retryLayout.setProgressBarVisibility(visible)
    }

    var chatFormConfig: ChatFormSheet? = null
    var isScrolled: Boolean = false

    /**
     * A new random value for each fragment instance, so loader events from one chat window share
     * an id and stay apart from other instances.
     */
    val sessionId: String = UUID.randomUUID().toString()

    var chatConfig: ZiaInteractiveChildData? = null
    var csatBannerVisible: Boolean = false

    var inputLayout: FrameLayout? = null
    var hintText: ZTextView? = null
    var hintIcon: ZIconFontTextView? = null
    val pendingMessages = ArrayList<Any>()
    var isFirstLoad: Boolean = false

    val closingBannerListener = object : ClosingBannerViewType1.a_2 {}

    val lazyConstructorValue: Lazy<Any?> = lazy(FragmentLazyInitializer(this, 1))

    override val fragmentTag: String = "ChatMainWindowFragment"

    var isFeedbackScreenVisible = false

    var bottomContainer: LinearLayout? = null
    var bottomImageVisible: Boolean = false
    var bottomText: StaticTextView? = null
    var bottomImage: ZRoundedImageView? = null
    var isBottomTextVisible: Boolean = false

    lateinit var progressBar: ProgressBar

    companion object {
        /**
         * JvmStatic lets Java callers reach this as a static method that takes the fragment as an
         * argument.
         */
        @JvmStatic
        fun updateConnectivityBanner(isNetworkAvailable: Boolean, fragment: ChatFragment) {
            // 100 is the key of the connectivity banner
            val wasBannerVisible = fragment.viewModel?.let { vm ->
                vm.bannerStateManager.banners[100] as ErrorStateBannerData?
            } != null

            // Read once so that the banner content, the connectivity refresh and the analytics
            // flag all use the same value within this call.
            val isNetworkConnected = ResourceUtils.isNetworkConnected()

            if (isNetworkAvailable) {
                // Pending state is reset before the banner is added, and only when
                // isNetworkAvailable is true.
                fragment.resetPendingState()
            }

            fragment.viewModel?.bannerStateManager?.let { mgr ->
                if (isNetworkAvailable) {
                    val bannerData = BannerFactory.createConnectionBanner(
                        isNetworkConnected = isNetworkConnected,
                        noInternetBannerContent = RichTextData(
                            ResourceUtils.getString(R.string.chat_sdk_no_internet_banner_text),
                            ThemeResolver.getDividerColor(),
                        ),
                        noAgentBannerText = RichTextData(
                            ResourceUtils.getString(R.string.chat_sdk_no_agent_banner_text),
                            ThemeResolver.getDividerColor(),
                        ),
                    )
                    mgr.addBanner(bannerData)
                } else {
                    mgr.removeBanner(100)
                }
            }

            // A refresh needs both signals; isNetworkAvailable alone only adds the banner.
            if (isNetworkAvailable && isNetworkConnected) {
                fragment.viewModel?.refreshConnectivity()
            }

            // The event fires only when the banner's presence flips. wasBannerVisible is read
            // before the add or remove above, so moving that read below them would make it match
            // isNetworkAvailable every time and no event would ever be sent.
            if (wasBannerVisible == isNetworkAvailable) return

            if (!isNetworkAvailable) {
                // This point is reached with isNetworkAvailable false only if the banner was
                // showing, so failed messages are retried once, as the banner is taken down, not
                // on every call.
                fragment.viewModel?.retryFailedMessages(fragment.chatWindow.failedMessages)
            }

            // isUserReached carries the connectivity reading as the text "true" or "false".
            val reachable = if (isNetworkConnected) "true" else "false"
            Analytics.createEvent().apply {
                eventName = if (isNetworkAvailable) "CONNECTIVITY_BANNER_VISIBLE" else "CONNECTIVITY_BANNER_GONE"
                metadata = AnalyticsLogParams(isUserReached = reachable).toMap()
            }.run { Analytics.publish(payload = this) }
        }


        @JvmStatic
        fun sendMessage(
            fragment: ChatFragment,
            text: String,
            replyData: ReplyData,
            extraInfo: String? = null
        ) {
            // The third argument is always null on this path; extraInfo is passed through
            // unchanged.
            fragment.sendCustomMessage(text, replyData, null, extraInfo)
        }

    }



}
