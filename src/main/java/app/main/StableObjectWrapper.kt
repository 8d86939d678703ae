/*
 * Combines PremiumPaymentPresenter behaviour with PaymentListener for the given view.
 */
package app.main

import app.container.PaymentListener
import app.container.PremiumPaymentPresenter

class StableObjectWrapper(view: Any) : PremiumPaymentPresenter(view), PaymentListener
