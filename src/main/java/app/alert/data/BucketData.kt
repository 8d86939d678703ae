/*
 * Wraps one DesignToken from the token key. Equality and hashCode come from that token alone, so
 * an empty instance hashes to 0.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The token is a constructor parameter, so code can build an instance directly as well as through
 * Gson.
 */
class BucketData(
    @SerializedName("token")
    @Expose
    val token: DesignToken? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BucketData) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BucketData(tokenData=$token)"
    }
}
