/*
 * Shows report issues as a single-choice list. Tapping a row marks it selected, clears the others
 * and redraws only the rows whose state changed, then forwards the tap to the listener. The
 * selection lives in each item's selected flag, which binding reads to color the title white or
 * white_opaque. selectedIssue and selectedMap mirror the current choice.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AppUtils2
import com.elsator.android.databinding.ItemReportBinding
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue

class ReportIssueAdapter(
    private val context: Context,
    private val items: List<ReportIssue>,
    val listener: (ReportIssue, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by issue id, and filled and pruned only by selectItem.
     */
    private val selectedMap = HashMap<Int?, ReportIssue>()
    var selectedIssue: ReportIssue? = null

    fun selectItem(item: ReportIssue, position: Int) {
        // Tapping the row that is already selected does nothing, so a choice cannot be cleared
        // from here.
        if (!item.selected) {
            for (i in items.indices) {
                if (i == position) {
                    items[i].selected = true
                    selectedIssue = items[i]
                    // The !! means the chosen issue must have a non-null id.
                    selectedMap[selectedIssue?.id!!] = selectedIssue!!
                    notifyItemChanged(i)
                } else {
                    // Only a row that was selected is redrawn. For example, moving the choice from
                    // row 2 to row 5 redraws just rows 2 and 5.
                    if (items[i].selected) {
                        items[i].selected = false
                        notifyItemChanged(i)
                    } else {
                        items[i].selected = false
                    }

                    selectedMap.remove(items[i].id)

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ReportIssueViewHolder).binding


        val item = items[holder.absoluteAdapterPosition]
        with(binding) {
            titleTv2.text = item.title

            container.setOnClickListener {
                // Selection runs before the listener, so the listener sees the updated selection.
                selectItem(item, holder.absoluteAdapterPosition)
                listener(item, holder.absoluteAdapterPosition)
            }
            if (item.selected) {
                titleTv2.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.white))
            } else {
                titleTv2.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.white_opaque
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReportBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReportIssueViewHolder(binding)
    }

    class ReportIssueViewHolder(val binding: ItemReportBinding) : RecyclerView.ViewHolder(binding.root)
}
