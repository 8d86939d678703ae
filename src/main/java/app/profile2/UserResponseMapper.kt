/*
 * Maps a user response into ProfileDataDto and publishes it as UiState.Success on the view model.
 * A missing nested object leaves the fields taken from it null.
 */
package app.profile2

import com.elsator.android.data.model.UserResponse
import profile.ProfileDataDto
import profile.SubscriptionPlan
import profile.SubscriptionStatus

internal class UserResponseMapper(private val viewModel: ContentViewModel) : suspend (UserResponse) -> Unit {

    override suspend fun invoke(userResponse: UserResponse) {
        // A null user or id gives userId the string "null". Only the exact strings Active and
        // Expired map to statuses, so "active" in lower case, or a null value, means
        // NOT_PURCHASED. Null boolean flags count as false.
        val data = ProfileDataDto(
            name = userResponse.user?.name,
            userId = userResponse.user?.id.toString(),
            phoneNo = userResponse.user?.phone,
            profileImage = userResponse.user?.avatar,
            offer = userResponse.subscriptionCta?.title,
            offerBtn = userResponse.subscriptionCta?.ctaTitle,
            status = when (userResponse.latestSubscriptionDetails?.displaySubscriptionStatus) {
                "Active" -> SubscriptionStatus.ACTIVE
                "Expired" -> SubscriptionStatus.NOT_ACTIVE
                else -> SubscriptionStatus.NOT_PURCHASED
            },
            subscriptionPlan = SubscriptionPlan(
                currentPlan = userResponse.latestSubscriptionDetails?.type,
                autoPayStatus = userResponse.latestSubscriptionDetails?.autopayStatus,
                displayAutoPay = userResponse.latestSubscriptionDetails?.displayAutopayStatus
            ),
            deleteAccountMsg = userResponse.warningMessage,
            openHistoryOnManageSubCta = userResponse.openHistoryOnManageSubCta == true,
            isAppUpdateEnabled = userResponse.isAppUpdateEnabled == true
        )
        // Replaces any earlier state, such as Loading or Error.
        viewModel.mutableState.value = UiState.Success(data)
    }
}
