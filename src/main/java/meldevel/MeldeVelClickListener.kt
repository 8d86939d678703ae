/*
 * Handles MeldeVelFragment's toolbar and search-icon clicks, picking the action from the type
 * given at construction.
 */
package meldevel

import android.view.View
import com.elsator.android.views.searchFragment.SearchFragment

class MeldeVelClickListener(
    private val fragment: MeldeVelFragment,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 0) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            // Seeds search with the first show's slug and title, so shows must be non-empty when
            // search is tapped.
            val searchFragment = SearchFragment.newInstance(
                "series", "show_for_you", fragment.viewModel.shows.value[0].slug,
                fragment.viewModel.shows.value[0].title,
            )
            fragment.addFragment(searchFragment, SearchFragment.TAG)

        }
    }
}
