/*
 * Groups a token, an asId, a uid and timer settings, all nullable, with equality, hashing and a
 * string form written by hand in the style of a data class.
 */
package app.auth3

import com.prirador.v2.android.sdk.network.model.TimerSettings

class TokenAsIdUIdAndTimerSettings(
    val token: String?,
    val asId: String?,
    val uid: String?,
    val timerSettings: TimerSettings?
) {
    /**
     * Two instances are equal when all four fields are equal, and timerSettings is compared with
     * TimerSettings' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenAsIdUIdAndTimerSettings) return false

        if (this.token != other.token) return false
        if (this.asId != other.asId) return false
        if (this.uid != other.uid) return false
        if (this.timerSettings != other.timerSettings) return false

        return true
    }

    /**
     * A null field hashes as 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = (this.token?.hashCode() ?: 0)
        result = 31 * result + (this.asId?.hashCode() ?: 0)
        result = 31 * result + (this.uid?.hashCode() ?: 0)
        result = 31 * result + (this.timerSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TokenAsIdUIdAndTimerSettings(token=$token, asId=$asId, uid=$uid, timerSettings=$timerSettings)"
    }
}
