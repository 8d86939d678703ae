/*
 * Shows one chat message as an overlay above a blurred copy of the screen, with a row of reaction
 * icons and a stack of action buttons under it. onCreate reads an InitModel from the arguments.
 * onCreateView wraps the inflated layout in a BlurView whose controller starts as a no-op, and
 * onViewCreated swaps in a real blur controller. onViewCreated also builds the bubble view that
 * matches the message type, adds the buttons and reactions, moves the front panel to the model's y
 * and aligns the panels for the sender side. Taps on reactions and buttons go through
 * handleAction, which closes the overlay, adds ids or copy text to the action and hands it to the
 * host activity's chat fragment.
 */
package app.chat2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import app.actions.ActionItem
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.IconData
import app.analytics3.Analytics
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model3.RequestActionContent
import app.chat.model5.BubbleSide
import app.chat.model5.ChatBubbleData
import app.chat.model5.DocBubbleData
import app.chat.model5.AudioBubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.JourneyMessageBubbleData
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.TextBubbleData
import app.chat.model5.WebViewBubbleData
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.model5.ZiaImageChatBubbleData
import app.chat.ui.AudioPlayerView
import app.chat.ui.BaseChatBubble
import app.chat.ui.BaseChatBubbleView
import app.chat.ui.ChatMediaView
import app.chat.ui.ChatTextBubble
import app.chat.ui.DocBubbleView
import app.chat.ui.ImageBubbleView
import app.chat.ui.JourneyMessageView
import app.chat.ui.JourneyResponseMessageView
import app.chat.ui.RichTextBubbleSnippet
import app.chat.ui2.ChatEventAdapter
import app.chat.ui2.LifecycleLoggingFragment2
import app.chat.ui2.popBackStack2
import app.chat.ui3.applyCornerRadius
import app.chat.ui3.goBack
import app.chat.ui3.setButtonTextStyle
import app.clipboard.CopyToClipboardData
import app.config3.LayoutConfigData
import app.snippet2.ListUtils
import app.chat.model3.ChatBaseAction
import app.chat.model4.ActionType
import app.snippet2.setMarginsFromIntegers
import app.snippet2.setIconData
import app.snippet2.dpToPxInt
import app.snippet2.getTextSizeType
import app.snippet2.setPaddingFromStyle
import app.theme.AppHelper.getDimensionPixelSize
import app.ui.label.TextLabel
import symelix.TextData
import audio.player.AudioPlayerViewModel
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.NoOpController
import eightbitlab.com.blurview.PreDrawBlurController
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.Serializable
import java.util.HashMap

class MessageFeedbackFragment : LifecycleLoggingFragment2() {

    // --- Properties ---

    var feedbackFragment: LinearLayout? = null
    /**
     * These panels are looked up in onViewCreated and stay null before then; feedbackFragmentFront
     * is the panel moved to initModel.y, and a tap on feedbackFragment closes the overlay.
     */
    var feedbackFragmentFront: LinearLayout? = null
    var chatHolder: FrameLayout? = null
    var reactionContainer: LinearLayout? = null
    var reactionChatHolder: LinearLayout? = null
    var bottomButtonsContainer: LinearLayout? = null

    /**
     * Set only from the arguments in onCreate; message is the model's bubble, and when it is null
     * the chat holder is hidden.
     */
    var initModel: InitModel? = null
    var message: SeparatorMessageData? = null

    /**
     * Set in onAttach only when the host implements FeedbackListener; handleAction casts it to
     * ChatSDKMainActivity, so the host must be that activity for actions to be sent.
     */
    var listener: FeedbackListener? = null

    /**
     * Generated once per instance and given to the BlurView root, so onViewCreated can find that
     * root again through getView().
     */
    val containerId = View.generateViewId()

    // --- Lifecycle ---

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedbackListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments
        val argModel = arguments?.getSerializable("message_feedback_fragment_init_model") as? InitModel

