package app.profile2

import com.elsator.android.data.model.UserResponse
import profile.ProfileData
import profile.SubscriptionPlan
import profile.SubscriptionStatus

internal class UserResponseMapper(private val viewModel: ContentViewModel) {

    operator fun invoke(userResponse: UserResponse) {
        val data = ProfileData(
            userName = userResponse.user?.name,
            id = userResponse.user?.id.toString(),
            phoneNumber = userResponse.user?.phone,
            profileImage = userResponse.user?.avatar,
            title = userResponse.subscriptionCta?.title,
            expiredSubscriptionTitle = userResponse.subscriptionCta?.ctaTitle,
            subscriptionStatus = when (userResponse.latestSubscriptionDetails?.displaySubscriptionStatus) {
                "Active" -> SubscriptionStatus.ACTIVE
                "Expired" -> SubscriptionStatus.NOT_ACTIVE
                else -> SubscriptionStatus.NOT_PURCHASED
            },
            subscriptionPlan = SubscriptionPlan(
                subscriptionPlanName = userResponse.latestSubscriptionDetails?.type,
                subscriptionStatus = userResponse.latestSubscriptionDetails?.autopayStatus,
                subscriptionStatusString = userResponse.latestSubscriptionDetails?.displayAutopayStatus
            ),
            warningMessage = userResponse.warningMessage,
            openHistoryOnManageSubCta = userResponse.openHistoryOnManageSubCta == true,
            isAppUpdateEnabled = userResponse.isAppUpdateEnabled == true
        )
        // Replaces any earlier Loading or Error state.
        viewModel.mutableState.value = UiState.Success(data)
    }
}
