/*
 * Delivers the createOrder result. Any response with a body goes to onOrderCreated, whatever its
 * status code, and that CreateOrderResponse is what initiatePayment later needs; a missing body is
 * reported as NO_CONTENT, and request failures pass on their own code and message, both through
 * onCouponError.
 */
package app.container

import android.util.Log
import auth.ApiCallback
import com.elsator.android.data.model.CreateOrderResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class CreateOrderObserver(val controller: PaymentController) :
    ApiCallback<Response<CreateOrderResponse>>() {

    override fun onSuccess(t: Response<CreateOrderResponse>) {
        if (t.body() != null) {
            Log.d("createOrder", "-----1")
            controller.listener.onOrderCreated(t.body()!!)
        } else {
            controller.listener.onCouponError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onCouponError(code, message)
    }

}
