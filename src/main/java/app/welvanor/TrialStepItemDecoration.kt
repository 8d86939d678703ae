package app.welvanor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R

/**
 * Vertical space between the trial steps of the trial paywall: every step but the first gets a gap
 * above it, so the list has no extra space at its top or bottom.
 */
class TrialStepItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val gap = recyclerView.resources.getDimensionPixelSize(R.dimen._5sdp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        outRect.top = gap
    }
}
