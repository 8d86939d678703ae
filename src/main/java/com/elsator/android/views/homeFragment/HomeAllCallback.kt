/*
 * Routes the outcome of a home-data request to the listener held by fragment: a present body goes
 * to onHomeDataReady, and a missing body or an error goes to onLanguageError.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import auth.ApiCallback
import retrofit2.Response
import app.serverconfig.ErrorCode

class HomeAllCallback(
    val fragment: HomeResponseCallback2
) : ApiCallback<Response<HomeAllResponse>>() {


    override fun onSuccess(t: Response<HomeAllResponse>) {
        val getBody = t.body()

        // A successful response can still have a null body, which is reported as NO_CONTENT so
        // that each success leads to exactly one listener call.
        if (getBody != null) {
            fragment.listener.onHomeDataReady(getBody)
        } else {
            fragment.listener.onLanguageError(
                ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        fragment.listener.onLanguageError(code, message)
    }
}
