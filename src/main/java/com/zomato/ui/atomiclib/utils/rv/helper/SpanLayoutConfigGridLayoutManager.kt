package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.SpanConfigProvider

/**
 * A grid whose items say how much of a row they take: an item that is a SpanConfigProvider gets
 * the span count scaled by its config (12 columns with divisor 3 give 4), kept between 1 and the
 * span count; any other item, or a missing provider, takes the whole row.
 */
open class SpanLayoutConfigGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    private val spanItemProvider: SpanItemProvider?,
    orientation: Int = RecyclerView.VERTICAL
) : GridLayoutManager(context, spanCount, orientation, false) {

    /** Hands the grid the item shown at a position. */
    interface SpanItemProvider {
        fun getItemAt(position: Int): Any?
    }

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = spanItemProvider?.getItemAt(position)
                return if (item is SpanConfigProvider) item.scaleByConfig(spanCount).coerceIn(1, spanCount) else spanCount
            }
        }
    }
}
