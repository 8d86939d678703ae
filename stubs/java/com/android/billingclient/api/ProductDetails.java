// Stand-in for Google Play Billing's client library: a product and its subscription offers (the
// stand-in client never returns one).
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds only a product id and its offers, set through a package-private constructor; the library
 * builds one from the store's JSON.
 */
public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerId;
        private final String offerToken;

        SubscriptionOfferDetails(String offerId, String offerToken) {
            this.offerId = offerId;
            this.offerToken = offerToken;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
