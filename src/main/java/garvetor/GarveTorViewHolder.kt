/*
 * Binds a recycler row that shows GarveTorAdapter items as a two-column grid spaced by the
 * space_16 dimension. The click listener is passed to the adapter once, at construction.
 */
package garvetor

import app.adapters.AutoScrollViewHolder
import app.adapters.SearchClickAction
import app.analytics.Bindable
import app.ui3.GridSpacingDecoration
import app.viewbinding.FrameRecyclerBinding
import com.elsator.android.R
import com.elsator.android.views.explore.userintent.GarveTorAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class GarveTorViewHolder(
    userGarveTorBinding: FrameRecyclerBinding,
    clickListener: SearchClickAction,
) : AutoScrollViewHolder(userGarveTorBinding), Bindable {

    val adapter = GarveTorAdapter(clickListener)

    init {
        userGarveTorBinding.recyclerView.apply {
            // The RecyclerView gets the adapter wrapped inside GarveTorAdapter, not the wrapper
            // itself.
            adapter = this@GarveTorViewHolder.adapter.adapter
            // The span count of 2 here and the first argument of GridSpacingDecoration are kept
            // equal.
            layoutManager = WrapContentGridLayoutManager(userGarveTorBinding.root.context, 2)
            val itemDecoration = GridSpacingDecoration(
                2,
                userGarveTorBinding.root.context.resources.getDimensionPixelSize(R.dimen.space_16),
                false
            )
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Nothing is released on recycle; the adapter and decoration stay attached.
     */
    override fun onViewRecycled() {}
}
