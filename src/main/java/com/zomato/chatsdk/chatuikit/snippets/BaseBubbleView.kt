/*
 * Styles chat message bubbles from a SeparatorMessageData. Subclasses supply data, and the bubble
 * lays itself out at full width with a bottom margin picked by its position in its collection and
 * window. The static helpers take a child view and the message data, and they do nothing to a null
 * view. applyBubbleColors tints whatever drawable the background holds when it is called, so it
 * acts on the drawable from applyBubbleBackground only if it runs after it.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

import app.ui.label.TextLabel
import app.ui.label.LabelSpec

import app.theme.AppHelper

import app.chat.model5.SeparatorMessageData
import app.chat.model5.BubbleSide
import app.chat.model5.ChatMessageData

import app.chat.ui3.resolveBubbleColor
import app.chat.ui3.BubbleImage

import image.model.ImageModel

import app.chat.ui.BubbleLongClickListener

import app.chat4.ViewUtils
import app.snippet2.bindImageModel
import app.snippet2.setLabel
import app.snippet2.setRoundedBackground

/**
 * Subclasses provide data, and the interaction passed in is stored unchanged as bubbleInteraction.
 */
public abstract class BaseBubbleView(ctx: Context, interaction: ChatMessageData.MessageListener?) :
    LinearLayout(ctx, null, 0, 0) {

    public val bubbleInteraction: ChatMessageData.MessageListener? = interaction

    public abstract val data: SeparatorMessageData?

    public fun setBaseLayoutParams(baseBubbleData: SeparatorMessageData?) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // getDimensionPixelOffset truncates the resolved dimension to whole pixels.
        layoutParams.bottomMargin = resources.getDimensionPixelOffset(getLayoutBottomMargin(baseBubbleData))
        // Assigning layoutParams makes the parent lay the bubble out again with the new margin.
        this.layoutParams = layoutParams
    }

    /**
     * Bubbles grouped with the next one (not the last of their collection) use size_6. Otherwise,
     * a bubble not last in its window uses dimen_16 if centered (header shown) and size_6 if not.
     * A bubble last in its window gets dimen_14, and so does null data, because a null safe call
     * never equals false.
     */
    private fun getLayoutBottomMargin(baseBubbleData: SeparatorMessageData?): Int {
        return if (baseBubbleData?.isLastMessageInCollection == false) R.dimen.size_6 else {
            if (baseBubbleData?.isLastMessageInWindow == false)
                if (baseBubbleData.shouldShowHeader) {
                    R.dimen.dimen_16
                } else R.dimen.size_6 else R.dimen.dimen_14
        }
    }

    /**
     * Gives the child view a BubbleLongClickListener bound to this bubble with 0 as its second
     * argument, so a long press on that child reaches the listener with this bubble.
     */
    public fun setOnLongClickListener(view: View) {
        view.setOnLongClickListener(BubbleLongClickListener(this, 0))
    }

    public companion object {
        public const val DEFAULT_INDEX: Int = 0

        /**
         * Does nothing without data or an owner. A bubble with shouldShowHeader gets the owner
         * type's centered drawable, loaded through the application context, so it gets null when
         * that context is null. Otherwise, unless analyticsTracker reports isBubbleTypeV2, a
         * non-null context sets the tailed or normal drawable. A null context instead sets the
         * custom view's tail flag and direction and redraws it. The corner pass then runs on
         * whatever background the view ends up holding.
         */
        @JvmStatic
        public fun applyBubbleBackground(
            background: ChatBubbleBackground?,
            context: Context?,
            data: SeparatorMessageData?,
            isTailed: Boolean
        ) {
            if (data == null) return
            val messageSender = data.owner ?: return

            var backgroundDrawable: GradientDrawable? = null

            val bubbleData = messageSender.ownerType

            val centeredData = data.shouldShowHeader

            if (centeredData) {
                background?.background = AppHelper.appContext?.let { app ->
                    ContextCompat.getDrawable(
                        app,
                        bubbleData.normalCenteredBackground
                    )
                }
            } else {
                val themeProvider = AppHelper.analyticsTracker
                // a theme with custom bubbles keeps its own background
                if (themeProvider == null || !themeProvider.isBubbleTypeV2()) {
                    if (context != null) {
                        background?.background = ContextCompat.getDrawable(
                            context,
                            if (isTailed) bubbleData.tailedBackground else bubbleData.normalBackground
                        )
                    } else {
                        background?.let {
                            it.isTailed = isTailed
                            it.tailBubbleDirectionType = bubbleData.tailDirection
                            it.invalidate()
                        }
                    }
                }
            }
            // Only a LayerDrawable whose first layer is a GradientDrawable gets its corners
            // rounded, and any other background keeps its own shape.
            val firstLayer = (background?.background as? LayerDrawable)?.getDrawable(0)
            if (firstLayer is GradientDrawable) {
                backgroundDrawable = firstLayer
            }
            if (backgroundDrawable != null) {
                // The radius comes from the bubble config's border radius, and it is 12 when any
                // link in that chain is null.
                val cornerRadius = data.baseChatSnippetBubbleConfig?.border?.radius ?: 12f
                // cornerRadii takes eight values, an x and a y radius for each of top-left,
                // top-right, bottom-right and bottom-left, so all four corners get the same
                // converted radius.
                backgroundDrawable.cornerRadii = floatArrayOf(
                    ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius),
                    ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius),
                    ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius),
                    ViewUtils.dpToPx(cornerRadius), ViewUtils.dpToPx(cornerRadius)
                )
            }
        }

        /**
         * Sizes the avatar to a size_28 square, binds the image and shows or hides it. Sizing is
         * skipped when the view has no layout params yet.
         */
        @JvmStatic
        public fun applyAvatarStyle(view: ZRoundedImageView?, imageData: ImageModel?, showAvatar: Boolean) {
            view ?: return
            val rid = R.dimen.size_28
            view.layoutParams?.let {
                it.width = view.resources.getDimensionPixelSize(rid)
                // Height copies the width so the avatar stays square.
                it.height = it.width
                view.layoutParams = it
            }
            view.bindImageModel(imageData)
            // INVISIBLE keeps the avatar's space so the bubble stays aligned with bubbles that
            // show one.
            view.visibility = if (showAvatar) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Hides the status text only when data is present and shouldShowTimestamp is false. Null
         * data falls through and still sets a label with a null time.
         */
        @JvmStatic
        public fun applyStatusText(view: ZTextView?, data: SeparatorMessageData?) {
            view ?: return
            if (data != null && !data.shouldShowTimestamp) {
                view.visibility = View.GONE
                return
            }
            view.setLabel(
                LabelSpec.create(
                    21,
                    data?.timeData,
                    colorRes = R.color.sushi_grey_600
                )
            )
        }

        /**
         * Sets the reaction label from bubbleReactionIcon even when it is null. Positioning and
         * the rounded background run only for a non-null icon.
         */
        @JvmStatic
        public fun applyReactionIcon(reactionIcon: ZIconFontTextView?, data: SeparatorMessageData?) {
            reactionIcon ?: return
            // get the first emoji
            val topEmoji = data?.bubbleReactionIcon
            reactionIcon.setLabel(
                TextLabel.FACTORY.create(
                    topEmoji,
                    colorResId = R.color.sushi_grey_600
                )
            )

            // positioning the icon based on the sender
            if (topEmoji != null) {
                // Gravity takes effect only when the icon sits in a FrameLayout, and with any
                // other params the safe calls skip it.
                val layoutParams = reactionIcon.layoutParams as? FrameLayout.LayoutParams
                // Receiver bubbles put the icon at the end, and every other owner type, or a
                // missing owner, puts it at the start. Reassigning the params makes the layout
                // apply the new gravity.
                if (data?.owner?.ownerType == BubbleSide.RECEIVER) {
                    layoutParams?.gravity = Gravity.END
                    layoutParams?.let {
                        reactionIcon.layoutParams = it
                    }
                } else {
                    layoutParams?.gravity = Gravity.START
                    layoutParams?.let {
                        reactionIcon.layoutParams = it
                    }
                }

                // When the icon's colors are missing or don't resolve, the background falls back
                // to white and the stroke to sushi_grey_300. Only the first border color is read.
                val bgColor = AppHelper.resolveColor(reactionIcon.context, topEmoji.bgColor)
                    ?: AppHelper.getColor(reactionIcon.context, R.color.sushi_color_white)

                val strokeColor = AppHelper.resolveColor(
                    reactionIcon.context,
                    topEmoji.border?.colors?.getOrNull(0)
                ) ?: AppHelper.getColor(reactionIcon.context, R.color.sushi_grey_300)

                // A radius of half the current height makes the ends fully round: an icon 40px
                // tall gets a 20px radius.
                reactionIcon.run {
                    setRoundedBackground(
                        view = this,
                        bgColor = bgColor,
                        cornerRadius = height / 2f,
                        borderColor = strokeColor,
                        borderWidth = resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
                    )
                }
            }
        }

        /**
         * Does nothing without a background view. The owner side and the message's bubbleColor go
         * through analyticsTracker's resolveBubbleStyle, which is skipped when the side is null,
         * and resolveBubbleColor turns the result into a color.
         */
        @JvmStatic
        public fun applyBubbleColors(background: ChatBubbleBackground?, data: SeparatorMessageData?) {
            background ?: return
            val senderReceiver = data?.owner?.ownerType
            // background colors
            background.background?.let {
                // apply writes customColorPath onto data's own bubbleColor object before passing
                // it in, so the message data itself is changed.
                val colorData = senderReceiver?.let { side -> AppHelper.analyticsTracker?.resolveBubbleStyle(
                    side,
                    data?.bubbleColor?.apply { customColorPath = BubbleImage.BUBBLE_BG.path }
                ) }
                // SRC_ATOP paints the color only over the drawable's existing pixels, so the tint
                // keeps the bubble's shape and its transparent areas.
                it.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        resolveBubbleColor(senderReceiver, colorData, background.context),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }

            // bgColor is resolved from the same inputs and is set even when the view has no
            // background drawable to tint.
            background.bgColor = resolveBubbleColor(
                senderReceiver,
                senderReceiver?.let { side -> AppHelper.analyticsTracker?.resolveBubbleStyle(
                    side,
                    data?.bubbleColor?.apply { customColorPath = BubbleImage.BUBBLE_BG.path }
                ) },
                background.context
            )

            // The message's stroke color takes priority. Otherwise receivers get sushi_indigo_100,
            // and every other side, null included, gets sushi_indigo_200.
            background.shadowColor =
                AppHelper.resolveColor(background.context, data?.strokeColor)
                    ?: if (senderReceiver == BubbleSide.RECEIVER) {
                        AppHelper.getColor(background.context, R.color.sushi_indigo_100)
                    } else AppHelper.getColor(background.context, R.color.sushi_indigo_200)
        }
    }
}
