package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.Series

/**
 * The similar-series rows under the player. A tap on a series of a row goes to [clickListener]
 * (the player's SimilarSeriesClickListener) with the series' index in its row, the row's position
 * and the row's section type; HomeItemCallback (kind 1) is the click that reports it.
 */
class CommonItemAdapter(val clickListener: SimilarSeriesListener) {

    /** A listener of the similar-series rows (ShowSeriesViewHolder keeps its listener as one). */
    interface CommonItemListener

    interface SimilarSeriesListener : CommonItemListener {
        fun onSimilarSeriesClick(series: Series, episodePosition: Int, parentAdapterPosition: Int, sectionType: String)
    }
}
