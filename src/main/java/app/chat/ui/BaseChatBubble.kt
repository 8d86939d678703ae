/*
 * Renders one chat message as a bubble view. The constructor inflates one layout and caches its
 * child views, and setData then binds a SeparatorMessageData to them: alignment, padding, colours,
 * owner name or header, avatar, reply preview, bottom button and delivery status. The bound item
 * is kept in currentData, which every click handler and every handleEvent call reads, so setData
 * has to run before those partial refreshes can show anything. handleEvent re-applies only the
 * pieces tied to one ChatEvent instead of rebinding everything, and clicks and read-tracking are
 * reported through the optional ChatBubbleListener.
 */
package app.chat.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.chat.model5.BubbleSide
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatEvent
import app.chat.model5.ChatMessageData
import app.chat.model5.KeyedPath
import app.chat.model5.ReplyData
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatConfig
import app.chat.ui3.ChatUiUtils
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import app.snippet2.bindImageModel
import app.snippet2.applyIconData
import app.snippet2.bindRichText
import app.snippet2.setLabel
import app.snippet2.setPaddingFromSpacing
import app.snippet2.setPaddingFromStyle
import app.snippet2.setRoundedOutline
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.label.TextLabel
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import kotlin.math.roundToInt

/**
 * Abstract base for message bubbles: it owns the shared chrome around the bubble body, and
 * placeholderLayout is the slot whose width callers size through setPlaceholderWidthInPixels.
 */
