package autoread

/**
 * One OTP auto-read answer: the code on success, else the error message; statusCode is set only
 * where the reporter gives one.
 */
data class ApiResponse(val otp: String?, val errorMessage: String?, val success: Boolean) {
    var statusCode: Int? = null
}
