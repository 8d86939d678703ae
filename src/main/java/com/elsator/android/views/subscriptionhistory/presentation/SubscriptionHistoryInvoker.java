/*
 * Wraps one of two static SubscriptionHistoryFragment calls as a Kotlin Function0, so a single
 * class can serve as either lambda; the index given at construction picks which call runs.
 */
package com.elsator.android.views.subscriptionhistory.presentation;

import kotlin.jvm.functions.Function0;

public final class SubscriptionHistoryInvoker implements Function0 {
    public final int switchIndex;
    public final SubscriptionHistoryFragment fragment;

    public SubscriptionHistoryInvoker(SubscriptionHistoryFragment subscriptionHistoryFragment, int i) {
        this.switchIndex = i;
        this.fragment = subscriptionHistoryFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 requests the fragment's next page. Any other value, not only 1, builds the
        // view-model factory.
        switch (this.switchIndex) {
            case 0:
                return SubscriptionHistoryFragment.requestNextPage(this.fragment);
            default:
                return SubscriptionHistoryFragment.createViewModelFactory(this.fragment);
        }
    }
}
