/*
 * Runs a popup menu item's action through the fragment as a generic actionable action when the
 * item has one.
 */
package app.chat2

import android.view.MenuItem
import app.chat.model3.ChatPopupMenuItem
import app.chat.model4.ActionType

class ChatMenuItemClickListener(val item: ChatPopupMenuItem, val fragment: ChatFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val action = item.action
        if (action != null) {
            fragment.performActions(listOf(action), ActionType.GENERIC_ACTIONABLE)
            return true
        }
        // Returning false leaves the click unconsumed when the item has no action.
        return false
    }
}
