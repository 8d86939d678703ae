/*
 * Receives item clicks from a PremiumUserListAdapter, which hands over the clicked position
 * together with its User, already typed.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter

class PremiumFragmentV7UserBannerAdapterListener : PremiumUserListAdapter.Listener {
    override fun onItemClick(position: Int, user: User) {
    }
}
