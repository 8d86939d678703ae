/*
 * Turns a bubble's color data into a color int, or into a side-based theme color when AppHelper
 * cannot resolve it.
 */
package app.chat.ui3

import android.content.Context
import app.chat.model5.BubbleSide
import app.theme.AppHelper
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.snippet2.ThemeColors

fun resolveBubbleColor(
    ownerType: BubbleSide?,
    bubbleColor: ColorData?,
    context: Context
): Int {

    // Only RECEIVER gets accent blue; SENDER and a null side get the inset color.
    val fallback = if (ownerType == BubbleSide.RECEIVER) {
        ThemeColors.resolveColor(context, ColorToken.COLOR_SURFACE_ACCENT_BLUE)
    } else {
        ThemeColors.resolveColor(context, ColorToken.COLOR_SURFACE_INSET_INTENSE)
    }

    return AppHelper.resolveColor(context, bubbleColor) ?: fallback
}
