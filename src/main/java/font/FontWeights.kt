/*
 * Turns a numeric weight into a text appearance style resource id.
 */
package font

import com.elsator.android.R

/** Maps a font weight (100..900) to the app's text appearance of that weight. */
object FontWeights {
    /**
     * Weights between steps round up: 450 gives Medium; zero or less gives Thin, and anything over
     * 700 gives ExtraBold.
     */
    fun fromWeight(weight: Int): Int = when {
        weight <= 100 -> R.style.TextAppearance_Sushi_Thin
        weight <= 200 -> R.style.TextAppearance_Sushi_ExtraLight
        weight <= 300 -> R.style.TextAppearance_Sushi_Light
        weight <= 400 -> R.style.TextAppearance_Sushi_Regular
        weight <= 500 -> R.style.TextAppearance_Sushi_Medium
        weight <= 600 -> R.style.TextAppearance_Sushi_SemiBold
        weight <= 700 -> R.style.TextAppearance_Sushi_Bold
        else -> R.style.TextAppearance_Sushi_ExtraBold
    }
}
