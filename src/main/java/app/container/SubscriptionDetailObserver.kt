/*
 * Carries the result of restartSubscription back. A response body goes to
 * onSubscriptionDetailLoaded whatever its status code, while a missing body (as NO_CONTENT) and
 * request failures (with their own code and message) both reach onSubscriptionError.
 */
package app.container

import auth.ApiCallback
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class SubscriptionDetailObserver(val controller: PaymentController) :
    ApiCallback<Response<SubscriptionDetailApiResponse>>() {

    override fun onSuccess(t: Response<SubscriptionDetailApiResponse>) {
        if (t.body() != null) {
            controller.listener.onSubscriptionDetailLoaded(t.body()!!)
        } else {
            controller.listener.onSubscriptionError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        controller.listener.onSubscriptionError(code, message)
    }

}
