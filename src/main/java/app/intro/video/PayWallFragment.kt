/*
 * Runs a video paywall screen. onViewCreated reads the source context from the arguments, creates
 * the PaymentCallbackBridge and shows a loading state. The first onResume fetches the trial plan
 * and sends the viewed analytics; onTrialPlanLoaded then fills the layout and wires the buy
 * buttons. openSeriesPayment and showPlanDialog update the shared sourceScreen, sourceSection and
 * series fields and fetch again, so later events and clicks report the newest context. onResume
 * also registers a settings observer that mutes the banner video, and onDestroy unregisters it.
 */
package app.intro.video

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.container.BaseFragment
import app.container.BasePaymentActivity
import app.container.FragmentViewModelFactory2
import app.preferences.AppPrefs
import android.widget.RatingBar
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.intro.video.ListenerBridge.ScopedListener
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.viewbinding.FragmentPayWallBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PaywallData
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

class PayWallFragment : BaseFragment(), ScopedListener, PaymentViewCallbacks {
    /**
     * A null series keeps the one already held, so series_id falls back to the value from the
     * arguments or an earlier call. The source fields are overwritten before the fetch, so the
     * events and buy clicks that follow use them.
     */
    override fun openSeriesPayment(series: Series?, from: String?, type: String?) {
        if (series != null)
            this.series = series

        sourceScreen = from
        sourceSection = type

        // The loading state stays until onTrialPlanLoaded hides it, or onOrderError clears the
        // screen.
        binding.states.showLoading()

        // paywallType comes from initialSourceScreen, which is set once at view creation, so the
        // paywall type stays tied to the first open while the source fields follow this call.
        viewModel?.fetchTrialPlan(
            paywallType = initialSourceScreen,
            error = true,
            error_message = null,
            plan_id = null,
            series_id = this.series?.id,
            sourceScreen = from,
            sourceSection = type,
            sourceSectionIndex = sourceSectionIndex
        )
    }

