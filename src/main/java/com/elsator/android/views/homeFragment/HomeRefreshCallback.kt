/*
 * Follows the same routing as HomeAllCallback but calls onHomeDataLoaded and onFailure, and it
 * clears the shared pending deep link once a body arrives.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import auth.ApiCallback
import retrofit2.Response
import app.serverconfig.ErrorCode
import app.analytics2.AppUtils2

class HomeRefreshCallback(val fragment: HomeResponseCallback2) :
    ApiCallback<Response<HomeAllResponse>>() {

    override fun onSuccess(t: Response<HomeAllResponse>) {
        val getBody = t.body()
        if (getBody != null) {
            // The link is cleared only when a body arrives, so an empty or failed refresh leaves
            // any pending deep link in place.
            AppUtils2.pendingDeepLink = null
            fragment.listener.onHomeDataLoaded(getBody)
        } else {
            fragment.listener.onFailure(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(code: Int, message: String) {
        fragment.listener.onFailure(code, message)

    }

}
