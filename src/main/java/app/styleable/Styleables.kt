package app.styleable

import com.elsator.android.R

/**
 * The attribute sets of ZSeparator, ZStepper and the rating views, each in the index order its
 * reader uses in obtainStyledAttributes.
 */
object Styleables {
    // 0 right indented, 1 left indented, 2 both sides indented, 3 colour, 4 type
    @JvmField val ZSeparator: IntArray = intArrayOf(
        R.attr.separatorRightIndented, R.attr.separatorLeftIndented, R.attr.separatorBothSideIndented,
        R.attr.separatorColor, R.attr.separatorType
    )

    // 0 size type, 1 version
    @JvmField val ZStepper: IntArray = intArrayOf(R.attr.stepperSizeType, R.attr.stepperVersion)

    // RatingView: 0 star margin start, 1 star size, 2 subtitle text size, 3 text size,
    // 4 dimension config, 5 default colour, 6 filled colour
    @JvmField val ratingViewAttrs: IntArray = intArrayOf(
        R.attr.ratingStarMarginStart, R.attr.ratingStarSize, R.attr.ratingSubtitleTextSize, R.attr.ratingTextSize,
        R.attr.ratingDimensionConfig, R.attr.ratingDefaultColor, R.attr.ratingFilledColor
    )

    // StarRatingView "custom" sizes: 1 star size, 3 text size (the first four of ratingViewAttrs)
    @JvmField val customStyle: IntArray = ratingViewAttrs.copyOf(4)

    // StarRatingView: 0 star size, 1 subtitle text size, 2 text size, 3 default colour,
    // 4 filled colour, 5 star margin, 6 star colour, 7 unfilled star colour
    @JvmField val defaultStyle: IntArray = intArrayOf(
        R.attr.ratingStarSize, R.attr.ratingSubtitleTextSize, R.attr.ratingTextSize, R.attr.ratingDefaultColor,
        R.attr.ratingFilledColor, R.attr.ratingStarMargin, R.attr.ratingStarColor, R.attr.ratingStarUnfilledColor
    )

    // ProgressBarRatingView: 0 bar height, 1 bar width
    @JvmField val ProgressBarRatingView: IntArray = intArrayOf(R.attr.progressRatingBarHeight, R.attr.progressRatingBarWidth)

    // SoloStarRatingView: 0 spacing, 1 dimension config, 2 star count
    @JvmField val STAR_RATING: IntArray = intArrayOf(R.attr.soloStarSpacing, R.attr.soloStarDimensionConfig, R.attr.soloStarCount)

    // PremiumFragmentCustomRecyclerView: 0 source section
    @JvmField val premiumRecyclerView: IntArray = intArrayOf(R.attr.premiumSourceSection)
}
