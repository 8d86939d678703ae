/*
 * Hides the coupon-applied dialog in two steps: action 0 fades it out over 300 ms and schedules
 * action 1, which then removes it from the layout.
 */
package app.intro.video

import android.os.Handler
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import android.view.View
import app.animation.ViewAnimator

class FadeOutRunnable(val fragment: PremiumFragmentV8, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                ViewAnimator.animate(
                    fragment.binding.couponAppliedSuccessDialog.root,
                    "FADE_OUT",
                    300L
                )
                // The delay matches the fade length, so GONE is set only after the animation has
                // had time to finish.
                Handler().postDelayed(FadeOutRunnable(fragment, 1), 300L)
            }

            else -> {
                fragment.binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
            }
        }
    }
}
