/*
 * Restyles library tabs as the selection changes and logs each selection. A newly selected tab
 * reuses LibraryFragment.styleSelectedTab, the tab left behind gets the unselected style here, and
 * reselecting a tab does nothing.
 */
package app.library

import analytics4.AnalyticsLogger
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R

class LibraryTabListener(
    private val fragment: LibraryFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without a custom view are skipped entirely, including the analytics event.
        tab?.customView?.let { customView ->
            val card = customView.findViewById<MaterialCardView>(R.id.rootView)!!
            val position = if (card.tag != null) card.tag as Int else null
            fragment.styleSelectedTab(tab)

            // The logged name comes from the tab's position, not the card tag, and any position
            // past 1 is logged as saved_tab.
            val tabName = when (tab.position) {
                0 -> "history_tab"
                1 -> "liked_tab"
                else -> "saved_tab"
            }
            // Logs the tab click for the library screen
            AnalyticsLogger.createEvent("tab_clicked").putParam("source_screen", "library").putParam("status", tabName).send()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let { customView ->
            val card = customView.findViewById<MaterialCardView>(R.id.rootView)!!
            val position = if (card.tag != null) card.tag as Int else null
            styleUnselectedTab(card, customView)
        }
    }

    /**
     * Mirrors styleSelectedTab with the unselected text colour, medium font and a white_10 fill,
     * but keeps the same white_30 stroke, so only the fill and the text change between states.
     */
    private fun styleUnselectedTab(
        card: MaterialCardView,
        customView: View
    ) {
        val title = customView.findViewById<TextView>(R.id.title)!!
        title.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.category_tab_text_unselected
            )
        )
        title.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium)

        val strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.white_30)
        val backgroundColor = ContextCompat.getColor(fragment.requireContext(), R.color.white_10)

        card.strokeColor = strokeColor
        card.setCardBackgroundColor(backgroundColor)
    }
}
