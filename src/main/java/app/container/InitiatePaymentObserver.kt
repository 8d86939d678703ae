/*
 * Routes the initiatePayment result. A response body goes to onPaymentInitiated regardless of
 * status code; a missing body is reported as NO_CONTENT and request failures keep their own code
 * and message, both through onPaymentError2, the same callback initiatePayment uses when offline.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.InitiatePaymentResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class InitiatePaymentObserver(val controller: PaymentController) :
    ApiCallback<Response<InitiatePaymentResponse>>() {

    override fun onSuccess(t: Response<InitiatePaymentResponse>) {
        if (t.body() != null) {
            controller.listener.onPaymentInitiated(t.body()!!)
        } else {
            controller.listener.onPaymentError2(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onPaymentError2(code, message)
    }

}
