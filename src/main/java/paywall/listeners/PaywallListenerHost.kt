/*
 * Binds a PaywallFragmentListener to PaymentController and defines the PaywallListener callback
 * type.
 */
package paywall.listeners

import app.container.PaymentController
import app.container.PaymentListener

class PaywallListenerHost(override val listener: PaywallFragmentListener) :
    PaymentController(listener) {

    interface PaywallListener : PaymentListener
}
