/*
 * A PaymentController that keeps its listener under the concrete PaymentCallbackBridge type and
 * returns it from the overridden listener.
 */
package app.intro.video

import app.container.PaymentController
import app.container.PaymentListener

class ListenerBridge(listener: PaymentCallbackBridge) :
    PaymentController(listener) {
    val callback: PaymentCallbackBridge = listener

    interface ScopedListener : PaymentListener

    override val listener: PaymentListener
        get() = callback
}
