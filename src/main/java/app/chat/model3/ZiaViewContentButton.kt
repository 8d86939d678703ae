/*
 * Gson model of a ZiaViewContentButton with a ChatBaseAction and a TextData label, both nullable,
 * compared by value.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

class ZiaViewContentButton: Serializable {

    @Expose
    @SerializedName("action")
    var action: ChatBaseAction? = null




    @Expose
    @SerializedName("label")
    var label: TextData? = null




    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaViewContentButton) return false
        if (action != other.action) return false
        if (label != other.label) return false

        return true
    }

    /**
     * With only the action set to hash h the result is 31 * h; with only the label set it is the
     * label's hash unchanged.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints label under the name buttonData.
     */
    override fun toString(): String {
        return "ZiaViewContentButton(action=$action, buttonData=$label)"
    }


}
