/*
 * API callback for BasicResponse calls: on success it reads the response body without using it,
 * and failures are ignored.
 */
package app.main

import com.elsator.android.data.model.BasicResponse
import auth.ApiCallback
import retrofit2.Response

class BasicResponseCallback : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(t: Response<BasicResponse>) {
        t.body()
    }

    override fun onFailure(errorCode: Int, message: String) {
    }
}
