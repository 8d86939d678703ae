/*
 * Ignores both the success response and any error of an action request.
 */
package app.player2

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class NoOpActionCallback : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(t: Response<BasicResponse>) = Unit
    override fun onError(code: Int, message: String) = Unit
}
