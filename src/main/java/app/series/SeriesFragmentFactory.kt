package app.series

import android.os.Bundle
import com.elsator.android.data.model.Series

/**
 * Builds the page fragment of one series in the shorts pager, with the arguments SeriesFragment
 * reads.
 */
object SeriesFragmentFactory {
    fun createSeriesFragment(
        series: Series,
        index: Int,
        createdTimeMillis: Long,
        source_screen: String?,
        source_section: String?
    ): SeriesFragment {
        val fragment = SeriesFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("series", series)
            putInt("index", index)
            putLong("created_time_millis", createdTimeMillis)
            putString("source_screen", source_screen)
            putString("source_section", source_section)
        }
        return fragment
    }
}
