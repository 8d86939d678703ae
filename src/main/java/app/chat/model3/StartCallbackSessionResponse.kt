/*
 * Wraps a single CallbackSession read from the session key. Two instances are equal exactly when
 * their sessions are equal, and the hash is the session's hash, or 0 when it is null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StartCallbackSessionResponse(

    @Expose
    @SerializedName(value = "session")
    var session: CallbackSession? = null

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartCallbackSessionResponse) return false

        if (session != other.session) return false

        return true
    }

    override fun hashCode(): Int {
        return session?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StartCallbackSessionResponse(session=$session)"
    }
}
