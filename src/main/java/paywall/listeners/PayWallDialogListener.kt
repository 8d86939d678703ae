/*
 * Wraps the paywall activity so AutopayInfoDialog can hold it as payWallRef.
 */
package paywall.listeners

import com.elsator.android.views.payout.PayWallActivityV10

class PayWallDialogListener(
    val activity: PayWallActivityV10
)
