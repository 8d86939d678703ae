/*
 * Shows one expandable group of checkboxes: a parent checkbox row, child checkbox rows built from
 * the data, and an optional bottom separator, all on a rounded, stroked background. setData clears
 * the selection state, binds the parent, then rebuilds the children. Each child's starting state
 * and each later interaction go through updateSelection. updateSelection keeps selectedIds, the
 * data's selectedCheckboxesMap and the owner's finalSelectionMap in step, keyed by the container
 * id.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithText
import app.series2.ViewClickListener
import ui.separator.ZSeparatorWithTextData
import app.checkbox.CheckboxContainerData
import app.checkbox.CheckboxSnippetView
import app.checkbox.ZCheckboxSnippetData
import app.snippet2.ListUtils
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.getThemeColor
import app.theme.AppHelper.resolveColor
import app.snippet2.dpToPxInt
import app.snippet2.setBackgroundWithStroke
import app.snippet2.setPaddingFromSpacing
import app.snippet2.setPaddingFromStyle

class MultiselectDropdownContainer(context: Context,
                                   private val owner: Listener?
) : LinearLayout(context, null, 0), DataBindable<CheckboxContainerData> {

    private val parentCheckbox: ZCheckboxSnippet?
    val childContainer: LinearLayout?
    private val bottomSeparator: ZSeparatorWithText?
    var containerData: CheckboxContainerData? = null
    /**
     * Ids checked in this container. It is cleared on each setData, and this same list object is
     * stored as the container's value in selectedCheckboxesMap, so later changes to it show
     * through that map entry.
     */
    val selectedIds = ArrayList<String>()
