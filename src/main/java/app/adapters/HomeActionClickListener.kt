package app.adapters

import android.view.View
import analytics4.AnalyticsLogger
import com.google.crypto.tink.shaded.protobuf.n0_2
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity
import kotlin.reflect.jvm.internal.impl.types.a_2

/**
 * Type 0 dismisses the first promo card and refreshes the tab. Other types open the premium
 * screen.
 */
class HomeActionClickListener(
    val binding: CommonSeriesAdapter,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The list shrinks before notifyItemRemoved so the adapter count matches. This
                // throws if promoItems is empty.
                binding.promoItems.removeAt(0)
                binding.notifyItemRemoved(0)

                n0_2.x(
                    "in_app_personalisation",
                    "status",
                    "item_clicked"
                )

                binding.homeClickHandler.fragment.refreshTab("clicked_to_refresh")
            }
            else -> {
                val router = binding.homeClickHandler.fragment

                // Outside MainActivity the click does nothing, not even the event.
                if (router.activity is MainActivity) {
                    val event = AnalyticsLogger.createEvent("today_page").apply {
                        putParam("status", "premium_buy_clicked")
                        putParam("source_screen", "home_${router.tab?.slug}")
                    }
                    a_2.x(event, "tab", router.tab?.slug, "source_section", "premium_card")

                    (router.activity as MainActivity)
                        .openPremiumScreen(null, "home_${router.tab?.slug}")
                }
            }
        }
    }
}
