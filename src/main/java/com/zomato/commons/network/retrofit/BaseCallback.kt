package com.zomato.commons.network.retrofit

import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback that splits responses into success and failure: a response outside 2xx is
 * reported as a failure whose cause message ends with the HTTP code (e.g. "HTTP 404").
 */
abstract class BaseCallback<T> : Callback<T?> {
    abstract fun onSuccess(call: Call<T?>, retrofitResponse: Response<T?>)

    override fun onResponse(call: Call<T?>, response: Response<T?>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
        } else {
            onFailure(call, IOException(response.message(), IOException("HTTP " + response.code())))
        }
    }
}
