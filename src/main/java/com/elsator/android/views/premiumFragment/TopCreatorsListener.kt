/*
 * Handles creator list callbacks; scroll-back and pagination do nothing, and a click only casts
 * the item to User, getting null for other types.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter

class TopCreatorsListener : PremiumCreators1Adapter.Listener {
    override fun onScrollBack(isBack: Boolean) {

    }

    override fun onItemClick(position: Int, item: Any) {
        val user = item as? User
    }

    override fun onPagination(page: Int, count: Int) {
    }

}
