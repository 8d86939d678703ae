/*
 * Receives callbacks from a PremiumCreators1Adapter list; an item click goes on only when the
 * clicked item is a User.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter

class PremiumFragmentV7TopCreatorListener : PremiumCreators1Adapter.Listener {
    override fun onPagination(page: Int, count: Int) {
    }

    override fun onScrollBack(isBack: Boolean) {
    }

    override fun onItemClick(position: Int, item: Any) {
        // as? gives null for an item of another type, and the elvis return stops the handler
        // there.
        val user = item as? User ?: return
    }
}
