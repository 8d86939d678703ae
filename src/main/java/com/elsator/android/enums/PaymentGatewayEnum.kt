/*
 * Maps payment gateway slugs to enum constants, each carrying a separate value for the server;
 * unmatched lookups fall back to RAZORPAY.
 */
package com.elsator.android.enums

enum class PaymentGatewayEnum(val slug: String, val serverValue: String) {
    RAZORPAY("razorpay", "razorpay_new"),
    PHONEPE("phonepe", "phonepe"),
    GOOGLE_PLAY("google_play", "google_play");

    companion object {
        fun getBySlug(slug: String?): PaymentGatewayEnum {
            for (value in PaymentGatewayEnum.values()) {
                // A null slug never matches any constant, so it also ends at the RAZORPAY
                // fallback.
                if (slug?.equals(value.slug, ignoreCase = true) == true) {
                    return value
                }
            }
            return RAZORPAY
        }
    }
}
