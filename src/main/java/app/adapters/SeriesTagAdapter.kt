/*
 * Shows a list of SeriesTag items as plain text rows, setting only each tag's title. Rows are
 * inflated from FrameTextBinding2, and no click handling is attached.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.FrameTextBinding2
import com.elsator.android.data.model.SeriesTag

class SeriesTagAdapter(
    context: Context,
    private val items: List<SeriesTag>,
    listener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedSeries = HashMap<Int, Boolean>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SeriesTagViewHolder
        // The index is the holder's absoluteAdapterPosition, not the position argument, so the row
        // shows the item at the position the holder reports.
        val videoSeries = items[viewHolder.absoluteAdapterPosition]
        val binding = viewHolder.binding
        binding.text.text = videoSeries.title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesTagViewHolder(binding)
    }

    class SeriesTagViewHolder(val binding: FrameTextBinding2) :
        RecyclerView.ViewHolder(binding.root)
}
