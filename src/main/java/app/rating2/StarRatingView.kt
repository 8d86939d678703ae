/*
 * Draws a row of five star views with an optional title and subtitle, sized by a named preset or
 * by XML attributes. Construction inflates the layout and takes sizes from either the preset or
 * the styled attributes. It reads colours and margin from the theme, then applies size, margin and
 * colours to each star. setRatingData is the main entry: it merges colours from the data,
 * reapplies a preset through setDimensionConfig, then setRating sets each star's l value and shows
 * or hides the labels. The size fields are written by the preset switch and read by the star
 * loops, so the switch must run first.
 */
package app.rating2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.alert.data.RatingData
import app.snippet2.ListUtils
import app.theme.AppHelper.getDimensionPixelSize
import app.theme.AppHelper.resolveColor
import app.snippet2.setTextData
import app.styleable.Styleables
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.RatingItemV2

class StarRatingView(
    context: Context,
    private val attrs: AttributeSet?,
    dimensionConfig: String?,
) : LinearLayout(context, attrs, 0, 0) {
    val defStyleAttr: Int = 0
    val defStyleRes: Int = 0
    /**
     * Used as an exclusive upper bound, so the rating loops visit i = 1 to 5, one pass per star
     * view.
     */
    private val starCount: Int = 6
    private var filledColor = Color.RED
    private var defaultColor = Color.BLACK
    /**
     * Holds the last preset name; setRatingData falls back to it when the data brings no
     * dimensionConfig.
     */
    private var dimensionConfig = "100"
    private var starSize = 0f
    private var textSize = 0
    private var subtitleTextSize = 0
    private var starMargin = 0f
    var starColor: Int = Color.WHITE
    var starUnfilledColor: Int = Color.WHITE
    /**
     * Filled in order one to five, so index i - 1 is the star for rating step i.
     */
    private var starViews: ArrayList<RatingItemV2> = ArrayList(5)
    var ratingText: ZTextView? = null
    var ratingSubtitle: ZTextView? = null
    var subtitleContainer: ConstraintLayout? = null
    var separator: ZSeparator? = null

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val layout2 = layoutInflater.inflate(R.layout.rating_star_view, this)

        ratingText = layout2?.findViewById(R.id.ratingText)
        ratingSubtitle = layout2?.findViewById(R.id.ratingSubtitle)
        subtitleContainer = layout2?.findViewById(R.id.subtitleContainer)
        // This is a fallback: when the theme is present, the styled-attribute block below
        // overwrites it.
        filledColor = ThemeUtils.resolveColor(R.attr.themeColor400, context)
        separator = layout2?.findViewById(R.id.separator)
        starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
        starSize = getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat()
        textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
        subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)

        // Attribute indices refer to positions in Styleables.defaultStyle. Colours and margin are
        // read after the size branch, so the margin from index 5 (or its micro default) replaces
        // any margin a preset set.
        context.theme?.obtainStyledAttributes(attrs, Styleables.defaultStyle, defStyleAttr, defStyleRes)?.let { styledAttrs ->
            if (dimensionConfig == null) {
                this.dimensionConfig = "custom"
                starSize = styledAttrs.getDimension(0, getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat())
                textSize = styledAttrs.getDimension(2, getDimensionPixelSize(R.dimen.star_rating_text_size_small, context).toFloat()).toInt()
                subtitleTextSize = styledAttrs.getDimension(1, getDimensionPixelSize(R.dimen.star_rating_text_size_small, context).toFloat()).toInt()
            } else {
                this.dimensionConfig = dimensionConfig
                setDimensionConfigControllers(dimensionConfig)
            }
            filledColor = styledAttrs.getColor(4, ThemeUtils.resolveColor(R.attr.themeColor400, context))
            starColor = styledAttrs.getColor(6, Color.WHITE)
            starUnfilledColor = styledAttrs.getColor(7, Color.WHITE)
            defaultColor = styledAttrs.getColor(3, ContextCompat.getColor(context, R.color.sushi_grey_400))
            starMargin = styledAttrs.getDimension(5, getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat())
        }

        // Lookup order fixes the index mapping that the setRating loops rely on.
        layout2?.let {
            starViews.add(it.findViewById(R.id.one))
            starViews.add(it.findViewById(R.id.two))
            starViews.add(it.findViewById(R.id.three))
            starViews.add(it.findViewById(R.id.four))
            starViews.add(it.findViewById(R.id.five))
        }

        // This loop must follow the attribute block so it picks up the final sizes and colours. It
        // does not set starUnfilledColor; only setDimensionConfig pushes that colour to the stars.
        for (star in starViews) {
            val layoutParams = star.layoutParams
            val spaceSmall = getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
            // Each star's box is the star size plus nano spacing on both width and height.
            layoutParams.width = starSize.toInt() + spaceSmall
            layoutParams.height = starSize.toInt() + spaceSmall
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginEnd(starMargin.toInt())
            star.layoutParams = layoutParams
            star.filledColor = filledColor
            star.defaultColor = defaultColor
            star.starColor = starColor
        }

        // Only the title size is applied here; the subtitle size is first applied in
        // setDimensionConfig.
        ratingText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Each star gets l = 1.0 when fully covered, the fractional part when the rating falls inside
     * its step, and 0.0 otherwise. For 3.4, stars 1 to 3 get 1.0, star 4 gets 0.4 and star 5 gets
     * 0.0. For 2.0 exactly, star 3 gets 0.0, because 2 < 2 fails the middle test. Values above 5
     * fill all stars; zero or negative values empty them all.
     */
    fun setRating(rating: Double) {
        for (i in 1 until starCount) {
            when {
                i <= rating -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = 1.0
                        it.invalidate()
                    }
                }
                // Reached only when i - 1 < rating < i, since equality with i is caught by the
                // first branch, so the fraction here is never zero.
                i > rating && i - 1 < rating && rating <= i -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = rating - rating.toInt()
                        it.invalidate()
                    }
                }
                i > rating -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = 0.0
                        it.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Uses the same fill rule as the Double overload, then sets label visibility from the title
     * and subtitle texts.
     */
    fun setRating(rating: RatingData) {
        // A null value is treated as 0, so every star gets l = 0.0.
        val value = rating.value ?: 0.0

        for (i in 1 until starCount) {
            when {
                i <= value -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = 1.0
                        it.invalidate()
                    }
                }
                i > value && i - 1 < value && value <= i -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = value - value.toInt()
                        it.invalidate()
                    }
                }
                i > value -> {
                    ListUtils.getOrNull(i - 1, starViews)?.let {
                        it.l = 0.0
                        it.invalidate()
                    }
                }
            }
        }

        // A null title, null text or empty text hides the title view; otherwise it is shown and
        // bound with the default text colour attribute.
        rating.title?.text?.takeIf { it.isNotEmpty() }?.run {
            ratingText?.visibility = View.VISIBLE
            ratingText?.setTextData(
                LabelSpec.factory.fromSource(
                    source = 23,
                    richText = rating.title,
                    defaultTextColorAttr = R.attr.color_text_default
                )
            )
        } ?: run {
            ratingText?.visibility = View.GONE
        }

        // A non-empty subtitle shows both the container and the subtitle view; otherwise both are
        // hidden. The separator is touched only in the non-empty case, so an empty subtitle leaves
        // its visibility as it was.
        rating.subtitle?.text?.takeIf { it.isNotEmpty() }?.run {
            subtitleContainer?.visibility = View.VISIBLE
            ratingSubtitle?.visibility = View.VISIBLE
            ratingSubtitle?.setTextData(
                LabelSpec.factory.fromSource(
                    source = 23,
                    richText = rating.subtitle,
                    defaultTextColor = R.color.sushi_grey_400
                )
            )

            // Always false, so the separator stays hidden.
            val showSeparator: Boolean? = false
            if (showSeparator == true) {
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
            }
        } ?: run {
            subtitleContainer?.visibility = View.GONE
            ratingSubtitle?.visibility = View.GONE
        }
    }

    /**
     * Sets only the size fields and the stored name; callers must push the values to the views
     * afterwards, as setDimensionConfig does.
     */
    private fun setDimensionConfigControllers(dimensionConfig: String) {
        this.dimensionConfig = dimensionConfig

        when {
            // small, medium and large leave starMargin unchanged, unlike the numbered presets.
            dimensionConfig == "small" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
            }
            dimensionConfig == "medium" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_medium, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_medium, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_medium, context)
            }
            dimensionConfig == "large" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_large, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
            }
            // "050" uses the same 100 dimensions as "100".
            dimensionConfig == "050" -> {
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
            }
            dimensionConfig == "100" -> {
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
            }
            dimensionConfig == "200" -> {
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_200, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_200, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_200, context)
            }
            dimensionConfig == "300" -> {
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_300, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_300, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_300, context)
            }
            // From "400" upward the margin switches to mini spacing (macro for "700"), and "500"
            // to "700" reuse the 400 text size with larger stars.
            dimensionConfig == "400" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_400, context).toFloat()
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            dimensionConfig == "500" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_500, context).toFloat()
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            dimensionConfig == "600" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_600, context).toFloat()
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            dimensionConfig == "700" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_700, context).toFloat()
                starMargin = getDimensionPixelSize(R.dimen.sushi_spacing_macro, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            // Reads sizes from Styleables.customStyle using the constructor's attributes. Both
            // text sizes come from index 3, and nothing changes if the theme is null.
            dimensionConfig == "custom" -> {
                context.theme?.obtainStyledAttributes(getAttrs(), Styleables.customStyle, 0, 0)?.let { styledAttrs ->
                    starSize = styledAttrs.getDimension(1, getDimensionPixelSize(R.dimen.star_rating_size_200, context).toFloat())
                    textSize = styledAttrs.getDimension(3, getDimensionPixelSize(R.dimen.star_rating_text_size_200, context).toFloat()).toInt()
                    subtitleTextSize = styledAttrs.getDimension(3, getDimensionPixelSize(R.dimen.star_rating_text_size_200, context).toFloat()).toInt()
                }
            }
            else -> {
                // Any unknown name uses the large star and title sizes but keeps the previous
                // subtitle size and margin, while the name is still stored.
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_large, context).toFloat()
                textSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
            }
        }
    }

    fun getAttrs(): AttributeSet? {
        return attrs
    }

    /**
     * Changes each star's existing layout params in place without reassigning them, and uses the
     * exact size with no nano spacing added. A later setDimensionConfig call overwrites it.
     */
    fun setCustomStarDimension(starSize: Int) {
        starViews?.let { stars ->
            for (star in stars) {
                val layoutParams = star.layoutParams
                layoutParams.width = starSize
                layoutParams.height = starSize
            }
        }
    }

    /**
     * Runs the preset switch, then reapplies size, margin and all four colours to every star, and
     * sets both label text sizes in pixels.
     */
    fun setDimensionConfig(dimensionConfig: String) {
        setDimensionConfigControllers(dimensionConfig)

        starViews?.let { stars ->
            for (star in stars) {
                star?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.width = starSize.toInt() + getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                    layoutParams.height = starSize.toInt() + getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginEnd(starMargin.toInt())
                    it.layoutParams = layoutParams
                    it.filledColor = filledColor
                    it.starColor = starColor
                    it.defaultColor = defaultColor
                    it.starUnfilledColor = starUnfilledColor
                }
            }
        }

        // The sizes are in pixels, matching the pixel dimensions read in the preset switch.
        ratingText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        ratingSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
    }

    /**
     * Null data does nothing. Colours that resolveColor returns as null keep their current values.
     */
    fun setRatingData(ratingData: RatingData?) {
        ratingData?.let {
            filledColor = resolveColor(context, it.filledColor) ?: filledColor
            starColor = resolveColor(context, it.starColor) ?: starColor
            defaultColor = resolveColor(context, it.defaultColor) ?: defaultColor
            starUnfilledColor = resolveColor(context, it.starUnfilledColor) ?: starUnfilledColor

            // The colours are assigned before this call so that setDimensionConfig's star loop
            // passes them on to the stars.
            val dimensionConfig = ratingData.dimensionConfig ?: this.dimensionConfig
            setDimensionConfig(dimensionConfig)

            // Fill levels and labels are updated last, after sizes and colours are in place.
            setRating(ratingData)
        }
    }
}
