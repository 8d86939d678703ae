/*
 * Shows one quick-reply pill as a ZButton inside a FrameLayout. The button is created, added,
 * padded, given margins and wired to its click and long-click listeners while the view is built,
 * so setData only rebinds and restyles it. Each setData call stores the item for the data getter,
 * then applies the button data's type, colors, shadow, width limits, text style and line count.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton

import app.recyclerview.spacing.DataBindable

import app.theme.AppHelper

import app.chat.model5.QuickPillsItemData

import app.chat.ui3.ChatUiUtils

import actions.ActionClickListener
import app.snippet2.getTextSizeType
import app.snippet2.setMarginsFromResources
import app.snippet2.setPaddingFromResources

import app.chat.ui.BubbleLongClickListener

import app.chat4.ViewUtils

class QuickPillsView @JvmOverloads constructor(
    ctx: Context,
    interaction: QuickPillsSnippet
) :
    FrameLayout(ctx, null, 0, 0),
    DataBindable<QuickPillsItemData> {

    interface Interaction

    val interaction: Interaction = interaction

    val ticketPills: ZButton = ZButton(ctx).apply {
        addView(this)
        setPaddingFromResources(
            R.dimen.sushi_spacing_micro,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_micro,
            R.dimen.sushi_spacing_base,
        )
        setMarginsFromResources(
            left = R.dimen.sushi_spacing_macro,
            right = R.dimen.sushi_spacing_macro,
        )
        setOnClickListener(ActionClickListener(this@QuickPillsView, 8))
        setOnLongClickListener(BubbleLongClickListener(this@QuickPillsView, 1))
    }
    /**
     * Holds the last non-null item passed to setData, which the data getter returns.
     */
    var _data: QuickPillsItemData? = null
    val data: QuickPillsItemData? get() = _data

    override fun setData(data: QuickPillsItemData?) {
        // A null item is ignored, so the pill keeps showing and reporting the previous item.
        if (data == null) return
        val quickPillsItemData = data.buttonData
        _data = data

        val box = quickPillsItemData.type
        // The default type is written back into the button data object before binding, so later
        // reads of that object also see outline.
        quickPillsItemData.type = box ?: "outline"

        ticketPills.bindData(quickPillsItemData)

        // The pill text carries no border of its own, so the corner_radius resource is used.
        ticketPills.setCornerRadius(AppHelper.getDimensionPixelSize(R.dimen.corner_radius))

        ticketPills.setBackgroundColor(
            AppHelper.resolveColor(context, quickPillsItemData.bgColor)
                ?: AppHelper.getColor(context, R.color.sushi_white)
        )

        // Pills with shouldShowShadow true get sushi_spacing_pico elevation, and all others get
        // sushi_spacing_femto.
        ticketPills.elevation = if (quickPillsItemData.shouldShowShadow == true) ViewUtils.getDimenPx(
            R.dimen.sushi_spacing_pico,
            context
        ).toFloat() else ViewUtils.getDimenPx(R.dimen.sushi_spacing_femto, context).toFloat()

        // Text and stroke colors fall back to the chat SDK theme color when the item has none. If
        // neither resolves, the button keeps its current color.
        AppHelper.resolveColor(
            context,
            quickPillsItemData.color ?: AppHelper.chatSdkTheme
        )?.let {
            ticketPills.buttonColor = it
        }

        ticketPills.compoundDrawablePadding = ChatUiUtils.spacingMicro

        AppHelper.resolveColor(
            context,
            quickPillsItemData.borderColor ?: AppHelper.chatSdkTheme
        )?.let {
            ticketPills.setStrokeColor(it)
        }

        ticketPills.ellipsize = TextUtils.TruncateAt.END
        // Caps the pill at 90% of screen width, for example 972px on a screen 1080px wide, and
        // overflowing text ends in an ellipsis. An explicit item width is applied after this cap.
        ticketPills.maxWidth = (ChatUiUtils.getScreenWidth(context) * 0.9f).toInt()

        data.width?.toInt()?.let {
            ticketPills.width = it
        }

        // The text size type comes from the font when one is set, and is 13 otherwise.
        ChatUiUtils.setButtonTextStyle(
            ticketPills,
            quickPillsItemData.font?.let { getTextSizeType(it) } ?: 13
        )

        data.lines?.let {
            ticketPills.setLines(it.toInt())
        }
    }

}
