// Stand-in for Google Play Billing's client library: details of an alternative billing choice.
package com.android.billingclient.api;

public final class AlternativeChoiceDetails {
    private final String externalTransactionToken;

    AlternativeChoiceDetails(String externalTransactionToken) {
        this.externalTransactionToken = externalTransactionToken;
    }

    public String getExternalTransactionToken() {
        return externalTransactionToken;
    }
}
