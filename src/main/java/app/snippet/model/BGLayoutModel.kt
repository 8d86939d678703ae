/*
 * Gson model that pairs an optional width factor with the raw value found under the JSON "type"
 * key.
 */
package app.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BGLayoutModel(
    @Expose
    @SerializedName("width_factor")
    val widthFactor: Float? = null,
    @Expose
    @SerializedName("type")
    val bgLayoutData: Any? = null
)
