/*
 * Wraps a server error reply made of the error object from the constructor and an optional data
 * object, and compares and hashes on both.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseErrorResponse (
    @Expose @SerializedName("error") val error: ChatServerErrorResponse?
) : Serializable {
    /**
     * No constructor parameter or setter assigns this, so it is filled only by deserialization,
     * and an instance built in code always has null data.
     */
    @Expose @SerializedName("data") val data: ChatServerErrorDataResponse? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseErrorResponse) return false

        if (error != other.error) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseErrorResponse(errorObject=$error, data=$data)"
    }


}
