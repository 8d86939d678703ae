package com.elsator.android.views.payout

import app.container.PaymentController
import app.container.PaymentListener

class PayoutListenerWrapper(private val listener: PayoutListenerImpl) : PaymentController(listener) {

    interface Listener : PaymentListener

    /**
     * Returns the same listener that was passed to the PaymentController constructor.
     */
    override fun getListener(): app.container.PaymentListener {
        return listener
    }
}
