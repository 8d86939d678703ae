/*
 * Maps a JSON response with a part number, url, key, success flag, headers, method and requestTTL.
 * Only partNumber and url are public, and the other five are reached only by Gson and this class's
 * own methods. Equality and hash span all seven fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable


class UploadPartFileResponse : Serializable {

    @Expose
    @SerializedName("key")
    private var key: String? = null

    @Expose
    @SerializedName("success")
    private var success: Boolean? = null

    @Expose
    @SerializedName("partNumber")
    var partNumber: Int? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    /**
     * Declared as a HashMap, so Gson fills it from a JSON object whose values are strings.
     */
    @Expose
    @SerializedName("headers")
    private var headers: HashMap<String, String>? = null

    @Expose
    @SerializedName("method")
    private var method: String? = null

    @Expose
    @SerializedName("requestTTL")
    private var requestTTL: Long? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadPartFileResponse) return false

        if (key != other.key) return false
        if (success != other.success) return false
        if (partNumber != other.partNumber) return false
        if (url != other.url) return false
        // Headers compare by their entries, in this check and in the hash below.
        if (headers != other.headers) return false
        if (method != other.method) return false
        if (requestTTL != other.requestTTL) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 before the next multiply by 31. With only partNumber 3 set, the
        // result is 3 times 31 to the fourth power, 2770563. requestTTL hashes by Long's rule,
        // which xors its high and low 32 bits.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (partNumber?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (requestTTL?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadPartFileResponse(key=$key, success=$success, partNumber=$partNumber, url=$url, headers=$headers, method=$method, requestTTL=$requestTTL)"
    }
}
