package otp

/**
 * Both fields default to null; a result sets otp on success or errorMessage on failure.
 */
data class OTPAutoReadResult(

    // success case
    val otp: String? = null,

    // failure case
    val errorMessage: String? = null,
)
