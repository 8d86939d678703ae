/*
 * Status for each history item; the mapper checks refunds before autopay.
 */
package com.elsator.android.views.subscriptionhistory.domain.model

enum class StatusType {
    REFUNDED,
    AUTOPAY,
    ACTIVE
}
