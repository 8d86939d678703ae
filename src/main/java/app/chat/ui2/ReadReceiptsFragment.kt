/*
 * Shows a message's read status: a date header, a copy of the message bubble and a participant
 * list through the adapter. onCreate reads the message from the arguments, or logs and pops back
 * if it is missing. It then builds an activity-scoped view model backed by a chat API and observes
 * its selection data. onViewCreated binds the views and labels, adds a bubble view for the message
 * type, and asks the repository to send the receipt for the message and conversation. Most
 * ChatScreenView callbacks do nothing; the retry and error callbacks delegate to
 * ScreenStateHelper.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Analytics
import app.api.ChatApi
import audio.player.AudioPlayerViewModel
import app.zalvozo.ChatSdkInit
import app.chat.ui.AudioPlayerView
import app.chat.ui.BaseChatBubble
import app.chat.ui.ChatTextBubble
import app.chat.ui.DocBubbleView
import app.chat.ui.ImageBubbleView
import app.chat.ui.MediaGridView
import app.chat.ui.RichTextBubbleSnippet
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.DocBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.NoContentViewData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.TextBubbleData
import app.chat.model5.WebViewBubbleData
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import chat.adapters.ParticipantInfoDelegate
import app.chat.ui3.ChatDateFormatter
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import chatadapter.MainRendererAdapter
import livedata.LiveDataUtils
import actions.ObserverDispatcher
import app.ui.recycler.BaseItemBinder
import app.chat.model3.ChatHeaderData
import chat.ReceiptViewModel
import app.snippet2.setIconLabel
import app.snippet2.bindLabel

class ReadReceiptsFragment : LifecycleLoggingFragment2(), ChatScreenView {

    /**
     * The same tag is returned as both the journey id and the page id.
     */
    private val tag = "ReadReceiptsFragment"

    override fun getJourneyId(): String = tag
    override fun getPageId(): String = tag

    // Views
    private var backArrow: ZIconFontTextView? = null
    private var title: ZTextView? = null
    /**
     * Holds the copy of the message bubble, and is hidden when there is no bubble data.
     */
    var chatHolder: LinearLayout? = null
    private var headerTitle: ZTextView? = null
    private var readIcon: ZIconFontTextView? = null
    var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Stays null if the activity was missing or finishing during onCreate; every later use is
     * null-safe, so nothing is requested in that case.
     */
    private var viewModel: ItemSelectionViewModel? = null
    private var bubbleData: SeparatorMessageData? = null

    /**
     * Created with a single ParticipantInfoDelegate and attached to the recycler view in
     * onViewCreated.
     */
    val adapter = MainRendererAdapter(
        mutableListOf(
            ParticipantInfoDelegate()
        )
    )

    var messageId: String? = null

    /**
     * A marker interface with no members; host is set only when the attaching context implements
     * it.
     */
    interface ReadReceiptsHost

    var host: ReadReceiptsHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReadReceiptsHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing value or a different type under "base_bubble_data_key" logs an exception and
        // pops the fragment, and the return skips view model setup.
        val p = arguments?.getSerializable("base_bubble_data_key") as? SeparatorMessageData

        if (p != null)
            bubbleData = p
        else {
            Analytics.logException(Exception("Message id passed null, closing.."))
            this.popBackStack2()
            return
        }

        // The view model is scoped to the host activity, so an existing instance is reused and the
        // factory only builds the first one.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { hostActivity ->
            val viewModelFactory =
                ItemSelectionViewModel.Factory(
                    ReceiptViewModel(
                        RetrofitHelper.b(
                            ChatApi::class.java,
                            "CHAT"
                        )
                    ),
                    CategoryHolder()
                )
            viewModel = ViewModelProvider(hostActivity, viewModelFactory).get(ItemSelectionViewModel::class.java)
        }

        messageId = bubbleData?.internalMessageId
        // The possibly null live data is observed with this fragment as the lifecycle owner.
        LiveDataUtils.observe(viewModel?.selectionLiveData, this, ObserverDispatcher(this, 13))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_read_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        val toolBar = view.findViewById<Toolbar>(R.id.tool_bar)
        val titleHolder = view.findViewById<LinearLayout>(R.id.title_holder)
        backArrow = view.findViewById(R.id.back_arrow)
        chatHolder = view.findViewById(R.id.chat_holder)
        headerTitle = view.findViewById(R.id.header_title)
        readIcon = view.findViewById(R.id.read_icon)
        progressBar = view.findViewById(R.id.read_progress_bar)
        // readStatusText is declared further down the class.
        readStatusText = view.findViewById(R.id.read_status_text)
        recyclerView = view.findViewById(R.id.recyclerView)
        title = view.findViewById(R.id.title)

        // Back taps pop the fragment. The icon glyphs below come from string resources, read via
        // AppContextHolder's context with ChatSdkInit.appContext as fallback, and are empty if
        // both are null.
        backArrow?.setOnClickListener {
            this.popBackStack2()
        }

        // Back arrow icon
        backArrow?.let { icon ->
            setIconLabel(
                icon, TextLabel.FACTORY.create(
                    text = (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                        ?.resources?.getString(R.string.icon_font_back_thick) ?: "",
                    colorResId = R.color.sushi_black
                )
            )
        }

        // Title
        bindLabel(title, LabelSpec.factory.fromSource(
            defText = 25,
            spannable = getString(R.string.chat_sdk_message_info_fragment_title),
            defColorRes = R.color.sushi_grey_900
        ))

        // Chat Bubble
        val baseBubbleData = bubbleData
        // bubbleData is null only when onCreate returned early; in that case the holder is hidden.
        if (baseBubbleData != null) {
            // The header and bubble are only built when a context is available.
            context?.let { ctx ->
                bindLabel(headerTitle, LabelSpec.factory.fromSource(
                    defText = 22,
                    spannable = ChatDateFormatter.formatDateLabel(baseBubbleData.timestamp),
                    defColorRes = R.color.sushi_grey_600
                ))

                // The bubble view is chosen by data subtype; any other subtype gives null, so no
                // bubble is added but the date header is still shown.
                val bubbleView: BaseChatBubble? = when (baseBubbleData) {
                    is TextBubbleData -> ChatTextBubble(ctx)
                    is ImageBubbleData -> ImageBubbleView(ctx)
                    is AudioBubbleData -> {
                        // The audio view model is scoped to this fragment, unlike the
                        // activity-scoped item view model.
                        val playerViewModel =
                            ViewModelProvider(this, AudioPlayerViewModel.Factory(false))
                                .get(AudioPlayerViewModel::class.java)
                        AudioPlayerView(ctx, playerViewModel, this)
                    }

                    is DocBubbleData -> DocBubbleView(ctx)
                    is WebViewBubbleData -> RichTextBubbleSnippet(ctx)
                    is AttachmentBubbleData -> MediaGridView(ctx)
                    else -> null
                }

                bubbleView?.let {
                    // Data is set before the view is added to the holder.
                    it.setData(baseBubbleData)
                    chatHolder?.addView(it)
                }
            }
        } else {
            chatHolder?.setVisibility(View.GONE)
        }

        // Read by Row
        readIcon?.let { icon ->
            setIconLabel(
                icon, TextLabel.FACTORY.create(
                    text = (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                        ?.resources?.getString(R.string.icon_font_double_tick) ?: "",
                    colorResId = R.color.sushi_blue_500
                )
            )
        }

        readStatusText?.let { t ->
            bindLabel(t, LabelSpec.factory.fromSource(
                defText = 24,
                spannable = getString(R.string.chat_sdk_read_by),
                defColorRes = R.color.sushi_grey_800
            ))
        }

        // The recycler view gets a vertical linear layout and the shared adapter.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        // Initial Refresh
        viewModel?.let { vm ->
            val id = messageId ?: ""
            // The receipt is sent only when a conversation id argument is present; a null message
            // id is sent as "".
            arguments?.getString("ARG_CONVERSATION_ID")?.let { pKey ->
                vm.repository.sendReceipt(id, pKey)
            }
        }
    }

    /**
     * Loader, clearing and no-content calls are no-ops here.
     */
    override fun setLoaderVisible(show: Boolean) {}

    override fun clearContent() {}

    override fun showNoContent(retryLayoutData: NoContentViewData) {}

    /**
     * No no-content view or app bar is exposed to the shared screen helpers.
     */
    override fun getNoContentView(): ChatSDKNoContentView? = null
    override fun getAppBar(): AppBarLayout? = null
    /**
     * Assigned in onViewCreated and bound with the "read by" label.
     */
    var readStatusText: ZTextView? = null

    /**
     * Always reports a hidden loader and zero errors.
     */
    override fun isLoaderVisible(): Boolean = false
    override fun getErrorCount(): Int = 0
    override fun setRetryVisible(showRetry: Boolean, isFullScreen: Boolean) {
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, showRetry, isFullScreen)
    }
    /**
     * Always shows the retry state in non-full-screen mode.
     */
    override fun updateUi() = ChatScreenView.ScreenStateHelper.updateRetryScreen(this, true, false)
    override fun onErrorShown() {
        // Showing an error hides the loader through the helper.
        ChatScreenView.ScreenStateHelper.updateLoader(this, false)
    }
    /**
     * Banners and state resets are ignored on this screen.
     */
    override fun showBanner(headerData: ChatHeaderData) {}
    override fun resetState() {}
}
