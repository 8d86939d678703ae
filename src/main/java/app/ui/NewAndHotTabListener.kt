/*
 * Restyles category tabs on the New and Hot screen as the selection changes, and reports category
 * clicks. On select, it reads the tab's position from the card tag, lets the host style the tab,
 * and sends a new_n_hot event with that category's slug. On unselect, it resets the title colour,
 * font, card stroke and background to the unselected look. Tabs without a custom view are ignored.
 */
package app.ui

import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.views.newAndHot.NewAndHotFragment
import analytics4.AnalyticsLogger

class NewAndHotTabListener(
    private val host: NewAndHotFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("events", "onTabSelected")
        val customView = tab?.customView ?: return

        val materialCardView = customView.findViewById<MaterialCardView>(R.id.rootView)
        // The position comes from the card's tag, not from the TabLayout. An untagged card counts
        // as 0, so it reports the first tab's slug.
        val position = if (materialCardView.tag != null) materialCardView.tag as Int else 0
        host.styleSelectedTab(tab)

        // analytics event for the selected category
        val event = AnalyticsLogger.createEvent("new_n_hot")
        event.putParam("status", "category_clicked")
        // host.tabs must have an entry at that position, or this lookup throws.
        event.putParam("category_slug", host.tabs[position].slug)
        event.send()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Log.d("events", "onTabUnselected")

        val customView = tab?.customView ?: return

        val materialCardView: MaterialCardView = customView.findViewById(R.id.rootView)

        // the tab position is read but not used here
        if (materialCardView.tag != null) {
            materialCardView.tag as Int
        }

        val tabLayout = tab.customView

        if (tabLayout != null) {
            val cardView = tabLayout.findViewById<MaterialCardView>(R.id.rootView)

            val titleTv = tabLayout.findViewById<TextView>(com.razorpay.R.id.title)
            titleTv.setTextColor(ContextCompat.getColor(host.requireContext(), R.color.category_tab_text_unselected))

            // Set font for unselected tab
            val font = ResourcesCompat.getFont(host.requireContext(), R.font.roboto_medium)
            titleTv.typeface = font

            // The stroke and background are set to the white_30 and white_10 colours, which form
            // the unselected card style.
            val strokeColor = ContextCompat.getColor(host.requireContext(), R.color.white_30)
            val surfaceColor = ContextCompat.getColor(host.requireContext(), R.color.white_10)
            cardView.strokeColor = strokeColor
            cardView.setCardBackgroundColor(surfaceColor)
        }
    }
}
