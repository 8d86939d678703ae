/*
 * Subscription plan details, including the auto-pay status and its display text.
 */
package profile

data class SubscriptionPlan(
    val currentPlan: String?,
    val autoPayStatus: String?,
    val displayAutoPay: String?,
)
