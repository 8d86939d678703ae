/*
 * Shows a premium paywall screen and drives it from a view model. On view creation it reads the
 * launch arguments, shows a loading state, wires up the video player and buttons, and then asks
 * PaywallViewModel to load data for the source screen. The loading state is hidden once uiState
 * reports Success or Error, or after ten seconds if it is still showing. In onPause the fragment
 * records whether the video was playing, and in onResume it uses that record to restart playback;
 * the player is released before binding is cleared. Most PaymentViewCallbacks overrides only store
 * the values they receive, which the next load then uses.
 */
package paywall

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics4.AnalyticsLogger
import app.container.BaseFragment
import app.viewbinding.FragmentPaywallBinding
import app.intro.video.PaymentViewCallbacks
import com.elsator.android.R
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.widgets.WelvaNorVideoPlayer
import kotlinx.coroutines.launch

class ElsatorPlusPaywallFragment : BaseFragment(), PaymentViewCallbacks {

    /**
     * Set in onCreateView and cleared in onDestroyView. The `!!` uses in onViewCreated depend on
     * it being set there, and the other methods use `?.` so they do nothing once the view is gone.
     */
    var binding: FragmentPaywallBinding? = null

    var premiumPlan: PremiumItemPlan? = null
    var premiumCta: PremiumCta? = null

    /**
     * Defaults to "signup", so a fragment created without a source_screen argument takes the
     * signup layout path in onViewCreated.
     */
    var sourceScreen: String? = "signup"
    var sourceSection: String? = null
    var series: Series? = null
    var screen: String? = null

    val viewModel: PaywallViewModel by viewModels {
        PaywallViewModelFactory()
    }

    var videoPlayer: WelvaNorVideoPlayer? = null

    /**
     * Cleared in onPause whenever the player was playing. onResume only restarts playback while
     * this is false.
     */
    var videoPausedByUser = false
    /**
     * Captured in onPause from player.isPlaying and read in onResume to decide whether to restart.
     */
    private var wasVideoPlaying = false

