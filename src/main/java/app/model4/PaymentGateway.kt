/*
 * Pairs each payment gateway with a slug and a separate server value.
 */
package app.model4

enum class PaymentGateway(
    val slug: String,
    val serverValue: String,
) {
    /**
     * Only RAZORPAY has a serverValue, razorpay_new, that differs from its slug.
     */
    RAZORPAY(
        slug = "razorpay",
        serverValue = "razorpay_new"
    ),

    PHONEPE(
        slug = "phonepe",
        serverValue = "phonepe"
    ),

    GOOGLE_PLAY(
        slug = "google_play",
        serverValue = "google_play"
    );

    companion object
}
