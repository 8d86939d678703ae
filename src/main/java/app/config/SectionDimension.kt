/*
 * Holds an optional width and height that Gson reads from keys of the same name.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SectionDimension(
    @SerializedName("width") @Expose val width: Int? = null,
    @SerializedName("height") @Expose val height: Int? = null,
) : Serializable
