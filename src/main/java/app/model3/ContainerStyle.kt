package app.model3

import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.alert.data.GradientColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these private fields reflectively, so the null initializers hold only when a key is
 * absent. Serializable also requires ColorData, CornerRadiusData and GradientColorData to be
 * serializable.
 */
open class ContainerStyle :
    Serializable,
    StyleProvider {
    override fun getShowMargin(): Boolean? = showMargin

    @SerializedName("bg_color")
    @Expose
    private val bgColor: ColorData? = null

    @SerializedName("stroke_color")
    @Expose
    private val strokeColor: ColorData? = null

    @SerializedName("gradient")
    @Expose
    private val gradient: GradientColorData? = null

    override fun getGradient(): GradientColorData? = gradient

    override fun getStrokeColor(): ColorData? = strokeColor

    @SerializedName("corners")
    @Expose
    private var corners: CornerRadiusData? = null

    override fun getCorners(): CornerRadiusData? = corners

    @SerializedName("show_margin")
    @Expose
    private var showMargin: Boolean? = null

    @SerializedName("elevation")
    @Expose
    private var elevation: Boolean? = null

    override fun getElevation(): Boolean? = elevation

    override fun getBgColor(): ColorData? = bgColor

    /**
     * Min height is never read from JSON, so it is always null.
     */
    override fun getMinHeight(): Int? = null
}
