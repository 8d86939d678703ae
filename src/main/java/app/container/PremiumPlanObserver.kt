/*
 * Handles getPremiumPlans. Any response body, even one with an empty plan list, goes to
 * onPlansRefreshed; a missing body is reported as NO_CONTENT and request failures pass on their
 * own code and message, both through onPlansError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.PremiumPlansResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class PremiumPlanObserver(val controller: PaymentController) :
    ApiCallback<Response<PremiumPlansResponse>>() {

    override fun onSuccess(t: Response<PremiumPlansResponse>) {
        if (t.body() != null) {
            controller.listener.onPlansRefreshed(t.body()!!)
        } else {
            controller.listener.onPlansError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onPlansError(code, message)
    }

}
