/*
 * Shows a two-stage premium unlock screen driven by a view model's state flow. newInstance packs
 * the screen data into arguments, and onViewCreated subscribes to the state, reads that data back
 * and pushes UnlockAnimation. That state loads the banner and fades in the unlocking message. Its
 * end action runs ActionRunnable type 0 to play the unlock animation. The UnlockedAnimation state
 * fades in the final banner, background, texts and logos and slides up the call-to-action, whose
 * clicks go through ClickDispatcher with tag 1.
 */
package app.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import adapter.dispatch.ClickDispatcher
import analytics4.ImageLoader
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.container.BaseFragment
import app.viewbinding.PremiumUnlockBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PremiumBenefitsUnlockedFragment : BaseFragment() {

    /**
     * Obtained through viewModels, so it is scoped to this fragment and survives configuration
     * changes.
     */
    val viewModel by viewModels<UnlockViewModel>()

    /**
     * Assigned in onCreateView, so any read before then throws
     * UninitializedPropertyAccessException, including reads from ActionRunnable.
     */
    lateinit var binding: PremiumUnlockBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = PremiumUnlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is launched in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a stale binding.
        viewModel.state.onEach { state ->
            when (state) {
                UnlockState.Idle -> Unit

                is UnlockState.UnlockAnimation -> {
                    val screen = state.premiumBenefitsUnlockedScreen

                    // banner
                    ImageLoader.loadWithPlaceholder(
                        binding.banner, screen.bannerImage
                    )

                    // Alpha is reset to 0 before the view is shown, so the 500 ms fade always
                    // starts from transparent even when the state arrives again. The end action
                    // then hands off to ActionRunnable type 0.
                    binding.unlockingMsg.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(500)
                            .withEndAction(ActionRunnable(this@PremiumBenefitsUnlockedFragment,0))
                    }
                }

                is UnlockState.UnlockedAnimation -> {
                    // Fade in banner, background, logo, texts, buttons
                    binding.bannerParent.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                    binding.unlockedBackground.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                    binding.unlockingMsg.apply {
                        // The message becomes GONE only after its 500 ms fade-out ends, so it
                        // fades out alongside the views fading in.
                        animate().alpha(0f).setDuration(500).withEndAction {
                            visibility = View.GONE
                        }
                    }
                    // The label is set before the slide-up starts, so the button appears with its
                    // final text.
                    binding.startWatching.text = state.cta
                    binding.startWatchingParent.apply {
                        // slide_up is loaded fresh on each emission and its duration is set to 500
                        // ms to match the fades.
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                this.context,
                                R.anim.slide_up
                            ).also {
                                it.duration = 500
                            }
                        )
                        visibility = View.VISIBLE
                    }

                    binding.headlineMsg.apply {
                        // Headline and description text are set before the fade-in, so no earlier
                        // text is visible while they appear.
                        text = state.headline
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                    binding.descriptionMsg.apply {
                        text = state.msg
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                    binding.elsatorPlusLogo.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                    binding.elsatorPlusLogoStars.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500)
                    }
                }
            }


        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Clicks pass this fragment and tag 1 to ClickDispatcher.
        binding.startWatchingParent.setOnClickListener(
            ClickDispatcher(
                this,
                1
            )
        )

        // The argument is required: the !! throws NullPointerException when the fragment was not
        // built through newInstance.
        val screen = arguments?.getParcelable<PremiumBenefitsUnlockedScreen>(
            "premium_benefits_unlocked_screen"
        )!!
        viewModel.benefitsScreen = screen
        // This runs on every view creation, so a recreated view restarts the sequence from
        // UnlockAnimation.
        viewModel.setUiState(UnlockState.UnlockAnimation(screen))
    }


    companion object {
        /**
         * The source screen and section are put into arguments only when non-null, so absent
         * values read back as null. The screen parcel is always stored under the key that
         * onViewCreated reads.
         */
        fun newInstance(
            screen: PremiumBenefitsUnlockedScreen,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): PremiumBenefitsUnlockedFragment {
            return PremiumBenefitsUnlockedFragment()
                .apply {
                    arguments = Bundle().apply {
                        if (sourceScreen != null) {
                            putString("source_screen", sourceScreen)
                        }
                        if (sourceSection != null) {
                            putString("source_section", sourceSection)
                        }
                        putParcelable("premium_benefits_unlocked_screen", screen)
                    }
                }
        }
    }
}
