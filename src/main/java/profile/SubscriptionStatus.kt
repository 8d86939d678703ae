/*
 * The three subscription states a profile can report.
 */
package profile

enum class SubscriptionStatus {
    ACTIVE, NOT_ACTIVE, NOT_PURCHASED
}
