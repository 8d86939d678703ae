package app.media5

import android.app.Activity
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

object UiUtils {

    /**
     * Shows a short-duration Toast if the Activity is alive (not finishing or destroyed).
     *
     * @param message The message to be displayed in the Toast.
     */
    @JvmName("showToastIfActiveExt")
    fun Activity.showToastIfActive(message: String) {
        if (!isFinishing && !isDestroyed) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Plain form of [showToastIfActive] (callers pass the activity first). */
    @JvmStatic
    fun showToastIfActive(activity: Activity, message: String) = activity.showToastIfActive(message)

    /**
     * Changes the view's visibility with a fade transition on its parent.
     */
    fun View.fadeVisibility(visibility: Int) {
        Fade().apply {
            duration = 400
            addTarget(this@fadeVisibility)
        }.let {
            // A view with no parent makes this cast throw.
            TransitionManager.beginDelayedTransition(this.parent as ViewGroup, it)
            // Visibility changes after beginDelayedTransition so that the fade animates the
            // change.
            this.visibility = visibility
        }
    }

    /**
     * Checks if a [FragmentActivity] is null, or both finishing and destroyed.
     */
    fun FragmentActivity?.isActivityGone(): Boolean {
        // An activity that is finishing but not yet destroyed is not treated as gone.
        val isGone = (this == null || (this.isFinishing && this.isDestroyed))

        return isGone
    }
}
