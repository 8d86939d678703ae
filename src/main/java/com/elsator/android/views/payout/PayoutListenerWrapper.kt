/*
 * Builds a PaymentController around PayoutListenerImpl, which implements this Listener marker
 * extending PaymentListener.
 */
package com.elsator.android.views.payout

import app.container.PaymentController
import app.container.PaymentListener

class PayoutListenerWrapper(override val listener: PayoutListenerImpl) : PaymentController(listener) {

    interface Listener : PaymentListener
}
