package com.elsator.android.views.widgets.ratingbar

import android.content.Context
import android.util.AttributeSet

/** The star rating bar of the paywalls and the feedback screen (rating, and its change listener). */
class ScaleRatingBar(context: Context, attrs: AttributeSet?) : BaseRatingBar(context, attrs)
