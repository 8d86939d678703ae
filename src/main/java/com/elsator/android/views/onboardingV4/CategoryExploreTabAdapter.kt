/*
 * Shows a paged list in which each Category entry becomes a card with its title, icon and solid
 * background color, and each Int entry becomes a row built from the progress-ad row layout. Rows
 * come from the base adapter's commonItems, not from the items constructor argument.
 * getItemViewType picks the layout, onCreateViewHolder inflates it and onBindViewHolder fills the
 * Category cards. Paging and scroll-back callbacks from the base adapter are passed straight to
 * the Listener.
 */
package com.elsator.android.views.onboardingV4

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemViewExploreCategoryBinding
import com.elsator.android.databinding.ItemViewOnboardingV4Binding
import com.elsator.android.databinding.ItemViewRowProgressAdBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter

class CategoryExploreTabAdapter(
    val context: Context,
    val items: ArrayList<Category>,
    val listener: Listener,
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType: String = "release"
    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any Int in commonItems maps to type 0 and everything else maps to type 1, so [Category,
     * Category, 7] gives types 1, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] !is Int) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val binding: ViewBinding = if (viewType == 0) {
            ItemViewRowProgressAdBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemViewExploreCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        return BaseViewHolder(binding)
    }

    override fun onPagination(page: Int, limit: Int) {
        listener.onPagination(page, limit)
    }

    override fun onScrollBack(isBack: Boolean) {
        listener.onScrollBack(isBack)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        // A row is filled only when the entry is a Category and its holder has the explore card
        // binding. Any other pairing is left as inflated.
        val item = commonItems[position]
        if (item is Category) {
            if (holder.binding is ItemViewExploreCategoryBinding) {
                val binding = holder.binding
                binding.tvCategory.text = item.title
                ImageManager.loadImage(
                    binding.ivCategory,
                    item.icon
                )

                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, and nothing here catches it.
                binding.innerLayout.setBackgroundColor(Color.parseColor(item.color))
            }
        }
        // The base adapter's binding runs after this adapter's, for every row type.
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val binding = holder.binding
        if (binding is ItemViewOnboardingV4Binding) {
        }

    }

    interface Listener : BaseListener {
        fun onInfo(position: Int, item: Any, view: View)
    }
}
