/*
 * Opens the detail screen for a tapped row of the paged subscription list. The row has to be a
 * SubscriptionDetail with a non-null subscriptionId. The listener logs a subscription_item_clicked
 * event, then adds a SubscriptionDetailFragment whose arguments carry the tapped detail and, when
 * present, the list fragment's restart popup.
 */
package app.dispatch

import android.os.Bundle

import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2

import analytics4.AnalyticsLogger

class SubscriptionItemClickListener(private val fragment: SubscriptionDetailFragment2) : PagedAdapter.PagingCallback {
    override fun onItemAction(position: Int, data: Any) {
        // Rows of other types, or rows with a null subscriptionId, are ignored with no event and
        // no navigation.
        if (data is SubscriptionDetail) {
            data.subscriptionId?.let {
                AnalyticsLogger.createEvent("payment_funnel")
                    .putParam(
                        "status",
                        "subscription_item_clicked"
                    )
                    .putParam(
                        "screen",
                        "subscription_list"
                    )
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("subscription_id", data.subscriptionId)
                    .putParam("autopay_enabled", data.isAutopayEnabled)
                    .send()
                // Read once so the null check and the put use the same value.
                val restartPopup = fragment.restartPopup
                // The new fragment reads the detail under "detail" and the optional popup under
                // "popup"; it is added with the tag "a".
                fragment.addFragment(
                    SubscriptionDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("detail", data)
                            if (restartPopup != null) {
                                putParcelable("popup", restartPopup)
                            }
                        }
                    },
                    "a"
                )
            }
        }
    }
}