    /**
     * Keeps "premium_tab" only when the arguments carry no source_screen; openSeriesPayment,
     * showPlanDialog and openWebLink overwrite it later.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    var sourceSectionIndex: Int? = null
    lateinit var binding: FragmentPayWallBinding
    var viewModel: PaymentCallbackBridge? = null
    /**
     * Stays empty unless the arguments carry source_screen, and is assigned only in onViewCreated.
     */
    var initialSourceScreen: String = ""
    var pendingSourceId: String? = null
    /**
     * Makes onResume fetch the plan and send the viewed events once per fragment instance, not on
     * every return to the screen.
     */
    var eventsTracked = false
    var premiumPlan: PremiumItemPlan? = null
    var series: Series? = null
    /**
     * Set by the first settings-change callback, so the forced mute runs at most once.
     */
    var isLoaded = false
    /**
     * While true, onPause and onResume leave playback alone.
     */
    var keepPlaying = false
    var screen: String? = null
    var isVideoScrolledOut = false
    var isVolumeChecked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPayWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The observer is removed here and not in onPause, so it stays registered across pause and
     * resume; the null check in onResume stops a second registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (settingsObserver != null)
            activity?.contentResolver?.unregisterContentObserver(settingsObserver!!)
    }

    override fun onPause() {
        super.onPause()

        if (!keepPlaying)
            binding.videoPlayer.player?.playWhenReady = false
    }

    var settingsObserver: SettingsObserver? = null

    override fun onResume() {
        super.onResume()

        try {
            if (settingsObserver == null) {
                // The observer is created once. Because notifyForDescendants is true, any change
                // under Settings.System triggers it, not only volume. The first such change while
                // keepPlaying is false mutes the player; if forceMute leaves isMuted false, the
                // flag is also set directly.
                settingsObserver = SettingsObserver {
                    if(!keepPlaying && !isLoaded){
                        isLoaded = true
                        binding.videoPlayer.forceMute()

                        if (!binding.videoPlayer.isMuted) {
                            binding.videoPlayer.isMuted = true
                        }
                    }
                }
                activity?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver!!)
            }
        } catch (e: Exception) {
        }

        // Resumes the banner video whenever the screen returns, unless keepPlaying holds playback
        // as it was.
        if (!keepPlaying)
            binding.videoPlayer.play()

        if (!eventsTracked) {
            // A premium user still sees the paywall, but an invalid_paywall funnel event is sent
            // first. Its plan_id is whatever premiumPlan holds now; in this class premiumPlan is
            // assigned only by onTrialPlanLoaded, which follows the fetch below.
            val isPremiumUser = user?.isPremium == true
            if (isPremiumUser) {
                val invalidEvent = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "invalid_paywall").putParam("screen_class", "paywallfragment15")
                invalidEvent.addProperty("screen", screen)
                invalidEvent.addProperty("source_screen", sourceScreen)
                invalidEvent.addProperty("source_section", sourceSection)
                invalidEvent.addProperty("plan_id", premiumPlan?.id)
                invalidEvent.send()
            }

            // The first fetch sends error = true with no plan_id, unlike showPlanDialog when it
            // has a sourceId.
            viewModel?.fetchTrialPlan(
                paywallType = initialSourceScreen,
                error = true,
                error_message = null,
                plan_id = null,
                series_id = series?.id,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )

            // Set before the events are sent, so they fire once even if a later resume happens
            // quickly.
            eventsTracked = true

            appsFlyerTracker.logInitiatedCheckout(screen, sourceScreen, sourceSection)

            val funnelEvent = AnalyticsLogger.event("payment_funnel")
            funnelEvent.addProperty("status", "viewed")
            funnelEvent.addProperty("screen", screen)
            funnelEvent.addProperty("source_screen", sourceScreen)
            funnelEvent.addProperty("source_section", sourceSection)
            funnelEvent.addProperty("plan_id", premiumPlan?.id)
            funnelEvent.send()

            val viewedEvent = AnalyticsLogger.event("paywall_viewed")
            viewedEvent.addProperty("screen", screen)
            viewedEvent.addProperty("source_screen", sourceScreen)
            viewedEvent.addProperty("source_section", sourceSection)
            viewedEvent.addProperty("plan_id", premiumPlan?.id)
            viewedEvent.send()
        }
    }

    /**
     * Passing a main-looper Handler makes onChange run on the main thread, where the callback can
     * touch the player views.
     */
    class SettingsObserver(val onVolumeChanged: () -> Unit) : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onVolumeChanged()
        }
    }

    override fun getScreenName(): String {
        return screen ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        System.currentTimeMillis()

        AppPrefs.getConfig()

        // viewModel is assigned only here, so the fetches in onResume and the payment callbacks
        // depend on onViewCreated having run; before that, the viewModel?. calls do nothing.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))[PaymentCallbackBridge::class.java]

        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
            // initialSourceScreen copies the value only here, so later changes to sourceScreen do
            // not change the paywall type sent with each fetch.
            initialSourceScreen = sourceScreen!!
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        if (arguments?.containsKey("source_section_index") == true) {
            sourceSectionIndex = arguments?.getInt("source_section_index")
        }

        if (arguments?.containsKey("paywall_data") == true) {
            arguments?.getParcelable<PaywallData>("paywall_data")
        }

        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable<Series>("series")
        }

        if (arguments?.containsKey("show") == true) {
            arguments?.getParcelable<Show>("show")
        }

        // Hands the states view to the hosting activity, so it toggles loading on the same view
        // this fragment uses.
        if (activity is PayWallActivity) {
            (activity as PayWallActivity).mBillingProgressBar = binding.states
        }

        binding.states.showLoading()

        // Releases the player before finishing, so the video stops with the screen.
        binding.ivClose.setOnClickListener {
            binding.videoPlayer.releasePlayer()
            activity?.finish()
        }

        WebView.setWebContentsDebuggingEnabled(false)

        // Scroll and video events are sent to helper listeners that hold this fragment and its
        // binding.
        binding.mainCont.setOnScrollChangeListener(ScrollChangeListener(this, binding))
        binding.videoPlayer.videoListener = VideoPlayerListener2(this, binding)
    }

    /**
     * The result can arrive after the fragment is detached or the activity is finishing; returning
     * early keeps binding and requireActivity from being used then.
     */
    override fun onTrialPlanLoaded(data: TrialPremiumPlanResponse) {
        super.onTrialPlanLoaded(data)
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return

        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE

        // Stored so that later analytics events carry this plan's id.
        premiumPlan = data.plan

        data.bannerVideoBackgroundImageUrl?.let {
            Glide.with(ImageLoader.application).load(it)
                .apply(RequestOptions().transform(RoundedCorners(5))).into(binding.ivImage)
        }

        binding.ratingBar.isClickable = false
        // Non-clickable, with a no-op listener, so the rating bar only displays the value.
        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, _, _ -> }

        binding.ivClose.visibility = View.VISIBLE

        binding.videoPlayer.loadVideo(Uri.parse(data.bannerVideo), data.bannerVideoDuration)

        // A started video is unmuted, which overrides any mute set earlier; the settings observer
        // mutes again only on its first callback.
        binding.videoPlayer.listener = object: UIComponentVideoPlayer4.Listener {
            override fun onVideoBuffering() {
            }

            override fun onVideoStarted() {
                binding.videoPlayer.isMuted = false
            }

            override fun onVideoPlayFailed() {
            }
        }

        // The bar falls back to 4.5 when feedbackDetails or its rating is missing, while tvRating
        // shows the raw value.
        val rate = (data.feedbackDetails?.rating ?: 4.5F)

        binding.ratingBar.rating = rate
        binding.tvRating.text = data.feedbackDetails?.rating.toString()
        binding.tvReview.text = data.feedbackDetails?.subTitle.toString()


        // Only indices 0 to 2 have image views; with five benefits, for example, the icons at
        // indices 3 and 4 are not shown.
        data.benefits?.benefitsList?.let {
            if (it.isNotEmpty())
                it.forEachIndexed { index, s ->
                    if (index == 0)
                        ImageLoader.loadWithPlaceholder(binding.ivImg1, s.icon)

                    if (index == 1)
                        ImageLoader.loadWithPlaceholder(binding.ivImg2, s.icon)

                    if (index == 2)
                        ImageLoader.loadWithPlaceholder(binding.ivImg3, s.icon)
                }
        }

        // Like the benefits, only the first three user images are loaded.
        data.buyCta?.headerDetails?.userImageList?.let {
            if (it.isNotEmpty())
                it.forEachIndexed { index, s ->
                    if (index == 0)
                        ImageLoader.loadWithPlaceholder(binding.ivUser1, s)

                    if (index == 1)
                        ImageLoader.loadWithPlaceholder(binding.ivUser2, s)

                    if (index == 2)
                        ImageLoader.loadWithPlaceholder(binding.ivUser3, s)
                }
        }

        binding.tvCtaDetail.text = data.buyCta?.headerDetails?.title
        binding.tvBuyCta.text = data.buyCta?.title
        // cancelTitle is parsed as HTML in compact mode, so markup in it is shown as styled text.
        binding.tvBottomCta.text = Html.fromHtml(data.buyCta?.cancelTitle, Html.FROM_HTML_MODE_COMPACT)

        data.faq?.let { faq ->
            if (!faq.faqList.isNullOrEmpty() && binding.faqLayout.rcvQuestions.adapter == null) {
                binding.faqLayout.root.visibility = View.VISIBLE
                binding.faqLayout.tvFaqsTitle.text = faq.title

                val faqAdapter = PremiumQnaAdapter(requireContext(), FaqClickListener2(this))

                // The list is added in full, with its size passed as the count, or 0 when faqList
                // is null.
                faqAdapter.addItems(faq.faqList as ArrayList<Any>, false, faq.faqList?.size ?: 0)
                binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                binding.faqLayout.rcvQuestions.adapter = faqAdapter
                binding.faqLayout.rcvQuestions.setItemViewedEvents()
            }
        }

        binding.ctaCont.visibility = View.VISIBLE

        // Both CTAs are the buy click, with the source screen and section current at the time of
        // the click.
        binding.tvBottomCta.setOnClickListener(PremiumPlanClickListener(this, 1))

        binding.cta.setOnClickListener(PremiumPlanClickListener(this, 1))
    }

    /**
     * On an order error the screen shows the message, opens the main activity and finishes itself,
     * so the user leaves the paywall.
     */
    override fun onOrderError(statusCode: Int, errorMessage: String) {
        super.onOrderError(statusCode, errorMessage)
        // Uses the same detached or finishing guard as onTrialPlanLoaded.
        if (activity == null || requireActivity().isFinishing || !isAdded)
            return

        binding.states.hideEmptyState()
        showToast(errorMessage, 0)
        MainActivity.start(requireActivity())
        activity?.finish()
    }

    /**
     * Both branches send source as plan_id and no series_id. With a sourceId, error is false and
     * error_message carries the sourceId; without one, error is true and error_message is null.
     */
    override fun showPlanDialog(source: Int?, sourceScreen: String?, sourceSection: String?, sourceId: String?) {
        pendingSourceId = sourceId
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        binding.states.showLoading()

        if (pendingSourceId != null) {
            viewModel?.fetchTrialPlan(
                paywallType = initialSourceScreen,
                error = false,
                error_message = pendingSourceId!!,
                plan_id = source,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex,
            )
        } else {
            viewModel?.fetchTrialPlan(
                paywallType = initialSourceScreen,
                error = true,
                error_message = pendingSourceId,
                plan_id = source,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )
        }
    }

    /**
     * Only records the source screen, which later fetches and events pick up.
     */
    override fun openWebLink(sourceScreen: String) {
        this.sourceScreen = sourceScreen
    }

    override fun showToast(message: String) {
        this.sourceSection = message
    }

    override fun trackEvent(event: String) {
        pendingSourceId = event
    }
}
