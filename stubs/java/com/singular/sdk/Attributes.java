// Stand-in for the Singular SDK's standard event attribute names (com.singular.sdk, not served by
// Maven Central): the attributes the app sets.
package com.singular.sdk;

public enum Attributes {
    sngAttrContent,
    sngAttrContentId,
    sngAttrContentType,
    sngAttrContentList,
    sngAttrItemPrice,
    sngAttrPaymentInfoAvailable,
    sngAttrQuantity,
    sngAttrSubscriptionId
}
