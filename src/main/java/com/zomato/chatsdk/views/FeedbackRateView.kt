package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.chat.model5.FeedbackRatingViewData
import app.interest.ClickHandler
import app.snippet2.loadImage
import com.elsator.android.R

/**
 * The feedback (CSAT) rating row: one image per rating, the chosen one shown with its selected
 * image. A tap (handled by ClickHandler kind 9) selects the rating and tells the listener, while
 * rating is enabled.
 */
class FeedbackRateView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    /** Told of the rating the user tapped. */
    interface Listener {
        fun onFeedbackRated(data: FeedbackRatingViewData)
    }

    /** The chat screen's form of [Listener]: the tapped rating is submitted. */
    interface RatingListener : Listener {
        fun onRatingSubmitted(data: FeedbackRatingViewData)

        override fun onFeedbackRated(data: FeedbackRatingViewData) = onRatingSubmitted(data)
    }

    /** While false (a rating is being submitted) taps do nothing. */
    var isRatingEnabled = true
        private set

    /** The ratings shown, in order; child i shows rating i. */
    var ratings: List<FeedbackRatingViewData>? = null
        private set

    var listener: Listener? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setInteraction(listener: Listener?) {
        this.listener = listener
    }

    fun setRatingEnabled(enabled: Boolean) {
        isRatingEnabled = enabled
    }

    fun setData(data: List<FeedbackRatingViewData>?) {
        ratings = data
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.size_40)
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        data?.forEach { rating ->
            val image = ImageView(context)
            addView(image, LayoutParams(size, size).apply { marginStart = spacing; marginEnd = spacing })
            image.setOnClickListener(ClickHandler(this, rating, 9))
        }
        refreshImages()
    }

    /** Shows the rating whose value is [rating] as chosen. */
    fun setSelectedPosition(rating: Int) {
        ratings?.forEach { it.selected = it.rating == rating }
        refreshImages()
    }

    /** Clears the chosen rating. */
    fun resetRating() {
        ratings?.forEach { it.selected = false }
        refreshImages()
    }

    private fun refreshImages() {
        ratings?.forEachIndexed { i, rating ->
            (getChildAt(i) as? ImageView)?.loadImage(if (rating.selected) rating.selectedData else rating.unSelectedData)
        }
    }
}
