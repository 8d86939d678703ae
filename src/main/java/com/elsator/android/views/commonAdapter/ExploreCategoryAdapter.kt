/*
 * Shows a fixed list of categories, each card with a title, a featured image and an optional
 * background color, and calls the lambda with the category and its current position when the card
 * is tapped. Each ViewHolder saves the inner layout's starting background as a ConstantState when
 * it is created. Rows without a color then get a fresh copy of that background, not a color left
 * over from the item the view showed before.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemViewExploreCategoryBinding
import com.elsator.android.manager.ImageManager

class ExploreCategoryAdapter(
    val context: Context,
    val items: List<Category>,
    val listener: (item: Category, position: Int) -> Unit
) : RecyclerView.Adapter<ExploreCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewExploreCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    private fun setData(holder: ViewHolder) {
        // The item is looked up by the holder's absolute adapter position rather than by the
        // position argument of onBindViewHolder.
        val item = items[holder.absoluteAdapterPosition]
        val binding = holder.binding as? ItemViewExploreCategoryBinding
        if (binding != null) {
            binding.tvCategory.text = item.title
            ImageManager.loadImage(
                binding.ivCategory,
                item.featuredImage
            )

            // The color is optional and must parse with Color.parseColor, or it throws. A null
            // color restores the layout's background.
            item.color?.let {
                binding.innerLayout.setBackgroundColor(Color.parseColor(it))
            } ?: run {
                // newDrawable builds a separate drawable from the saved state, so rows do not
                // share one drawable instance; if no background was captured, the background
                // becomes null.
                binding.innerLayout.background = holder.defaultBackground?.newDrawable()
            }

            binding.cardView.setOnClickListener {
                listener(item, holder.absoluteAdapterPosition)
            }
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is captured once, when the holder is created and before any category color is
         * applied, so it holds the background the layout was inflated with.
         */
        val defaultBackground: Drawable.ConstantState? =
            (binding as? ItemViewExploreCategoryBinding)?.innerLayout?.background?.constantState
    }
}
