/*
 * Handles clicks on home-feed action cards of a CommonSeriesAdapter, choosing the behaviour by
 * type. Type 0 removes the adapter's first item, logs a personalisation event and refreshes the
 * tab. Any other type logs a premium-card event and opens the plus tab, but only when the
 * fragment's activity is a MainActivity.
 */
package app.adapters

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity

class HomeActionClickListener(
    val binding: CommonSeriesAdapter,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The list is changed first and then position 0 is notified, so the adapter's data
                // and the RecyclerView agree.
                binding.items.removeAt(0)
                binding.notifyItemRemoved(0)

                AnalyticsLogger.createEvent("in_app_personalisation").putParam("status", "item_clicked").send()

                binding.clickHandler.fragment.refreshTab("clicked_to_refresh")
            }
            else -> {
                val router = binding.clickHandler.fragment

                // The cast below runs only after this check; a null tab or slug yields the source
                // "home_null".
                if (router.activity is MainActivity) {
                    val event = AnalyticsLogger.createEvent("today_page").apply {
                        putParam("status", "premium_buy_clicked")
                        putParam("source_screen", "home_${router.tab?.slug}")
                    }
                    event.putParam("tab", router.tab?.slug).putParam("source_section", "premium_card").send()

                    (router.activity as MainActivity)
                        .gotoElsatorPlusTab(null, "home_${router.tab?.slug}")
                }
            }
        }
    }
}
