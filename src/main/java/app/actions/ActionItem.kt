package app.actions

import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * code and priority default to Int.MIN_VALUE and Int.MAX_VALUE.
 */
data class ActionItem @JvmOverloads constructor(
    @a_2 @c_2("type") val type: String? = null,
    @a_2 @c_2("data") val data: Any? = null,
    val code: Int = Int.MIN_VALUE,
    val name: String? = null,
    var description: String? = null,
    val priority: Int = Int.MAX_VALUE,
    val label: String? = null
) :
    Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var hint: String? = null
}
