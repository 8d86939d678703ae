/*
 * Read-only contract for a container's visual style. Every property is nullable, so an
 * implementation such as ContainerStyle can leave any of them unset, and callers must handle null.
 */
package app.model3

import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.alert.data.GradientColorData

interface StyleProvider {
    val corners: CornerRadiusData?

    val showMargin: Boolean?

    val minHeight: Int?

    val elevation: Boolean?

    val bgColor: ColorData?

    val gradient: GradientColorData?

    val strokeColor: ColorData?
}
