package styleable

import com.elsator.android.R

/** RatingSnippetItem's attribute set: 0 dimension config, 1 rating view type (the index order its init reads). */
object RatingSnippetItemStyleable {
    @JvmField
    val RatingSnippetItem: IntArray = intArrayOf(R.attr.ratingDimensionConfig, R.attr.ratingViewType)
}
