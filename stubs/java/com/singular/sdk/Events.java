// Stand-in for the Singular SDK's standard event names (com.singular.sdk, not served by Maven
// Central): the names the app sends.
package com.singular.sdk;

public enum Events {
    sngContentView,
    sngAddToCart,
    sngCheckoutInitiated,
    sngSubscribe,
    sngTutorialComplete
}
