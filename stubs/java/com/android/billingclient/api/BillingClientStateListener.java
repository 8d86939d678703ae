// Stand-in for Google Play Billing's client library: connection state callbacks. The stand-in
// client never connects, so it never reports a disconnect; listeners need not handle one.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    default void onBillingServiceDisconnected() {
    }
}
