/*
 * Shows interest categories as tappable cards whose title color, background and indicator follow
 * each item's isSelected flag. A tap never changes the bound item. Instead it builds a copy with
 * the flag flipped and passes it to onCategoryClick, then to onCategorySelected or
 * onCategoryDeselected. The owner must submit an updated list before the card redraws. The diff
 * callback matches items by id and compares their contents by equality.
 */
package app.interest

import analytics4.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.InterestCategoryBinding
import com.elsator.android.R
import com.elsator.android.data.model.InterestCategory

class InterestCategoryAdapter(
    private val onCategoryClick: (InterestCategory) -> Unit,
    private val onCategorySelected: (InterestCategory) -> Unit,
    private val onCategoryDeselected: (InterestCategory) -> Unit
) : ListAdapter<InterestCategory, RecyclerView.ViewHolder>(InterestCategoryDiffCallback()) {

    inner class InterestCategoryViewHolder(val binding: InterestCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout, so a recycled card that showed white
         * text can get its original colors back when it is bound to an unselected item.
         */
        val defaultTitleColors = binding.categoryTitle.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InterestCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InterestCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = getItem(position)
        // The cast succeeds because onCreateViewHolder only creates InterestCategoryViewHolder.
        val viewHolder = holder as InterestCategoryViewHolder
        val binding = viewHolder.binding

        // Set the category title
        binding.categoryTitle.text = category.title

        // Apply selection state
        if (category.isSelected) {
            binding.categoryTitle.setTextColor(binding.root.resources.getColor(R.color.white))
            binding.root.setBackgroundResource(R.drawable.interest_category_card_background_selected)
        } else {
            binding.categoryTitle.setTextColor(viewHolder.defaultTitleColors)
            binding.root.setBackgroundResource(R.drawable.interest_category_card_background)
        }
        binding.selectionIndicator.visibility = if (category.isSelected) View.VISIBLE else View.GONE

        // Set click listener
        binding.root.setOnClickListener {
            // The lambda captures the item as bound here, so repeated taps before a rebind flip
            // that same captured value each time.
            toggleCategorySelection(category)
        }

        // Load the category icon
        ImageLoader.loadWithPlaceholder(binding.categoryIcon, category.homeIcon)
    }

    private fun toggleCategorySelection(category: InterestCategory) {
        // Example: an item with isSelected false yields a copy with true, which goes to
        // onCategoryClick and then to onCategorySelected.
        val updatedCategory = category.copy(isSelected = !category.isSelected)
        onCategoryClick(updatedCategory)

        if (updatedCategory.isSelected) {
            onCategorySelected(updatedCategory)
        } else {
            onCategoryDeselected(updatedCategory)
        }
    }

    class InterestCategoryDiffCallback : DiffUtil.ItemCallback<InterestCategory>() {
        override fun areItemsTheSame(
            oldItem: InterestCategory,
            newItem: InterestCategory
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: InterestCategory,
            newItem: InterestCategory
        ): Boolean {
            // A copy with the same id but a flipped isSelected is unequal, so DiffUtil rebinds
            // that card in place rather than treating it as a new item.
            return oldItem == newItem
        }
    }
}
