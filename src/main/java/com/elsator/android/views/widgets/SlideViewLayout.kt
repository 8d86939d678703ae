/*
 * A ConstraintLayout panel that slides in from and out to the right through ViewAnimator. Its
 * timing comes from layout attributes read once in init, with the field defaults kept when there
 * are no attrs.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.ViewAnimator
import app.setup.StyleableAttributes

class SlideViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var startOffset = 50L
    var intervalOffset = 50L
    var animDuration = 500L

    init {
        if (attrs != null) {
            val array =
                context.theme.obtainStyledAttributes(attrs, StyleableAttributes.SlideViewLayout, 0, 0)
            try {
                // Indices are positions within StyleableAttributes.SlideViewLayout; each default
                // equals the field's initial value, so a missing attribute changes nothing.
                startOffset = array.getInt(2, 50).toLong()
                intervalOffset = array.getInt(1, 50).toLong()
                animDuration = array.getInt(0, 500).toLong()
            } finally {
                array.recycle()
            }
        }
    }

    /** Shows the panel, sliding in from the right over animDuration. */
    fun enterRightToLeft() {
        visibility = VISIBLE
        ViewAnimator.animate(this, "SLIDE_IN_RIGHT", animDuration)
    }

    /** Slides the panel out to the right over animDuration, then hides it. */
    fun exitLeftToRight() {
        ViewAnimator.animate(this, "SLIDE_OUT_RIGHT", animDuration)
        // GONE is applied only after animDuration, so the slide-out plays while the panel is still
        // visible.
        postDelayed({ visibility = GONE }, animDuration)
    }
}
