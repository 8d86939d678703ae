/*
 * A PaymentController built around the given listener, adding no members.
 */
package app.main

import app.container.PaymentController
import app.container.PaymentListener

class StableViewWrapper(listener: PaymentListener) : PaymentController(listener)
