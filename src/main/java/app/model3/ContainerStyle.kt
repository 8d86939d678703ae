package app.model3

import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.alert.data.GradientColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields reflectively, so the null initializers hold only when a key is
 * absent. Serializable also requires ColorData, CornerRadiusData and GradientColorData to be
 * serializable.
 */
open class ContainerStyle :
    Serializable,
    StyleProvider {
    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData? = null

    @SerializedName("stroke_color")
    @Expose
    override val strokeColor: ColorData? = null

    @SerializedName("gradient")
    @Expose
    override val gradient: GradientColorData? = null

    @SerializedName("corners")
    @Expose
    override var corners: CornerRadiusData? = null

    @SerializedName("show_margin")
    @Expose
    override var showMargin: Boolean? = null

    @SerializedName("elevation")
    @Expose
    override var elevation: Boolean? = null

    /**
     * Min height is never read from JSON, so it is always null.
     */
    override val minHeight: Int?
        get() = null
}