    companion object {
        private const val TAG = "ElsatorPlusPaywallFragment"

        /**
         * Puts only the non-null values into the Bundle. Missing keys then leave the field
         * defaults untouched; for example, a null sourceScreen keeps "signup".
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null,
            index: Int?,
        ): ElsatorPlusPaywallFragment {
            val fragment = ElsatorPlusPaywallFragment()
            val bundle = Bundle()

            sourceScreen?.let { bundle.putString("source_screen", it) }
            sourceSection?.let { bundle.putString("source_section", it) }
            index?.let { bundle.putInt("source_section_index", it) }
            screen?.let { bundle.putString("screen", it) }
            series?.let { bundle.putParcelable("series", it) }
            show?.let { bundle.putParcelable("show", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = FragmentPaywallBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // The player is released before binding is nulled. Any exception is logged, so the
            // teardown still reaches the line that clears binding.
            videoPlayer?.releaseVideo()
            binding?.videoPlayerContainer?.visibility = View.GONE
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping video playback: ${e.message}")
        }

        binding = null
    }

    override fun onResume() {
        super.onResume()

        try {
            videoPlayer?.let { player ->
                if (wasVideoPlaying && !videoPausedByUser) {
                    player.startPlayback()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error resuming video playback: ${e.message}")
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            Log.d(TAG, "Pausing video playback")
            videoPlayer?.let { player ->
                wasVideoPlaying = player.isPlaying
                player.resetPlayer()

                if (wasVideoPlaying) {
                    videoPausedByUser = false
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error pausing video playback: ${e.message}")
        }

        // Cleared on the host window on every pause, whether or not a player exists.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key is checked with containsKey, so a field keeps its current value when its key
        // was not passed to newInstance.
        if (arguments != null) {
            if (requireArguments().containsKey("source_screen")) sourceScreen =
                requireArguments().getString("source_screen")
            if (requireArguments().containsKey("source_section")) sourceSection =
                requireArguments().getString("source_section")
            if (requireArguments().containsKey("source_section_index"))
                requireArguments().getInt("source_section_index")
            if (requireArguments().containsKey("screen")) screen =
                requireArguments().getString("screen")
            if (requireArguments().containsKey("series")) series =
                requireArguments().getParcelable("series")
        }

        // The host PayWallActivity gets the `states` view as its billing progress bar.
        if (activity is PayWallActivity) {
            (activity as PayWallActivity).mBillingProgressBar = binding!!.states
        }
        // Besides showing the loading view, this sends the "payment_funnel" viewed event. Because
        // it runs after the arguments are read, the event carries them. premiumPlan is still null
        // on a fresh fragment here, so coupon_code is sent as null.
        showProgress()
        binding?.btnStartTrial?.visibility = View.GONE

        try {
            binding?.let { binding ->
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Pads the FAQ block by the system-bar bottom inset so its content sits above
                    // the navigation bar. Returning CONSUMED stops the insets from being passed on
                    // to child views.
                    binding.faqLayout.root.updatePadding(bottom = bars.bottom)
                    WindowInsetsCompat.CONSUMED
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error setting up edge-to-edge: ${e.message}")
        }

        try {
            binding?.let { binding ->
                videoPlayer = binding.welvaNorVideoPlayer
                // PaywallPlayerCallback receives this fragment so it can reach the fragment's
                // fields.
                videoPlayer?.videoPlayerListener = PaywallPlayerCallback(this@ElsatorPlusPaywallFragment)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error setting up video player: ${e.message}")
        }

        // Applies only when sourceScreen is exactly "signup", whether it comes from the default or
        // from the arguments.
        if (sourceScreen == "signup") {
            binding?.apply {
                val textSection = this.textSection
                val ivElsatorImg = this.ivseekhoImg

                videoPlayerContainer.visibility = View.VISIBLE

                // The edited LayoutParams are assigned back to the view afterwards so the new
                // margin takes effect on the next layout pass.
                val textSectionLayoutParams =
                    textSection.layoutParams as ConstraintLayout.LayoutParams
                textSectionLayoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.space_48)
                textSection.layoutParams = textSectionLayoutParams

                ivElsatorImg.setImageResource(R.drawable.elsator_plus_without_pillar)

                val ivElsatorImgLayoutParams =
                    ivElsatorImg.layoutParams as ConstraintLayout.LayoutParams
                ivElsatorImgLayoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.size_72)
                ivElsatorImgLayoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.space_44)
                ivElsatorImg.layoutParams = ivElsatorImgLayoutParams

                content.setBackgroundResource(R.drawable.elsator_plus_signup_bg)

                // On signup the close button is hidden, while tvCancel still pops the back stack.
                btnClose.visibility = View.GONE

                Log.d(TAG, "Signup UI changes applied")
            }
        }

        binding!!.btnClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding!!.btnStartTrial.setOnClickListener {
            // showPlanDialog ignores all four arguments and only reloads the paywall data.
            showPlanDialog(null, "premium_tab", "static", "premium_page_new")
        }

        binding!!.tvCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Set billing progress bar
        if (activity is PayWallActivity) {
            (activity as PayWallActivity).mBillingProgressBar = binding!!.states
        }

        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed.
        // States other than Error and Success leave the loading view in place, and both of those
        // states end it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state is TrialPlanState.Error) {
                    Log.e(TAG, "Failed to load paywall data: ${state.errorMessage}")
                    hideProgress()
                } else if (state is TrialPlanState.Success) {
                    // Both values are replaced on every Success emission.
                    premiumPlan = state.selectedPlan
                    premiumCta = state.cancelPopup
                    hideProgress()
                }
            }
        }

        // The load is started after the collector is launched.
        loadPaywallData()
    }

    /**
     * Reverses every visibility change made by showProgress. It can run twice, once from uiState
     * and once from the ten-second timer; the second call only sets the same visibilities again.
     */
    fun hideProgress() {
        try {
            binding?.let { binding ->
                binding.states.visibility = View.GONE
                binding.mainCont.visibility = View.VISIBLE
                binding.btnStartTrial.visibility = View.VISIBLE
                binding.states.hideEmptyState()
                binding.contentLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error hiding progress: ${e.message}")
        }
    }

    fun showProgress() {
        try {
            binding?.let { binding ->
                val event = AnalyticsLogger.event("payment_funnel")
                event.put("screen", screen)
                event.put("status", "viewed")
                event.put("source_screen", sourceScreen)
                event.put("source_section", sourceSection)
                event.put("coupon_code", premiumPlan?.appliedCouponCode)
                event.put("facebook_deep_link", null)
                event.put("campaign_uri", null)
                event.send()

                binding.states.showLoading()
                binding.states.visibility = View.VISIBLE
                binding.mainCont.visibility = View.GONE
                binding.btnStartTrial.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE

                // Acts as a fallback after 10000 ms. It reads the fragment's current binding
                // rather than the captured one, so nothing happens if the view has been destroyed
                // by then.
                binding.root.postDelayed({
                    if (this@ElsatorPlusPaywallFragment.binding?.states?.visibility == View.VISIBLE) {
                        hideProgress()
                    }
                }, 10000)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error showing progress: ${e.message}")
        }
    }

    /**
     * Only records the source screen, which the next loadPaywallData call uses.
     */
    override fun openWebLink(sourceScreen: String) {
        this.sourceScreen = sourceScreen
    }

    override fun showPlanDialog(
        index: Int?,
        from: String?,
        type: String?,
        screen: String?,
    ) {
        // Reloads with the stored sourceScreen rather than with any of the parameters.
        loadPaywallData()
    }

    /**
     * Returns an empty string when no screen argument was given.
     */
    override fun getScreenName(): String = screen ?: ""

    override fun trackEvent(eventName: String) {
    }

    override fun showToast(message: String) {
        sourceSection = message
    }

    /**
     * Overwrites all three fields, including with nulls. A null sourceScreen makes the next load
     * fall back to "premium_tab".
     */
    override fun openSeriesPayment(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?,
    ) {
        this.series = series
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection
    }

    private fun loadPaywallData() {
        // The fallback applies only when the field is null. The field starts as "signup" and
        // becomes null only when a caller sets it to null.
        val sourceScreen = sourceScreen ?: "premium_tab"
        viewModel.loadPaywallData(sourceScreen)
    }
}
