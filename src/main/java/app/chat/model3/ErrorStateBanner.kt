/*
 * Pairs a status string with a DisableSendMessageBannerData banner. Both default to null and both
 * feed equals and hashCode.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorStateBanner(
    @Expose
    @SerializedName(value = "status")
    var status: String? = null,

    @Expose
    @SerializedName(value = "banner")
    var banner: DisableSendMessageBannerData? = null

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorStateBanner) return false

        if (status != other.status) return false
        if (banner != other.banner) return false

        return true
    }

    override fun hashCode(): Int {
        // With a null banner the result is 31 times the status hash, and with both fields null it
        // is 0.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorStateBanner(status=$status, banner=$banner)"
    }
}
