/*
 * Receives user banner clicks as User items; the click handler has an empty body.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter

class UserBannerListener : PremiumUserListAdapter.Listener {
    override fun onItemClick(position: Int, item: User) {

    }

}