companion object{
    const val DEFAULT_INDEX = 0
}

    /** The checkbox snippet this container belongs to; its data gathers every container's selection. */
    interface Listener {
        val outer: CheckboxSnippetView
    }
    init {
        val view = View.inflate(context, R.layout.multiselect_dropdown_checkbox_container, this)
        parentCheckbox = view.findViewById(R.id.parent_checkbox)
        childContainer = view.findViewById(R.id.child_checkboxes_layout)
        bottomSeparator = view.findViewById(R.id.bottom_separator)
        val rightIcon = parentCheckbox?.findViewById<StaticIconView>(R.id.right_icon)
        orientation = VERTICAL
        rightIcon?.setOnClickListener(ViewClickListener(this, 9))
    }

    override fun setData(data: CheckboxContainerData?) {
        if (data == null) return
        this.containerData = data
        // Both are emptied before binding because the children loop re-adds every checked child
        // through updateSelection. Without this, rebinding would carry over ids from earlier data.
        selectedIds.clear()
        this.containerData?.selectedCheckboxesMap?.clear()
        // The parent is bound before the children and joins the selection only when its
        // interaction fires, not during binding.
        setParentCheckboxData(this.containerData?.parentCheckbox)
        setChildCheckboxes(this.containerData?.childCheckboxes)


        // containerData was just set to non-null data, so the spacing fallback runs only if
        // setPaddingFromStyle yields null.
        this.containerData?.let { setPaddingFromStyle(it.layoutConfigData) }
            ?: setPaddingFromSpacing(this.containerData?.spacingConfig)

        val backGround =
            resolveColor(context, this.containerData?.snippetBgColor) ?: getThemeColor(R.attr.color_surface_primary, context)

        // Each corner fills two slots. A per-corner value in cornerRadiusData wins over
        // cornerRadius, else 0f; with only cornerRadius = 4, all eight slots become
        // dpToPxFloat(4).
        val cornerRadius = floatArrayOf(
            (data.cornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.topLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.topRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.topRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.bottomRightRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f,
            (data.cornerRadiusData?.bottomLeftRadius ?: data.cornerRadius)?.let { dpToPxFloat(it) } ?: 0f
        )

        setBackgroundWithStroke(
            color = backGround,
            cornerRadii = cornerRadius,
            strokeColor = resolveColor(context, data.border?.colors?.let { ListUtils.getItemAt(DEFAULT_INDEX, it) }) ?: getThemeColor(R.attr.color_base_grey_050, context),
            strokeWidth = data.border?.width?.dpToPx()?.toInt() ?: 0,
        )

    }

    private fun setBottomSeparatorData(separatorData: ZSeparatorWithTextData?) {
        if (separatorData != null) {
            bottomSeparator?.setData(separatorData)
            bottomSeparator?.visibility = View.VISIBLE
        } else {
            bottomSeparator?.visibility = View.GONE
        }
    }

    private fun setChildCheckboxes(childCheckboxesData: List<ZCheckboxSnippetData>?) {
        // Old rows are dropped first, so rebinding never stacks rows. The child area takes the
        // parent checkbox's background colour, not the container's.
        childContainer?.removeAllViews()
        if (childContainer != null) {
            val backGround = resolveColor(context, containerData?.parentCheckbox?.snippetBgColor) ?: getThemeColor(R.attr.color_surface_primary, context)
            childContainer.setBackgroundColor(backGround)
        }
        childCheckboxesData?.forEach { checkboxData ->
            val checkbox = ZCheckboxSnippet(context, interaction = object : ZCheckboxSnippet.SelectionListener {
                override fun onInteraction(checkboxData: ZCheckboxSnippetData?) {
                    updateSelection(checkboxData)
                }
            })
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // setMargins takes left, top, right, bottom, so each row is inset 12dp on the left and
            // 12dp from the row above.
            params.setMargins(
                12.dpToPxInt(), 12.dpToPxInt(), 0, 0
            )
            checkbox.layoutParams = params
            checkbox.setData(checkboxData)
            childContainer?.addView(checkbox)
            // Recording each child right after binding seeds selectedIds with every child whose
            // data already marks it checked.
            updateSelection(checkboxData)
        }
        if (childContainer != null) {
            // A null or empty list hides the child area even when the data is expanded.
            childContainer.visibility =
                if (containerData?.isExpanded == true && childContainer.childCount > 0) View.VISIBLE else View.GONE
        }
        setBottomSeparatorData(containerData?.bottomSeparator)
    }

    private fun setParentCheckboxData(parentCheckboxData: ZCheckboxSnippetData?) {
        if (parentCheckbox != null) {
            if (parentCheckboxData != null) {
                parentCheckbox.visibility = View.VISIBLE
                parentCheckbox.setData(parentCheckboxData)
                parentCheckbox.interaction = object : ZCheckboxSnippet.SelectionListener {
                    override fun onInteraction(checkboxData: ZCheckboxSnippetData?) {
                        updateSelection(checkboxData)
                    }
                }
            } else {
                parentCheckbox.visibility = View.GONE
            }
        }
    }

     fun updateSelection(checkboxData: ZCheckboxSnippetData?) {
        val checkBoxID = checkboxData?.id
        val containerId = containerData?.id
        // Nothing is recorded without both ids; missing checkbox data or flag counts as unchecked.
        if (containerId.isNullOrEmpty() || checkBoxID.isNullOrEmpty()) return

        val selectedCheckboxesMap = containerData?.selectedCheckboxesMap ?: mutableMapOf()
        val isChecked = checkboxData?.checkbox?.isChecked ?: false

        if (isChecked) {
            // ArrayList keeps repeats, so the same checked id recorded twice is stored twice and
            // one uncheck removes one copy. In container c1, checking a then b gives [a, b] and
            // the map {c1: [a, b]}.
            selectedIds.add(checkBoxID)
            selectedCheckboxesMap[containerId] = selectedIds
        } else {
            selectedIds.remove(checkBoxID)
            // The key goes only with its last id: unchecking b from [a, b] leaves {c1: [a]}, and
            // unchecking a then removes c1.
            if (selectedIds.isEmpty()) {
                selectedCheckboxesMap.remove(containerId)
            }
        }

        containerData?.selectedCheckboxesMap = selectedCheckboxesMap

        // putAll replaces this container's entry in the owner's map; an empty container map
        // removes its id instead. Without selectionData on the owner, the assignment is skipped
        // and the merged map is dropped.
        if (owner != null) {
            val mainContainer = owner.outer
            val containerWidePutMap = containerData?.selectedCheckboxesMap
            val finalHashMap = mainContainer.selectionData?.finalSelectionMap ?: mutableMapOf()

            if (containerWidePutMap != null && containerWidePutMap.isNotEmpty()) {
                finalHashMap.putAll(containerWidePutMap)
            } else {
                finalHashMap.remove(containerData?.id)
            }

            mainContainer.selectionData?.finalSelectionMap = finalHashMap
        }
    }

}
