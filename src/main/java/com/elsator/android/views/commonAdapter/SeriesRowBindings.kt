package com.elsator.android.views.commonAdapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views SeriesAdapter4 binds in a horizontal series card (item_category_series_horizontal_v2),
 * looked up by the adapter itself; cardView is the card's root, which takes the click.
 */
class ItemSeriesHorizontalBinding(
    private val rootView: ConstraintLayout,
    val thumbnail: AppCompatImageView,
    val premiumIcon: AppCompatImageView,
    val premiumNewIcon: AppCompatImageView,
    val cardView: ConstraintLayout,
    val newBadge: AppCompatTextView,
    val title: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * The views SeriesAdapter4 binds in a vertical series row (item_category_series_v2), looked up by
 * the adapter itself; cardView is the row's root, which takes the click.
 */
class ItemSeriesRowBinding(
    private val rootView: ConstraintLayout,
    val thumbnail: AppCompatImageView,
    val lockIcon: AppCompatImageView,
    val cardView: ConstraintLayout,
    val description: AppCompatTextView,
    val categoryText: AppCompatTextView,
    val dateText: AppCompatTextView,
    val newBadge: AppCompatTextView,
    val imageTitle: AppCompatTextView,
    val title: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
