package app.model4

enum class ReviewStatus(
    val slug: String,
    val label: String
) {
    /**
     * label is phrased as the action that moves an item into this status.
     */
    @nf.k(name = "pending")
    PENDING("pending", "Move to Pending"),

    @nf.k(name = "approved")
    APPROVED("approved", "Approve"),

    @nf.k(name = "rejected")
    REJECTED("rejected", "Reject");

    companion object
}
