/*
 * Describes the trial screen as loading, showing a loaded offer, or showing an error message;
 * WelvaNorViewModel starts in LoadingState and WelvaNorLoader replaces it.
 */
package app.welvanor

import com.elsator.android.data.model.AutopayPopup
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.TrialData
import com.elsator.android.data.model.TrialInstructions

sealed class WelvaNorState {
    object LoadingState : WelvaNorState()
    /**
     * Every field is nullable and filled from the trial response, so the screen must cope with any
     * of them being absent.
     */
    data class Success(
        val trialData: TrialData?,
        val trialInstructions: TrialInstructions?,
        val selectedPlan: PremiumItemPlan?,
        val bannerVideo: String?,
        val bannerVideoBackground: String?,
        val bannerVideoDuration: Long?,
        val buyCta: String?,
        val cancelPopup : PremiumCta?,
        val autopayInfo : AutopayPopup?
    ) : WelvaNorState()
    data class Error(val errorMessage: String) : WelvaNorState()
}