        if (argModel != null) {
            initModel = argModel
            message = argModel.bubble
        } else {
            // Critical failure check
            Analytics.logException(Exception("Message id passed null, closing"))
            // After popping, initModel and message stay null, and later code reads both through
            // null checks.
            popBackStack2()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 1. Inflate Main Layout
        val view = inflater.inflate(R.layout.fragment_message_feedback, container, false)

        // The inflated layout is wrapped in a BlurView; its NoOpController draws no blur until
        // onViewCreated, where the activity window is checked before a real controller is set.
        val blurView = BlurView(requireContext()).apply {
            blurController = NoOpController()

            val typedArray = context.obtainStyledAttributes(null, R.styleable.BlurView, 0, 0)
            // Falls back to 0 when the styled attribute is absent; this color seeds the overlay
            // that is passed to the real blur controller later.
            overlayColor = typedArray.getColor(0, 0)
            // The TypedArray must be recycled after use, so the color is read before this call.
            typedArray.recycle()

            id = containerId
            addView(view)
        }
        return blurView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialization
        feedbackFragment = view.findViewById(R.id.feedback_fragment)
        feedbackFragmentFront = view.findViewById(R.id.feedback_fragment_front)
        chatHolder = view.findViewById(R.id.chat_holder)
        reactionContainer = view.findViewById(R.id.reaction_container)
        reactionChatHolder = view.findViewById(R.id.reaction_chat_holder_container)
        bottomButtonsContainer = view.findViewById(R.id.bottom_buttons_container)

        // 1. Setup Chat Bubble (The selected message)
        if (message != null) {
            context?.let { ctx ->
                val msg = message!!
                // The message's runtime type picks its bubble view, and any other type gives null,
                // so no bubble is added while the holder stays visible. The audio view gets its
                // own view model from the factory, along with this fragment and a fresh
                // ChatEventAdapter.
                val chatUiView: View? = when (msg) {
                    is TextBubbleData -> ChatTextBubble(ctx)
                    is ImageBubbleData -> ImageBubbleView(ctx)
                    is AudioBubbleData -> AudioPlayerView(ctx, viewModel = AudioPlayerViewModel.Factory(true).create(AudioPlayerViewModel::class.java), fragment = this, interaction = ChatEventAdapter())
                    is WebViewBubbleData -> RichTextBubbleSnippet(ctx)
                    is DocBubbleData -> DocBubbleView(ctx)
                    is JourneyMessageBubbleData -> JourneyMessageView(ctx)
                    is JourneyResponseMessageBubbleData -> JourneyResponseMessageView(ctx)
                    is ZiaBaseChatBubbleData -> BaseChatBubbleView(ctx)
                    is ZiaImageChatBubbleData -> ChatMediaView(ctx)
                    else -> null
                }

                // Set Data & Visuals
                chatUiView?.let {
                    // A view can be either a BaseChatBubble or a BaseChatBubbleView, each with its
                    // own setData; the second gets the message through a safe cast, so a message
                    // that is not ChatBubbleData arrives as null.
                    if (it is BaseChatBubble) {
                        it.setData(msg)
                    }
                    if (it is BaseChatBubbleView) {
                        it.setData(msg as? ChatBubbleData)
                    }

                    if (it is BaseChatBubble) {
                        // The bubble's own reaction icon is hidden, because reactions are offered
                        // in this overlay's separate reaction row.
                        it.reactionIcon.visibility = View.GONE
                    }
                    if (it is BaseChatBubbleView) {
                        it.reactionIcon?.visibility = View.GONE
                    }

                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Only the bottom padding is overridden, set from the dimen_0 resource.
                    it.setPaddingFromStyle(
                        LayoutConfigData(
                            paddingBottom = R.dimen.dimen_0
                        )
                    )
                    it.layoutParams = params
                    chatHolder?.addView(it)
                }
            }
        } else {
            chatHolder?.visibility = View.GONE
        }


        // 3. Setup Background Blur (RenderEffect based on API 31+, RenderScript based below)
        val blurView = getView()?.findViewById<BlurView>(containerId)

        blurView?.let {
            // If the fragment is detached or the activity is finishing or destroyed, the blur
            // keeps its no-op controller.
            if (!isAdded) return@let
            val activity = activity ?: return@let
            if (activity.isFinishing || activity.isDestroyed) return@let

            val decorView = activity.window.decorView
            // The activity's decor view is the content that gets blurred; if it is not a
            // ViewGroup, no blur is set up.
            val viewGroup = decorView as? ViewGroup ?: return@let

            // Ensure context exists
            val ctx = context ?: return@let

            // Configure Blur Algorithm
            val blurAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                @Suppress("DEPRECATION")
                RenderScriptBlur(viewGroup.context.applicationContext)
            }

            // The current controller is destroyed before it is replaced. PreDrawBlurController
            // starts with the overlay color read from the styled attribute.
            blurView.blurController.destroy()
            val blurImpl = PreDrawBlurController(blurView, viewGroup, blurView.overlayColor, blurAlgorithm)
            blurView.blurController = blurImpl

            // Apply Settings
            val radius = 10f
            val transparentColor = ContextCompat.getColor(ctx, R.color.color_black_alpha_forty_four)

            blurImpl.blurRadius = radius

            // The overlay becomes the color_black_alpha_forty_four resource, and the view is
            // invalidated only when the color actually changes.
            if (blurImpl.overlayColor != transparentColor) {
                blurImpl.overlayColor = transparentColor
                blurImpl.blurView.invalidate()
            }
        }

