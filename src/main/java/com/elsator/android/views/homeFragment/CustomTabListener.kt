/*
 * Restyles the custom views of home-screen tabs as they gain or lose selection, and logs each
 * change as an analytics event. Category tabs hand their styling to the fragment's
 * onCategoryTabSelected and onCategoryTabUnSelected. Other tabs are restyled here: a bordered look
 * when the custom view contains a matCard, and a filled-card look when it does not. Both callbacks
 * read the tab index from the rootView tag and look up slug and type in the fragment's
 * elsatorTabs, so that list must be filled before any tab changes selection.
 */
package com.elsator.android.views.homeFragment

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.manager.EventsManager

class CustomTabListener(private val tabType: HomeTabType, private val fragment: HomeFragment) :
    TabLayout.OnTabSelectedListener {
    /**
     * A tab without a custom view is skipped entirely, with no styling and no event.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.customView != null) {
            val custView = tab.customView
            val rootView = custView!!.findViewById<MaterialCardView>(R.id.rootView)
            // The rootView tag holds the tab's index into elsatorTabs. A missing tag falls back to
            // 0, and a non-Int tag fails the cast.
            val position = if (rootView!!.tag != null) rootView!!.tag as Int else 0

            if (tabType == HomeTabType.ALL_CATEGORY) {
                fragment.onCategoryTabSelected(tab)
            } else {
                val titleTv: TextView? = custView.findViewById<AppCompatTextView>(R.id.titleTv)
                val matCard: MaterialCardView? = custView.findViewById(R.id.matCard)
                // Bordered tab, selected: white medium-weight text and a 6-pixel translucent white
                // stroke. onTabUnselected undoes this by setting the stroke width to zero.
                if (matCard != null) {
                    titleTv?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    val typeFaceSemi = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        R.font.roboto_medium
                    )
                    titleTv?.typeface = typeFaceSemi
                    matCard.strokeColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.white_opaque
                    )
                    matCard.strokeWidth = 6
                } else {
                    titleTv?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.black
                        )
                    )
                    // Filled-card tab, selected: white card with black text. onTabUnselected
                    // reverses this to a dark card with white text.
                    rootView!!.setCardBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
            // Logged for both tab types. The position must be within elsatorTabs, or the lookup
            // throws.
            EventsManager.setEventName("home_tab_selected")
                .addProperty("slug", fragment.elsatorTabs[position].slug)
                .addProperty("type", fragment.elsatorTabs[position].type)
                .send()
        }
    }

    /**
     * Mirrors onTabSelected step for step, restoring the unselected look and logging
     * "home_tab_unselected" with the same slug and type lookup.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.customView != null) {
            val custView = tab.customView
            val rootView = custView!!.findViewById<MaterialCardView>(R.id.rootView)
            // Same tag rule as in onTabSelected: a missing tag means index 0.
            val position = if (rootView!!.tag != null) rootView!!.tag as Int else 0

            if (tabType == HomeTabType.ALL_CATEGORY) {
                fragment.onCategoryTabUnSelected(tab)
            } else {
                val titleTv: TextView? = custView.findViewById<AppCompatTextView>(R.id.titleTv)
                var matCard: MaterialCardView? = custView.findViewById(R.id.matCard)
                if (matCard != null) {
                    titleTv?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.textSearch
                        )
                    )
                    val typeFaceSemi = ResourcesCompat.getFont(
                        fragment.requireContext(),
                        R.font.roboto_medium
                    )
                    titleTv?.typeface = typeFaceSemi
                    matCard.strokeColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.orange
                    )
                    // With zero width the stroke is not drawn, so the orange color only shows if
                    // the width is raised again.
                    matCard.strokeWidth = 0
                } else {
                    titleTv?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    rootView!!.setCardBackgroundColor(Color.parseColor("#212121"))
                }
            }
            EventsManager.setEventName("home_tab_unselected")
                .addProperty("slug", fragment.elsatorTabs[position].slug)
                .addProperty("type", fragment.elsatorTabs[position].type)
                .send()
        }
    }

    /**
     * Reselecting a tab changes no styling and logs no event.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
