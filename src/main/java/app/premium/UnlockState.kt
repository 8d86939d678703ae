/*
 * States of the premium unlock screen: idle, the running animation with its screen data, and the
 * finished state with headline, message and call-to-action text.
 */
package app.premium

import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen

sealed class UnlockState {
    object Idle: UnlockState()
    data class UnlockAnimation(val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen): UnlockState()
    data class UnlockedAnimation(
        val headline: String,
        val headlineHighlight: String,
        val msg: String,
        val msgHighlight: String,
        val cta: String
    ): UnlockState()
}
