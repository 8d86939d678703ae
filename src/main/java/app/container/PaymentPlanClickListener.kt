/*
 * When a plan is confirmed, logs a payment-funnel event with the screen, sources and item ids,
 * closes the dialog held in the ref, stores the choice in shared AppUtils2 fields and asks the
 * activity to create an order.
 */
package app.container

import analytics4.AnalyticsLogger
import android.view.View
import app.analytics2.AppUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import kotlin.jvm.internal.Ref

class PaymentPlanClickListener(
    val screenName: String,
    val sourceScreen: String?,
    val sourceSection: String?,
    val series: Series?,
    val plan: PremiumItemPlan?,
    val category: Category?,
    val dialogRef: Ref.ObjectRef<*>,
    val activity: BasePaymentActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val event = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "play_billing_popup_info_continue_clicked").putParam("screen", screenName)
        event.addProperty("source_screen", sourceScreen)
        event.addProperty("source_section", sourceSection)
        event.addProperty("series_id", series?.id)
        event.addProperty("plan_id", plan?.id)
        event.addProperty("category_id", category?.id)
        event.send()
        (dialogRef.element as BottomSheetDialog).dismiss()

        // These fields must be set before createOrder, because CallbackHandler reads them back
        // when a token arrives and opens PaymentActivityV3. screenName, sourceScreen and
        // sourceSection are stored as sessionId, referralCode and searchQuery and passed on in
        // that order.
        AppUtils2.selectedPlan = plan
        AppUtils2.lastSeries = series
        AppUtils2.sessionId = screenName
        AppUtils2.referralCode = sourceScreen
        AppUtils2.searchQuery = sourceSection
        AppUtils2.selectedCategory = category

        activity.createOrder()
    }
}
