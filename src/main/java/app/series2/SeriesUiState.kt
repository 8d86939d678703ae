/*
 * Pairs a series with a mutable eventSent flag, false by default.
 */
package app.series2

import com.elsator.android.data.model.Series

data class SeriesUiState(
    val series: Series,
    var eventSent: Boolean
) {
    constructor(series: Series) : this(series, false)


}
