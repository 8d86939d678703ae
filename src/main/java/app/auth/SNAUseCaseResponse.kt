/*
 * Holds the token and timer settings with an array of auth responses, and overrides equals and
 * hashCode so the array is compared and hashed by content, not by reference.
 */
package app.auth

import app.auth3.AuthResponse
import app.auth3.TokenAndTimer

data class SNAUseCaseResponse(
    val tokenAsIdUIdAndTimerSettings: TokenAndTimer?,
    val priradorResponse: Array<out AuthResponse?>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SNAUseCaseResponse

        if (tokenAsIdUIdAndTimerSettings != other.tokenAsIdUIdAndTimerSettings) return false
        // contentEquals counts two null arrays as equal and a null against a non-null array as
        // unequal.
        if (!priradorResponse.contentEquals(other.priradorResponse)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tokenAsIdUIdAndTimerSettings?.hashCode() ?: 0
        result = 31 * result + priradorResponse.contentHashCode()
        return result
    }
}
