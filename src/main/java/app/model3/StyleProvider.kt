package app.model3

import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.alert.data.GradientColorData

/**
 * Every getter may return null, so callers must supply their own defaults.
 */
interface StyleProvider {
    fun getCorners(): CornerRadiusData?

    fun getShowMargin(): Boolean?

    fun getMinHeight(): Int?

    fun getElevation(): Boolean?

    fun getBgColor(): ColorData?

    fun getGradient(): GradientColorData?

    fun getStrokeColor(): ColorData?
}
