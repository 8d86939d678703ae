package app.timer

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * [CollapseAnimation] is a custom animation that collapses a view's height to zero,
 * making the view appear as if it is closing or shrinking from view.
 *
 * @param view The [View] that will be collapsed.
 * @param initHeight The initial height of the view before collapsing.
 */
class CollapseAnimation internal constructor(
    private val view: View,
    // Initial height of the view, will animate to height of 0
    private val initHeight: Int
) : Animation() {

    /**
     * Collapse the [view] to zero height with respect to time.
     *
     * @param interpolatedTime The progress of the animation (0.0 to 1.0).
     * @param t A [Transformation] object to hold the transformation matrix.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // If at the end of the animation -> set visibility GONE and return
        if (interpolatedTime == 1f) {
            // The last frame hides the view instead of setting height 0, so the layout params keep
            // the last intermediate height.
            view.visibility = View.GONE
            return
        }
        // Height shrinks linearly with progress. For example, 200px at 0.25 gives 200 − 50 =
        // 150px.
        view.layoutParams.height = initHeight -
                (initHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
