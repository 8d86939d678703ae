/*
 * Shows a row of circular attachment icons next to a send button. setData rebuilds the icons from
 * a list, and each icon sends its clicks through ClickDispatcher with its own icon data; the send
 * button sends its clicks with this view. setRightButtonState records whether sending is allowed
 * and recolors the button. The enabled color comes from setMessageInputSnippetColor but is applied
 * only on the next state change, so the color is set first.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import app.alert.data.ColorData
import app.chat.model.AttachmentIconData
import app.resources.AppGlobals
import app.snippet2.setLabel
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.setCircleBackground
import app.snippet2.setMarginsFromResources
import app.theme.AppHelper
import app.ui.label.TextLabel
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class ChatInputAttachmentView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : LinearLayout(context, set, 0, 0) {

    /**
     * Each icon is a square of this size in pixels.
     */
    private val iconSize = resources.getDimensionPixelSize(R.dimen.size_48)

    private val iconsList: LinearLayout?

    private val rightButton: ZButton?
    interface ChatInputAttachmentInteraction

    internal var interaction: ChatInputAttachmentInteraction? = null
    /** Whether the send button may send, and the message shown when it may not (ClickDispatcher kind 16 reads both). */
    var canSend = false
        private set
    var disabledMessage: String? = null
        private set
    init {
        inflate(context, R.layout.layout_chat_input_attachment, this)
        iconsList =
            findViewById(R.id.attachment_icons_list)
        rightButton =
            findViewById(R.id.right_button)
        rightButton?.run {
            text = context.resources.getString(R.string.chat_sdk_send)
            setOnClickListener(ClickDispatcher(this@ChatInputAttachmentView, context, 16))
        }
    }

    private var rightIconColor: ColorData? = null

    /**
     * When enabled, the button uses the resolved rightIconColor, or the theme color when that is
     * null or does not resolve. When disabled, it uses the bubble color from
     * AppHelper.analyticsTracker, or grey_300 when that is absent.
     */
    private fun setRightButtonColorProperties(isEnabled: Boolean) {
        val context = context
        rightButton?.let {
            if (isEnabled) {
                it.setBackgroundColor(
                    AppHelper.resolveColor(context,rightIconColor ) ?: AppHelper.getThemeColor(context)
                )
            }
            else {
                it.setBackgroundColor(
                    AppHelper.analyticsTracker?.getBubbleColor(context) ?: AppHelper.getColor(
                        context,
                        R.color.sushi_grey_300
                    )
                )
            }
        }
    }

    fun setRightButtonState(inputId: String?, enabled: Boolean) {
        canSend = enabled
        disabledMessage = inputId
        setRightButtonColorProperties(enabled)
    }

    fun setChatInputAttachmentViewInteraction(interaction: ChatInputAttachmentInteraction?) {
        this.interaction = interaction
    }

    fun setData(allowedAttachmentIcons: List<AttachmentIconData>?) {
        val zIcontFontVerticalSpacing: Int = R.dimen.sushi_spacing_macro
        // Cleared first so that each call replaces the icons; a null or empty list leaves the row
        // empty.
        iconsList?.removeAllViews()
        allowedAttachmentIcons?.forEachIndexed { index, item ->
            val icon = item.icon ?: return@forEachIndexed
            val zIconFont = ZIconFontTextView(context);
            zIconFont.layoutParams = LayoutParams(iconSize, iconSize)
            zIconFont.gravity = Gravity.CENTER
            // The glyph text shrinks to fit, between 1 px and size_8, in steps of 1 px.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                zIconFont, 1, AppGlobals.getDimensionOffset(R.dimen.size_8), 1,
                TypedValue.COMPLEX_UNIT_PX
            )
            zIconFont.setLabel(TextLabel.FACTORY.create(icon))
            zIconFont.setTextColor(
                AppHelper.resolveColor(context ,icon.color) ?: AppHelper.getThemeColor(context)
            )
            // Only index 0 gets no left margin. For example, with items [no icon, a, b], a sits at
            // index 1, so even the first visible icon gets sushi_spacing_micro on its left.
            zIconFont.setMarginsFromResources(
                left = if (index == 0) R.dimen.dimen_0 else R.dimen.sushi_spacing_micro,
                top = zIcontFontVerticalSpacing,
                right = R.dimen.sushi_spacing_micro,
                bottom = zIcontFontVerticalSpacing,
            )
            // Draws a white circle with a grey_200 ring of sushi_spacing_pico width behind each
            // glyph.
            zIconFont.setCircleBackground(
                fillColor = AppHelper.getColor(context,R.color.sushi_white),
                strokeColor = AppHelper.getColor(context,R.color.sushi_grey_200),
                strokeWidth = getDimensionPixelSize(R.dimen.sushi_spacing_pico, context)
            )
            // The click passes the icon's data item and this view to the dispatcher.
            zIconFont.setOnClickListener(ClickDispatcher(item,this, 15))
            iconsList?.addView(zIconFont)
        }
    }

    fun setMessageInputSnippetColor(rightIconColor: ColorData?) {
        this.rightIconColor = rightIconColor
    }
}
