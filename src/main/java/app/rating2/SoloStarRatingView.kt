/*
 * Inflates a star-rating layout into a LinearLayout and reads a size setting from the theme's
 * STAR_RATING attributes. The size string chosen there, or later through setDimenConfig, is stored
 * in dimenConfig and mapped to star, spacing and text-size dimension resources. setRating hides
 * the whole view. The view is built with no attribute set and zero style values, which the three
 * getters report.
 */
package app.rating2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.alert.data.TagBaseData
import app.styleable.Styleables
import app.theme.AppHelper.getDimensionPixelSize
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class SoloStarRatingView(context: Context) : LinearLayout(context, null, 0, 0) {
    /**
     * Starts at "400", and the constructor falls back to "400" when the theme gives no size
     * string.
     */
    private var dimenConfig: String = "400"
    private val rootView: View?

    init {
        // When a parent is given, inflate attaches the layout to this view and returns this view,
        // so rootView is the rating view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.solo_star_rating_view, this)
        // The looked-up views are not kept
        rootView?.findViewById<ZTextView>(R.id.rating_info)
        rootView?.findViewById<ZTextView>(R.id.rating_count)
        // The attributes are read with a null AttributeSet, so only theme and default values
        // apply.
        context.theme?.obtainStyledAttributes(null, Styleables.STAR_RATING, 0, 0)?.apply {
            // Index 1 holds the rating size, index 0 the spacing
            dimenConfig = getString(1) ?: "400"
            // Index 2 defaults to 1, and index 0 defaults to the pico spacing size in pixels.
            getInt(2, 1)
            getInt(0, getDimensionPixelSize(R.dimen.sushi_spacing_pico, context))
            // Runs after dimenConfig is read, so the theme's size, or "400", picks the dimension
            // branch.
            setDimensionConfigControllers(dimenConfig)
        }
    }

    /**
     * Matches the exact string. "050" and "100" resolve the same three resources, and an unmatched
     * value such as "xl" falls to the else branch with the large star size.
     */
    private fun setDimensionConfigControllers(dimensionConfig: String) {
        dimenConfig = dimensionConfig
        // Resolves the dimensions for the chosen size; the values are not kept
        when (dimensionConfig) {
            "small" -> {
                getDimensionPixelSize(R.dimen.size_8, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            "medium" -> {
                getDimensionPixelSize(R.dimen.size14, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_400, context)
            }
            "large" -> {
                getDimensionPixelSize(R.dimen.size_20, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_700, context)
            }
            "050" -> {
                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                getDimensionPixelSize(R.dimen.star_rating_size_100, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            "100" -> {
                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                getDimensionPixelSize(R.dimen.star_rating_size_100, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            "200" -> {
                getDimensionPixelSize(R.dimen.spacing_between_3dp, context)
                getDimensionPixelSize(R.dimen.star_rating_size_200, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_100, context)
            }
            "300" -> {
                getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)
                getDimensionPixelSize(R.dimen.star_rating_size_300, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_200, context)
            }
            "400" -> {
                // From "400" upward the star size is resolved before the spacing, the reverse of
                // the order in the "050" to "300" branches.
                getDimensionPixelSize(R.dimen.star_rating_size_400, context)
                getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_300, context)
            }
            "500" -> {
                getDimensionPixelSize(R.dimen.star_rating_size_500, context)
                getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_400, context)
            }
            "600" -> {
                getDimensionPixelSize(R.dimen.star_rating_size_600, context)
                getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_800, context)
            }
            "700" -> {
                getDimensionPixelSize(R.dimen.star_rating_size_700, context)
                getDimensionPixelSize(R.dimen.sushi_spacing_macro, context)
                getDimensionPixelSize(R.dimen.size_20, context)
            }
            else -> {
                getDimensionPixelSize(R.dimen.star_rating_size_large, context)
                getDimensionPixelSize(R.dimen.sushi_textsize_500, context)
            }
        }
    }

    /**
     * Reports the null AttributeSet passed to the LinearLayout constructor; getDefStyleAttr and
     * getDefStyleRes likewise report the two zeros passed there.
     */
    fun getAttrs(): AttributeSet? {
        return null
    }

    fun getDefStyleAttr(): Int {
        return 0
    }

    fun getDefStyleRes(): Int {
        return 0
    }

    /**
     * Public entry for changing the size after construction. It updates dimenConfig through the
     * same mapping the constructor uses.
     */
    fun setDimenConfig(dimensionConfig: String) {
        setDimensionConfigControllers(dimensionConfig)
    }

    fun setRating(zStarRatingData: TagBaseData?) {
        // Because rootView is this view, this hides the whole rating view for any argument,
        // including null.
        rootView?.visibility = GONE
    }
}
