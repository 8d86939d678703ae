/*
 * Sends a click on a home item to the adapter's clickHandler, as a topic click or a category
 * click, with the section title and the holder's absolute position. A topic wins over a category,
 * and an item with neither does nothing. Both branches of type run the same steps.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter

class TopicClickListener(
    val item: HomeDataItem,
    val binding: CommonSeriesAdapter,
    val sectionTitle: String,
    val holder: AutoScrollViewHolder,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val handler = binding.clickHandler
                // Checked first, so an item carrying both a topic and a category is treated as a
                // topic.
                if (item.topic != null) {
                    handler.onTopicClicked(
                        item.topic!!,
                        sectionTitle,
                        holder.absoluteAdapterPosition
                    )
                } else if (item.category != null) {
                    handler.onCategoryClicked(
                        item.category!!,
                        sectionTitle,
                        holder.absoluteAdapterPosition
                    )
                }
            }
            else -> {
                // Same order as type 0: topic first, then category.
                val handler = binding.clickHandler
                if (item.topic != null) {
                    handler.onTopicClicked(
                        item.topic!!,
                        sectionTitle,
                        holder.absoluteAdapterPosition
                    )
                } else if (item.category != null) {
                    handler.onCategoryClicked(
                        item.category!!,
                        sectionTitle,
                        holder.absoluteAdapterPosition
                    )
                }
            }
        }
    }
}
