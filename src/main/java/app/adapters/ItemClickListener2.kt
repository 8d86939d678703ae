package app.adapters

import android.view.View
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeSectionAdapter

/**
 * Forwards a click on a home section item to the owner's listener; [kind] 2 opens the
 * item's show, every other kind reports the item itself.
 */
class ItemClickListener2(
    private val kind: Int,
    private val viewHolder: AutoScrollViewHolder,
    private val item: HomeDataItem,
    private val owner: HomeSectionAdapter,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at click time, so it follows moves after binding; it may be
        // RecyclerView.NO_POSITION (-1).
        val pos = viewHolder.absoluteAdapterPosition
        if (kind == 2) {
            // Kind 2 requires item.show to be non-null, or this throws; -1 is passed as the second
            // argument.
            owner.listener.onShowClicked(
                item.show!!,
                -1,
                pos,
                item.type.orEmpty(),
            )
            return
        }
        owner.listener.onCategoryChipClicked(item, pos)
    }
}
