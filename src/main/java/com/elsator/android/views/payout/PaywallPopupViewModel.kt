/*
 * Backs a dialog whose fragment must implement the popup Listener, or the cast throws. It builds a
 * module that reports back to this view model.
 */
package com.elsator.android.views.payout

import androidx.fragment.app.DialogFragment
import com.elsator.android.views.base.BasePaymentViewModel

class PaywallPopupViewModel(
    fragment: DialogFragment
) : BasePaymentViewModel(fragment), PaywallPopupDialogModule.Listener {

    val listener: PaywallPopupDialogModule.Listener =
        fragment as PaywallPopupDialogModule.Listener
    val module: PaywallPopupDialogModule = PaywallPopupDialogModule(this)

}
