/*
 * Receives the verifyPayment result: a response body goes to onOrderLoaded, while a missing body
 * (as NO_CONTENT) and request failures (with their own code and message) both go to onTrialError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.Order
import retrofit2.Response
import app.serverconfig.ErrorCode

class OrderObserver(val controller: PaymentController) :
    ApiCallback<Response<Order>>() {

    override fun onSuccess(t: Response<Order>) {
        if (t.body() != null) {
            controller.listener.onOrderLoaded(t.body()!!)
        } else {
            controller.listener.onTrialError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onTrialError(code, message)
    }

}
