/*
 * A payment module whose Listener adds nothing to PaymentListener, so all of its behaviour comes
 * from BasePaymentModule.
 */
package com.elsator.android.views.payout

import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener

class PaywallPopupDialogModule(val list: Listener) : BasePaymentModule(list) {

    interface Listener : PaymentListener {

    }

}
