package app.auth3

/**
 * 7161 is the errorCode that PriradorResponse.silentAuthFailed puts in its response.
 */
object ErrorCodes {
    // 7161 - silent auth failed (auth terminated)
    val errorCodes = arrayOf("7160", "7161")
}
