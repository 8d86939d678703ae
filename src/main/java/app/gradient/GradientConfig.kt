/*
 * Pairs a gradient type string with its data. Through @JsonAdapter, Gson hands parsing of this
 * class to GradientConfigDeserializer.
 */
package app.gradient

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.gradientconfig.GradientConfigDeserializer

@JsonAdapter(GradientConfigDeserializer::class)
data class GradientConfig(
    @SerializedName("type")
    @Expose
    private val type: String? = null,
    @Expose
    @SerializedName("data")
    private var data: GradientConfigData? = null
)
