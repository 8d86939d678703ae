/*
 * A LinearLayout that renders a CheckboxSnippetData. The init block inflates a layout holding a
 * parent container and a bottom button. setData then rebuilds one MultiselectDropdownContainer per
 * item, sets the bottom button and padding, and draws a background with rounded corners and a
 * border. Each container gets a listener whose outer points back to this view, so the container
 * can read selectionData. Every bind clears the data's finalSelectionMap before rebuilding, which
 * drops earlier selections.
 */
package app.checkbox

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import app.snippet2.setBackgroundWithRadii
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.dpToPxInt
import app.snippet2.getThemeColor
import app.theme.AppHelper.resolveColor
import app.snippet2.setPaddingFromSpacing
import symelix.TextData
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.MultiselectDropdownContainer

class CheckboxSnippetView(
    context: Context,
    listener: CheckboxSnippetView.Listener?
) : LinearLayout(context, null, 0), DataBindable<CheckboxSnippetData> {

    /**
     * Stays null until the first non-null setData. setParentContainerData reads the button from
     * it.
     */
    private var data: CheckboxSnippetData? = null

    /** The bound data, read by its MultiselectDropdownContainers (data itself stays private: setData). */
    val selectionData: CheckboxSnippetData?
        get() = data

    /**
     * These views are nullable because findViewById can return null, and every use of them goes
     * through a null check or a safe call.
     */
    private val parentContainer: LinearLayout?
    private val bottomButton: ZButton?

    init {
        inflate(
            context,
            R.layout.chat_multiselect_dropdown_checkbox_snippet,
            this
        )
        parentContainer = findViewById(R.id.parent_container)
        bottomButton = findViewById(R.id.bottom_button)

        orientation = VERTICAL

    }

    override fun setData(data: CheckboxSnippetData?) {
        // A null argument leaves the previous binding and its views as they were.
        if (data == null) {
            return
        }

        // This must be assigned before setParentContainerData runs, because that call reads
        // data?.button.
        this.data = data

        // making selection map empty
        data.finalSelectionMap?.clear()


        // Container
        setParentContainerData(this.data?.items)

        // Spacing Config

        setPaddingFromSpacing(data.spacingConfig)

        // Background Color (Snippet BG Color)
        val bgColorInt = resolveColor(context, data.snippetBgColor) ?: getThemeColor(R.attr.color_surface_primary, context)
        // Holds two equal entries per corner, in the order top-left, top-right, bottom-right,
        // bottom-left. Each corner uses its own radius, else cornerRadius, else 0, converted from
        // dp. For example, cornerRadius 8 with only topLeftRadius 12 gives 12,12,8,8,8,8,8,8
        // before the dp conversion.
        val radii = floatArrayOf(
            ((data.cornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.topRightRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.topRightRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f),
            ((data.cornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.dpToPxFloat() ?: 0.0f)
        )

        // Border
        val strokeColor = resolveColor(context, data.getAnimation()?.colors?.firstOrNull()) ?: getThemeColor(R.attr.color_base_grey_050, context)
        // Without animation border data, the stroke width is 0 and the colour falls back to the
        // theme grey. With such data, the colour comes from its first colour entry.
        val strokeWidth = data.getAnimation()?.width?.dpToPx()?.toInt() ?: 0

        setBackgroundWithRadii(
            bgColor = bgColorInt,
            cornerRadius = radii,
            borderColor = strokeColor,
            borderWidth = strokeWidth
        )
    }

    private fun setBottomButtonData(item: TextData?) {
        if (item != null) {
            bottomButton?.visibility = View.VISIBLE
            bottomButton?.bindData(item)
        } else {
            // GONE rather than INVISIBLE, so a missing button takes no space.
            bottomButton?.visibility = View.GONE
        }
    }

    private fun setParentContainerData(containerData: List<CheckboxContainerData>?) {
        // Clearing the old children first keeps a rebind from stacking a second set of containers.
        parentContainer?.removeAllViews()
        containerData?.forEachIndexed { index, snippetContainerData ->

            val container = MultiselectDropdownContainer(context, object : MultiselectDropdownContainer.Listener {
                // Hands the container this view, through which it reaches selectionData.
                override val outer: CheckboxSnippetView = this@CheckboxSnippetView
            })

            container.setData(snippetContainerData)
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // A 16dp bottom margin follows every container, including the last one.
            params.setMargins(
                0,
                0,
                0,
                16.dpToPxInt()
            )

            container.layoutParams = params

            parentContainer?.addView(container)
        }
        if (parentContainer != null) {
            // A null or empty item list adds no children, so the container is hidden.
            parentContainer.visibility = if (parentContainer.childCount <= 0) View.GONE else View.VISIBLE
        }

        setBottomButtonData(data?.button)
    }

    interface Listener

}
