/*
 * Shows a list of text strings in a RecyclerView, one ItemBasicPointBinding row per string. Row
 * taps go to an optional ItemClickListener that is set after construction.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemBasicPointBinding

class PremiumPointsAdapter(val ct: Context, private val mData: List<String>) :
    RecyclerView.Adapter<PremiumPointsAdapter.ViewHolder>() {
    /**
     * Stays null until setClickListener is called, and the safe call ignores taps made before
     * then.
     */
    private var mClickListener: ItemClickListener? = null

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder.binding
        // onCreateViewHolder only inflates ItemBasicPointBinding, so this check succeeds for every
        // holder it creates.
        if (viewHolder is ItemBasicPointBinding) {
            val binding = viewHolder
            val item = mData[position]
            binding.tvTitle.text = item
            binding.root.setOnClickListener { mClickListener?.onItemClick(item, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemBasicPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    /**
     * Receives the tapped string as Any, with the position captured when the row was bound.
     */
    interface ItemClickListener {
        fun onItemClick(item: Any, position: Int)
    }
}
