package com.elsator.android.views.payout

import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel

class PayWallViewModel(activity: BaseActivity) : BasePaymentViewModel(activity), PayWallModule.Listener {
    private val module = PayWallModule(this)
    /**
     * Throws ClassCastException unless the activity implements PayWallModule.Listener.
     */
    private val listener = activity as PayWallModule.Listener
}
