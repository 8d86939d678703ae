/*
 * Shows a fixed list of categories as cards. onCreateViewHolder inflates one card binding per row,
 * onBindViewHolder fills in the title, icon and favourite styling and wires the click, and
 * onViewRecycled resets the icon before a holder is reused. Clicks go to the CategoryClickListener
 * with the row's current position and its category.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemCategoryV3Binding
import com.elsator.android.R
import com.elsator.android.data.model.Category

class CategoryAdapter(context: Context, val items: List<Category>, val listener : CategoryClickListener) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
   interface CategoryClickListener {
       fun onCategorySelected(position: Int, category: Category)
   }

    class CategoryViewHolder(val binding: ItemCategoryV3Binding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(ItemCategoryV3Binding.inflate(
        LayoutInflater.from(parent.context), parent, false))


    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        val binding = holder.binding
        // The position is read when the click happens rather than captured at bind time, so a row
        // that has moved reports where it is now. A NO_POSITION result, for a row being removed or
        // not yet laid out, drops the click.
        binding.root.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onCategorySelected(adapterPosition, items[adapterPosition])
            }
        }
        binding.tvCategoryTitle.text = category.title
        ImageLoader.loadWithPlaceholder(binding.ivIcon, category.homeIcon)
        // A null favourite flag counts as not favourite. Both branches set the stroke and the
        // badge, so a reused holder never keeps the previous row's styling.
        if (category.isUserFavorite == true) {
            binding.mCard.setStrokeColor(Color.parseColor("#CCAC33"))
            binding.ivFavCategory.visibility = View.VISIBLE
        } else {
            binding.mCard.setStrokeColor(Color.parseColor("#505050"))
            binding.ivFavCategory.visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: CategoryViewHolder) {
        holder.binding.ivIcon.setImageResource(R.drawable.ic_place_holder_channel)
    }
}
