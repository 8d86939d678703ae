/*
 * Grows a view's layout height from 0 to targetHeight, re-laying it out each frame.
 */
package app.snippet2

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(private val view: View, private val targetHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        val layoutParams = view.layoutParams
        // The last frame sets the exact target; earlier frames truncate, for example 250 × 0.5
        // gives 125.
        layoutParams.height = if (interpolatedTime == 1f) {
            targetHeight
        } else {
            (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
