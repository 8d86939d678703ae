/*
 * Renders EmptySpaceData as a spacer row inflated from layout_empty_space. Creating the holder
 * only inflates the layout. Each bind then repaints the empty_root container with a background
 * color and per-corner radii taken from the item, and sets the row height. As a result, each bind
 * overwrites the size and background a recycled row showed before.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.snippet2.dpToPxInt
import app.snippet2.resolveColorOrNull
import app.snippet2.setBackgroundWithCornerRadii
import app.ui.emptyspace.EmptySpaceData
import app.ui.recycler.BaseItemBinder
import app.ui.recycler.SimpleViewHolder
import com.elsator.android.R

class EmptySpaceDelegate : BaseItemBinder<EmptySpaceData, SimpleViewHolder>(
    EmptySpaceData::class.java,
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val containerView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.layout_empty_space, parent, false)
        val emptyRootView = containerView.findViewById<ViewGroup>(R.id.empty_root)

        return SimpleViewHolder(containerView)
    }

    override fun bind(
        item: EmptySpaceData,
        holder: SimpleViewHolder,
    ) {
        val data = item as EmptySpaceData
        val viewHolder = holder as SimpleViewHolder

        super.bind(data, viewHolder)
        viewHolder.itemView?.context?.let { ctx ->
            viewHolder.itemView.findViewById<ViewGroup>(R.id.empty_root)?.let {
                // A background color that does not resolve falls back to transparent.
                val bgColor =
                    ctx.resolveColorOrNull(data.bgColor) ?: ctx.resources.getColor(R.color.color_transparent)
                // The radius is the item's corner radius converted from dp to pixels by dpToPxInt.
                // A missing radius gives 0, so even flagged corners stay square.
                val density = data.cornerRadius?.cornerRadius?.dpToPxInt() ?: 0

                val radius = density.toFloat()

                // The array holds two entries per corner. Each true flag below fills its pair with
                // the same radius, and unset or null flags leave 0.
                val radii =
                    floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        0f, 0f,
                        0f, 0f,
                    )

                if (data.cornerRadius?.topLeft == true) {
                    radii[0] = radius
                    radii[1] = radius
                }

                if (data.cornerRadius?.topRight == true) {
                    radii[2] = radius
                    radii[3] = radius
                }

                if (data.cornerRadius?.bottomLeft == true) {
                    radii[4] = radius
                    radii[5] = radius
                }
                if (data.cornerRadius?.bottomRight == true) {
                    radii[6] = radius
                    radii[7] = radius
                }

                // The all flag overrides the individual corner flags and rounds every corner.
                if (data.cornerRadius?.all == true) {
                    for (i in radii.indices) {
                        radii[i] = radius
                    }
                }

                it.setBackgroundWithCornerRadii(bgColor, radii)
            }
            // A given height in dp becomes the row height in pixels. A null height sets the height
            // to 0, so the row takes no space instead of keeping the layout's height.
            data.height?.let {
                it.dpToPxInt().let { size ->
                    viewHolder.itemView.layoutParams?.let {
                        it.height = size
                    }
                }
            } ?: run {
                viewHolder.itemView.layoutParams?.let {
                    it.height = 0
                }
            }
        }
    }
}
