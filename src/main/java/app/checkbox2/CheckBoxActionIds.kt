/*
 * Holds the two string ids that Gson reads from the "checked" and "unchecked" keys. Equality and
 * hashing are by value, so two instances with the same ids compare equal.
 */
package app.checkbox2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckBoxActionIds : Serializable {
    @Expose
    @SerializedName("checked")
    private val checkedId: String? = null

    @Expose
    @SerializedName("unchecked")
    private val uncheckedId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckBoxActionIds) return false

        if (checkedId != other.checkedId) return false
        if (uncheckedId != other.uncheckedId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, so an instance with both ids null hashes to 0.
        var result = checkedId?.hashCode() ?: 0
        result = 31 * result + (uncheckedId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckBoxActionIds(checked=$checkedId, unchecked=$uncheckedId)"
    }
}
