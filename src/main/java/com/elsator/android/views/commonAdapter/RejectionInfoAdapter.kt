/*
 * Shows each Rejection from a list fixed at construction as an ItemRejectionBinding row with its
 * reason and formatted date.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Rejection
import com.elsator.android.databinding.ItemRejectionBinding
import com.elsator.android.utils.TimeUtils

class RejectionInfoAdapter(val context: Context,val items: List<Rejection>) : RecyclerView.Adapter<RejectionInfoAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (val binding = holder.binding) {
            is ItemRejectionBinding -> {
                binding.tvReasonText.text = item?.reason

                // A null rejectedOn shows an empty string. A date that formats to null throws,
                // because of the non-null assertion.
                binding.tvWhen.text = item.rejectedOn?.let { TimeUtils.getDisplayDate4(context, it)!! } ?: ""
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRejectionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Holds the binding as a plain ViewBinding, so onBindViewHolder checks its type before filling
     * it.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
