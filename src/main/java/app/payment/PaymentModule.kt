/*
 * A PaymentController built on a PaymentListener; its nested listener interface adds nothing to
 * PaymentListener.
 */
package app.payment

import androidx.compose.runtime.internal.StabilityInferred
import app.container.PaymentController
import app.container.PaymentListener

@StabilityInferred(parameters = 0)
class PaymentModule(listener: PaymentListener) : PaymentController(listener) {
    interface PaymentModuleListener : PaymentListener
}
