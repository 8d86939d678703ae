/*
 * Handles item actions from the series adapter on the new-this-week home view, reacting only when
 * the item is a Series.
 */
package home

import com.elsator.android.data.model.Series
import com.elsator.android.home.NewThisWeekHomeView
import com.elsator.android.views.commonAdapter.SeriesAdapter5

class NewThisWeekItemListener(
    @JvmField val homeView: NewThisWeekHomeView
) : SeriesAdapter5.SeriesActionListener {
    override fun onItemAction(position: Int, item: Any) {
        if (item is Series) {
            homeView.listener
        }
    }
}
