/*
 * Routes ShowsAdapter clicks from MeldeVelFragment: a show click opens its detail screen, while
 * series clicks and long clicks both open the series through the fragment, differing only in the
 * final action label.
 */
package meldevel

import app.popularshows.ShowDetailFragment
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.ShowsAdapter

class ShowAdapterListener(private val fragment: MeldeVelFragment) : ShowsAdapter.ShowClickListener {
    override fun onShowClick(show: Show) {
        // The fixed strings label where the click came from; this local name shadows the fragment
        // field, hence this.fragment below.
        val fragment = ShowDetailFragment.newInstance(
            show,
            "home_all",
            "recommended_shows",
            null,
            "show_title_clicked"
        )
        this.fragment.addFragment(fragment, ShowDetailFragment.TAG)
    }

    override fun onSeriesClick(show: Show, series: Series) {
        fragment.openSeries(
            series,
            "home_all",
            "recommended_shows",
            "",
            show,
            null,
            "play_all_cta_clicked"
        )
    }

    override fun onSeriesLongClick(show: Show, series: Series) {
        fragment.openSeries(
            series,
            "home_all",
            "recommended_shows",
            "",
            show,
            null,
            "series_clicked"
        )
    }
}
