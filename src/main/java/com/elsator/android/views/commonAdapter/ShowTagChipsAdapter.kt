/*
 * Renders each Show in a fixed list as a tappable chip, in one of two layouts chosen by showNewTag
 * at construction. onCreateViewHolder ignores viewType and inflates the same layout for every row.
 * setData, called from onBindViewHolder, tells the two layouts apart by binding type. Both layouts
 * show the title and report taps to the listener lambda, and only the new layout also loads the
 * show image.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemShowTagBinding
import com.elsator.android.databinding.ItemShowTagNewBinding
import com.elsator.android.manager.ImageManager
import java.util.HashMap

class ShowTagChipsAdapter(
    val context: Context,
    val items: List<Show>,
    val showNewTag: Boolean,
    val listener: (show: Show, position: Int) -> Unit
) : RecyclerView.Adapter<ShowTagChipsAdapter.ViewHolder>() {

    private var selectedItems = HashMap<Int, String>()

    /**
     * The item is taken from holder.absoluteAdapterPosition. The click lambdas capture that item
     * but read the position again when tapped.
     */
    private fun setData(holder: ViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        val binding = holder.binding
        if(binding is ItemShowTagBinding) {
            binding.apply {
                tvTitle.text = item.title
                container.setOnClickListener {
                    listener(item, holder.absoluteAdapterPosition)
                }
            }
        }else if(binding is ItemShowTagNewBinding) {
            binding.apply {
                tvTitle.text = item.title
                ImageManager.loadImage(ivShow, item.image)
                container.setOnClickListener {
                    listener(item, holder.absoluteAdapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder = holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Since showNewTag is a val, every row of one adapter uses the same layout.
        val binding = if (showNewTag) {
            ItemShowTagNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            ItemShowTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return ViewHolder(binding)
    }

    /**
     * Typed as the generic ViewBinding so one holder class serves both layouts.
     */
    class ViewHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
}