        // 4. Setup Bottom Buttons
        initModel?.bottomButtons?.let { buttons ->
            buttons.forEachIndexed { index, data ->
                val button = feedbackFragment?.context?.let { ZButton(it) }
                button?.apply {
                    // Default button styling
                    data.size = data.size ?: "large"
                    // Size and type get defaults only when they are null, but color is always
                    // overwritten with the default text token. These writes change the TextData
                    // objects held by initModel, so they persist if the view is rebuilt.
                    data.type = data.type ?: "text"
                    data.color = ColorData(themeBucket = BucketData(ColorToken.COLOR_TEXT_DEFAULT))
                    bindData(data)
                }

                // The text size comes from the button's font through getTextSizeType, and is 13
                // when no font is given.
                button?.let { setButtonTextStyle(it, data.font?.let { getTextSizeType(it) } ?: 13) }
                button?.gravity = Gravity.START
                with(getDimensionPixelSize(R.dimen.sushi_spacing_mini)) {
                    button?.setPadding(this, this, this, this)
                }

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                button?.layoutParams = params

                bottomButtonsContainer?.addView(button)
                // Each button sends its own clickAction to handleAction, which also closes the
                // overlay.
                button?.setOnClickListener { handleAction(data.clickAction) }

                // Add separator if not last
                val lastIndex = initModel?.bottomButtons?.let { it.size - 1 } ?: 0
                if (index < lastIndex) {
                    val separator = ZSeparator(requireContext())
                    bottomButtonsContainer?.addView(separator, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Both side margins use the sushi_spacing_extra_negative dimen, and
                        // turning off clipToPadding lets the separator draw into the container's
                        // padding.
                        setMargins(getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative), 0, getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative), 0)
                    })
                    bottomButtonsContainer?.clipToPadding = false
                }
            }
        }

        // Style Bottom Container
        bottomButtonsContainer?.visibility = View.VISIBLE
        val bottomLayout = bottomButtonsContainer

        context?.let { ctx ->
            bottomLayout.applyCornerRadius(
                ContextCompat.getColor(ctx, R.color.sushi_grey_200),
                R.dimen.size_12,
                ContextCompat.getColor(ctx, R.color.sushi_grey_100)
            )
        }

        // The side margins use getEdgeSpacing, so the panel lines up past the owner's picture
        // width.
        bottomLayout.setMarginsFromIntegers(getEdgeSpacing())

        // 5. Setup Reactions
        initModel?.reaction?.takeIf { it.isNotEmpty() }?.let { reactions ->
            reactions.forEach { reaction ->
                val reactionView = feedbackFragment?.context?.let { ZIconFontTextView(it) }
                reactionView?.setIconData(reaction)

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                getDimensionPixelSize(R.dimen.sushi_spacing_mini).let { reactionView?.setPadding(it, it, it, it) }
                // A reaction tap sends that icon's clickAction through handleAction.
                reactionView?.setOnClickListener { handleAction(reaction.clickAction) }

                reactionView?.layoutParams = params
                reactionContainer?.addView(reactionView)
            }

            reactionContainer?.visibility = View.VISIBLE

            // Apply reaction container style
            reactionContainer?.let { container ->
                container.context?.let { ctx ->
                    container.applyCornerRadius(
                        ContextCompat.getColor(ctx, R.color.color_white),
                        R.dimen.size_12,
                        ContextCompat.getColor(ctx, R.color.sushi_grey_100)
                    )
                }
            }
        }

        // 7. Calculate Layout position
        feedbackFragmentFront?.post {
            // Posting defers the move until after the pending layout pass; y falls back to 0 when
            // there is no model.
            feedbackFragmentFront?.y = initModel?.y ?: 0f
        }

        // Bubbles not from the receiver are aligned to the end
        val sender = initModel?.bubble?.owner?.ownerType
        // A null owner or owner type also counts as not RECEIVER, so that case is end-aligned too.
        if (sender != BubbleSide.RECEIVER) {
            feedbackFragment?.gravity = Gravity.END

            reactionContainer?.let { container ->
                (container.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // The reaction row is set to START within its own layout params while the
                    // other panels go to END, and it gets an end margin equal to getEdgeSpacing.
                    gravity = Gravity.START
                    container.layoutParams = this
                }
                container.setMarginsFromIntegers(defaultEndMargin = getEdgeSpacing())
            }

            chatHolder?.let { holder ->
                (holder.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    holder.layoutParams = this
                }
            }

            reactionChatHolder?.let { holder ->
                (holder.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    holder.layoutParams = this
                }
            }

            bottomButtonsContainer?.let { container ->
                (container.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    container.layoutParams = this
                }
                container.setMarginsFromIntegers(defaultEndMargin = getEdgeSpacing())
            }
        }

        // Background click to close
        feedbackFragment?.setOnClickListener {
            goBack()
        }
    }

    // --- Logic ---

    fun handleAction(action: ActionItem?) {
        // The overlay is closed before the action is built and dispatched.
        goBack()
        val id = initModel?.bubble?.messageId

        val tempAction = action?.data

        val finalAction = if (tempAction is RequestActionContent) {
            // Attach message and conversation ids to the request body
            val body = tempAction.body ?: HashMap()
            if (id != null) {
                body["messageId"] = id
            }
            initModel?.conversationId?.let { body["conversationId"] = it }
            tempAction.body = body
            action
        } else if (action?.type == "copy_to_clipboard") {
            val copyText = getCopyText()
            // For copy_to_clipboard, only the action's data is replaced, with the text chosen by
            // getCopyText; the action's other fields are kept by copy.
            action?.copy(data = CopyToClipboardData(text = copyText))
        } else {
            action
        }

        // Nothing is sent without a listener or when the activity has no chat main fragment. The
        // action goes out as a single ChatBaseAction with NO_PROGRESS.
        listener?.let {
            val activity = it as ChatSDKMainActivity
            if (finalAction != null) {
                activity.getChatMainFragment()?.performActions(listOf(ChatBaseAction(finalAction.type, finalAction.data)), ActionType.NO_PROGRESS)
            }
        }
    }

    private fun getCopyText(): String? {
        // Text bubbles give their text. Anything that is not ChatBubbleData, null included, gives
        // "", except a journey response, which gives the title of its first curated snippet when
        // that snippet is ChatTextSnippetType3Data. Other ChatBubbleData give the journey header
        // title if there is one, and otherwise the first message time text.
        val msg = message
        return when {
            msg is TextBubbleData -> msg.text?.text
            msg !is ChatBubbleData -> if (msg is JourneyResponseMessageBubbleData) {
                val snippet = ListUtils.getOrNull(0, msg.curatedSnippets)
                if (snippet is ChatTextSnippetType3Data) {
                    snippet.titleData?.text ?: ""
                } else ""
            } else ""
            else -> ((msg as? JourneyMessageBubbleData)?.headerData as? ChatTextSnippetType3Data)?.titleData?.text
                ?: (message as? ChatBubbleData)?.firstMessageTime?.text
        }
    }

    fun getEdgeSpacing(): Int {
        // This is the owner picture width converted from dp to px, plus the sushi_spacing_mini
        // dimen. For example, a width of 32 at density 2 gives 64 plus that spacing, and a missing
        // picture gives just the spacing.
        val cropSize = initModel?.bubble?.owner?.ownerPicture?.width?.dpToPxInt() ?: 0
        return cropSize + getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    }

    // --- Models ---

    interface FeedbackListener

    /**
     * This model is passed through the fragment arguments as a Serializable, so every field must
     * be serializable; y is the vertical position given to the front panel.
     */
    data class InitModel(
        val bubble: SeparatorMessageData?,
        val reaction: List<IconData>?,
        val bottomButtons: List<TextData>,
        val y: Float,
        val conversationId: String?
    ) : Serializable
}
