package runnables

import com.elsator.android.views.payout.PayWallActivityV7

/** Fades out the paywall's coupon-applied dialog. kind is the case number of the screen's dispatch. */
class DismissCouponRunnable(private val activity: PayWallActivityV7, private val kind: Int) : Runnable {
    override fun run() {
        activity.onCouponCodeAppliedSuccessV6()
    }
}
