/*
 * Gson font description: weight and size come from the constructor, while path has no constructor
 * input and stays null unless deserialization fills it.
 */
package app.ui.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class FontSpec(weight: String?, size: String?) : Serializable {
    @Expose
    @SerializedName("weight")
    val weight: String? = weight

    @Expose
    @SerializedName("size")
    val size: String? = size

    @Expose
    @SerializedName("path")
    private val path: String? = null
}
