package chatui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.AppHelper
import com.elsator.android.R

/**
 * Spacing of the media showcase's attachment list: page-side insets left and right, and base
 * spacing below every row and above the first.
 */
class MediaItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val base = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        outRect.set(side, if (parent.getChildAdapterPosition(view) == 0) base else 0, side, base)
    }
}
