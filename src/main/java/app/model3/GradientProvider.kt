/*
 * Lets a type expose an optional gradient color, which may be null.
 */
package app.model3

import app.alert.data.GradientColorData

interface GradientProvider {
    fun getGradient(): GradientColorData?
}
