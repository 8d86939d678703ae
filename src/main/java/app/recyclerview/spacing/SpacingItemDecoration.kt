/*
 * Item decoration that sets each child's offsets from a SpacingConfig, taking span data from
 * whichever layout manager the RecyclerView uses. Every side starts at Int.MIN_VALUE, meaning
 * unset. The grid and staggered branches pass the four holders to SpacingConfig.computeOffsets,
 * while the flexbox branch fills them itself. At the end only written sides overwrite outRect, so
 * with no config, or a layout manager that matches no branch, the rect keeps what super set.
 */
package app.recyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.log.ScrLogger
import com.zomato.ui.atomiclib.utils.FlexboxRVLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager as ZStaggeredGridLayoutManager
import kotlin.jvm.internal.Ref

class SpacingItemDecoration(private val spacingConfig: SpacingConfig?) : RecyclerView.ItemDecoration() {

    @Suppress("ComplexMethod")
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views not bound to an adapter position report RecyclerView.NO_POSITION (-1); that case
        // uses the holder-based checks below.
        val position = parent.getChildAdapterPosition(view)
        val spacingConfig = this.spacingConfig ?: return

        val shouldApplyOffsetAt: (position: Int) -> Boolean = { spacingConfig.shouldApplyOffset(it) }
        val betweenSpacing: (position: Int) -> Number = { spacingConfig.betweenSpacing(it) }

        // Int.MIN_VALUE marks a side no rule has written, so a real offset of 0 can still be
        // applied.
        val left = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val right = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val top = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val bottom = Ref.IntRef().apply { element = Int.MIN_VALUE }

        val layoutManager = parent.layoutManager
        val viewHolder = parent.getChildViewHolder(view)
        // For unpositioned views the holder-based provider decides first; when it is absent, or
        // throws IllegalArgumentException (which is logged), the position rule is asked with
        // NO_POSITION.
        val shouldApplyOffset =
            if (position == RecyclerView.NO_POSITION) {
                try {
                    spacingConfig.viewHolderOffsetProvider?.invoke(viewHolder!!)
                        ?: shouldApplyOffsetAt(position)
                } catch (e: IllegalArgumentException) {
                    ScrLogger.logThrowable(e)
                    shouldApplyOffsetAt(position)
                }
            } else {
                shouldApplyOffsetAt(position)
            }

        when (layoutManager) {
            is GridLayoutManager -> {
                (view.layoutParams as GridLayoutManager.LayoutParams).let {
                    // Grid layout params already carry the span index and span size assigned by
                    // the GridLayoutManager.
                    SpacingConfig.computeOffsets(
                        shouldApplyOffset, left, spacingConfig, position, right, viewHolder, top,
                        bottom, it.spanIndex, it.spanSize, layoutManager.spanCount,
                        layoutManager.orientation == LinearLayoutManager.VERTICAL
                    )
                }
            }
            is StaggeredGridLayoutManager -> {
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val spanIndex = layoutParams.spanIndex
                val spanCount = layoutManager.spanCount

                // Staggered params give only a span index, so the span size comes from the config,
                // which returns 1.
                val spanSize = spacingConfig.staggeredGridViewSpanSizeProvider(position)

                SpacingConfig.computeOffsets(
                    shouldApplyOffset, left, spacingConfig, position, right, viewHolder, top,
                    bottom, spanIndex, spanSize, spanCount,
                    layoutManager.orientation == RecyclerView.VERTICAL
                )
            }
            is FlexboxRVLayoutManager -> {
                view.layoutParams
                // Flexbox has no spans, so every side gets half the spacing and neighbours add up
                // to the full gap; spacing 15 gives 7 per side by integer division, 14 between
                // items. shouldApplyOffset is not consulted here.
                left.element = betweenSpacing(position).toInt() / 2
                right.element = betweenSpacing(position).toInt() / 2
                top.element = betweenSpacing(position).toInt() / 2
                bottom.element = betweenSpacing(position).toInt() / 2
            }
            is ZStaggeredGridLayoutManager -> {
                val layoutParams = view.layoutParams as ZStaggeredGridLayoutManager.LayoutParams
                val spanCount = layoutManager.spanCount
                // Each item counts as spanning the whole row, so computeOffsets gets a span size
                // equal to the span count.
                val spanSize = spanCount
                // the span may not be assigned yet
                val spanIndex = layoutParams.spanIndex

                val spanGroupIndex = spanIndex / (spanCount / spanSize)

                SpacingConfig.computeOffsets(
                    shouldApplyOffset, left, spacingConfig, position, right, viewHolder, top,
                    bottom, spanIndex, spanSize, spanCount,
                    layoutManager.orientation == RecyclerView.VERTICAL
                )
            }
        }
        // Copies back only the written sides; a horizontal list leaves top unwritten, so
        // outRect.top keeps its earlier value.
        SpanOffsets(left, right, top, bottom).let {
            outRect.left = if (it.left.element != Int.MIN_VALUE) it.left.element else outRect.left
            outRect.right = if (it.right.element != Int.MIN_VALUE) it.right.element else outRect.right
            outRect.top = if (it.top.element != Int.MIN_VALUE) it.top.element else outRect.top
            outRect.bottom = if (it.bottom.element != Int.MIN_VALUE) it.bottom.element else outRect.bottom
        }
    }

    /**
     * SpacingConfig implements this; it declares no members.
     */
    interface SpacingConfigProvider
}
