package app.chat.ui3

import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import kotlin.math.hypot

/**
 * On the view's first layout, opens it with a circular reveal from its left-edge midpoint; the
 * reverse of the closing reveal of the attachment sheet. Removes itself after that layout.
 */
class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val endRadius = hypot(v.width.toDouble(), v.height.toDouble() / 2).toFloat()
        ViewAnimationUtils.createCircularReveal(v, 0, v.height / 2, 0f, endRadius).apply {
            duration = 200L
            interpolator = DecelerateInterpolator(1.0f)
            start()
        }
    }
}
