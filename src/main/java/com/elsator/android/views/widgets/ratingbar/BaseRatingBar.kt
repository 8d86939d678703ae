package com.elsator.android.views.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The star rating bar the feedback screens listen to: reports each rating change with the bar
 * itself, and tints the filled stars in the colour of the chosen rating.
 */
open class BaseRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        setOnRatingBarChangeListener(
            if (listener == null) null
            else OnRatingBarChangeListener { _, rating, fromUser -> listener.onRatingChange(this, rating, fromUser) }
        )
    }

    /** Tints the stars up to [rating] in [colour] (a colour string such as "#FFB300"). */
    fun setTintColorForSmiley(rating: Int, colour: String?) {
        if (rating > 0 && !colour.isNullOrEmpty()) {
            progressTintList = ColorStateList.valueOf(Color.parseColor(colour))
        }
    }
}
