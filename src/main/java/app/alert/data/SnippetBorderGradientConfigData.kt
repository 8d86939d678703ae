/*
 * Groups two gradients, a width and margins used to style a snippet border.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each gradient is a `GradientColorData`, so its own nullable-colour rules apply. All fields are
 * private.
 */
data class SnippetBorderGradientConfigData(
    @SerializedName("left_gradient")
    @Expose
    private val leftGradient: GradientColorData? = null,
    @SerializedName("right_gradient")
    @Expose
    private val rightGradient: GradientColorData? = null,
    @SerializedName("gradient_width")
    @Expose
    private val gradientWidth: Int? = null,
    @SerializedName("margin_config_data")
    @Expose
    private val marginConfigData: MarginConfigData? = null
) : Serializable
