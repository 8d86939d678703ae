/*
 * Renders one category chip: the layout is inflated into this FrameLayout once, and setData can be
 * called again to rebind the title, icon and selection.
 */
package com.elsator.android.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.elsator.android.databinding.ViewCategoryChipBinding
import category.CategoryChip

class CategoryChipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet, 0) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's own child.
     */
    val binding = ViewCategoryChipBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the chip's title and icon; an unselected chip is drawn faded. */
    fun setData(chip: CategoryChip) {
        binding.title.text = chip.title
        Glide.with(this).load(chip.icon).into(binding.icon)
        isSelected = chip.isSelected
        alpha = if (chip.isSelected) 1f else 0.6f
    }

}
