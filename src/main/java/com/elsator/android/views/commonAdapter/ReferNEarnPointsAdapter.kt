/*
 * Shows a numbered list of HTML-formatted strings, such as referral steps. Each row's sequence
 * number is its position plus one, and the connecting bar is hidden on the final row.
 * setClickListener stores an ItemClickListener in mClickListener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.databinding.ItemReferNEarnPointsBinding

class ReferNEarnPointsAdapter(val ct: Context, private val mData: ArrayList<String>) :
    RecyclerView.Adapter<ReferNEarnPointsAdapter.ViewHolder>() {

    private var mClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemReferNEarnPointsBinding -> {
                // Flag 0 parses the HTML in legacy mode, so tags in each string render as styled
                // text.
                binding.tvTitle.text = HtmlCompat.fromHtml(mData[position], 0)
                // Numbering starts at 1, so position 0 shows "1" and position 4 shows "5".
                binding.tvSequence.text = (position + 1).toString()

                // Hiding the bar on the last row keeps the connector from running past the final
                // point. An empty list produces no rows.
                if (position == mData.size - 1) {
                    binding.bar.visibility = View.GONE
                } else {
                    binding.bar.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemReferNEarnPointsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(item: Any, position: Int)
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.mClickListener = itemClickListener
    }
}