abstract class BaseChatBubble(
    ctx: Context,
    val listener: ChatBubbleListener?,
) : BaseBubbleView(ctx, listener),
    DataBindable<SeparatorMessageData> {
    /**
     * Last item accepted by setData; null until the first bind, and while it is null every click
     * handler returns without calling the listener.
     */
    var currentData: SeparatorMessageData? = null
    val leftIcon: ZIconFontTextView
    val placeholderLayout: LinearLayout
    val chatSnippet: ChatBubbleBackground
    val headerLayout: ConstraintLayout
    val ownerName: ZTextView
    val leftOwnerImage: ZRoundedImageView
    val rightOwnerImage: ZRoundedImageView
    val readStatusIcon: ZIconFontTextView
    val reactionIcon: ZIconFontTextView
    val readStatusTimestamp: ZTextView

    val replyBubbleHolder: ConstraintLayout
    /**
     * Nullable because the code null-checks it before colouring, so a layout without this id still
     * binds.
     */
    val replyBubbleLeftDecorator: View?
    val replyBubbleMessage: ZTextView
    val replyBubbleMessageSender: ZTextView
    val replyBubbleMessagePrefixIcon: ZIconFontTextView
    /**
     * Nullable like the decorator; its visibility is only changed through safe calls.
     */
    val replyBubbleMessageThumb: ZRoundedImageView?
    val bubbleBottomContainer: FrameLayout
    val bubbleBottomContainerButton: ZButton

    init {
        inflate(ctx, R.layout.base_chat_bubble, this)
        orientation = VERTICAL
        chatSnippet = findViewById(R.id.base_chat_snippet)
        leftIcon = findViewById(R.id.chat_left_icon)
        placeholderLayout = findViewById(R.id.layout_placeholder)
        headerLayout = findViewById(R.id.chat_header_layout)
        ownerName = findViewById(R.id.owner_name)
        leftOwnerImage = findViewById(R.id.left_owner_image)
        rightOwnerImage = findViewById(R.id.right_owner_image)
        readStatusIcon = findViewById(R.id.read_status_icon)

        readStatusTimestamp = findViewById(R.id.read_status_timestamp)
        replyBubbleHolder = findViewById(R.id.reply_bubble_holder)
        replyBubbleLeftDecorator = findViewById(R.id.reply_bubble_left_decorator)
        replyBubbleMessage = findViewById(R.id.reply_bubble_message)
        replyBubbleMessageSender = findViewById(R.id.reply_bubble_message_sender)
        replyBubbleMessagePrefixIcon = findViewById(R.id.reply_bubble_message_prefix_icon)
        replyBubbleMessageThumb = findViewById(R.id.reply_bubble_message_thumb)
        reactionIcon = findViewById(R.id.reaction_icon)
        bubbleBottomContainer = findViewById(R.id.bubble_bottom_container)
        bubbleBottomContainerButton = findViewById(R.id.bubble_bottom_container_button)
        // Registered once but reads currentData at click time, so after a rebind the listener
        // receives the newest item rather than the one bound at construction.
        bubbleBottomContainerButton.setOnClickListener {
            val d = currentData ?: return@setOnClickListener
            listener?.onBubbleActionClicked(d)
        }
        // Long-press handling is attached only when the analytics tracker exists and the
        // notification config flag is exactly true; a null config leaves long presses off.
        if (AppHelper.analyticsTracker != null && ChatConfig.notificationConfig?.shouldEnableMessageActions == true) {
            setOnLongClickListener(this)
        }
        // Turning off clipping lets child views draw outside this view's bounds and padding area.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Binds one item in a fixed order: layout params and gravity first, then background, padding,
     * status, owner views, reply, bottom container and header, and finally read-tracking.
     */
    override fun setData(d: SeparatorMessageData?) {
        // ChatBubbleData and null inputs return at once and leave the previous binding, including
        // currentData, unchanged.
        if (d is ChatBubbleData) return
        if (d == null) return
        currentData = d
        setBaseLayoutParams(d)
        val ownerType =
            currentData?.owner?.ownerType
        // The owner side's gravity is used only when no header is shown and the owner type is
        // known; a message with shouldShowHeader true, or with no owner type, is centred instead.
        gravity =
            if (currentData?.shouldShowHeader !=
                true &&
                ownerType != null
            ) {
                ownerType.gravity
            } else {
                Gravity.CENTER
            }
        // Without a collection flag the message is treated as the last in its group.
        BaseBubbleView.applyBubbleBackground(chatSnippet, context, currentData, currentData?.isLastMessageInCollection ?: true)
        val bubbleConfig = currentData?.baseChatSnippetBubbleConfig
        val stylePadding = bubbleConfig?.spacingConfigData
        // An explicit spacing config on the item wins; otherwise padding comes from the owner
        // type. With a header both branches pick headerPaddingConfig, so the V2 check only changes
        // the padding of headerless bubbles.
        if (stylePadding != null) {
            chatSnippet.setPaddingFromSpacing(stylePadding)
        } else {
            val analyticsFactory = AppHelper.analyticsTracker
            val isSelected = currentData?.shouldShowHeader == true
            val ownerType = currentData?.owner
            val padding =
                if (analyticsFactory != null && analyticsFactory.isBubbleTypeV2()) {
                    if (isSelected) {
                        ownerType?.ownerType?.headerPaddingConfig
                    } else {
                        ownerType?.ownerType?.paddingConfigBubbleV2
                    }
                } else {
                    if (isSelected) {
                        ownerType?.ownerType?.headerPaddingConfig
                    } else {
                        ownerType?.ownerType?.paddingConfig
                    }
                }
            chatSnippet.setPaddingFromStyle(padding)
        }
        ChatUiUtils.setDeliveryStatusIcon(readStatusIcon, currentData)
        // Reset on every bind; like the other handlers it reads currentData when tapped and
        // reports a retry for that item.
        leftIcon.setOnClickListener {
            val d = currentData ?: return@setOnClickListener
            listener?.onBubbleRetryClicked(d)
        }
        leftIcon.setLabel(
            TextLabel.FACTORY.create(
                currentData?.bubbleLeftIcon,
                colorAttrId = R.attr.themeColor500,
                colorResId = R.color.sushi_red_500
            )
        )
        BaseBubbleView.applyStatusText(readStatusTimestamp, currentData)
        updateOwnerImages()
        // The small owner name appears only when shouldShowHeader is explicitly false. Sender
        // bubbles default to a grey text colour and all other owner types to a blue one; the
        // owner's own text colour can override that default.
        if (currentData?.shouldShowHeader == false) {
            val owner = currentData?.owner
            val textColor = if (owner?.ownerType == BubbleSide.SENDER) {
                R.color.sushi_grey_700
            } else R.color.sushi_blue_700
            val ownerNameLabel = LabelSpec.fromSource(
                defText = 32,
                textData = owner?.ownerName,
                defColorRes = textColor
            )
            ownerName.setLabel(ownerNameLabel)
        } else {
            ownerName.visibility = GONE
        }

        BaseBubbleView.applyBubbleColors(chatSnippet, currentData)
        BaseBubbleView.applyReactionIcon(reactionIcon, currentData)
        // A null replyData hides the reply preview, so a recycled view does not keep the previous
        // message's quote.
        setReplyData(currentData?.replyData)
        updateBottomContainer()
        setUpHeaderLayoutUI(d)
        // Only an explicit false triggers this, so a null read flag never notifies. The listener
        // is told about the message id first, and the item is marked read afterwards.
        if (d.hasPrimaryUserRead == false) {
            d.messageId.let { listener?.onMessageChanged(it) }
            d.markPrimaryUserRead()
        }
    }

    /**
     * Starts from the bubble background's maximum width and subtracts both padding values that
     * ChatUiUtils derives from the bound item; the flag is passed on to the width lookup
     * unchanged.
     */
    fun getMaxPlaceholderWidthInPixels(shouldIgnoreMarginIfNeeds: Boolean = false): Int =
        chatSnippet.getMaxBubbleWidth(shouldIgnoreMarginIfNeeds) -
                ChatUiUtils.getBubbleVerticalPadding(currentData) -
                ChatUiUtils.getBubbleHorizontalPadding(currentData)

    private fun setMessageTextData(message: RichTextData) {
        val label = LabelSpec.fromSource(
            defText = 13,
            textData = message,
            defColorRes = R.color.sushi_white
        )
        // Parsed as markup when the message's is_markdown asks for it.
        replyBubbleMessage.bindRichText(label)
    }

    /**
     * Builds the quoted-message preview. Background, decorator and icon colours each try the
     * item's own colour first and fall back to a fixed resource colour.
     */
    private fun setReplyData(replyData: ReplyData?) {
        val replyDataView = replyBubbleHolder
        if (replyData != null) {
            val message = replyData.message
            val sender = replyData.sender
            val ownerType = currentData?.owner?.ownerType
            val senderType: BubbleSide? = sender?.ownerType

            replyDataView.setOnClickListener {
                val d = currentData ?: return@setOnClickListener
                listener?.onBubbleReplyClicked(d)
            }

            val bgColor = replyData.bgColor
            // The fallback depends on the owner of the current bubble, while the decorator colour
            // below depends on the sender of the quoted message.
            val sushiColor =
                if (ownerType == BubbleSide.RECEIVER) Pair(R.color.sushi_blue_400, 0.5f)
                else Pair(R.color.sushi_grey_600, 0.5f)

            val fallbackColor = AppHelper.getColor(context, sushiColor.first)
            // Scales only the alpha channel. An opaque fallback has alpha 255, and 255 × 0.5 =
            // 127.5, which roundToInt turns into 128. Red, green and blue stay as they are.
            val fallbackColorWithOpacity =
                Color.argb(
                    (Color.alpha(fallbackColor) * sushiColor.second).roundToInt(),
                    Color.red(fallbackColor),
                    Color.green(fallbackColor),
                    Color.blue(fallbackColor)
                )

            replyDataView.setBackgroundColor(
                AppHelper.resolveColor(context, bgColor)
                    ?: fallbackColorWithOpacity
            )

            if (replyBubbleLeftDecorator != null) {
                val colorAttr = replyData.verticalSeparatorColor
                val color = if (senderType == BubbleSide.RECEIVER) {
                    AppHelper.getColor(context, R.color.sushi_blue_400)
                } else {
                    AppHelper.getColor(context, R.color.sushi_red_400)
                }
                replyBubbleLeftDecorator.setBackgroundColor(
                    AppHelper.resolveColor(context, colorAttr) ?: color
                )
            }
            val replyLabel = LabelSpec.fromSource(
                defText = 32,
                textData = sender?.ownerName,
                defColorRes = R.color.sushi_white
            )
            replyBubbleMessageSender.setLabel(replyLabel)
            val leftIcon = replyData.leftIcon
            val iconColor =
                AppHelper.resolveColor(context, message.color)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            replyBubbleMessagePrefixIcon.applyIconData(leftIcon, iconColor)
            setMessageTextData(message)
            val thumbImage = replyData.thumbImage
            if (thumbImage != null) {
                replyBubbleMessageThumb.bindImageModel(thumbImage)
                replyBubbleMessageThumb?.visibility = VISIBLE
            } else {
                replyBubbleMessageThumb?.visibility = GONE
            }
            // Wrap content lets the preview size to its text, and the posted minimum below then
            // stretches it to at least the bubble's inner width.
            replyDataView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // After the bubble is laid out, let the reply preview span the bubble's inner width
            chatSnippet.post {
                replyDataView.minWidth = chatSnippet.width - chatSnippet.paddingStart - chatSnippet.paddingEnd
            }
            replyDataView.visibility = VISIBLE
            val radius = AppGlobals.getDimensionOffset(R.dimen.corner_radius_base).toFloat()
            // Rounds the preview's corners with the base corner radius.
            setRoundedOutline(AppGlobals.getDimensionOffset(R.dimen.dimen_0), radius, replyDataView)
        } else {
            replyDataView.visibility = GONE
        }
    }

    /**
     * Shows the full header (title, timestamp, participants, designation and picture) only when
     * the item asks for it; otherwise the whole header is hidden.
     */
    private fun setUpHeaderLayoutUI(data: SeparatorMessageData) {
        if (data.shouldShowHeader) {
            headerLayout.visibility = View.VISIBLE
            val metaData = data.owner
            val tvTitle = headerLayout.findViewById<ZTextView>(R.id.title)
            val ownerName = metaData?.ownerName
            if (ownerName != null) {
                // An owner name with empty text is changed in place to the literal "Customer". The
                // change is made on the bound data, so it persists on that item. A null ownerName
                // is passed to the label as is.
                if (ownerName.text.isNullOrEmpty()) {
                    ownerName.text = "Customer"
                }
            }
            tvTitle.setLabel(
                LabelSpec.fromSource(
                    defText = 24,
                    textData = ownerName,
                    defColorAttr = R.attr.color_text_default
                )
            )

            val tvTimestamp = headerLayout.findViewById<ZTextView>(R.id.timestamp)
            tvTimestamp.setLabel(
                LabelSpec.fromSource(
                    defText = 13,
                    textData = data.timeData,
                    defColorRes = R.color.sushi_grey_600
                )
            )
            val tvParticipantsTV = headerLayout.findViewById<ZTextView>(R.id.participantsTV)
            tvParticipantsTV.setLabel(
                LabelSpec.fromSource(
                    defText = 13,
                    textData = data.subtitle,
                    defColorRes = R.color.sushi_grey_600
                )
            )
            val tvSubtitle = headerLayout.findViewById<ZTextView>(R.id.subtitle)
            // The designation may wrap to up to 15 lines, unlike the other header labels.
            tvSubtitle.setLabel(
                LabelSpec.fromSource(
                    defText = 13,
                    textData = metaData?.ownerDesignation,
                    maxLines = 15,
                    defColorRes = R.color.sushi_grey_600
                )
            )

            // A null picture or an empty URL both fall back to the default user icon.
            if (metaData?.ownerPicture?.url.isNullOrEmpty()) {
                headerLayout.findViewById<ZCircularImageView>(R.id.user_image)
                    .setImageResource(R.drawable.default_user_icon)
            } else {
                val ivProfile = headerLayout.findViewById<ImageView>(R.id.user_image)
                ivProfile.bindImageModel(metaData?.ownerPicture)
            }
        } else {
            headerLayout.visibility = View.GONE
        }
    }

    /**
     * A null bottomContainerData hides the whole container. Otherwise the button receives its data
     * and visibility from applyDataAndVisibility, and the container is shown.
     */
    fun updateBottomContainer() {
        val style = currentData?.bottomContainerData
        if (style == null) {
            bubbleBottomContainer.visibility = View.GONE
        } else {
            bubbleBottomContainerButton.applyDataAndVisibility(
                style.buttonData,
                R.dimen.sushi_spacing_micro
            )
            bubbleBottomContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Exposes the same reference setData stored, so callers see exactly the last accepted item.
     */
    override val data: SeparatorMessageData? get() = currentData

    /**
     * Avatars are hidden when nothing is bound or a header is shown. For a receiver the left image
     * is styled and the right one hidden; for every other owner type the right is styled and the
     * left hidden.
     */
    fun updateOwnerImages() {
        if (currentData == null || currentData?.shouldShowHeader == true) {
            leftOwnerImage.visibility = GONE
            rightOwnerImage.visibility = GONE
            return
        }
        val zImage = if (currentData?.owner?.ownerType == BubbleSide.RECEIVER) {
            BaseBubbleView.applyAvatarStyle(
                leftOwnerImage,
                currentData?.owner?.ownerPicture,
                currentData?.isLastMessageInCollection ?: true
            )
            rightOwnerImage
        } else {
            BaseBubbleView.applyAvatarStyle(
                rightOwnerImage,
                currentData?.owner?.ownerPicture,
                currentData?.isLastMessageInCollection ?: true
            )
            leftOwnerImage
        }
        // Only the unused side is hidden here; the styled side's visibility is left to
        // applyAvatarStyle.
        zImage.visibility = GONE
    }

    /**
     * Each branch re-runs a subset of setData against the current currentData, so a refresh
     * reflects changes made to that same item without a full rebind.
     */
    open fun handleEvent(event: ChatEvent) {
        when (event) {
            // Re-applies the pieces that depend on the item's position in its group: background
            // and tail, layout params, avatars and colours.
            ChatEvent.UPDATE_TAIL_AND_MARGIN -> {
                BaseBubbleView.applyBubbleBackground(
                    chatSnippet,
                    context,
                    currentData,
                    currentData?.isLastMessageInCollection ?: true
                )
                setBaseLayoutParams(currentData)
                updateOwnerImages()
                BaseBubbleView.applyBubbleColors(chatSnippet, currentData)
            }

            // Refreshes content-dependent parts, such as the status text, left icon, bottom
            // button, delivery icon and reaction, but not the reply, header or owner name.
            ChatEvent.UPDATE_MESSAGE_BODY -> {
                BaseBubbleView.applyStatusText(readStatusTimestamp, currentData)
                BaseBubbleView.applyBubbleColors(chatSnippet, currentData)
                leftIcon.setLabel(
                    TextLabel.FACTORY.create(
                        currentData?.bubbleLeftIcon,
                        colorAttrId = R.attr.themeColor500,
                        colorResId = R.color.sushi_red_500
                    )
                )
                updateBottomContainer()
                ChatUiUtils.setDeliveryStatusIcon(readStatusIcon, currentData)
                BaseBubbleView.applyReactionIcon(reactionIcon, currentData)
            }

            // The cheapest refresh: only the delivery-status icon is redrawn.
            ChatEvent.UPDATE_DELIVERY_STATUS -> ChatUiUtils.setDeliveryStatusIcon(readStatusIcon, currentData)
        }
    }

    /**
     * Changes only the existing layout params' width, and does nothing if the placeholder has no
     * layout params yet.
     */
    fun setPlaceholderWidthInPixels(width: Int) {
        placeholderLayout.layoutParams?.width = width
    }

    /**
     * Each callback receives the item bound at the moment of the click.
     */
    interface ChatBubbleListener : ChatMessageData.MessageListener {
        fun onBubbleReplyClicked(data: SeparatorMessageData)
        fun onBubbleRetryClicked(data: SeparatorMessageData)
        fun onBubbleActionClicked(data: SeparatorMessageData)
    }

    /**
     * resolveSenderInfo maps a keyed path and an optional sender id to a nullable pair whose parts
     * may each be null as well.
     */
    interface ChatBubbleCallbacks {
        fun resolveSenderInfo(
            careMessageType: KeyedPath,
            sentByInfoId: String?,
        ): Pair<String?, Boolean?>?

        fun resolveText(userInfoText: String): String?
        fun showActionDialog(
            title: String?,
            message: String,
            action: String?
        )
    }
}
