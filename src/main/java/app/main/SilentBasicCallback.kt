package app.main

import com.elsator.android.data.model.BasicResponse
import auth.ApiCallback
import retrofit2.Response

/**
 * Callback that ignores both the result and the failure.
 */
class SilentBasicCallback : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(t: Response<BasicResponse>) {
    }

    /**
     * The error code and message are dropped, so callers get no failure signal.
     */
    override fun onFailure(errorCode: Int, message: String) {
    }
}
