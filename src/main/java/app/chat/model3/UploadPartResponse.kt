/*
 * Wraps the list under the requests key, so two instances are equal when their lists hold equal
 * items in the same order. A null list hashes to 0, while an empty list hashes to 1.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UploadPartResponse(
    @Expose
    @SerializedName(value = "requests")
    var requests: List<UploadPartFileResponse>? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadPartResponse) return false

        if (requests != other.requests) return false

        return true
    }

    override fun hashCode(): Int {
        return requests?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UploadPartResponse(requests=$requests)"
    }
}
