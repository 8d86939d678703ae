/*
 * Serializable Gson model pairing a type string with TextData; Gson reads it through
 * ButtonStateDeserializer instead of reflecting on fields.
 */
package symelix

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.ButtonStateDeserializer
import java.io.Serializable

@JsonAdapter(ButtonStateDeserializer::class)
data class ButtonState(
    @SerializedName("type")
    @Expose
    private val type: String?,
    val data: TextData?
) : Serializable
