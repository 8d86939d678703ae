/*
 * Wraps the optional list of theme variations read from the JSON key "variations".
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomThemeData(
    @Expose
    @SerializedName("variations")
    val variations:List<CustomThemeVariationData>? = null
):Serializable{}
