/*
 * Handles the server reply to a create-order request for a Google Play purchase. A successful
 * reply is stored in CommonUtil with its Play product and offer ids. The activity's billing
 * lifecycle and observers are set up if they are missing, the Play billing flow starts half a
 * second later, and a payment funnel event is sent. A failure, or a reply without a product id,
 * hides the billing progress bar and shows a toast. Nothing happens once the activity is
 * finishing.
 */
package com.elsator.android.views.base

import android.os.Handler
import android.util.Log
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.enums.PaymentGatewayEnum
import com.elsator.android.manager.EventsManager
import analytics4.SingleLiveEvent
import com.elsator.android.utils.CommonUtil
import retrofit2.Response

class BaseActivityCreateOrderCallback(private val activity: BaseActivity) : CallbackWrapper<Response<CreateOrderResponse>>() {

    override fun onFailure(code: Int, message: String) {
        // UI work is skipped when the activity is already closing, since its views may be gone.
        if (!activity.isFinishing) {
            activity.mBillingProgressBar?.hideViewItself()
            activity.showToast(message, 0)
        }
    }

    override fun onSuccess(t: Response<CreateOrderResponse>) {
        if (!activity.isFinishing) {
            if (t.isSuccessful) {
                CommonUtil.createOrderResponse = t.body()
                if (CommonUtil.createOrderResponse?.googlePlayProductId != null) {
                    CommonUtil.playBillingProductId = CommonUtil.createOrderResponse?.googlePlayProductId
                    CommonUtil.playBillingOfferId = CommonUtil.createOrderResponse?.googlePlayOfferId
                    Log.d("BillingLifecycle", "$$$$$$$ 1")
                    // Billing setup runs only while the activity has no billing lifecycle, so
                    // later orders reuse it and the observer is not added a second time.
                    if (activity.billingClientLifecycle == null) {
                        Log.d("BillingLifecycle", "$$$$$$$ 2")
                        activity.buyEvent = SingleLiveEvent()
                        activity.billingClientLifecycle = ElsatorApplication.instance.billingLifeCycleInstance
                        // The lifecycle and buyEvent are assigned before initBillingObservers
                        // runs, so the observers are set up against the new instances.
                        activity.lifecycle.addObserver(activity.billingClientLifecycle!!)
                        activity.initBillingObservers()
                    }
                    // Launch the Play billing flow after a short delay
                    val handler = Handler()
                    handler.postDelayed({
                        activity.startPlayBilling()
                    }, 500)
                    // The funnel event takes its order id, plan and series from the CommonUtil
                    // state set above or earlier, and sends payment mode and method as empty
                    // strings.
                    EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "play_billing_popup_create_order_success")
                            .addProperty("screen", CommonUtil.screen)
                            .addProperty("payment_mode", "")
                            .addProperty("payment_method", "")
                            .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                            .addProperty("source_screen", CommonUtil.sourceScreen)
                            .addProperty("source_section", CommonUtil.sourceSection)
                            .addProperty("series_id", CommonUtil.paymentSeries?.id)
                            .addProperty("order_id", CommonUtil.createOrderResponse?.elsatorOrderId)
                            .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                            .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                            .send()
                } else {
                    activity.mBillingProgressBar?.hideViewItself()
                    activity.showToast("Google product id not found", 0)
                }
            }
        }
    }
}
