package com.elsator.android.views.payout

import app.container.PremiumPaymentPresenter

/**
 * The presenter doubles as the payment listener, so PayoutListenerWrapper can take it directly.
 */
class PayoutListenerImpl(view: Any) : PremiumPaymentPresenter(view), PayoutListenerWrapper.Listener
