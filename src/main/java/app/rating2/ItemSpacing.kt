/*
 * Optional spacing values that Gson reads and writes, mapping the JSON keys "left" and "right"
 * onto start and end.
 */
package app.rating2

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ItemSpacing(
    @Expose
    @SerializedName("left")
    var start: Int? = null,
    @Expose
    @SerializedName("right")
    var end: Int? = null,
    @Expose
    @SerializedName("top")
    var top: Int? = null,
    @Expose
    @SerializedName("bottom")
    var bottom: Int? = null
) : Serializable
