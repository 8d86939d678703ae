package com.elsator.android.views.askGuruji

import android.view.View
import com.elsator.android.views.payout.PayWallActivityV7

/** The paywall's remove icon on a rejected coupon: reloads the plans without it. kind is the case number of the screen's click dispatch; this listener has the one action. */
class RemoveWrongCouponClickListener(private val activity: PayWallActivityV7, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onCouponRemovedClick()
    }
}
