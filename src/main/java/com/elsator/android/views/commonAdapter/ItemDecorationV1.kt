/*
 * Sets the spacing around each row of a RecyclerView. Left and right margins are fixed, the first
 * two adapter positions get a wider top, and the last position gets a wider bottom. The row's
 * holder is checked against HomeItemsAdapterV1 bindings, so top-10 layouts get the plain top
 * margin and the series container tagged top_10_series_v4 gets no bottom spacing.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding

class ItemDecorationV1(
    val leftMargin: Int,
    val topMargin: Int,
    val rightMargin: Int,
    val bottomMargin: Int,
    val lastItemSpace: Int,
    val firstItemSpace: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftMargin
        outRect.right = rightMargin
        val viewHolder = parent.getChildViewHolder(view) as? HomeItemsAdapterV1.ViewHolder
        // If the cast fails, viewHolder is null, which does not count as a series container, so
        // that row still gets a bottom offset; the tagged container keeps the zero bottom that
        // super sets.
        if (viewHolder?.binding !is ItemSeriesContainerLayoutBinding || viewHolder.binding.tvTitle.tag == null || viewHolder.binding.tvTitle.tag.toString() != "top_10_series_v4"
        ) {
            if (lastItemSpace != 0) {
                outRect.bottom = if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                    lastItemSpace
                } else {
                    bottomMargin
                }
            } else {
                outRect.bottom = bottomMargin
            }
        }


        outRect.top =
            if (viewHolder?.binding is ItemTop10SeriesLayoutBinding) {
                topMargin
            } else if (parent.getChildAdapterPosition(view) == 0) {
                firstItemSpace
            } else if (parent.getChildAdapterPosition(view) == 1) {
                firstItemSpace
            } else {
                topMargin
            }
    }
}
