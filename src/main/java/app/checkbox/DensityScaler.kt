package app.checkbox

import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.MultiselectDropdownContainer

class DensityScaler(
    val owner: MultiselectDropdownContainer,
    val mode: Int
) : Function1<Int?, Long> {
    // Converts a pixel value to dp and triples it; every mode scales the same way
    override operator fun invoke(container: Int?): Long {
        // For example, 100 px at density 3.0 gives 33.33 dp, truncated to 33 before tripling, so
        // 99, not 100.
        return when (mode) {
            // A null input or a null childContainer throws here.
            0 -> (
                container!!.toFloat() /
                    owner.childContainer!!.resources.displayMetrics.density
                ).toLong() * 3L
            else -> (
                container!!.toFloat() /
                    owner.childContainer!!.resources.displayMetrics.density
                ).toLong() * 3L
        }
    }
}
