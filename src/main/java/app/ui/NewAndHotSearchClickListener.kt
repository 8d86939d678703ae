/*
 * Routes clicks on New and Hot controls by kind. Kind 0 logs a search-clicked analytics event and
 * adds a series search fragment to the host under tag "h"; any other kind asks the host to close a
 * fragment.
 */
package app.ui

import android.view.View
import com.elsator.android.views.newAndHot.NewAndHotFragment
import analytics4.AnalyticsEventFactory
import com.elsator.android.views.searchFragment.SearchFragment

class NewAndHotSearchClickListener(
    private val host: NewAndHotFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                AnalyticsEventFactory.sendEvent("search", "status", "search-clicked", "source_screen", "new_and_hot")
                val fragment = SearchFragment.newInstance("series", "new_and_hot_search")
                host.addFragment(fragment, "h")
            }
            else -> host.closeFragment()
        }
    }
}
