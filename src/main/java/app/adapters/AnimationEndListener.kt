/*
 * When an animation ends, flips the holder's auto-scroll flag and then tells the series adapter,
 * so the toggle is applied only after the animation has finished.
 */
package app.adapters

import android.view.animation.Animation
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter

class AnimationEndListener(private val item: AutoScrollViewHolder, private val adapter: CommonSeriesAdapter) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // A null flag is not equal to true, so it becomes true.
        item.autoScrollEnabled = item.autoScrollEnabled != true
        adapter.onAutoScrollToggled(item)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
