package com.elsator.android.data.api

import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import io.reactivex.observers.DisposableObserver
import org.json.JSONObject
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * Observer for the Rx API calls. Every emitted value (a retrofit Response, whatever its status) goes
 * to onSuccess; a failed call goes to onFailure with an HTTP status or an HTTPStatus code and a
 * message. Subclasses name these hooks differently; each default hands on to the next, so
 * onSuccess -> onApiSuccess -> onApiResponse and onFailure -> onApiFailure -> onApiError -> onError.
 */
abstract class CallbackWrapper<T> : DisposableObserver<T>() {

    open fun onSuccess(t: T) = onApiSuccess(t)

    open fun onApiSuccess(t: T) = onApiResponse(t)

    open fun onApiResponse(response: T) {
    }

    open fun onFailure(code: Int, message: String) = onApiFailure(code, message)

    open fun onApiFailure(code: Int, message: String) = onApiError(code, message)

    open fun onApiError(code: Int, message: String) = onError(code, message)

    open fun onError(code: Int, msg: String) {
    }

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        when (e) {
            is HttpException -> onFailure(e.code(), errorMessage(e))
            is NoNetworkException -> onFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            is SocketTimeoutException -> onFailure(HTTPStatus.SOCKET_TIMEOUT.code, HTTPStatus.SOCKET_TIMEOUT.message)
            else -> onFailure(HTTPStatus.UNEXPECTED_RESPONSE.code, e.message ?: HTTPStatus.UNEXPECTED_RESPONSE.message)
        }
    }

    override fun onComplete() {
    }

    /** The server's error_message (or message) from the error body, else the HTTP status text. */
    private fun errorMessage(e: HttpException): String {
        val body = try {
            e.response()?.errorBody()?.string()
        } catch (ignored: Exception) {
            null
        }
        if (!body.isNullOrEmpty()) {
            try {
                val json = JSONObject(body)
                for (key in arrayOf("error_message", "message")) {
                    if (json.has(key) && !json.isNull(key)) return json.getString(key)
                }
            } catch (ignored: Exception) {
            }
        }
        return e.message()
    }
}
