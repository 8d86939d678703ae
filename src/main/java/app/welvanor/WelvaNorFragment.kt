/*
 * Runs a trial-offer paywall screen. onCreateView inflates the layout, checks that every required
 * child view exists, builds a PaywallBinding and creates the view model over an API-backed
 * repository. onViewCreated then reads the arguments, sends the paywall analytics, shows the
 * loading state and wires the video player, trial-step list, click handlers, state observer,
 * insets, immersive mode and back handling before asking the view model for data. The nullable
 * binding lives from onCreateView until onDestroyView clears it. Two playback flags carry video
 * state from onPause to onResume.
 */
package app.welvanor

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.serverconfig.ConnectivityMonitor
import auth.ApiClient
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.AutopayPopup
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.widgets.WelvaNorVideoPlayer
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.preferences.AppPrefs
import app.container.BaseFragment
import app.intro.video.PaymentViewCallbacks
import app.viewbinding.PaywallBinding
import app.profile.data.SeriesRepositoryHolder
import app.profile.TaskRunnable
import app.interest.ClickHandler
import app.series2.ViewClickListener
import analytics4.AnalyticsLogger
import signup.SignupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelvaNorFragment : BaseFragment(), PaymentViewCallbacks {

    /**
     * Set in onCreateView and set back to null in onDestroyView; the methods below reach it
     * through binding?.let, so they do nothing while no view exists.
     */
    var binding: PaywallBinding? = null
    /**
     * Created in onCreateView, so onViewCreated can call loadWelvaNor on it; reading it before
     * onCreateView runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WelvaNorViewModel
    /**
     * Assigned inside the guarded list-setup block in onViewCreated, with an empty step list at
     * first.
     */
    lateinit var trialStepsAdapter: TrialStepAdapter
    /**
     * Points at the binding's player once onViewCreated assigns it; while it is null, onPause and
     * onResume skip all playback work.
     */
    var videoPlayer: WelvaNorVideoPlayer? = null
    /**
     * Cleared by onPause whenever the player was playing; onResume restarts playback only while
     * this is false.
     */
    var videoPausedByUser = false
    /**
     * Records in onPause whether the player was playing just before its reset; onResume reads it
     * to decide whether to restart.
     */
    var videoWasPlaying = false
    /**
     * Defaults to "premium_tab" unless the "source_screen" argument replaces it; onViewCreated
     * checks it for the "signup" substring.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    /**
     * Filled from the "screen" argument; getScreenName and both analytics events report it.
     */
    var screen: String? = null
    /**
     * Only its appliedCouponCode is read, for the analytics events; while it is null, the coupon
     * parameter is null.
     */
    var premiumItemPlan: PremiumItemPlan? = null
    /**
     * Read from AppPrefs only when sourceScreen contains "signup"; otherwise it stays null in the
     * analytics events.
     */
    var facebookDeepLink: String? = null
    var campaignUri: String? = null
    var premiumCta: PremiumCta? = null
    var autopayPopup: AutopayPopup? = null
    var series: Series? = null



    /**
     * Returns an empty string while screen is unset, for example before onViewCreated has read the
     * "screen" argument.
     */
    override fun getScreenName(): String {
        return screen ?: ""
    }


    override fun trackEvent(message: String) {
    }


    override fun openSeriesPayment(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?
    ) {
    }


    override fun showToast(message: String) {
        sourceSection = message
    }


    override fun showPlanDialog(
        planId: Int?,
        from: String?,
        type: String?,
        message: String?
    ) {
    }


    override fun openWebLink(msg: String) {
        sourceScreen = msg
    }


    /**
     * Looks up each child view by ID and throws NullPointerException with the resource name if one
     * is missing, so a layout without a required view fails here. Some lookups only check that the
     * view exists; the rest feed PaywallBinding. The API service, repository and view model are
     * also created here, before onViewCreated uses them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_trial_offer, container, false)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.brandingContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.brandingContainer
                )
            )
        ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btnHowTrialWorks)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.btnHowTrialWorks
                )
            )
        val btnStartTrial = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnStartTrial)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnStartTrial)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout2)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.constraintLayout2
                )
            )
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.contentLayout
                )
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.howTrialWorksSection)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.howTrialWorksSection
                )
            )
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPlusLogo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivPlusLogo)
            )
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivRightArrow)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivRightArrow
                )
            )
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.linearLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.linearLayout)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.main_root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.main_root)
            )
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.middleSection)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.middleSection
                )
            )
        // The root view must be a ConstraintLayout, or this cast throws ClassCastException; it is
        // passed twice to PaywallBinding, as the first and fourth arguments.
        val rootLayout = view as ConstraintLayout
        val rvTrialSteps = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTrialSteps)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.rvTrialSteps
                )
            )
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollableContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.scrollableContent
                )
            )
        val states = ViewBindings.findChildViewById<UIComponentEmptyStates>(view, R.id.states)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.states
                )
            )
        val welvaNorVideoPlayer =
            ViewBindings.findChildViewById<WelvaNorVideoPlayer>(view, R.id.welvaNorVideoPlayer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.welvaNorVideoPlayer
                    )
                )
        val tvCancellationPolicy =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCancellationPolicy)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.tvCancellationPolicy
                    )
                )
        val tvHowTrialWorksTitle =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHowTrialWorksTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.tvHowTrialWorksTitle
                    )
                )
        val tvOfferBadge = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvOfferBadge)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvOfferBadge
                )
            )
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvElsatorBrand)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvElsatorBrand
                )
            )
        val tvStartTrial = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStartTrial)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvStartTrial
                )
            )
        val tvWelvaNorText =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWelvaNorText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.tvWelvaNorText
                    )
                )
        val tvTrialPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTrialPrice)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTrialPrice)
            )
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.videoPlayerContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.videoPlayerContainer
                )
            )
        val view5 = ViewBindings.findChildViewById<View>(view, R.id.view5)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view5)
            )
        // The arguments are positional and must follow the PaywallBinding constructor's order;
        // rootLayout takes both root slots.
        binding = PaywallBinding(
            rootLayout,
            btnStartTrial,
            contentLayout,
            rootLayout,
            rvTrialSteps,
            states,
            welvaNorVideoPlayer,
            tvCancellationPolicy,
            tvHowTrialWorksTitle,
            tvOfferBadge,
            tvStartTrial,
            tvWelvaNorText,
            tvTrialPrice,
            view5
        )
        // A failure while building the service is rethrown as IllegalStateException carrying the
        // original message, so onCreateView fails and no view is returned.
        val apiService = try {
            ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()))
        } catch (e: Exception) {
            throw IllegalStateException("Could not get API service: ${e.message}")
        }
        // The chain runs from the API service to SignupRepository to SeriesRepositoryHolder, and
        // the view model gets the holder.
        val repository = SeriesRepositoryHolder(repository = SignupRepository(apiService))
        // The view model is given Dispatchers.IO to run its work on.
        viewModel = WelvaNorViewModel(repository, Dispatchers.IO)

        // Copying to a local is needed because binding is a mutable property and cannot be
        // smart-cast; it was just assigned, so the throw is not reached here.
        val binding = this.binding
            ?: throw IllegalStateException("Binding is null. Fragment view may have been destroyed.")
        return binding.root
    }

    /**
     * The steps run in order: read arguments and prefs, send analytics through showProgress, set
     * up views and listeners, start observing, apply window handling, register back handling, then
     * load. showProgress needs the argument fields already set, because it puts them into the
     * events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding, none of the view setup below can run, so the method logs and stops.
        if (binding == null) {
            Log.e("WelvaNorFragment", "Binding is null in onViewCreated")
            return
        }

        // Each containsKey check keeps the field's default when the key is absent; a key that is
        // present but holds a null value overwrites the field with null.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_section_index") == true) {
            // The index is read but not kept.
            arguments?.getInt("source_section_index")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }
        if (arguments?.containsKey("series") == true) {
            // The series comes in as a Parcelable under the "series" key; when the key is missing,
            // the field stays null.
            series = arguments?.getParcelable("series")
        }

        (activity as? PayWallActivity)?.mBillingProgressBar =
            (binding ?: throw IllegalStateException("Binding is null. Fragment view may have been destroyed.")).states

        // toString turns a null sourceScreen into "null", which never matches. The check is a
        // case-sensitive substring match, so "signup_flow" matches but "SignUp" does not.
        if (sourceScreen.toString().contains("signup")) {
            facebookDeepLink = AppPrefs.getFbAppLink()
        }
        // The campaign URI is read whatever the source screen is.
        campaignUri = AppPrefs.getCampaignUri()

        // Runs after the fields above are filled, so both analytics events carry the argument and
        // prefs values.
        showProgress()

        try {
            binding?.let { binding ->
                videoPlayer = binding.welvaNorVideoPlayer
                // The listener wraps this fragment so that player events can reach it.
                videoPlayer?.videoPlayerListener = PaywallVideoListener(this)
                (activity as? PayWallActivity)?.mBillingProgressBar = binding.states
            }
        } catch (e: Exception) {
            // Video player setup failures are ignored.
        }

        try {
            binding?.let { binding ->
                trialStepsAdapter = TrialStepAdapter()
                // The list starts empty, so nothing shows until steps are assigned.
                trialStepsAdapter.steps = emptyList()
                trialStepsAdapter.listener = PaywallAdapterListener(this)
                binding.rvTrialSteps.layoutManager = LinearLayoutManager(binding.rvTrialSteps.context)
                binding.rvTrialSteps.adapter = trialStepsAdapter
                // Fixed size lets the RecyclerView skip re-measuring itself when its adapter
                // contents change.
                binding.rvTrialSteps.setHasFixedSize(true)
                // With nested scrolling off, the list passes scroll gestures to its parents
                // instead of acting as a nested-scrolling child.
                binding.rvTrialSteps.isNestedScrollingEnabled = false
                // The decoration is built with the RecyclerView it will draw on.
                binding.rvTrialSteps.addItemDecoration(TrialStepItemDecoration(binding.rvTrialSteps))
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error setting up trial steps list: ${e.message}")
        }

        try {
            binding?.let { binding ->
                binding.btnStartTrial.setOnClickListener(ClickHandler(binding, this, 6))
                // Both handlers are built from this fragment plus a fixed integer argument, and
                // the start button's handler also receives the binding.
                binding.tvCancellationPolicy.setOnClickListener(ViewClickListener(this, 13))
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error setting up click listeners: ${e.message}")
        }

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { TrialStateObserver(this@WelvaNorFragment).observe() }

        try {
            binding?.let { binding ->
                // The content keeps clear of the side and bottom system bars when they show.
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Top padding is always zero, so the content can draw under the status bar
                    // area. With a 48 px bottom bar and no side bars, for example, the padding
                    // becomes (0, 0, 0, 48).
                    root.setPadding(bars.left, 0, bars.right, bars.bottom)
                    // The insets are returned without being consumed, so child views still receive
                    // them.
                    insets
                }
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error setting up edge-to-edge: ${e.message}")
        }

        // Both calls run here and again in onResume. On API 30 and later, hideSystemBars does the
        // hiding and applyImmersiveMode only sets the swipe behaviour again.
        hideSystemBars()
        applyImmersiveMode()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // no callback is left on the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            PayWallBackCallback(this)
        )

        Log.d("WelvaNorFragment", "Loading trial offer data...")
        // The request always passes the literal "signup", whatever sourceScreen holds.
        viewModel.loadWelvaNor("signup")
    }

    /**
     * On API 30 and later, this only sets the swipe-to-reveal behaviour and hides nothing. Below
     * 30, the legacy flags hide both bars, lay the content out behind them and keep the immersive
     * mode sticky. Without an activity or window, it does nothing.
     */
    fun applyImmersiveMode() {
        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }


    /**
     * On API 30 and later, this hides the status and navigation bars, and a swipe shows them only
     * for a moment. Below 30, it sets the same legacy flags as applyImmersiveMode.
     */
    fun hideSystemBars() {
        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    hide(WindowInsets.Type.systemBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    /**
     * Sends "payment_funnel" with status "viewed", then "paywall_viewed" with the same fields but
     * no status. It then shows the loading state, hides the content and schedules a TaskRunnable
     * on the root view. Any exception is logged, not thrown, and without a binding nothing is
     * sent.
     */
    fun showProgress() {
        try {
            binding?.let { binding ->
                AnalyticsLogger
                    .createEvent("payment_funnel")
                    .apply {
                        putParam("screen", screen)
                        putParam("status", "viewed")
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("coupon_code", premiumItemPlan?.appliedCouponCode)
                        putParam("facebook_deep_link", facebookDeepLink)
                        putParam("campaign_uri", campaignUri)
                        send()
                    }

                AnalyticsLogger
                    .createEvent("paywall_viewed")
                    .apply {
                        putParam("screen", screen)
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("coupon_code", premiumItemPlan?.appliedCouponCode)
                        putParam("facebook_deep_link", facebookDeepLink)
                        putParam("campaign_uri", campaignUri)
                        send()
                    }

                binding.states.showLoading()
                binding.contentLayout.visibility = View.GONE
                // The delay is 10000 ms, so the runnable fires ten seconds after the loading state
                // appears.
                binding.root.postDelayed(
                    TaskRunnable(
                        this, 20
                    ), 10000
                )
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error showing progress: ${e.message}")
        }
    }

    /**
     * Reverses showProgress's view changes: it clears the loading state and shows the content
     * again.
     */
    fun hideProgress() {
        try {
            binding?.let { binding ->
                binding.states.hideEmptyState()
                binding.contentLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error hiding progress: ${e.message}")
        }
    }

    fun showError(message: String?) {
        try {
            // A null message becomes an empty string. This calls the two-argument showToast
            // overload with a long duration, not the one-argument override in this class.
            showToast(message.orEmpty(), Toast.LENGTH_LONG)
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error showing error message: ${e.message}")
        }
    }

    /**
     * Example: if the player is playing at pause, videoWasPlaying becomes true and
     * videoPausedByUser becomes false, so onResume calls startPlayback. If it was not playing,
     * videoWasPlaying becomes false and the next resume does not restart it.
     */
    override fun onPause() {
        super.onPause()
        try {
            Log.d("WelvaNorFragment", "Pausing video playback")

            videoPlayer?.let { player ->
                videoWasPlaying = player.isPlaying

                // isPlaying is read before resetPlayer, so the saved flag reflects playback as it
                // was before the reset.
                player.resetPlayer()

                if (videoWasPlaying) {
                    videoPausedByUser = false
                }
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error pausing video playback: ${e.message}")
        }
    }

    /**
     * Playback restarts only when the player was playing at the last pause and the paused-by-user
     * flag is false. The system bars are hidden again every time, whether or not the video
     * restarts.
     */
    override fun onResume() {
        super.onResume()
        try {
            videoPlayer?.let { player ->
                if (videoWasPlaying && !videoPausedByUser) {
                    player.startPlayback()
                }
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error resuming video playback: ${e.message}")
        }
        hideSystemBars()
        applyImmersiveMode()
    }

    /**
     * Releases the player and hides its view; the videoPlayer reference is kept, so later
     * lifecycle calls still reach the released player.
     */
    fun stopVideoPlayback() {
        try {
            videoPlayer?.releaseVideo()

            binding?.let { binding ->
                binding.welvaNorVideoPlayer.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.w("WelvaNorFragment", "Error stopping video playback: ${e.message}")
        }
    }

    /**
     * Stops the video, shows the system bars again and drops the binding. The bars are restored
     * because hideSystemBars changed the activity window, which outlives this fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopVideoPlayback()

        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.systemBars())
            } else {
                // SYSTEM_UI_FLAG_VISIBLE replaces the whole flag set, so this clears every legacy
                // flag that hideSystemBars and applyImmersiveMode set.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }

        // From here on, the binding?.let guards turn showProgress, hideProgress and
        // stopVideoPlayback into no-ops until a new view is created.
        binding = null
    }

}
