/*
 * Renders one checkbox row with a title, subtitle, checkbox and right icon, then paints it on a
 * rounded, stroked background. setData binds each part from ZCheckboxSnippetData in turn and keeps
 * the data in snippetData. A SelectionListener is held in interaction, supplied by callers such as
 * MultiselectDropdownContainer either at construction or by assigning it later.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.label.TextLabel
import app.textstyle.TextViewStyler
import app.alert.data.ColorData
import app.alert.data.IconData
import checkboxgroup.CheckboxCheckedChangeListener
import app.checkbox.ZCheckboxSnippetData
import app.snippet2.ListUtils
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.getThemeColor
import app.theme.AppHelper.resolveColor
import app.snippet2.setBackgroundWithStroke
import app.snippet2.setPaddingFromSpacing
import app.checkbox2.CheckboxItemData
import app.checkbox2.ZCheckboxData

class ZCheckboxSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SelectionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZCheckboxSnippetData> {

    /**
     * Last data bound; stays null until the first non-null setData.
     */
    var snippetData: ZCheckboxSnippetData? = null
    private val titleView: StaticTextView?
    private val subtitleView: StaticTextView?
    private val checkBox: ZCheckBox?
    private val rightIconView: StaticIconView?

    interface SelectionListener {
        fun onInteraction(checkboxData: ZCheckboxSnippetData?)
    }

init {
    // A missing id leaves its field null, and each setter below then skips that part.
    val view = View.inflate(context, R.layout.chat_checkbox_snippet, this)
    val leftContainer: LinearLayout? = view.findViewById(R.id.left_container)
    titleView = view.findViewById(R.id.title)
    subtitleView = view.findViewById(R.id.subtitle)
    val rightContainer: LinearLayout? = view.findViewById(R.id.right_container)
    checkBox = view.findViewById(R.id.checkbox)
    rightIconView = view.findViewById(R.id.right_icon)
}

    override fun setData(data: ZCheckboxSnippetData?) {
        // Null data returns early and leaves the previous binding on screen.
        if (data == null) return
        this.snippetData = data
        setTitleData(data.title)
        setSubtitleData(this.snippetData?.subtitle)
        setCheckboxData(this.snippetData?.checkbox)
        // The tint comes from the same checkbox item's bgColor and is applied after its state.
        setCheckBoxButtonTint(this.snippetData?.checkbox?.bgColor)
        setRightIconData(this.snippetData?.rightIcon)

        setPaddingFromSpacing(this.snippetData?.spacingConfigData)
        val backGround =
            resolveColor(context, this.snippetData?.snippetBgColor) ?: getThemeColor(R.attr.color_surface_primary, context)

        // Each corner's radius appears twice, as a pair of values. A per-corner value from
        // snippetCornerRadiusData wins over cornerRadius, and a corner with neither gets 0f. For
        // example, a top-left value of 8 fills both top-left slots with dpToPxFloat(8).
        val cornerRadius = floatArrayOf(
            (data.snippetCornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.topRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.topRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.snippetCornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f
        )

        // The stroke uses the first border colour or the grey theme colour, and a missing width
        // gives a zero-width stroke.
        setBackgroundWithStroke(
            color = backGround,
            cornerRadii = cornerRadius,
            strokeColor = resolveColor(context, data.border?.colors?.let { ListUtils.getItemAt(0, it) }) ?: getThemeColor(R.attr.color_base_grey_050, context),
            strokeWidth = data.border?.width?.dpToPx()?.toInt() ?: 0,
        )
    }

    private fun setCheckBoxButtonTint(bgColor: ColorData?) {
        val checkboxColor = bgColor?.let { resolveColor(context, it) }
            ?: getThemeColor(R.attr.themeColor500, context)
        // One empty state set matches every state, so the checkbox keeps one tint whether checked,
        // unchecked or disabled. When bgColor is null or does not resolve, themeColor500 is used.
        val states = arrayOf(intArrayOf())
        val colors = intArrayOf(checkboxColor)
        val colorStateList = ColorStateList(states, colors)
        checkBox?.buttonTintList = colorStateList
    }


    private fun setCheckboxData(checkboxData: CheckboxItemData?) {
        // The item data is converted with ZCheckboxData.fromCheckboxData before binding, and a new
        // CheckboxCheckedChangeListener is built on every setData from this snippet and the
        // current item.
        checkBox?.setCheckBoxData(ZCheckboxData.fromCheckboxData(checkboxData))
        checkBox?.setOnCheckedChangeListener(CheckboxCheckedChangeListener(this, checkboxData))
    }
    private fun setRightIconData(iconData: IconData?) {
        // The icon spec is built from iconData even when it is null; only a missing view skips
        // binding.
        rightIconView?.let { TextViewStyler.bindIcon(it, TextLabel.FACTORY.create(iconData)) }
    }

    private fun setSubtitleData(subtitleTextData: RichTextData?) {
        subtitleView?.let {
            // Title and subtitle share the color_text_default attribute; the subtitle pairs it
            // with a grey resource colour, the title with a black one.
            TextViewStyler.bindText(
                it, LabelSpec.factory.fromSource(
                    12,
                    subtitleTextData,
                    colorToken = R.attr.color_text_default,
                    colorRes = R.color.sushi_grey_400
                )
            )
        }
    }

    private fun setTitleData(titleTextData: RichTextData?) {
        titleView?.let {
            TextViewStyler.bindText(
                it, LabelSpec.factory.fromSource(
                    33,
                    titleTextData,
                    colorToken = R.attr.color_text_default,
                    colorRes = R.color.sushi_black
                )
            )
        }
    }


}
