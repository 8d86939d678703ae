package com.elsator.android.views.payments

import app.container.PaymentListener as IModuleListener
import app.container.PaymentController

class PaymentModule(listener: IModuleListener) : PaymentController(listener) {
    /**
     * Adds nothing to IModuleListener. It gives activities one type to implement for this module.
     */
    interface PaymentModuleListener : IModuleListener
}
