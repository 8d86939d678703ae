/*
 * Handles the plan re-fetch from applyCoupon and is stricter than PremiumPlanObserver: a body
 * whose plans list is null or empty counts as NO_CONTENT. Only a non-empty list reaches
 * onPremiumPlansLoaded; the empty case and request failures go to onRefundError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.PremiumPlansResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class PremiumPlansObserver(val controller: PaymentController) :
    ApiCallback<Response<PremiumPlansResponse>>() {

    override fun onSuccess(t: Response<PremiumPlansResponse>) {
        if (t.body() != null && !t.body()!!.plans.isNullOrEmpty()) {
            controller.listener.onPremiumPlansLoaded(t.body()!!)
        } else {
            controller.listener.onRefundError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onRefundError(code, message)
    }

}
