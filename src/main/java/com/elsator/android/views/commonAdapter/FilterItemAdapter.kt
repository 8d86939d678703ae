/*
 * Lists image filters by name and puts a check mark on the selected one. Binding only mirrors each
 * FilterData.isSelected flag and reports taps to listener. selectDeselect moves the selection and
 * notifies only the rows whose flag changed.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.FilterData
import com.elsator.android.databinding.ItemFilterBinding
import image.filter.FilterType

class FilterItemAdapter(
    val context: Context,
    val items: ArrayList<FilterData>,
    val listener: (item: FilterData, position: Int) -> Unit,
) : RecyclerView.Adapter<FilterItemAdapter.ViewHolder>() {
    var selectedFilter: FilterType = FilterType.NORMAL

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemAdapter.ViewHolder {
        val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        if (holder.binding is ItemFilterBinding) {
            // position is captured at bind time, so the listener gets the index from this row's
            // last bind.
            holder.binding.rootView?.setOnClickListener { listener.invoke(item, position) }
            if (item.isSelected) {
                holder.binding.checked.visibility = View.VISIBLE
            } else {
                holder.binding.checked.visibility = View.GONE
            }
            holder.binding.tvFilter.text = item.filter.name
        }
    }

    /**
     * Marks pos as selected and clears every other selected item, while tapping the item that is
     * already selected changes nothing. Example: with A selected among A, B, C and pos 2 chosen, A
     * is cleared and C is set, and only those two are notified while B is left untouched.
     */
    fun selectDeselect(item: FilterData, pos: Int) {
        if (item.isSelected) {
            // Do nothing as it is already selected
        } else {
            for (i in items.indices) {
                if (i == pos) {
                    items[i].isSelected = true
                    notifyItemChanged(i)
                } else {
                    if (items[i].isSelected) {
                        items[i].isSelected = false
                        notifyItemChanged(i)
                    } else {
                        items[i].isSelected = false
                    }
                }
            }
        }
    }
}
