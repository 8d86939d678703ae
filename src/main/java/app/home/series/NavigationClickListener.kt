/*
 * Handles a click according to its action code. Code 0 goes back through the activity's back
 * dispatcher. Code 1 posts a NAVIGATE_TO_TAB event for the home tab and records a
 * "start_watching_cta" click on the "library" empty state. Any other code only posts that event.
 */
package app.home.series

import android.view.View
import app.model4.AppEvent
import events2.Event
import events2.EventBus
import com.elsator.android.R

class NavigationClickListener(
    val fragment: HistoryFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                EventBus.post(Event(AppEvent.NAVIGATE_TO_TAB, R.id.nav_home, fragment.getString(R.string.title_home)))
                fragment.viewModel.trackEmptyStateCtaClick(
                    "library",
                    "start_watching_cta"
                )
            }
            else -> {
                EventBus.post(Event(AppEvent.NAVIGATE_TO_TAB, R.id.nav_home, fragment.getString(R.string.title_home)))
            }
        }
    }
}
