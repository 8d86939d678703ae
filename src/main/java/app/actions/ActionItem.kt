/*
 * Serializable description of one action. Only type and data carry @Expose, so a Gson instance
 * that requires @Expose reads and writes just those two keys.
 */
package app.actions

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActionItem @JvmOverloads constructor(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: Any? = null,
    val code: Int = Int.MIN_VALUE,
    val name: String? = null,
    var description: String? = null,
    val priority: Int = Int.MAX_VALUE,
    val label: String? = null
) :
    Serializable {
    /**
     * hint is declared in the class body, so the generated equals, hashCode, copy and toString
     * ignore it.
     */
    var hint: String? = null
}
