/*
 * Changes player views according to the action code fixed at construction. Action 0 hides the
 * auto-play overlay, the playback overlay, the body and the footer. Action 1 hides only the two
 * overlays. Any other value stops and hides the Lottie animation. Each branch first checks that
 * the fragment is still added, and the last also needs a live activity that is not finishing.
 */
package app.player2

import android.app.Activity
import android.view.View

class ViewVisibilityTask(
    val fragment: PlayerFragment,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                if (fragment.isAdded) {
                    fragment.binding.includedLayoutOne.root.visibility = View.GONE
                    fragment.hidePlaybackOverlay()
                    fragment.binding.bodyContainer.visibility = View.GONE
                    fragment.binding.linearContainer.visibility = View.GONE
                }
            }

            1 -> {
                if (fragment.isAdded) {
                    fragment.binding.includedLayoutOne.root.visibility = View.GONE
                    fragment.hidePlaybackOverlay()
                }
            }

            else -> {
                val activity: Activity? = fragment.activity
                if (activity == null || activity.isFinishing || !fragment.isAdded) return
                fragment.binding.lottieAnimationView.cancelAnimation()
                fragment.binding.lottieAnimationView.visibility = android.widget.ImageView.GONE
            }
        }
    }
}
