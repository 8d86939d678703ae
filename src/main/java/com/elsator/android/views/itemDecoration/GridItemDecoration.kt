/*
 * Gives a RecyclerView grid vertical item offsets: a top margin for the first two adapter
 * positions, and a bottom margin on every item except the last, which gets lastItemSpace instead
 * when that value is non-zero.
 */
package com.elsator.android.views.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(val leftMargin: Int, val topMargin: Int, val rightMargin: Int, val bottomMargin: Int, val lastItemSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = topMargin
        }

        if(lastItemSpace != 0 && parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1){
            outRect.bottom = lastItemSpace
        } else{
            outRect.bottom = bottomMargin
        }
    }
}
