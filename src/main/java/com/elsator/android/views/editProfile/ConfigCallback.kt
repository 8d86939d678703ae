/*
 * Turns a Config API response into EditProfileDelegate callbacks: a successful response with a
 * body goes to onConfigLoaded, and any other outcome goes to onConfigError.
 */
package com.elsator.android.views.editProfile

import auth.ApiCallback
import com.elsator.android.data.model.Config
import retrofit2.Response

class ConfigCallback(val bridge: EditProfileBridge) : ApiCallback<Response<Config>>() {

    override fun onFailure(error: Int, message: String) {
        bridge.delegate.onConfigError(error,message)
    }

    override fun onSuccess(t: Response<Config>) {
        if(t.isSuccessful && t.body() != null){
            bridge.delegate.onConfigLoaded(t.body()!!)
        }else{
            // A 2xx response without a body is still an error, reported as "empty body" instead of
            // the HTTP reason phrase.
            bridge.delegate.onConfigError(t.code(), if (t.isSuccessful) "empty body" else t.message())
        }
    }

}
