/*
 * Lets text views draw a coloured outline with a transparent fill as their background.
 */
package app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import app.ui2.BaseTextView
import com.elsator.android.R

abstract class StrokeBackgroundView (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseTextView(context, attrs, defStyleAttr) {

    fun setStrokeColor(colorStateList: ColorStateList) {
        // The background must already be a GradientDrawable or the cast throws; mutating first
        // keeps the change off drawables that share its state.
        background?.mutate()
        (background as GradientDrawable).setStroke(resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small), colorStateList)
        (background as GradientDrawable).setColor(Color.TRANSPARENT)
    }
}
