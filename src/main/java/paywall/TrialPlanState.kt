/*
 * Defines the three states that the paywall view model emits and collectUiState renders: Loading,
 * Success and Error.
 */
package paywall

import com.elsator.android.data.model.AutopayPopup
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.TrialData
import com.elsator.android.data.model.TrialInstructions

sealed class TrialPlanState {
    object Loading : TrialPlanState()

    /**
     * Every Success field is nullable, and collectUiState skips each null section;
     * trialInstructions is never read there.
     */
    data class Success(
        val trialData: TrialData?,
        val trialInstructions: TrialInstructions?,
        val selectedPlan: PremiumItemPlan?,
        val bannerVideo: String?,
        val bannerVideoBackground: String?,
        val bannerVideoDuration: Long?,
        val buyCta: String?,
        val cancelPopup: PremiumCta?,
        val autopayInfo: AutopayPopup?,
        val faq: PremiumItemCommon?,
        val limitedOffer: PremiumItemCommon?
    ) : TrialPlanState()

    /**
     * collectUiState shows errorMessage to the user as a long toast.
     */
    data class Error(val errorMessage: String) : TrialPlanState()
}
