/*
 * Holds per-position spacing rules as lambdas and turns them into item offsets for span-based
 * layouts. SpacingItemDecoration passes four IntRef holders into computeOffsets, and
 * computeOffsets writes only the sides it decides on. Left and right come from betweenSpacing
 * shared out across spans, top from spacingProvider, and bottom from spanOffsetProvider or
 * sizeProvider. pairOffsetProvider and holderSpacingProvider can override these values.
 */
package app.recyclerview.spacing

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

abstract class SpacingConfig(
    val betweenSpacing: (position: Int) -> Number,
    val shouldApplyOffset: (position: Int) -> Boolean,
    val shouldApplyStartOffset: (position: Int) -> Boolean,
    val shouldApplyEndOffset: (position: Int) -> Boolean?,
    val sizeProvider: (position: Int) -> Int,
    val spacingProvider: (position: Int) -> Number,
    val viewHolderOffsetProvider: ((viewHolder: RecyclerView.ViewHolder) -> Boolean)? = null,
    val spanOffsetProvider: ((position: Int, spanIndex: Int, spanGroupIndex:Int, firstPosition: (Int) -> Int) -> Int?)? = null,
    val pairOffsetProvider: ((position: Int, spanIndex: Int, spanSize: Int, spanCount: Int, isVertical: Boolean) -> Pair<Int, Int>?)? = null,
    val holderSpacingProvider: ((viewHolder: RecyclerView.ViewHolder) -> Int?)? = null,
) : SpacingItemDecoration.SpacingConfigProvider {

    companion object {

        /**
         * Results go out through the IntRef arguments instead of a return value, so a side that is
         * never written keeps the caller's initial value.
         */
        @JvmStatic
        fun computeOffsets( // ktlint-disable parameter-list-wrapping
            shouldApplyOffset: Boolean,
            left: Ref.IntRef,
            spacingConfig: SpacingConfig,
            position: Int,
            right: Ref.IntRef,
            viewHolder: RecyclerView.ViewHolder?,
            top: Ref.IntRef,
            bottom: Ref.IntRef,
            spanIndex: Int,
            spanSize: Int,
            spanCount: Int,
            isVertical: Boolean
        ) {
            if (shouldApplyOffset) {

                left.element = if (isVertical) {
                    // padding = (total spacing to be distributed) * (1 - current span index / total spans)
                    // e.g.
                    // span count = 3, spacing = 20, current span index = 1
                    // padding = 20 * (3 - 1) / 3 = 13
                    (spacingConfig.betweenSpacing(position).toDouble() *
                        (1 - (spanIndex.toDouble() / spanCount))).toInt()
                } else {
                    // In horizontal layouts the whole between-spacing goes on the left and none on
                    // the right.
                    spacingConfig.betweenSpacing(position).toInt()
                }

                // padding = (total spacing to be distributed) * ((span index + span size) / total spans)
                // e.g.
                // span count = 3, spacing = 20, span index = 1, span size = 1
                // padding = 20 * (2) / 3 = 13
                right.element = if (isVertical) {
                    (spacingConfig.betweenSpacing(position).toDouble() *
                        ((spanIndex + spanSize).toDouble() / spanCount)).toInt()
                } else {
                    0
                }

                // Item-Level margin overrides
                if (spacingConfig.pairOffsetProvider != null) {
                    // A non-null pair replaces both span-based sides, so returning Pair(0, 0)
                    // removes horizontal spacing for that item; null keeps the computed values.
                    spacingConfig.pairOffsetProvider.invoke(
                        position,
                        spanIndex,
                        spanSize,
                        spanCount,
                        isVertical
                    )?.let {
                        left.element = it.first
                        right.element = it.second
                    }
                }
            }

            // Only vertical layouts set a top offset; horizontal ones leave top at whatever the
            // caller put there.
            if (isVertical && spacingConfig.shouldApplyStartOffset(position)) {
                top.element = spacingConfig.spacingProvider(position).toInt()
            }

            // a null answer counts as "apply"
            if (spacingConfig.shouldApplyEndOffset(position) ?: true) {
                // Bottom comes from spanOffsetProvider when that provider is set and returns
                // non-null, with the estimated last position of the row as its third argument;
                // otherwise sizeProvider's value for the position is used.
                val size: (Int) -> Int = { spacingConfig.sizeProvider(it) }

                // Span count 3, span index 1 and span size 1 leave room for 2 items, so position
                // 10 maps to 11.
                val firstPosition: (Int) -> Int = {
                    // take the span-index
                    val extrapolatedSpanIndex = spanIndex

                    // number of items of the current span size that fit in the remaining spans
                    val spansInLastGroup = (spanCount - extrapolatedSpanIndex) / spanSize

                    // calculate position from last group
                    it + spansInLastGroup - 1
                }

                // vertical offset
                bottom.element =
                    spacingConfig.spanOffsetProvider?.invoke(position, spanIndex, firstPosition(position), size)
                        ?: spacingConfig.sizeProvider(position).toInt()
            }

            // For views with no adapter position, a non-null holder-level spacing replaces the
            // bottom value; viewHolder must be non-null at this point or the !! throws.
            if (position == RecyclerView.NO_POSITION &&
                spacingConfig.holderSpacingProvider != null
            ) {
                spacingConfig.holderSpacingProvider.invoke(viewHolder!!)?.let {
                    bottom.element = it
                }
            }
        }
    }

    /**
     * Gives span size 1 for every position; the decoration uses it for staggered grids, whose
     * layout params give no span size.
     */
    val staggeredGridViewSpanSizeProvider = { _: Int -> 1 }

}
