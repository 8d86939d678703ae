/*
 * A FlexboxLayoutManager that resets every child's flex parameters to fixed defaults and caps the
 * layout at three flex lines.
 */
package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxRVLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // The params are built from lp and then the flex fields are set below, so the values set
        // here replace any flex values lp carried; flexGrow 0 with flexShrink 1 means items never
        // grow past their size and only shrink to fit a line.
        val params = FlexboxLayoutManager.LayoutParams(lp)
        params.flexGrow = 0f
        params.flexShrink = 1f
        params.alignSelf = -1
        params.flexBasisPercent = -1f
        params.maxWidth = 16777215
        params.maxHeight = 16777215

        return params
    }

    private val maxLines = 3

    // Drops every flex line beyond maxLines
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        // subList(3, size).clear() removes the extra lines from this list itself. Example: with 5
        // lines, indices 3 and 4 are dropped and 3 remain; a list of 3 or fewer lines is returned
        // unchanged.
        val flexLinesInternal = super.getFlexLinesInternal()
        if (flexLinesInternal.size > maxLines) {
            flexLinesInternal.subList(maxLines, flexLinesInternal.size).clear()
        }
        return flexLinesInternal
    }
}
