/*
 * Holds four optional Gson-mapped values keyed tilt_angle, blur_radius, transparency and flow. Any
 * key missing from the JSON leaves its property null.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdjacentCardConfig(
    @SerializedName("tilt_angle") @Expose val tiltAngle: Float? = null,
    @SerializedName("blur_radius") @Expose val blurRadius: Float? = null,
    @SerializedName("transparency") @Expose val transparency: Float? = null,
    @SerializedName("flow") @Expose val flow: String? = null
) : Serializable {
}
