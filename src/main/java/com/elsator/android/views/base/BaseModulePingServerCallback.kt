/*
 * Reduces a ping response to a status string for the listener: "success" on success and "failure"
 * on any failure, with the code and message discarded.
 */
package com.elsator.android.views.base

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.EmptyResponse
import retrofit2.Response

class BaseModulePingServerCallback(private val listener: (status: String) -> Unit) : CallbackWrapper<Response<EmptyResponse>>() {
    override fun onFailure(code: Int, message: String) {
        listener("failure")
    }

    override fun onSuccess(t: Response<EmptyResponse>) {
        listener("success")
    }
}
