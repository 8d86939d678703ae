/*
 * Handles getTrialPremiumPlan. A response body goes to onTrialPlanLoaded without a status check; a
 * missing body is reported as NO_CONTENT and request failures keep their own code and message,
 * both through onOrderError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.TrialPremiumPlanResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class TrialPremiumPlanObserver(val controller: PaymentController) :
    ApiCallback<Response<TrialPremiumPlanResponse>>() {

    override fun onSuccess(t: Response<TrialPremiumPlanResponse>) {
        if (t.body() != null) {
            controller.listener.onTrialPlanLoaded(t.body()!!)
        } else {
            controller.listener.onOrderError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onOrderError(code, message)
    }

}
