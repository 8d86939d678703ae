/*
 * Serializable, all-optional pair of light and dark colors with a count.
 */
package app.chat.model

import app.alert.data.ColorData
import java.io.Serializable

class ColorPairData(
    val count: Int?,
    val lightColor : ColorData?,
    val darkColor: ColorData?,
) : Serializable
