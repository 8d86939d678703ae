package app.alert.data

import androidx.annotation.ColorRes
import com.elsator.android.R

/**
 * Status bar looks that StatusBarConfigurator applies: the icon style and the bar colour.
 * StatusBarStyle.LIGHT sets dark icons for a light bar; StatusBarStyle.DARK sets light icons for a dark bar.
 */
enum class StatusBarConfig(val style: StatusBarStyle, @ColorRes val color: Int) {
    DEFAULT(StatusBarStyle.LIGHT, R.color.sushi_white),
    LIGHT(StatusBarStyle.LIGHT, R.color.sushi_white),
    DARK(StatusBarStyle.DARK, R.color.sushi_black),
    DARK_THEME(StatusBarStyle.DARK, R.color.sushi_black);

    enum class StatusBarStyle { DARK, LIGHT }
}
