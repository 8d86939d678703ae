/*
 * Turns a successful plan response into TrialPlanState.Success on the view model's shared state
 * flow. The fields are copied positionally, so their order must match the Success constructor; a
 * missing buyCta gives a null title.
 */
package paywall

import com.elsator.android.data.model.TrialPremiumPlanResponse

/**
 * Collects the trial/premium plan response and updates the UI state.
 */
internal class TrialPlanCollector(
    private val viewModel: PaywallViewModel,
) : suspend (TrialPremiumPlanResponse) -> Unit {
    override suspend fun invoke(response: TrialPremiumPlanResponse) {
        viewModel.mutableUiState.value =
            TrialPlanState.Success(
                response.trialData,
                response.trialInstructions,
                response.plan,
                response.bannerVideo,
                response.bannerVideoBackgroundImageUrl,
                response.bannerVideoDuration,
                response.buyCta?.title,
                response.cancelPopup,
                response.autopayPopup,
                response.faq,
                response.limitedOffer,
            )
    }
}
