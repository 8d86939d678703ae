/*
 * Gives every row fixed left and right offsets and a bottom offset. The first row may use
 * firstItemSpace as its top and the last row may use lastItemSpace as its bottom, and each falls
 * back to the plain margin when passed 0.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemDecorationV2(
    val leftMargin: Int,
    val topMargin: Int,
    val rightMargin: Int,
    val bottomMargin: Int,
    val firstItemSpace: Int,
    val lastItemSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(
            outRect,
            view,
            parent,
            state
        )
        outRect.left = leftMargin
        outRect.right = rightMargin

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = if (firstItemSpace != 0) {
                firstItemSpace
            } else {
                topMargin
            }
            outRect.bottom = bottomMargin
        } else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.bottom = if (lastItemSpace != 0) {
                lastItemSpace
            } else {
                bottomMargin
            }
        } else {
            outRect.bottom = bottomMargin
        }
    }
}
