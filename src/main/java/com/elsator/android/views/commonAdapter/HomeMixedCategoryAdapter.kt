/*
 * Shows a fixed list of Category items in a RecyclerView with one row layout, binding each row's
 * title and home icon. Tapping a row's container sends the row's current position and the category
 * there to the Listener passed in.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemCategoryV3Binding
import com.elsator.android.manager.ImageManager

class HomeMixedCategoryAdapter(
    val context: Context,
    val items: List<Category>,
    val listener: Listener
) : RecyclerView.Adapter<HomeMixedCategoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewRecycled(holder: ViewHolder) {
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category: Category = items[position]
        // onCreateViewHolder only creates ItemCategoryV3Binding, so holders from this adapter pass
        // this check.
        if (holder.binding is ItemCategoryV3Binding) {
            holder.binding.apply {
                container.setOnClickListener {
                    // The position is read when the row is tapped rather than captured at bind
                    // time, so it stays correct after rows move.
                    val absolutePosition = holder.absoluteAdapterPosition
                    listener.onItemClick(absolutePosition, items[absolutePosition])
                }
                tvCategoryTitle.text = category.title
                ImageManager.loadImage(ivIcon, category.homeIcon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * item is typed Any; this adapter always passes a Category.
     */
    interface Listener{
        fun onItemClick(position: Int, item: Any)
    }
}
