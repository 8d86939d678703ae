/*
 * Turns a choice in the staging popup into a backend URL and switches the environment, keeping the
 * anchor view's Environment2 tag. Mode 0 builds the URL from the item title. Any other mode maps
 * known item ids to fixed URLs.
 */
package app.phoneauth

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import app.garnemex.Environment2

class PopupMenuItemListener(val activity: PhoneAuthActivity, val anchorView: View, val actionId: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(activity) {
            // Mode 0 is used for the environment button. The title must contain "-", or get(1)
            // throws.
            if (actionId == 0) {
                // the staging number is the part of the item title after "-"
                val i = item.title?.split("-")?.get(1)
                // The anchor's tag must be an Environment2, which the click listener also
                // requires.
                val tag = anchorView.tag as Environment2
                switchEnvironment(tag, "https://staging$i.appbackend.example")
                return true
            }
            // Returning false for an unknown item lets the menu treat the click as unhandled.
            return when (item.itemId) {
                R.id.staging1 -> {
                    val tag = anchorView.tag as Environment2
                    switchEnvironment(tag, "https://staging1.appbackend.example")
                    true
                }
                R.id.staging2 -> {
                    val tag = anchorView.tag as Environment2
                    switchEnvironment(tag, "https://staging2.appbackend.example")
                    true
                }
                R.id.staging3 -> {
                    val tag = anchorView.tag as Environment2
                    switchEnvironment(tag, "https://staging3.appbackend.example")
                    true
                }
                else -> false
            }
        }
    }
}
