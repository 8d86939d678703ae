/*
 * Shows feedback reasons as tappable chips and lets the user toggle any number of them on or off.
 * Selection lives in selectedItems, keyed by adapter position. A tap flips that entry in
 * setOnClick, and the rebind from notifyItemChanged recolors the chip in setData. Callers read the
 * chosen reasons through getSelectedValues.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.databinding.ItemFeedbackBinding

class FeedbackChipsAdapter(
    val context: Context,
    val items: List<String>,
    val tintColor: String,
    val listener: (reason: String, position: Int) -> Unit,
) : RecyclerView.Adapter<FeedbackChipsAdapter.ViewHolder>() {
    /**
     * Maps adapter position to reason text, and a present key means that chip is selected. Keys
     * are positions, so they match the right reason only while items keeps its order.
     */
    private var selectedItems = HashMap<Int, String>()

    var selectedReason: String? = null

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackChipsAdapter.ViewHolder {
        val binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    private fun setData(holder: FeedbackChipsAdapter.ViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        if (holder.binding is ItemFeedbackBinding) {
            holder.binding.titleTv2.text = item
            holder.binding.container.setOnClickListener {
                // The position is read again at tap time, so the toggle applies to the row's
                // current index and not the one it had when bound.
                setOnClick(item, holder.absoluteAdapterPosition)
            }

            if (selectedItems.keys.contains(holder.absoluteAdapterPosition)) {
                holder.binding.titleTv2.setTextColor(ContextCompat.getColor(context, R.color.white))
                // tintColor must be a string that Color.parseColor accepts, such as "#RRGGBB". Any
                // other value throws IllegalArgumentException while binding.
                holder.binding.itemCard.setCardBackgroundColor(Color.parseColor(tintColor))
            } else {
                holder.binding.titleTv2.setTextColor(Color.parseColor("#BBBBBB"))
                holder.binding.itemCard.setCardBackgroundColor(Color.parseColor("#343434"))
            }
        }
    }

    /**
     * Values come out in HashMap order, not tap order. An empty list means nothing is selected.
     */
    fun getSelectedValues(): ArrayList<String> {
        val list: ArrayList<String> = ArrayList(selectedItems.values)
        return list
    }

    /**
     * Tapping the same position twice adds and then removes it, which leaves the chip unselected.
     */
    fun setOnClick(reason: String, absoluteAdapterPosition: Int) {
        if (selectedItems.containsKey(absoluteAdapterPosition))
            selectedItems.remove(absoluteAdapterPosition)
        else
            selectedItems[absoluteAdapterPosition] = reason
        notifyItemChanged(absoluteAdapterPosition)
    }
}
