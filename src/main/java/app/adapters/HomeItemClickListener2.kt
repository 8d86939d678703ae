/*
 * Routes a click on a home item by type. Type 2 opens a SearchFragment for "series" through the
 * fragment's addFragment, tagged "h". Types 0, 1 and any other value pass the item to
 * onRenewalClicked.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import search.SearchFragment

class HomeItemClickListener2(
    val binding: CommonSeriesAdapter,
    val obj: HomeDataItem,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> binding.clickHandler.onRenewalClicked(obj)
            1 -> binding.clickHandler.onRenewalClicked(obj)
            2 -> {
                val router = binding.clickHandler.fragment
                // The source reads "home_null" when the tab or its slug is null.
                router.addFragment(
                    SearchFragment.newInstance(
                        "series",
                        "home_${router.tab?.slug}"
                    ),
                    "h"
                )
            }
            else -> binding.clickHandler.onRenewalClicked(obj)
        }
    }
}
