package app.mylibrary.viewmodel

import com.elsator.android.data.model.Series

/**
 * Function object that returns true for any series with the same id as the given one.
 */
class SeriesIdMatcher(private val series: Series): (Series) -> Boolean {
    override fun invoke(candidate: Series): Boolean = candidate.id == series.id
}
