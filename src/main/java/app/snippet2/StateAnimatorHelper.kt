/*
 * Loads a state-list animator onto a view when the view has a click action and no enabled
 * BaseRatingView count; otherwise it clears the animator.
 */
package app.snippet2

import android.animation.AnimatorInflater
import android.view.View
import app.rating2.BaseRatingView
import app.data.snippet.ClickActionProvider
import app.data.snippet.Measurable
import com.elsator.android.R

object StateAnimatorHelper {

    fun applyStateListAnimator(
        view: View?,
        animatorResId: Int = R.animator.scale_animator,
        clickActionProvider: ClickActionProvider?,
        getCount: Measurable?,
        isActionProvider: Boolean?
    ) {
        // Without a true isActionProvider and a non-null view, any existing animator is left
        // unchanged.
        if (isActionProvider != true || view == null) return

        // A non-null getCount must be a BaseRatingView, or this cast throws ClassCastException.
        val hasAction = clickActionProvider?.clickAction != null &&
                (getCount == null || !(getCount as BaseRatingView).enabled2)

        view.stateListAnimator = if (hasAction) {
            AnimatorInflater.loadStateListAnimator(view.context, animatorResId)
        } else {
            null
        }
    }
}
