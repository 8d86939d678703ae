/*
 * Fades out the coupon-applied dialog and then hides it, as two steps of the same runnable. Step 0
 * starts a 300 ms fade and posts step 1 after 300 ms. Any other step sets the dialog root to GONE.
 */
package paywall.listeners

import android.os.Handler
import android.view.View
import app.animation.ViewAnimator
import com.elsator.android.views.payout.PayWallActivityV8

class PayWallFadeRunnable(
    private val activity: PayWallActivityV8, private val step: Int
) : Runnable {

    override fun run() {
        when (step) {
            0 -> {
                val couponDialog = activity.binding.couponAppliedSuccessDialog
                ViewAnimator.animate(couponDialog.root, "FADE_OUT", 300L)

                // Hide the dialog once the fade-out has finished
                Handler().postDelayed(
                    PayWallFadeRunnable(
                        activity, 1
                    ), 300L
                )
            }

            else -> {
                // GONE takes the dialog out of layout once the fade has had its time.
                val root = activity.binding.couponAppliedSuccessDialog.root
                if (root != null) {
                    root.visibility = View.GONE
                }
            }
        }
    }
}
