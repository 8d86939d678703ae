/*
 * Sets per-row spacing for a RecyclerView, with fixed left and right offsets. The first adapter
 * position gets firstItemSpace on top and every other row gets topMargin. The last position gets
 * lastItemSpace at the bottom when that value is non-zero, and other rows get bottomMargin.
 * HomeItemsAdapterV1 rows whose title tag is top_10_series_v4 get no bottom value.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding

class ItemDecoration(
    val leftMargin: Int,
    val topMargin: Int,
    val rightMargin: Int,
    val bottomMargin: Int,
    val lastItemSpace: Int,
    val firstItemSpace: Int,
    val isHome: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side not assigned below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        outRect.left = leftMargin
        outRect.right = rightMargin

        val holder = parent.getChildViewHolder(view) as? HomeItemsAdapterV1.ViewHolder
        if (holder != null){
            val binding = holder.binding
            if (binding is ItemSeriesContainerLayoutBinding && binding.tvTitle.tag != null && binding.tvTitle.tag.toString() == "top_10_series_v4"){
                // the top 10 row gets no bottom offset
            }else {
                if (lastItemSpace != 0) {
                    // This needs an attached adapter, because the !! throws otherwise. For
                    // example, with itemCount 8, position 7 gets lastItemSpace and positions 0 to
                    // 6 get bottomMargin.
                    if (parent.getChildAdapterPosition(view) == (parent.adapter!!.itemCount - 1))
                        outRect.bottom = lastItemSpace
                    else outRect.bottom = bottomMargin
                }else outRect.bottom = bottomMargin
            }
        }else{
            if (lastItemSpace != 0) {
                if (parent.getChildAdapterPosition(view) == (parent.adapter!!.itemCount - 1))
                    outRect.bottom = lastItemSpace
                else outRect.bottom = bottomMargin
            }else outRect.bottom = bottomMargin
        }

        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = firstItemSpace
        else outRect.top = topMargin
    }
}
