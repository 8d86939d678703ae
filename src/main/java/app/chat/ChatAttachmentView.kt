/*
 * Shows one attachment option as a vertically stacked, centred tile: an optional circular icon
 * above a title, both built from an AttachmentIconData. The constructor fixes the padding,
 * centring and primary background, and sends taps to a ClickDispatcher of kind 7. Each setData
 * call clears the children and builds fresh icon and title views, so iconView and textView point
 * at the views from the latest bind. getInteraction returns the container passed to the
 * constructor.
 */
package app.chat

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.TextViewCompat

import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

import adapter.dispatch.ClickDispatcher

import app.alert.data.ColorToken

import app.chat.model.AttachmentIconData

import app.config3.LayoutConfigData

import app.recyclerview.spacing.DataBindable

import app.resources.AppGlobals

import app.snippet2.resolveColorToken
import app.snippet2.setCircleBackground
import app.snippet2.setIconLabel
import app.snippet2.setPaddingFromStyle
import app.snippet2.setTextData

import app.theme.AppHelper

import app.ui.label.LabelSpec
import app.ui.label.TextLabel

class ChatAttachmentView(ctx: Context, val interaction: AttachmentContainer?) :
    LinearLayout(ctx), DataBindable<AttachmentIconData> {

    /**
     * Replaced by a new view on each bind that has an icon; a bind without an icon adds no icon
     * view but leaves this reference as it was.
     */
    private var iconView: ZIconFontTextView? = null
    private var textView: ZTextView? = null
    /**
     * Stays null until the first non-null bind, so attachmentData is null before then.
     */
    private var data: AttachmentIconData? = null
    /** The bound data, read by the tile's click (adapter.dispatch.ClickDispatcher kind 7). */
    val attachmentData: AttachmentIconData? get() = data

    init {
        orientation = VERTICAL
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // All four sides get the same sushi_spacing_macro padding.
        this.setPaddingFromStyle(
            LayoutConfigData(
                paddingStart = R.dimen.sushi_spacing_macro,
                paddingTop = R.dimen.sushi_spacing_macro,
                paddingEnd = R.dimen.sushi_spacing_macro,
                paddingBottom = R.dimen.sushi_spacing_macro
            )
        )
        params.gravity = Gravity.CENTER
        layoutParams = params
        gravity = Gravity.CENTER
        // Kind 7 is the dispatch kind whose handler reads attachmentData.
        setOnClickListener(ClickDispatcher(this, 7))
        this.setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_BACKGROUND_PRIMARY))
    }

    override fun setData(data: AttachmentIconData?) {
        // A null bind returns before anything changes, so the previous data and child views stay
        // shown.
        data ?: return
        this.data = data
        // A recycled view drops the icon and title of its previous bind.
        removeAllViews()

        val icon = data.icon
        if (icon != null) {
            iconView = ZIconFontTextView(context).apply {
                // The icon is a fixed 48-size square, and the circle background below fills it.
                val size = resources.getDimensionPixelSize(R.dimen.size_48)
                layoutParams = LayoutParams(size, size)
                gravity = Gravity.CENTER

                // The glyph auto-sizes uniformly from 1 up to the size_8 offset in steps of 1, in
                // pixels.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    1,
                    AppGlobals.getDimensionOffset(R.dimen.size_8),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
                // The glyph is drawn in white over the circle.
                setIconLabel(this, TextLabel.FACTORY.create(icon, colorResId = R.color.sushi_white))
                // The circle takes icon.bgColor, and falls back to the theme colour when
                // resolveColor gives null for it.
                setCircleBackground(
                    this,
                    AppHelper.resolveColor(getContext(), icon.bgColor) ?: AppHelper.getThemeColor(getContext()),
                    null,
                    null
                )
            }
            addView(iconView)
        }

        // The title view is built on every bind, even when the title is null, so the tile always
        // has a text child below any icon.
        textView = ZTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            this.setPaddingFromStyle(
                LayoutConfigData(
                    paddingTop = R.dimen.sushi_spacing_extra
                )
            )
            gravity = Gravity.CENTER
        }
        gravity = Gravity.CENTER
        // The title comes from this.data, which was set to the non-null argument at the start of
        // setData; the def* arguments travel with it as defaults.
        textView.setTextData(
            LabelSpec.factory.fromSource(
                defText = 13,
                textData = this.data?.title,
                defColorAttr = R.attr.color_text_default,
                defColorRes = R.color.sushi_black
            )
        )
        addView(textView)
    }

    fun getInteraction(): ChatInteraction? = interaction

    interface ChatInteraction
}
