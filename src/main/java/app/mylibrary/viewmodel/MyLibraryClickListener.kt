/*
 * Handles a click according to the integer action: action 0 installs a new listener with action 1
 * on ivSearch, while any other action logs a search event and adds a SearchFragment to the
 * fragment.
 */
package app.mylibrary.viewmodel

import analytics4.AnalyticsLogger
import android.view.View
import com.elsator.android.views.searchFragment.SearchFragment

class MyLibraryClickListener(val fragment: LibraryParentFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // This click opens nothing; only later clicks on ivSearch, now handled by the
                // action-1 listener, reach the else branch.
                fragment.binding.ivSearch.setOnClickListener(
                    MyLibraryClickListener(
                        fragment,
                        1
                    )
                )
            }
            else -> {
                AnalyticsLogger.createEvent("search").putParam("status", "search-clicked").putParam("source_screen", "library").send()
                fragment.addFragment(SearchFragment.newInstance("series", "library"), "h")
            }
        }
    }
}
