/*
 * Function object matching any Series whose id equals the captured one's.
 */
package model

import com.elsator.android.data.model.Series

class SeriesIdPredicate(private val series: Series) : (Series) -> Boolean {
    override fun invoke(it: Series): Boolean {
        return it.id == series.id
    }
}
