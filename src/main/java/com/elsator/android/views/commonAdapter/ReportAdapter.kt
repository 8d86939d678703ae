/*
 * Shows report reasons as a single-choice list, with the chosen row tinted colorPrimary and the
 * others white. A tap only passes the issue and its position to the listener. The row is marked
 * only when the caller then calls selectDeselect, which updates the selected flags on the shared
 * ReportIssue objects and sets reportedIssue. Callers read the choice back through
 * getSelectedReportIssue or selectedReportIssue.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.ItemReportBinding
import com.elsator.android.utils.CommonUtil

class ReportAdapter(
    val context: Context,
    private val items: List<ReportIssue>,
    val listener: (ReportIssue, Int) -> Unit
) : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {
    /**
     * This map is keyed by issue id and holds at most the one selected issue; no shown code reads
     * it.
     */
    private val selectedItems = HashMap<Int, ReportIssue>()

    /** The callback form the profile sheets pass; a picked issue reaches onItemSelect. */
    interface ItemActionLister {
        fun onItemSelect(reportIssue: ReportIssue)
    }

    /**
     * Wraps an ItemActionLister in the main lambda form and drops the position argument.
     */
    constructor(context: Context, items: List<ReportIssue>, lister: ItemActionLister) :
        this(context, items, { issue, _ -> lister.onItemSelect(issue) })
    public var reportedIssue : ReportIssue? = null
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemReportBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setReportData(holder)
    }

    /**
     * The selectedReportIssue property below needs a JvmName because its default JVM getter name
     * would clash with this function.
     */
    fun getSelectedReportIssue(): ReportIssue? {
        return reportedIssue
    }

    /** The property form the report dialogs read. */
    val selectedReportIssue: ReportIssue?
        @JvmName("selectedReportIssueValue") get() = getSelectedReportIssue()

    fun selectDeselect(item: ReportIssue, position: Int) {
        // Picking an issue that is already selected does nothing, so a selection cannot be cleared
        // this way, and reportedIssue is never reset.
        if (!item.selected) {
            val itemCount: Int = items.size
            for (i in 0 until itemCount) {
                if (i == position) {
                    items[i].selected = true
                    reportedIssue = items[i]
                    selectedItems[reportedIssue!!.id] = reportedIssue!!
                    notifyItemChanged(i)
                } else {
                    // Only rows whose flag actually changes are notified. Picking C at 2 while A
                    // is selected redraws A and C but not B.
                    if (items[i].selected) {
                        items[i].selected = false
                        notifyItemChanged(i)
                    } else {
                        items[i].selected = false
                    }
                    selectedItems.remove(items[i].id)
                }
            }
        }
    }

    private fun setReportData(holder: ViewHolder) {
        if (holder.binding is ItemReportBinding) {
            val binding: ItemReportBinding =
                holder.binding as ItemReportBinding
            // The item is looked up by the holder's current position at bind time.
            val item = items[holder.absoluteAdapterPosition]
            binding.titleTv2.text = item.title
            // A tap does not change the selection itself; the listener must call selectDeselect.
            binding.container.setOnClickListener {
                listener.invoke(item, holder.absoluteAdapterPosition)
            }
            if (item.selected) binding.titleTv2.setTextColor(
                CommonUtil.getColorFromAttr(
                    R.color.colorPrimary
                )
            )
            else binding.titleTv2.setTextColor(CommonUtil.getColorFromAttr(R.color.white))
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
