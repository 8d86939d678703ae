/*
 * Implements the premium user list listener; user clicks are ignored.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.User

class UserListListener : PremiumUserListAdapter.Listener {
    override fun onItemClick(position: Int, user: User) {

    }
}
