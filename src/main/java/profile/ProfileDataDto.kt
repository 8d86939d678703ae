/*
 * Profile screen data: user details, offer texts, subscription status and plan, and two feature
 * flags. Only the two flags are non-null.
 */
package profile

data class ProfileDataDto(
    val name: String?,
    val userId: String?,
    val phoneNo: String?,
    val profileImage: String?,
    val offer: String?,
    val offerBtn: String?,
    val status: SubscriptionStatus?,
    val subscriptionPlan: SubscriptionPlan?,
    val deleteAccountMsg: String?,
    val openHistoryOnManageSubCta: Boolean,
    val isAppUpdateEnabled:Boolean,
)
