/*
 * Used by getTrialPremiumPlanV2 and handles responses exactly as TrialPremiumPlanObserver does: a
 * body reaches onTrialPlanLoaded, while a missing body (as NO_CONTENT) and request failures both
 * go to onOrderError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.TrialPremiumPlanResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class TrialPremiumPlanRetryObserver(val controller: PaymentController) :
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
