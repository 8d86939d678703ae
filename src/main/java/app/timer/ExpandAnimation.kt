package app.timer

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * [ExpandAnimation] is a custom animation that expands a view's height from zero to its natural height.
 *
 * @param view The [View] that will be expanded.
 * @param initHeight The target height the view will grow to.
 */
class ExpandAnimation(
    // View to expand
    private val view: View,
    // Final height of the view after expanding
    private val initHeight: Int
) : Animation() {

    /**
     * Expand the [view] from zero height to [initHeight] with respect to time.
     *
     * @param interpolatedTime The progress of the animation (0.0 to 1.0).
     * @param t A [Transformation] object to hold the transformation matrix.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // If at the end of the animation -> height wraps its content and return
        if (interpolatedTime == 1f) {
            // On the last frame, switching to WRAP_CONTENT lets later content changes resize the
            // view rather than keeping it at the measured height.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            return
        }
        // Here initHeight is the target height. For example, 200px at 0.25 gives 50px.
        view.layoutParams.height = (initHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
