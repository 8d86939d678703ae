/*
 * Binds one button item to a ZButtonWithLoader inside a list row. setData first sets margins, text
 * size and icon padding by size class. It then builds and binds the label TextData and applies
 * type, size class, color, tint, padding and enabled state. Next it wires clicks to the action
 * handler with the item's id. Last it applies the row's spacing config or clears the row padding.
 */
package app.ui.actions

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import app.zbutton.ZButtonItemRendererData
import app.chat.ui2.ChatGenericListingFragment
import app.snippet2.setPaddingFromSpacing as applySpacingConfig
import app.snippet2.parseSizeType as buttonDimension
import app.snippet2.getButtonTypeIndex as buttonType
import app.snippet2.resolveColorOrNull as getColorInt2
import app.resources.AppGlobals.getDimensionSize
import app.theme.AppHelper
import popup.ui.PopupSectionListener
import symelix.TextData

class ButtonViewHolder(
    itemView: View,
    actionHandler: ChatGenericListingFragment?,
) : RecyclerView.ViewHolder(itemView), DataBindable<ZButtonItemRendererData> {

    /**
     * The fragment argument is kept only through its PopupSectionListener type, and click handling
     * goes through this reference.
     */
    val actionHandler: PopupSectionListener? = actionHandler
    /**
     * The !! makes construction fail at once if the layout has no zButton view.
     */
    val buttonView = itemView.findViewById<ZButtonWithLoader>(R.id.zButton)!!

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun setData(data: ZButtonItemRendererData?) {
        // Null data leaves the previous binding, click listener included, in place.
        if (data == null) return
        val types = data.zButtonItemData
        val btn = buttonView
        // This may be null; when the color is applied below, a null falls back to the theme color.
        val color = getColorInt2(btn.context, types.buttonColor)
        val dim = types.buttonDimension
        val layoutConfigData = types.layoutConfigData
        // New params are built on each bind, so margins from a previously bound item never carry
        // over. Width fills the parent and height wraps the button.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            bottomMargin = getDimensionSize(layoutConfigData.marginBottom, btn.context)
            topMargin = getDimensionSize(layoutConfigData.marginTop, btn.context)
            marginStart = getDimensionSize(layoutConfigData.marginStart, btn.context)
            marginEnd = getDimensionSize(layoutConfigData.marginEnd, btn.context)
        }
        btn.layoutParams = lp
        btn.button?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // buttonDimension yields a size class. For 0, the text size is textsize_500 with micro
        // icon padding; for 1, 300 with nano; for 2, 200 with pico. Any other value gives 300 and
        // keeps the current padding. Sizes are in pixels from getDimension. If the inner button is
        // absent, its current textSize is reused.
        btn.button?.let { t->
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonView
                .button
                ?.let { b ->
                    // Text size and icon padding follow the button dimension
                    when (buttonDimension(dim)) {
                        0 -> {
                            b.compoundDrawablePadding = b.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                            b.resources.getDimension(R.dimen.sushi_textsize_500)
                        }

                        1 -> {
                            b.compoundDrawablePadding = b.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                            b.resources.getDimension(R.dimen.sushi_textsize_300)
                        }

                        2 -> {
                            b.compoundDrawablePadding = b.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                            b.resources.getDimension(R.dimen.sushi_textsize_200)
                        }

                        else -> b.resources.getDimension(R.dimen.sushi_textsize_300)
                    }
                } ?: t.textSize)
        }
        // A fresh TextData with only text, type and displayText filled. Every other field is
        // null.
        val buttonData = TextData().apply {
            size = null
            // The label goes through the button's buildLabelText and is flattened to a String,
            // while displayText keeps the modified char sequence.
            text = btn.button?.buildLabelText(types.text.text, null, null, null).toString()
            suffixIcon = null
            this.color = null
            type = types.buttonType
            displayText = types.modifiedCharSequence
            clearNumberOfLines()
        }
        btn.bindDataToButton(buttonData)
        btn.button?.includeFontPadding = false
        // The widget gets the index form of the same value stored as the TextData type.
        btn.button?.buttonType = buttonType(types.buttonType)
        btn.button?.buttonDimension = buttonDimension(dim)
        val buttonColor = color ?: AppHelper.getThemeColor(btn.context)
        btn.button?.buttonColor = buttonColor
        // Drawables get the same color as the button, so icons match it.
        btn.button?.setCompoundDrawableTintList(ColorStateList.valueOf(buttonColor))
        // The order is start, top, end, bottom: despite their names, hPadding holds paddingStart
        // and horizontalPadding holds paddingEnd.
        val hPadding = getDimensionSize(layoutConfigData.paddingStart, btn.context)
        val topPadding = getDimensionSize(layoutConfigData.paddingTop, btn.context)
        val horizontalPadding = getDimensionSize(layoutConfigData.paddingEnd, btn.context)
        val verticalPadding = getDimensionSize(layoutConfigData.paddingBottom, btn.context)
        btn.setPaddingRelative(hPadding, topPadding, horizontalPadding, verticalPadding)
        // Both the wrapper and inner button are enabled on every bind, resetting whatever state a
        // recycled holder carried.
        btn.isEnabled = true
        btn.button?.isEnabled = true
        val itemId = data.id
        // The listener captures this item's button data and id and is replaced on each bind, so a
        // click reports the item currently shown.
        val callback = View.OnClickListener {
            actionHandler?.onClickButtonItem(types, itemId)
        }
        btn.setOnClickListener(callback)
        btn.runWhenLaidOut(false)
        btn.button?.cornerRadius = getDimensionSize(R.dimen.sushi_spacing_macro, btn.context)

        // Without a spacing config, the row padding is zeroed so padding from an earlier item does
        // not persist.
        data.spacingConfigData?.let {
            itemView.applySpacingConfig(it)
        } ?: itemView.setPadding(0, 0, 0, 0)
    }
}
