// Stand-in for Google Play Billing's client library: callback for the user's choice of
// alternative billing (the stand-in client never calls it).
package com.android.billingclient.api;

public interface AlternativeBillingListener {
    void userSelectedAlternativeBilling(AlternativeChoiceDetails alternativeChoiceDetails);
}
