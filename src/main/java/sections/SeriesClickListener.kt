package sections

import com.elsator.android.data.model.Series

/** Told of a tap on a series of an exclusive-series row (ExclusiveSeriesAdapter): its position and the row's kind. */
interface SeriesClickListener {
    fun onSeriesClicked(series: Series, position: Int, type: String)
}
