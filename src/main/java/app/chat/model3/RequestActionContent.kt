/*
 * Describes a request: a request type string, a URL, string query params and a body map, all
 * parsed by Gson. Only body is a var, so it can be replaced after parsing. Equality and hash cover
 * all four fields.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestActionContent:Serializable {

    override fun toString(): String {
        return "RequestActionContent(requestType=$requestType, url=$url, params=$params, body=$body)"
    }

    @SerializedName("requestType") @Expose val requestType: String? = null
    @SerializedName("url") @Expose val url: String? = null
    /**
     * HashMap equality compares entries, not insertion order.
     */
    @SerializedName("params") @Expose val params: HashMap<String, String>? = null
    /**
     * The values are typed Any?, so Gson's default mapping fills them with strings, booleans,
     * Double for numbers, lists or maps.
     */
    @SerializedName("body") @Expose  var body: HashMap<String, Any?>? = null

    override fun hashCode(): Int {
        var result = requestType?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestActionContent) return false

        if (requestType != other.requestType) return false
        if (url != other.url) return false
        if (params != other.params) return false
        if (body != other.body) return false

        return true
    }


}
