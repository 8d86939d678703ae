/*
 * Review states for a series, each with a slug and an action label; slug lookup ignores case.
 */
package com.elsator.android.enums

enum class SeriesReviewStatus(val slug: String, val label: String) {
    PENDING("pending", "Move to Pending"),
    APPROVED("approved", "Approve"),
    REJECTED("rejected", "Reject");

    companion object {
        fun getBySlug(slug: String): SeriesReviewStatus {
            for (value in SeriesReviewStatus.values()) {
                if (value.slug.equals(slug, ignoreCase = true)) {
                    return value
                }
            }
            // Unknown slugs resolve to PENDING, so "archived" yields PENDING.
            return PENDING
        }
    }
}
