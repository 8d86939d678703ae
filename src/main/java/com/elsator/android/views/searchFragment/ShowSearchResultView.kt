/*
 * Shows one show as a search result: the layout is inflated into this view when it is built, and
 * setData copies the show's banner image, title, category title and episode count from the model
 * into it. Each field is read through safe calls, so a model without a show passes nulls on
 * instead of throwing.
 */
package com.elsator.android.views.searchFragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import analytics4.ImageLoader
import search.ShowSearchResultUiModel
import app.viewbinding.ShowSearchResultBinding

class ShowSearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with this view as parent, so the layout's views sit directly inside this
     * ConstraintLayout from construction on.
     */
    private val binding: ShowSearchResultBinding =
        ShowSearchResultBinding.inflate(LayoutInflater.from(context), this)

    fun setCategoryClickListener(onClickListener: (Int, HomeDataItem) -> Unit) {
        categoryClickListener = onClickListener
    }

    private var categoryClickListener: ((Int, HomeDataItem) -> Unit)? = null

    fun setData(data: ShowSearchResultUiModel) {
        with(binding) {
            ImageLoader.loadTransformed(
                showImage,
                data.homeDataItem.show?.bannerImage,
                resources.getDimensionPixelSize(R.dimen._4sdp)
            )
            showTitle.text = data.homeDataItem.show?.title
            categoryName.text = data.homeDataItem.show?.category?.title
            episodesCount.text = resources.getString(R.string.count_videos, data.homeDataItem.show?.nSeries)
        }
    }

}
