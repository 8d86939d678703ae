/*
 * Carries a document message: caption, storage key, URL, media metadata and document attributes.
 * Gson parses all five, and each is null when its key is absent. equals and hashCode compare all
 * five fields in one fixed order, giving value-based comparison.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DocumentMessageData : Serializable {
    @SerializedName("caption") @Expose val caption : String ?= null
    @SerializedName("key") @Expose val key : String ?= null
    @SerializedName("url") @Expose val url : String ?= null
    @SerializedName("metadata") @Expose val metadata : ChatMediaMetadata ?= null
    /**
     * The JSON key is pdfAttributes even though the property is documentAttributes, so renaming
     * either side breaks parsing.
     */
    @SerializedName("pdfAttributes") @Expose val documentAttributes : DocumentAttributes ?= null

    /**
     * Null fields count as 0 and each step is 31*result+h. With only caption set, hashing to 97,
     * the result is 97*31^4.
     */
    override fun hashCode(): Int {
        var result = caption?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (documentAttributes?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentMessageData) return false

        if (caption != other.caption) return false
        if (key != other.key) return false
        if (url != other.url) return false
        if (metadata != other.metadata) return false
        if (documentAttributes != other.documentAttributes) return false

        return true
    }

    override fun toString(): String {
        return "DocumentMessageData(caption=$caption, key=$key, url=$url, metadata=$metadata, documentAttributes=$documentAttributes)"
    }

}
