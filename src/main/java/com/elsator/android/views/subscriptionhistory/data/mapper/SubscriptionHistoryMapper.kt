/*
 * Turns a subscription history API response into domain models by copying each item field by field
 * and deriving two extra values, a refund flag and a status, from refundedOn and orderType. The
 * item list keeps its order, hasMore passes through unchanged, and the result is stamped as page
 * one.
 */
package com.elsator.android.views.subscriptionhistory.data.mapper

import com.elsator.android.data.model.SubscriptionHistoryApiResponse
import com.elsator.android.data.model.SubscriptionHistoryItemApiResponse
import com.elsator.android.views.subscriptionhistory.domain.model.StatusType
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem

object SubscriptionHistoryMapper {

    private fun SubscriptionHistoryItemApiResponse.isRefunded(): Boolean {
        // Both null and empty count as not refunded, while any non-empty text, even whitespace,
        // counts as refunded.
        return !refundedOn.isNullOrEmpty()
    }

    private fun SubscriptionHistoryItemApiResponse.getStatusType(): StatusType {
        return when {
            // The refund check runs first, so a refunded autopay order gets REFUNDED rather than
            // AUTOPAY.
            isRefunded() -> StatusType.REFUNDED
            // This is an exact, case-sensitive match, so "AutoPay" or a null orderType falls
            // through to ACTIVE.
            orderType == "autopay" -> StatusType.AUTOPAY
            else -> StatusType.ACTIVE
        }
    }

    private fun SubscriptionHistoryItemApiResponse.toDomain(): SubscriptionHistoryItem {
        return SubscriptionHistoryItem(
            planTitle = planTitle,
            planTitleBoldSubstring = planTitleBoldSubstring,
            startDate = startDate,
            startDateBoldSubstring = startDateBoldSubstring,
            endDate = endDate,
            endDateBoldSubstring = endDateBoldSubstring,
            purchasedOn = purchasedOn,
            purchasedOnBoldSubstring = purchasedOnBoldSubstring,
            amountPaid = amountPaid,
            amountPaidBoldSubstring = amountPaidBoldSubstring,
            orderType = orderType,
            refundedOn = refundedOn,
            refundedOnBoldSubstring = refundedOnBoldSubstring,
            statusType = getStatusType(),
            isRefunded = isRefunded()
        )
    }

    /**
     * currentPage is always set to 1, whatever page the response came from.
     */
    fun mapApiResponseToDomain(apiResponse: SubscriptionHistoryApiResponse): SubscriptionHistory {
        return SubscriptionHistory(
            subscriptions = apiResponse.subscriptions.map { it.toDomain() },
            hasMore = apiResponse.hasMore,
            currentPage = 1
        )
    }
}
