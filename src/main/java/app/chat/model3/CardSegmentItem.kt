/*
 * Holds one key/value pair of rich text that Gson fills from the "key" and "value" JSON fields;
 * equality and hashing use both fields.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardSegmentItem : java.io.Serializable {

    @SerializedName("key")
    @Expose
    var key: RichTextData? = null

    @SerializedName("value")
    @Expose
    var value: RichTextData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSegmentItem) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so the hash stays defined when key or value is missing.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String =
        "ZiaBotCardSegmentContentItemResponse(key=$key, value=$value)"
}
