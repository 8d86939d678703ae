/*
 * Review states, mapped by Moshi under their slugs, each carrying an action label such as Approve.
 */
package app.model4

import com.squareup.moshi.Json

enum class ReviewStatus(
    val slug: String,
    val label: String
) {
    @Json(name = "pending")
    PENDING("pending", "Move to Pending"),

    @Json(name = "approved")
    APPROVED("approved", "Approve"),

    @Json(name = "rejected")
    REJECTED("rejected", "Reject");

    companion object
}
