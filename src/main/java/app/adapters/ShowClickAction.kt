/*
 * Click callback for a show in a section row; it forwards the show, its index, the row's current
 * adapter position and the section type (empty when null) to the HomeSectionAdapter's listener.
 */
package app.adapters

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.HomeSectionAdapter

class ShowClickAction(
    val kind: Int,
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val callback: HomeSectionAdapter
) : (Show?, Int) -> Unit {

    override fun invoke(show: Show?, pos: Int) {
        // Kind 0 ignores a null show; any other kind requires a non-null one.
        when (kind) {
            0 -> if (show != null) {
                callback.listener.onShowCarouselClicked(
                    show,
                    pos,
                    holder.absoluteAdapterPosition,
                    item.type ?: ""
                )
            }

            else -> callback.listener.onShowCarouselClicked(
                show!!, pos, holder.absoluteAdapterPosition, item.type ?: ""
            )
        }
    }
}
