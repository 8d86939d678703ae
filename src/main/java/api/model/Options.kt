/*
 * Describes one option by a numeric id, a type string and a value id, plus an action typed Any?,
 * whose shape this class does not fix.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Options(
    @SerializedName("action")
    @Expose
    private val action: Any?,

    @SerializedName("id")
    @Expose
    private val id: Long,

    @SerializedName("type")
    @Expose
    private val type: String,

    @SerializedName("valueId")
    @Expose
    private val valueId: String,

    ) : Serializable
