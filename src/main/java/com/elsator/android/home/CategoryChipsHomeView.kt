/*
 * Shows a title and a wrapping set of category chips, and passes chip taps on to a listener set by
 * the caller. The layout is inflated into this view, the chip list gets a flexbox layout manager
 * and an Epoxy controller, and setData turns each category into a chip model that carries the
 * section's shared HomeDataItem.
 */
package com.elsator.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import home.CategoryChipsHomeUiModel
import home.ChipsUiModel
import app.viewbinding.CategoryChipsHomeBinding

class CategoryChipsHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0) {
    private val binding: CategoryChipsHomeBinding
    private val adapter: ChipsAdapter
    /**
     * Renaming the setter for the JVM avoids a signature clash with the explicit
     * setCategoryClickListener function below, since both would compile to the same method.
     */
    @set:JvmName("assignCategoryClickListener")
    var categoryClickListener: ((position: Int, homeItem: HomeDataItem) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_category_chips_home, this)
        binding = CategoryChipsHomeBinding.bind(this).also {
            it.rvChips.layoutManager = FlexboxLayoutManager(context)
        }
        // Clicks go through onItemClicked rather than the property itself, so a listener assigned
        // after construction is still used.
        adapter = ChipsAdapter(::onItemClicked).also {
            binding.rvChips.adapter = it.adapter
        }
    }

    fun setCategoryClickListener(onClickListener: (position: Int, homeItem: HomeDataItem) -> Unit) {
        categoryClickListener = onClickListener
    }

    fun setData(data: CategoryChipsHomeUiModel) {
        binding.titleView.text = data.title
        // Each category needs a non-null id and title, or the !! throws NullPointerException;
        // every chip gets the same homeDataItem, so only the position tells taps apart.
        adapter.setData(data.categories.map {
            ChipsUiModel(
                id = it.id!!.toLong(),
                title = it.title!!,
                homeDataItem = data.homeDataItem
            )
        })
    }

    private fun onItemClicked(position: Int, homeItem: HomeDataItem) {
        categoryClickListener?.invoke(position, homeItem)
    }
}
