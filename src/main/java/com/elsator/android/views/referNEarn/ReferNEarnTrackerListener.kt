/*
 * Implements the ReferNEarnTrackerAdapter listener with empty bodies, so scroll-back, pagination
 * and item clicks, PremiumQnA items included, cause no action.
 */
package com.elsator.android.views.referNEarn

import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.ReferNEarnTrackerAdapter

class ReferNEarnTrackerListener : ReferNEarnTrackerAdapter.Listener {
    override fun onScrollBack(scrollBack: Boolean) {

    }

    override fun onPagination(page: Int, pageCount: Int) {

    }

    override fun onItemClick(position: Int, item: Any) {
        if (item is PremiumQnA) {

        }
    }
}
