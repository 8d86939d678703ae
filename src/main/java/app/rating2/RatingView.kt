/*
 * Inflates a rating layout of five star views with an optional title, subtitle and containers, and
 * shows a numeric rating as full, partial and empty stars. A size config string picks the star
 * size, star spacing and text sizes in setDimensionConfigControllers, which stores them in shared
 * fields. setDimensionConfig then pushes those fields and the current colors onto every star. The
 * public setRatingData overloads resolve colors first, then apply the size config, then set the
 * star fills and bind the texts, so colors and sizes are in place before the fill state is set.
 * The ContainerStyleData overload also styles the outer container or the stars container, or
 * clears both.
 */
package app.rating2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.alert.data.ContainerStyleData
import app.alert.data.RatingData
import app.theme.AppHelper.getDimensionPixelSize
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.snippet2.setBorderedBackground
import app.styleable.Styleables
import app.textstyle.TextViewStyler.bindText
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.snippets.RatingItemV4

class RatingView(
    context: Context,
) : LinearLayout(context, null, 0, 0) {

    /**
     * Always null, and the two style ids below are always 0, so every obtainStyledAttributes call
     * in this class passes no XML attributes and no default style.
     */
    val attrs: AttributeSet?
        get() = null
    val defStyleAttr: Int
        get() = 0
    val defStyleRes: Int
        get() = 0

    /**
     * The star loops run i from 1 to starCount - 1, so they visit five stars, matching the five
     * views collected in init.
     */
    private val starCount = 6
    private var starSize: Float = 0f
    private var starTextSize: Int = 0
    private var subtitleTextSize: Int = 0
    /**
     * Placeholder colors. Init replaces filledColor from a color token and, when the theme is
     * available, replaces both colors from styled attributes.
     */
    private var filledColor: Int = Color.RED
    private var defaultColor: Int = Color.BLACK
    private var starMarginStart: Float = 0f
    /**
     * Holds the last applied size config. It starts non-null and is only set through calls that
     * pass non-null strings, which the !! fallbacks in the setRatingData overloads rely on.
     */
    private var dimensionConfig: String? = "100"

    /**
     * Star number i is stored at index i - 1. The getOrNull lookups keep star updates from
     * throwing if the list is shorter.
     */
    private val starViews: ArrayList<RatingItemV4>
    private val ratingContainer: LinearLayout
    private val ratingText: StaticTextView?
    private val ratingSubtitle: StaticTextView?
    private val subtitleContainer: LinearLayout?
    private val separator: ZSeparator?
    private val starsContainer: LinearLayout?

    init {
        // Inflating with this as root and attachToRoot true returns this same view, so the
        // view?.findViewById calls below search the same hierarchy as findViewById.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_rating, this)

        ratingContainer = findViewById(R.id.ratingContainer)
        ratingText = view?.findViewById(R.id.ratingText)
        ratingSubtitle = view?.findViewById(R.id.ratingSubtitle)
        subtitleContainer = view?.findViewById(R.id.subtitleContainer)
        filledColor = resolveColorToken(context, ColorToken.COLOR_DISH_RATING_ICON)
        separator = view?.findViewById(R.id.separator)
        starsContainer = view?.findViewById(R.id.stars_container)

        // Defaults used when the theme block below does not run. When it does run, its size config
        // call replaces the size and text values.
        starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_pico, context).toFloat()
        starSize = getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat()
        starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
        subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)

        // Styled attributes override the default size config, colors and star spacing
        context.theme?.obtainStyledAttributes(attrs, Styleables.ratingViewAttrs, defStyleAttr, defStyleRes)
            ?.let {
                // A missing string falls back to "medium", and the controllers call stores that
                // value as dimensionConfig.
                dimensionConfig = it.getString(4)
                setDimensionConfigControllers(dimensionConfig ?: "medium")
                // Replaces the token color set earlier with the attribute color, or with
                // themeColor400 when the attribute is absent.
                filledColor = it.getColor(6, ThemeUtils.resolveColor(R.attr.themeColor400, context))
                defaultColor = it.getColor(5, resolveColorToken(context, ColorToken.COLOR_DISH_RATING_BACKGROUND))
                // Runs after setDimensionConfigControllers, so this attribute value or the pico
                // default replaces any margin that config set, for example the nano spacing of
                // "100".
                starMarginStart = it.getDimension(0, getDimensionPixelSize(R.dimen.sushi_spacing_pico, context).toFloat())
                // The TypedArray must be recycled once it has been read.
                it.recycle()
            }

        // Filled in the order one to five, which the star index mapping depends on.
        starViews = ArrayList(5)

        view?.let {
            starViews.add(it.findViewById(R.id.one))
            starViews.add(it.findViewById(R.id.two))
            starViews.add(it.findViewById(R.id.three))
            starViews.add(it.findViewById(R.id.four))
            starViews.add(it.findViewById(R.id.five))
        }

        // Applies the initial size, margin and colors chosen above to each star.
        for (s in starViews) {
            val layoutParams = s.layoutParams

            // Stars are kept square at starSize pixels.
            layoutParams.width = starSize.toInt()
            layoutParams.height = layoutParams.width

            (layoutParams as? MarginLayoutParams)?.marginStart = starMarginStart.toInt()
            // Reassigning the params makes the view pick up the new size.
            s.layoutParams = layoutParams
            s.setFilledColor(filledColor)
            s.setDefaultColor(defaultColor)
        }

        // Only the title text size is set here. The subtitle size is first applied by
        // setDimensionConfig.
        ratingText?.setTextSize(starTextSize)
    }

    /**
     * Changes the existing params and reassigns them so the new size is applied. A later setRatingData call
     * brings the size back to starSize.
     */
    fun setCustomStarDimension(dimension: Int) {
        for (s in starViews) {
            val params = s.layoutParams
            params.width = dimension
            params.height = dimension
            s.layoutParams = params
        }
    }

    /**
     * Example for 3.4: stars 1-3 get setFull(), star 4 gets setFillFraction(0.4), star 5 gets
     * setEmpty(). A whole number such as 3.0 gives no partial star. Values above 5 give setFull() on
     * all stars, values of 0 or below give setEmpty() on all. For NaN every comparison is false, so
     * no star is touched.
     */
    fun setRating(rating: Double) {
        for (i in 1..starCount - 1) {
            if (i <= rating) {
                starViews.getOrNull(i - 1)?.setFull()
            } else if ((i > rating) && (i - 1 < rating) && (rating <= i)) {
                starViews.getOrNull(i - 1)?.setFillFraction((rating - rating.toInt()))
            } else if (i > rating) {
                starViews.getOrNull(i - 1)?.setEmpty()
            }
        }
    }

    /**
     * Does nothing for null. Sets filledColor before setDimensionConfig so the new color reaches
     * every star, then lets setRatingStars override per-star colors from the data before filling
     * them.
     */
    fun setRatingData(rating: ContainerStyleData?) {
        if (rating == null) return

        // An absent or unresolvable iconColor falls back to the dish rating icon token.
        filledColor = resolveColor(context, rating.iconColor) ?: resolveColorToken(context, ColorToken.COLOR_DISH_RATING_ICON)

        // When the data has no config, the last stored one is reapplied.
        setDimensionConfig(rating.dimensionConfig ?: dimensionConfig!!)
        setRatingStars(rating)
        bindRatingTexts(rating)

        // Outer container colors take precedence. The stars container is styled only when neither
        // outer color is set.
        if (rating.outerContainerBorderColor != null || rating.outerContainerBgColor != null) {
            setOuterRatingContainer(rating)
        } else if (starsContainer != null &&
            (rating.containerBorderColor != null || rating.containerBgColor != null)
        ) {
            // The same size_3 padding goes on all four sides inside the bordered background.
            val padding = getDimensionPixelSize(R.dimen.size_3, context)
            starsContainer.setPadding(
                padding,
                padding,
                padding,
                padding
            )
            // Each color falls back to its dish rating token when the data value does not resolve.
            starsContainer.setBorderedBackground(
                backgroundColor = resolveColor(context, rating.containerBgColor)
                    ?: resolveColorToken(context, ColorToken.COLOR_DISH_RATING_BACKGROUND),
                cornerRadius = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat(),
                borderColor = resolveColor(context, rating.containerBorderColor)
                    ?: resolveColorToken(context, ColorToken.COLOR_DISH_RATING_BORDER),
                borderWidth = getDimensionPixelSize(R.dimen.dimen_point_five, context)
            )
        } else {
            // No container colors: drop padding and background
            val padding = getDimensionPixelSize(R.dimen.dimen_0, context)
            // This also clears styling that an earlier call put on starsContainer or
            // ratingContainer.
            setPadding(padding, padding, padding, padding)
            background = null
            starsContainer?.setPadding(padding, padding, padding, padding)
            starsContainer?.background = null
            ratingContainer.setPadding(padding, padding, padding, padding)
            ratingContainer.background = null
        }
    }

    /**
     * Uses the same fill rules as setRating(Double) on rating.value, then binds the title and
     * subtitle.
     */
    fun setRating(rating: RatingData) {
        // A null value counts as 0, so every star gets setEmpty().
        val ratingValue = rating.value ?: 0.0

        for (i in 1..starCount - 1) {

            if (i <= ratingValue) {
                starViews.getOrNull(i - 1)?.setFull()
            } else if ((i > ratingValue) && (i - 1 < ratingValue) && (ratingValue <= i)) {
                starViews.getOrNull(i - 1)?.setFillFraction((ratingValue - ratingValue.toInt()))
            } else if (i > ratingValue) {
                starViews.getOrNull(i - 1)?.setEmpty()
            }
        }
        bindRatingTexts(rating)
    }

    /**
     * Null data changes nothing. Unlike the ContainerStyleData overload, the icon color falls back
     * to themeColor400, no per-star or container colors are read, and the texts are bound through
     * setRating.
     */
    fun setRatingData(data: RatingData?) {
        data?.let {
            filledColor = resolveColor(context, data.iconColor)
                ?: ThemeUtils.resolveColor(R.attr.themeColor400, context)

            setDimensionConfig(it.dimensionConfig ?: dimensionConfig!!)
            setRating(it)
        }
    }

    /**
     * Pushes the fields chosen by setDimensionConfigControllers onto the views: margin, square
     * size, both colors and both text sizes.
     */
    private fun setDimensionConfig(dimensionConfig: String) {
        setDimensionConfigControllers(dimensionConfig)

        for (s in starViews) {
            val layoutParams = s.layoutParams

            (layoutParams as? MarginLayoutParams)?.marginStart = starMarginStart.toInt()
            val sizePx = starSize.toInt()
            // Params are reassigned only when the size changed, so repeat calls with the same
            // config skip the extra layout request.
            if (sizePx != layoutParams.width || sizePx != layoutParams.height) {
                layoutParams.width = sizePx
                layoutParams.height = sizePx
                s.layoutParams = layoutParams
            }

            // Colors are reapplied on every call, which is how a filledColor set just before by
            // setRatingData reaches the stars.
            s.setDefaultColor(defaultColor)
            s.setFilledColor(filledColor)
        }

        ratingText?.setTextSize(starTextSize)
        ratingSubtitle?.setTextSize(subtitleTextSize)
    }

    /**
     * Only updates fields, and nothing reaches the views until setDimensionConfig runs. "small",
     * "medium", "large", "custom" and unmatched strings leave starMarginStart at its previous
     * value, so after "300" then "small" the micro spacing remains.
     */
    private fun setDimensionConfigControllers(dimensionConfig: String?) {
        // Stored as given, so a later setRatingData call whose data carries no config falls back
        // to this value.
        this.dimensionConfig = dimensionConfig
        when (dimensionConfig) {
            "small" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_small, context)
            }
            "100" -> {
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_nano, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
            }
            "200" -> {
                starMarginStart = getDimensionPixelSize(R.dimen.spacing_between_3dp, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_200, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_200, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_200, context)
            }
            "300" -> {
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_300, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_300, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_300, context)
            }
            "medium" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_medium, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.circular_icon_textsize_medium, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.circular_icon_textsize_medium, context)
            }
            "large" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_large, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
            }
            "050" -> {
                // "050" uses the same spacing and dimensions as "100".
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_nano, context).toFloat()
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_100, context)
            }
            "400" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_400, context).toFloat()
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            "500" -> {
                // "500", "600" and "700" all use the 400 text size and differ in star size. "700"
                // also uses macro spacing instead of mini.
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_500, context).toFloat()
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            "600" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_600, context).toFloat()
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_mini, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            "700" -> {
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_700, context).toFloat()
                starMarginStart = getDimensionPixelSize(R.dimen.sushi_spacing_macro, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
                subtitleTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_400, context)
            }
            "custom" -> {
                // Reads the star size from index 1 and one text size from index 3 for both title
                // and subtitle. Each read uses a dimension default when the theme lacks the value.
                context.theme?.obtainStyledAttributes(attrs, Styleables.ratingViewAttrs, defStyleAttr, defStyleRes)
                    ?.let {
                        starSize = it.getDimension(
                            1,
                            getDimensionPixelSize(R.dimen.star_rating_size_small, context).toFloat()
                        )
                        starTextSize = it.getDimension(
                            3,
                            getDimensionPixelSize(R.dimen.star_rating_text_size_tiny, context).toFloat()
                        ).toInt()
                        subtitleTextSize = it.getDimension(
                            3,
                            getDimensionPixelSize(R.dimen.star_rating_text_size_tiny, context).toFloat()
                        ).toInt()
                        it.recycle()
                    }
            }
            else -> {
                // Unmatched strings get the large star and text sizes but keep the previous
                // subtitle text size.
                starSize = getDimensionPixelSize(R.dimen.star_rating_size_large, context).toFloat()
                starTextSize = getDimensionPixelSize(R.dimen.star_rating_text_size_large, context)
            }
        }
    }


    /**
     * Repeats the caller's guard, so it does nothing when no outer color is set.
     */
    private fun setOuterRatingContainer(rating: ContainerStyleData) {
        if (rating.outerContainerBorderColor == null && rating.outerContainerBgColor == null) return

        val paddingVertical = getDimensionPixelSize(R.dimen.size_3, context)
        val paddingHorizontal = getDimensionPixelSize(R.dimen.size_4, context)
        // End padding is size_6 when the title has text, otherwise size_3. setPadding takes left,
        // top, right and bottom, so this value is always the right edge, whatever the layout
        // direction.
        val endPaddingMultiplier = if (!rating.title?.text.isNullOrEmpty())
            getDimensionPixelSize(R.dimen.size_6, context) else getDimensionPixelSize(R.dimen.size_3, context)
        ratingContainer.setPadding(
            paddingHorizontal,
            paddingVertical,
            endPaddingMultiplier,
            paddingVertical
        )

        ratingContainer.setBorderedBackground(
            backgroundColor = resolveColor(context, rating.outerContainerBgColor)
                ?: resolveColorToken(context, ColorToken.COLOR_DISH_RATING_BACKGROUND),
            cornerRadius = getDimensionPixelSize(R.dimen.sushi_spacing_micro, context).toFloat(),
            borderColor = resolveColor(context, rating.outerContainerBorderColor)
                ?: resolveColorToken(context, ColorToken.COLOR_DISH_RATING_BORDER),
            borderWidth = getDimensionPixelSize(R.dimen.dimen_point_five, context)
        )
    }

    /**
     * For each of the five stars, applies the colors from the data, then the fill. For example,
     * with a value of 4.5, stars 1 to 4 get setFull() and star 5 gets setFillFraction(0.5). A null
     * value counts as 0 and empties every star.
     */
    private fun setRatingStars(rating: ContainerStyleData) {
        val ratingValue = rating.value ?: 0.0

        for (i in 1..starCount - 1) {
            val starView = starViews.getOrNull(i - 1)
            // Per-star colors from the data; keep the current ones when unresolvable
            starView?.apply {
                resolveColorOrNull(context, rating.defaultColor)?.let { setDefaultColor(it) }
                resolveColorOrNull(context, rating.starColor)?.let { setFilledColor(it) }
                resolveColorOrNull(context, rating.borderColor)?.let { setBorderColor(it) }
            }


            if (i <= ratingValue) {
                starViews.getOrNull(i - 1)?.setFull()
            } else if ((i > ratingValue) && (i - 1 < ratingValue) && (ratingValue <= i)) {
                starViews.getOrNull(i - 1)?.setFillFraction((ratingValue - ratingValue.toInt()))
            } else if ((i > ratingValue)) {
                starViews.getOrNull(i - 1)?.setEmpty()
            }
        }
    }

    /**
     * A blank title is made INVISIBLE, so it keeps its space. A blank subtitle hides both the
     * subtitle and its container with GONE.
     */
    fun bindRatingTexts(rating: RatingData) {
        val title = rating.title
        if (title?.text.isNullOrEmpty()) ratingText?.visibility = View.INVISIBLE
        else {
            ratingText?.visibility = View.VISIBLE
            bindText(ratingText,
                LabelSpec.factory.fromSource(
                    styleTag = 21,
                    source = rating.title
                )
            )
        }
        val subtitle = rating.subtitle

        if (subtitle?.text.isNullOrEmpty()) {
            subtitleContainer?.visibility = View.GONE
            ratingSubtitle?.visibility = View.GONE
        } else {
            subtitleContainer?.visibility = View.VISIBLE
            ratingSubtitle?.visibility = View.VISIBLE
            bindText(ratingSubtitle,
                LabelSpec.factory.fromSource(
                    styleTag = 11,
                    source = rating.subtitle
                )
            )
            if (subtitle?.text.isNullOrEmpty() == true) separator?.visibility = View.VISIBLE
            else separator?.visibility = View.GONE
        }
    }

}
