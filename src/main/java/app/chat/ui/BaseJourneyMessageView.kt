/*
 * Renders one chat message bubble. The init block inflates the bubble layout and caches its child
 * views. setData then binds a SeparatorMessageData to the gravity, status, owner, reaction and
 * title views, and rebuilds the interactive options panel. That panel gets one child view per
 * option with separators between them, followed by action buttons that start disabled. A posted
 * callback sizes the panel once layout has measured it. updateLockCount enables or disables those
 * buttons from a running counter, and setOptionsVisibility fades the panel out before hiding it.
 */
package app.chat.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import actions.ActionClickListener
import app.alert.data.ColorToken
import app.alert.data.MarginConfigData
import app.chat.model2.ChatGenericListingSnippetData
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model2.ZiaRadioSelectionSnippetData
import app.chat.model5.BaseChatSnippetBubbleConfig
import app.chat.model5.BaseData
import app.chat.model5.ChatMessageData
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.JourneyMessageBubbleData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.ZiaCardGenericType
import app.chat.model5.ZiaCardNonInteractiveType
import app.chat.model5.ZiaStepperType
import app.chat.model5.ChatBubbleData
import app.chat.model5.ZiaNormalInteractiveType
import app.chat.model5.ZiaPlaceholderInteractiveType
import app.chat.ui2.ChatConfig
import app.chat.ui3.BubbleLayout
import app.chat.ui3.ChatUiUtils
import app.config3.SpacingConfigData
import app.recyclerview.spacing.DataBindable
import app.chat.ui2.ResourceUtils
import app.snippet2.ListUtils
import app.snippet2.PopupDefaults
import app.snippet2.ThemeColors
import app.snippet2.applyLabelSpec
import app.snippet2.setMarginsFromStyle
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsFromSpacing
import app.snippet2.setPaddingFromResources
import app.snippet2.setPaddingFromSpacing
import app.snippet2.setBackgroundWithRadii
import app.theme.AppHelper
import app.ui.label.LabelSpec
import com.elsator.android.R
import symelix.TextData
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

