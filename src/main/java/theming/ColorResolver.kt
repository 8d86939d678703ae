package theming

import android.content.Context
import androidx.annotation.ColorRes
import com.elsator.android.R

/**
 * Picks a palette colour from a colour name ("red") and a shade (50..900).
 */
class ColorResolver(val context: Context) {
    var colorName: String? = null

    var shade: Int = 500

    /**
     * The palette colour resource sushi_<name>_<shade> (shade in three digits, e.g. sushi_blue_050);
     * sushi_black when the palette has no such colour.
     */
    val defaultColor: Int
        @ColorRes get() {
            val name = colorName ?: return R.color.sushi_black
            val id = context.resources.getIdentifier(
                "sushi_${name}_${shade.toString().padStart(3, '0')}", "color", context.packageName
            )
            return if (id != 0) id else R.color.sushi_black
        }
}
