/*
 * When the unlock animation ends, publishes an UnlockedAnimation state to the host fragment's view
 * model, built from that view model's benefits screen. The start, cancel and repeat callbacks do
 * nothing.
 */
package app.premium

import android.animation.Animator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UnlockAnimationListener(private val host: PremiumBenefitsUnlockedFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val viewModel = host.viewModel
        viewModel.viewModelScope.launch {
            // benefitsScreen is lateinit, so this throws if it was not assigned before the
            // animation ended.
            val benefitsScreen = viewModel.benefitsScreen
            viewModel.uiState.value = UnlockState.UnlockedAnimation(
                benefitsScreen.title.text,
                benefitsScreen.title.highlightText,
                benefitsScreen.description.text,
                benefitsScreen.description.highlightText,
                benefitsScreen.cta
            )
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
