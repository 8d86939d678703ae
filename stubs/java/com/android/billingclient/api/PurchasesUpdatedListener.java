// Stand-in for Google Play Billing's client library: purchase update callback (the stand-in
// client never calls it).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
