/*
 * Pairs a navigation bar colour resource with an icon style; the WHITE preset uses DARK icons,
 * while NIGHT and SLATE use LIGHT ones.
 */
package app.tracking3

import androidx.annotation.ColorRes
import com.elsator.android.R

class NavigationBarStyle(
    @ColorRes val colorRes: Int,
    val navigationBarIcon: NavBarIconStyle
) {
    companion object {
        val WHITE = NavigationBarStyle(R.color.sushi_white, NavBarIconStyle.DARK)
        val NIGHT = NavigationBarStyle(R.color.sushi_night_100, NavBarIconStyle.LIGHT)
        val SLATE = NavigationBarStyle(R.color.tokenised_slate_900, NavBarIconStyle.LIGHT)
    }
}
