/*
 * Tags a ZiaViewContentData block with a type string, a numeric id and a string value id, all read
 * from JSON.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZiaViewContentDataOptions : Serializable {
    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("id")
    var id: Long? = null
        private set

    @Expose
    @SerializedName("valueId")
    var valueId: String? = null
        private set

    /**
     * Nested content is compared through ZiaViewContentData's own equals, so two options match
     * only when their whole content trees match.
     */
    @Expose
    @SerializedName("content")
    var content: ZiaViewContentData? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaViewContentDataOptions) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (valueId != other.valueId) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Worked example: with id 7 and all other fields null, the steps give 7, then 31*7 = 217, then
     * 31*217 = 6727.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (valueId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZiaViewContentDataOptions(type=$type, id=$id, valueId=$valueId, content=$content)"
    }
}
