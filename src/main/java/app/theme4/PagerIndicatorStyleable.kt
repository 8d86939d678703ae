package app.theme4

import com.elsator.android.R

/**
 * The attribute sets the com.zomato atoms read in obtainStyledAttributes; each array lists the
 * attributes in the index order its reader uses.
 */
object PagerIndicatorStyleable {
    // ZTextView: 0 text type
    @JvmField val zTextViewAttrs: IntArray = intArrayOf(R.attr.textViewType)

    // ZIconFontTextView: 0 accept touch listener, 1 shadow
    @JvmField val iconFontTextView: IntArray = intArrayOf(R.attr.iconFontAcceptTouch, R.attr.iconFontShadow)

    // ZRoundedImageView: 0 aspect ratio
    @JvmField val roundedImageView: IntArray = intArrayOf(R.attr.roundedImageAspectRatio)

    // ZTruncatedTextView: 0 delimiter, 1 tail colour, 2 tail text, 3 truncate, 4 truncate length
    @JvmField val zTruncatedTextViewAttrs: IntArray = intArrayOf(
        R.attr.truncatedDelimiter, R.attr.truncatedTailColor, R.attr.truncatedTailText, R.attr.truncate, R.attr.truncateLength
    )

    // StaticTextView: 0 text colour, 1 ellipsize, 2 gravity, 3 text, 4 max lines, 5 min lines, 6 text type
    @JvmField val TEXT_VIEW_ATTRS: IntArray = intArrayOf(
        android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.gravity, android.R.attr.text,
        android.R.attr.maxLines, android.R.attr.minLines, R.attr.textViewType
    )
}
