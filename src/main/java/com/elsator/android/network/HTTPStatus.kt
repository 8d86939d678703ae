package com.elsator.android.network

import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * Status codes and messages the modules hand to their failure callbacks. CONNECTION_OFF (-1) and
 * UNEXPECTED_RESPONSE (-2) are the app's own codes for failures without an HTTP status.
 */
enum class HTTPStatus(val code: Int, val message: String) {
    CONNECTION_OFF(-1, "No internet connection"),
    UNEXPECTED_RESPONSE(-2, "Unexpected response"),
    NO_CONTENT(204, "No content"),
    FORBIDDEN(403, "Forbidden"),
    SERVER_ERROR(500, "Internal server error"),
    ENCOUNTERED_A_SITUATION(500, "The server encountered a situation it could not handle"),
    BAD_GATEWAY(502, "Bad gateway"),
    SOCKET_TIMEOUT(504, "Request timed out");

    companion object {
        /** The code a failed call reports: the HTTP status, or one of the app's own codes. */
        @JvmStatic
        fun getError(throwable: Throwable): Int = when (throwable) {
            is HttpException -> throwable.code()
            is NoNetworkException -> CONNECTION_OFF.code
            is SocketTimeoutException -> SOCKET_TIMEOUT.code
            else -> UNEXPECTED_RESPONSE.code
        }
    }
}