open class BaseJourneyMessageView @JvmOverloads constructor(
    context: Context,
    val listener: ChatBubbleListener? = null,
) : BaseBubbleView(context, listener), DataBindable<SeparatorMessageData> {
    /**
     * The setter is private, so setData is the only way to change this; it stays null until the
     * first non-null bind.
     */
    final override var data: SeparatorMessageData? = null
        private set
    /**
     * This is the running sum of every delta given to updateLockCount, starting at 0. setData
     * never resets it, so a rebound view keeps the count from earlier binds.
     */
    private var lockCount = 0
    /**
     * This 8 is the fallback start and end spacing for placeholderLayout when the bubble config
     * has none; titleView gets no such fallback.
     */
    private val defaultSpacing = 8
    private val context: Context = context

    /**
     * This is non-null and found in init; its measured width sizes the options panel in the posted
     * callback.
     */
    val snippetBackground: ChatBubbleBackground
    /**
     * These views are nullable, but ownerNameView and optionsLayout are later dereferenced with
     * !!, so the inflated layout must contain both.
     */
    private val ownerNameView: ZTextView?
    private val ownerImage: ZRoundedImageView?
    private val titleView: ZTextView?
    private val timestampView: ZTextView?
    val optionsLayout: LinearLayout?
    val reactionIcon: ZIconFontTextView?
    private val placeholderLayout: LinearLayout?

    override fun setData(data: SeparatorMessageData?) {
        // A null bind returns early and leaves the previous data and views as they were.
        data ?: return

        // This is stored first because updateOwnerImage, the status and reaction helpers and the
        // analytics maps all read this.data, not the parameter.
        this.data = data

        // Only ChatBubbleData has a first message time; any other subtype passes null to
        // applyChatTextStyle.
        val titleData = (data as? ChatBubbleData)?.firstMessageTime
        val ownerName = resources.getString(R.string.accessibility_chatowner_conjuction)

        val msgAvatar = this.data?.owner?.ownerName.toString()
        val scale = PopupDefaults.scale

        setBaseLayoutParams(data)
        val ownerType = this.data?.owner?.ownerType
        // The owner's own gravity is used only when the header is not shown and an owner type
        // exists. For example, shouldShowHeader = true gives CENTER, and shouldShowHeader = null
        // with no owner type also gives CENTER.
        val gravity = if (this.data?.shouldShowHeader != true && ownerType != null) {
            ownerType.gravity
        } else {
            Gravity.CENTER
        }
        setGravity(gravity)

        // Timestamp / Status
        BaseBubbleView.applyStatusText(timestampView, this.data)

        // Owner Name
        val ownerSpec = LabelSpec.fromSource(
            32,
            this.data?.owner?.ownerName,
            null,
            colorResId = R.color.sushi_blue_700
        )
        // The label uses size 32 with a fixed blue color resource, and the !! throws if the layout
        // lacks the owner name view.
        ownerNameView!!.applyLabelSpec(ownerSpec)

        // Owner Image
        updateOwnerImage()

        BaseBubbleView.applyReactionIcon(reactionIcon, this.data)

        // Title
        ChatUiUtils.applyChatTextStyle(
            titleView,
            titleData
        )

        // Interactive options (Buttons)
        optionsLayout?.visibility = View.GONE
        // The options panel is rebuilt only when interactiveChildOptions is present and its
        // visibility flag is true; otherwise the else branch hides it.
        val interactiveChildOptions = (data as? ChatBubbleData)?.interactiveChildOptions
        if (interactiveChildOptions?.visibility == true) {
            // VISIBLE is applied at once, because setOptionsVisibility only animates a change from
            // VISIBLE to GONE.
            setOptionsVisibility(View.VISIBLE)
            // The last flag is false here, while the no-options branch passes whether this is the
            // last message in the collection or window.
            BaseBubbleView.applyBubbleBackground(snippetBackground, getContext(), data, false)
            // The view can be rebound, so views from an earlier bind are cleared here; without
            // this, options and buttons would pile up on each setData.
            optionsLayout!!.removeAllViews()

            // Each child adds its own view or views, followed by a separator unless it is the last
            // child.
            interactiveChildOptions.children.forEachIndexed { index, child ->
                val interactiveType = child.type
                val cardProjection = child.content.labels

                when (interactiveType) {
                    is ZiaNormalInteractiveType -> {
                        // The single-select and multi-select views receive this bubble as well as
                        // the child; the card view below gets only the child.
                        val view = SingleSelectOptionView(context, this, child)
                        optionsLayout.addView(view)
                    }
                    is ZiaStepperType -> {
                        val view = MultiSelectOptionView(context, this, child)
                        optionsLayout.addView(view)
                    }
                    is ZiaCardNonInteractiveType -> {
                        val view = PairLabelCardView(context, child)
                        optionsLayout.addView(view)
                    }
                    is ZiaPlaceholderInteractiveType -> {
                        // The radio-selection data combines the child's labels, the item at index
                        // 0 of the child's buttonsData, and the child itself.
                        val interactiveTypeView = ActionListView(context, this)
                        val itemZiaCardType = ListUtils.getItemAt(0, child.buttonsData)
                        interactiveTypeView.setData(ZiaRadioSelectionSnippetData(cardProjection, itemZiaCardType, child))
                        optionsLayout.addView(interactiveTypeView)
                    }
                    is ZiaCardGenericType -> {
                        // A generic card turns each of its labels into a view by type; null labels
                        // add nothing here, but a separator is still added after the card.
                        cardProjection?.forEach {
                            when (it) {
                                is ChatTextSnippetType3Data -> {
                                    val view = ChatTextSnippetView(
                                        getContext(),
                                        ChatTextSnippetTapListener(it, this)
                                    )
                                    // The flag is set on the shared data object before binding, so
                                    // it stays false on that model after this view is gone.
                                    it.isLinkifyAllowed = false
                                    view.apply {
                                        setData(it)
                                        optionsLayout.addView(this)
                                    }
                                    // Missing ids are sent as empty strings, and the page, journey
                                    // and journey variable ids are filled only when the data is
                                    // JourneyMessageBubbleData.
                                    AppHelper.trackSupportEvent(
                                        "ZIA_GENERIC_TYPE_NODE_RENDERED",
                                        hashMapOf(
                                            "component_id" to (it.componentId ?: ""),
                                            "component_type" to "text_snippet_type_3",
                                            "message_id" to (this.data?.messageId ?: ""),
                                            "internal_message_id" to (this.data?.internalMessageId ?: ""),
                                            "page_id" to ((this.data as? JourneyMessageBubbleData)?.pageId ?: ""),
                                            "journey_id" to ((this.data as? JourneyMessageBubbleData)?.journeyId ?: ""),
                                            "journey_variable_id" to ((this.data as? JourneyMessageBubbleData)?.journeyVariableId ?: ""),
                                            "chat_session_id" to (this.data?.messageSessionId ?: "")
                                        )
                                    )
                                }
                                is ItemSelectionBottomSheetComponentData -> {
                                    // Only a preview whose data is ChatTextSnippetType3Data is
                                    // drawn; any other preview adds no view and logs no event.
                                    val snippetData = it.previewComponent?.data
                                    when (snippetData) {
                                        is ChatTextSnippetType3Data -> {
                                            val view = ChatTextSnippetView(
                                                getContext(),
                                                ChatNodeTapHandler(snippetData, this, it)
                                            )
                                            snippetData.isLinkifyAllowed = false
                                            view.apply {
                                                setData(snippetData)
                                                optionsLayout.addView(this)
                                            }
                                            AppHelper.trackSupportEvent(
                                                "ZIA_GENERIC_TYPE_NODE_RENDERED",
                                                hashMapOf(
                                                    "component_id" to (snippetData.componentId ?: ""),
                                                    "component_type" to "text_snippet_type_3",
                                                    "message_id" to (this.data?.messageId ?: ""),
                                                    "internal_message_id" to (this.data?.internalMessageId ?: ""),
                                                    "page_id" to ((this.data as? JourneyMessageBubbleData)?.pageId ?: ""),
                                                    "journey_id" to ((this.data as? JourneyMessageBubbleData)?.journeyId ?: ""),
                                                    "journey_variable_id" to ((this.data as? JourneyMessageBubbleData)?.journeyVariableId ?: ""),
                                                    "chat_session_id" to (this.data?.messageSessionId ?: "")
                                                )
                                            )
                                        }
                                        else -> Unit
                                    }
                                }
                                is ChatGenericListingSnippetData -> {
                                    // The listing snippet is created with no tap listener from
                                    // this class.
                                    val view = ListingSnippet(getContext())
                                    view.setData(it)
                                    optionsLayout.addView(view)
                                    AppHelper.trackSupportEvent(
                                        "ZIA_GENERIC_TYPE_NODE_RENDERED",
                                        hashMapOf(
                                            "component_id" to (it.componentId ?: ""),
                                            "component_type" to "chat_generic_listing_snippet",
                                            "message_id" to (this.data?.messageId ?: ""),
                                            "internal_message_id" to (this.data?.internalMessageId ?: ""),
                                            "page_id" to ((this.data as? JourneyMessageBubbleData)?.pageId ?: ""),
                                            "journey_id" to ((this.data as? JourneyMessageBubbleData)?.journeyId ?: ""),
                                            "journey_variable_id" to ((this.data as? JourneyMessageBubbleData)?.journeyVariableId ?: ""),
                                            "chat_session_id" to (this.data?.messageSessionId ?: "")
                                        )
                                    )
                                }
                                else -> {
                                    // An unknown label type adds no view; it is only reported with
                                    // the message and journey ids.
                                    AppHelper.trackSupportEvent(
                                        "ZIA_GENERIC_UNSUPPORTED_COMPONENT",
                                        hashMapOf(
                                            "message_id" to (this.data?.messageId ?: ""),
                                            "internal_message_id" to (this.data?.internalMessageId ?: ""),
                                            "page_id" to ((this.data as? JourneyMessageBubbleData)?.pageId ?: ""),
                                            "journey_id" to ((this.data as? JourneyMessageBubbleData)?.journeyId ?: ""),
                                            "journey_variable_id" to ((this.data as? JourneyMessageBubbleData)?.journeyVariableId ?: ""),
                                            "chat_session_id" to (this.data?.messageSessionId ?: "")
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // An unrecognised interactive type adds no view and logs only the two
                        // message ids.
                        AppHelper.trackSupportEvent(
                            "ZIA_GENERIC_TYPE_NODE_EMPTY", hashMapOf(
                                "message_id" to (this.data?.messageId ?: ""),
                                "internal_message_id" to (this.data?.internalMessageId ?: "")
                            )
                        )
                    }
                }
                // With 3 children, size is 2, so separators follow indexes 0 and 1 but not 2. This
                // holds even when a child produced no view.
                val size = interactiveChildOptions.children.size - 1
                if (index != size) optionsLayout.addView(getSeparator())
            }

            (data as? ChatBubbleData)?.buttonsData?.filterIsInstance<TextData>()?.forEach { buttonSnippetData ->
                val button = ZButton(context)
                // Each button fills the parent's width and height, with 12-size margins on the
                // top, left and right.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    topMargin = getDimensionPixelSize(R.dimen.size_12, context)
                    leftMargin = getDimensionPixelSize(R.dimen.size_12, context)
                    rightMargin = getDimensionPixelSize(R.dimen.size_12, context)
                }
                button.layoutParams = params
                // Style and size are written into the data model before bindData, so the shared
                // TextData is changed too.
                buttonSnippetData.type = "solid"
                buttonSnippetData.size = "medium"
                button.bindData(buttonSnippetData)

                // Enabled later through updateLockCount
                button.isEnabled = false
                button.setOnClickListener(ActionClickListener(this, 10))
                optionsLayout.addView(button)
            }
            // The work is posted because widths read during binding would still be unmeasured; by
            // the time this runs the panel and bubble have a laid-out size.
            optionsLayout.post {
                // Limit the options width to 75% of the screen, otherwise fit it inside the bubble
                val options: View = optionsLayout
                val width = options.width
                // For a 1080 px screen, maxWidth is 810. A measured width of 900 is clamped to
                // 810, while a width of 600 takes the bubble width minus the mini and pico spacing
                // offsets.
                val maxWidth = (ChatUiUtils.getScreenWidth(getContext()) * 0.75f).toInt()
                if (width > maxWidth) {
                    options.layoutParams = LinearLayout.LayoutParams(
                        (ChatUiUtils.getScreenWidth(getContext()) * 0.75f).toInt(),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    options.layoutParams = LinearLayout.LayoutParams(
                        snippetBackground.width -
                            AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini) -
                            AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                // animationData is read as the layout config. A paddingBottom of 0 or null falls
                // back to the pico spacing resource, and any other value is used as a dimension
                // resource id.
                val layoutConfig = (this.data as? ChatBubbleData)?.animationData
                optionsLayout.setPaddingFromResources(
                    leftPaddingRes = R.dimen.sushi_spacing_mini,
                    rightPaddingRes = R.dimen.sushi_spacing_pico,
                    bottomPaddingRes = layoutConfig?.paddingBottom?.takeIf { it != 0 } ?: R.dimen.sushi_spacing_pico
                )
                options.setMarginsFromStyle(layoutConfig)
            }
        } else {
            // If the panel is currently visible, this fades it before hiding; if it is already
            // hidden, it simply stays GONE.
            setOptionsVisibility(View.GONE)
            BaseBubbleView.applyBubbleBackground(
                snippetBackground,
                getContext(),
                data,
                this.data?.isLastMessageInCollection == true || this.data?.isLastMessageInWindow == true
            )
        }

        // Spacing is reapplied on every bind, after the options branch, so config changes from a
        // new message replace the old padding and margins.
        setBubbleComponentsUIConfigs(data.baseChatSnippetBubbleConfig)
        // Colors are applied last, after the background chosen in either options branch.
        BaseBubbleView.applyBubbleColors(snippetBackground, this.data)
    }

    /**
     * Each call builds a new full-width line, pico-spacing thick in grey 200, with 12-size margins
     * above and below; a view cannot be added twice, so it is not reused.
     */
    private fun getSeparator(): View {
        return LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            ).apply {
                topMargin = getDimensionPixelSize(R.dimen.size_12, context)
                bottomMargin = getDimensionPixelSize(R.dimen.size_12, context)
            }
            layoutParams = params
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
        }
    }


    /**
     * The placeholder falls back to defaultSpacing for missing start and end values, the title
     * gets the raw possibly-null values, and the timestamp takes its margins from the bottom and
     * end spacing.
     */
    private fun setBubbleComponentsUIConfigs(baseChatSnippetLayoutConfig: BaseChatSnippetBubbleConfig?) {
        placeholderLayout?.setPaddingFromSpacing(
            SpacingConfigData(
                startSpacing = baseChatSnippetLayoutConfig?.spacingConfigData?.startSpacing
                    ?: defaultSpacing,
                endSpacing = baseChatSnippetLayoutConfig?.spacingConfigData?.endSpacing
                    ?: defaultSpacing
            )
        )
        titleView?.setPaddingFromSpacing(
            SpacingConfigData(
                startSpacing = baseChatSnippetLayoutConfig?.spacingConfigData?.startSpacing,
                endSpacing = baseChatSnippetLayoutConfig?.spacingConfigData?.endSpacing
            )
        )
        timestampView?.setMarginsFromSpacing(
            MarginConfigData(
                baseChatSnippetLayoutConfig?.spacingConfigData?.bottomSpacing,
                baseChatSnippetLayoutConfig?.spacingConfigData?.endSpacing
            )
        )
    }

    /**
     * The non-null view fields are assigned here, and inflate attaches the layout directly to this
     * view; setData relies on these being set.
     */
    init {
        val inflatedView = inflate(
            getContext(),
            R.layout.zia_base_chat_bubble,
            this
        )

        // Use returned view to find children
        snippetBackground = inflatedView.findViewById(R.id.zia_base_chat_snippet)
        ownerNameView = inflatedView.findViewById(R.id.zia_owner_name)
        ownerImage = inflatedView.findViewById(R.id.zia_left_owner_image)
        titleView = inflatedView.findViewById(R.id.ziaMainTitle)
        timestampView = inflatedView.findViewById(R.id.zia_read_status_timestamp)
        optionsLayout = inflatedView.findViewById(R.id.ziaInteractiveOptions)
        reactionIcon = inflatedView.findViewById(R.id.zia_reaction_icon)
        placeholderLayout = inflatedView.findViewById(R.id.layout_placeholder)

        // The bubble wraps its content in both directions inside its parent LinearLayout.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Long-click handling is installed only when an analytics tracker exists and message
        // actions are enabled; otherwise the title text is made selectable instead.
        when {
            AppHelper.analyticsTracker != null &&
                    ChatConfig.notificationConfig?.shouldEnableMessageActions == true -> {
                setOnLongClickListener(this)
                setOnLongClickListener(titleView)
            }

            else -> {
                titleView?.setTextIsSelectable(true)
            }
        }

        // The array holds four corner pairs; the first two pairs are zero and the last two carry
        // the dimen_10 radius. The border uses the same surface color as the fill, at pico-spacing
        // width.
        val cornerRadius = getDimensionPixelSize(R.dimen.dimen_10, context).toFloat()
        optionsLayout!!.setBackgroundWithRadii(
            bgColor = getContext().resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY),
            cornerRadius = floatArrayOf(
                0f, 0f,
                0f, 0f,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            ),
            borderColor = ThemeColors.resolveColorSafe(getContext(), ColorToken.COLOR_SURFACE_PRIMARY),
            borderWidth = getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )

        val scale = PopupDefaults.scale

        inflatedView.findViewById<FrameLayout>(R.id.zia_base_chat_snippet_container)
    }

    /**
     * This takes the background's maximum bubble width and subtracts both bubble paddings,
     * computed from the current data, which may still be null before the first bind.
     */
    fun getMaxPlaceholderWidthInPixels(): Int {
        val maxPlaceholderWidth = snippetBackground.getMaxBubbleWidth()
        val verticalPadding = ChatUiUtils.getBubbleVerticalPadding(data)
        val horizontalPadding = ChatUiUtils.getBubbleHorizontalPadding(data)
        return maxPlaceholderWidth - verticalPadding - horizontalPadding
    }

    /**
     * The avatar style depends on whether this message is the last one in its collection or
     * window; setData calls this after the owner name is bound.
     */
    fun updateOwnerImage() {
        val imageData = this.data?.owner?.ownerPicture
        val isLastMessage =
            this.data?.isLastMessageInCollection == true || this.data?.isLastMessageInWindow == true
        BaseBubbleView.applyAvatarStyle(ownerImage, imageData, isLastMessage)
    }

    // Buttons stay disabled while the count is not positive
    fun updateLockCount(delta: Int) {
        // The keyboard is hidden on every call, whatever the delta.
        ChatUiUtils.hideKeyboardForView(this, context)
        // For example, from 0 a delta of +1 gives 1 and enables the buttons, and a further -1
        // returns to 0 and disables them again.
        lockCount += delta
        // Only ZButton children change state; option views and separators in the same layout are
        // left as they are.
        for (view in optionsLayout!!.children) {
            (view as? ZButton)?.isEnabled = lockCount > 0
        }
    }

    // Hiding visible options fades them out before the visibility changes
    fun setOptionsVisibility(newVisibility: Int) {
        val options: View = optionsLayout!!
        if (options.visibility == View.VISIBLE && newVisibility == View.GONE) {
            // The fade runs from full opacity to 0.3 over 450 ms. The target visibility goes to
            // the listener, and this method returns without setting visibility itself.
            val animation = AlphaAnimation(1.0f, 0.3f)
            animation.duration = 450L
            animation.setAnimationListener(ViewVisibilityAnimationListener(this, newVisibility))
            options.startAnimation(animation)
            return
        }
        // Alpha is reset to 1 so that a panel left partly faded by an earlier hide shows at full
        // opacity.
        options.visibility = newVisibility
        options.alpha = 1.0f
    }

    /**
     * This adds no members and only narrows MessageListener into the type this bubble's
     * constructor accepts.
     */
    interface ChatBubbleListener : ChatMessageData.MessageListener
}
