/*
 * Declares what a payment view must supply: opening web pages and series payments, showing the
 * plan dialog, tracking events, showing toasts and giving its screen name.
 */
package app.intro.video

import com.elsator.android.data.model.Series

interface PaymentViewCallbacks {
    fun openWebLink(pageId: String)
    fun getScreenName(): String
    fun openSeriesPayment(series: Series?, channelId: String?, channelCategoryIds: String?)
    fun showPlanDialog(planId: Int?, orderType: String?, title: String?, dealPrice: String?)
    fun trackEvent(from: String)
    fun showToast(message: String)
}
