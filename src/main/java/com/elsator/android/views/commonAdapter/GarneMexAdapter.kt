/*
 * Shows DeveloperItem titles in a RecyclerView and reports taps to a Listener, passing the item
 * and its position. Every row uses the ItemDeveloperBinding layout: onCreateViewHolder inflates it
 * and onBindViewHolder fills it in.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.DeveloperItem
import com.elsator.android.databinding.ItemDeveloperBinding

class GarneMexAdapter(val context: Context, val list: ArrayList<DeveloperItem>, val listener: Listener):RecyclerView.Adapter<GarneMexAdapter.ViewHolder>() {

    /**
     * Holds any ViewBinding, so onBindViewHolder picks the row handling by a type check on the
     * binding.
     */
    class ViewHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemSelected(item:DeveloperItem, pos:Int)
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        when(val binding = holder.binding){
            is ItemDeveloperBinding -> {
                binding.run {
                    tvTitle.text = item.item.title
                    // The position passed to the listener is the one captured when this row was
                    // bound.
                    container.setOnClickListener {
                        listener.onItemSelected(item, position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeveloperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

}
