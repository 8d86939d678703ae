/*
 * Shows the intro screen for one series and fills it from callbacks sent by a view-model
 * controller. newInstance stores the series, search query and source labels in arguments.
 * onCreateView checks that every required child view exists before binding. onViewCreated reads
 * the arguments back, asks SeriesActionController to load the intro, sets up the click listeners
 * and subscribes to the event bus. The controller answers through the SeriesDetailView methods:
 * onIntroLoaded fills stats, images, buttons, tags and topics, onIntroError puts the message in
 * the empty-state widget, and onSaveSuccess posts the series back onto the bus, where this
 * fragment's own subscriber updates the bookmark icon.
 */
package app.series.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SeriesVideoAdapter
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.adapters.SeriesTagAdapter
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.container.FragmentViewModelFactory2
import app.container.BaseFragment
import app.model4.AppEvent
import app.model4.ScreenOrigin
import com.elsator.android.databinding.ActivitySeriesIntroV2Binding
import events2.Event
import events2.EventBus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Series intro screen: shows the series details, its tags and topics,
 * with play/continue or unlock actions depending on whether the series is locked.
 */
class SeriesIntroFragment : BaseFragment(), SeriesDetailPresenter.SeriesDetailView {

    /**
     * Assigned only in onCreateView, and only after every child check passes; it is lateinit, so
     * reading it before then throws.
     */
    lateinit var binding: ActivitySeriesIntroV2Binding
    /**
     * Created in onViewCreated through ViewModelProvider, so it is null until then and every call
     * on it uses a safe call.
     */
    var viewModel: SeriesActionController? = null
    /**
     * Starts as the series passed in the arguments and is replaced by response.series in
     * onIntroLoaded, so later callbacks and analytics read the loaded copy.
     */
    var series: Series? = null
    private var adapter: SeriesVideoAdapter? = null
    /**
     * Replaced only when a loaded response carries a plan, so a response without one keeps the
     * earlier value; before any load it is null.
     */
    var premiumPlan: PremiumItemPlan? = null
    /**
     * These three strings stay empty unless the matching argument key is present.
     */
    var sourceScreen: String = ""
    var sourceSection: String = ""
    var searchQuery: String = ""
    /**
     * Starts true but is recomputed on load, where it is true only when isLocked is exactly false;
     * a null isLocked therefore shows the unlock button.
     */
    var isUnlocked: Boolean = true
    /**
     * Kept separately so onDestroyView can dispose this one subscription without touching the
     * controller's composite.
     */
    private var busDisposable: Disposable? = null

    companion object {
        const val TAG = "SeriesIntroFragment"

        /**
         * A value is stored only when present: series and searchQuery when non-null, the source
         * labels when AppUtils2.isNotBlank accepts them. Any key left out means onViewCreated
         * keeps its default.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            searchQuery: String? = null
        ): SeriesIntroFragment {
            val fragment = SeriesIntroFragment()
            val args = Bundle()
            series?.let { args.putParcelable("series", it) }
            searchQuery?.let { args.putString("search_query", it) }
            if (AppUtils2.isNotBlank(sourceScreen)) args.putString("source_screen", sourceScreen)
            if (AppUtils2.isNotBlank(sourceSection)) args.putString("source_section", sourceSection)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the container only supplies layout params.
        val view = inflater.inflate(R.layout.activity_series_intro_v2, container, false)
        // Binds every required child view; yields the id of the first one that is missing
        val missingId = run {
            // The run block produces an Int only on failure. On success, the inlined lambda's
            // return binding.root leaves onCreateView directly, so the throw below is reached only
            // when an id was missing.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.btnCont) == null) return@run R.id.btnCont
            val buyNowBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buyNowBtn)
                ?: return@run R.id.buyNowBtn
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.detailCont) == null) return@run R.id.detailCont
            // The root must itself be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException instead of reporting a missing id.
            val layout = view as ConstraintLayout
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard) == null) return@run R.id.imgCard
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                ?: return@run R.id.ivBack
            val ivImageBlur = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImageBlur)
                ?: return@run R.id.ivImageBlur
            val ivSave = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSave)
                ?: return@run R.id.ivSave
            val ivShare = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
                ?: return@run R.id.ivShare
            val mainCont = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.mainCont)
                ?: return@run R.id.mainCont
            val playBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.playBtn)
                ?: return@run R.id.playBtn
            val rcvAll = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvAll)
                ?: return@run R.id.rcvAll
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.rcvCard) == null) return@run R.id.rcvCard
            val rcvTags = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvTags)
                ?: return@run R.id.rcvTags
            val seriesImageIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.seriesImageIv)
                ?: return@run R.id.seriesImageIv
            val states = ViewBindings.findChildViewById<UIComponentEmptyStates>(view, R.id.states)
                ?: return@run R.id.states
            val tvAbout = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAbout)
                ?: return@run R.id.tvAbout
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAboutlabel) == null) return@run R.id.tvAboutlabel
            val tvDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDuration)
                ?: return@run R.id.tvDuration
            val tvNTopics = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvNTopics)
                ?: return@run R.id.tvNTopics
            val tvRating = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRating)
                ?: return@run R.id.tvRating
            val tvSeriesTitle1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSeriesTitle1)
                ?: return@run R.id.tvSeriesTitle1
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tvStar) == null) return@run R.id.tvStar
            val tvTags = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTags)
                ?: return@run R.id.tvTags
            val tvTopics = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTopics)
                ?: return@run R.id.tvTopics
            val viewGradient = ViewBindings.findChildViewById<View>(view, R.id.viewGradient)
                ?: return@run R.id.viewGradient

            // Binding runs only after all checks pass, so a layout missing any checked view never
            // produces a binding.
            binding = ActivitySeriesIntroV2Binding.bind(view)

            // If the root has a LayoutTransition, this stops its change animations from also
            // animating the parent views; with no transition set, the safe call does nothing.
            layout.layoutTransition?.setAnimateParentHierarchy(false)

            return binding.root
        }
        // The exception names the missing view by its resource name, built from the id the run
        // block returned.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key is read only when present. The !! on the string reads relies on newInstance
        // never storing null for those keys.
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")!!
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")!!
        }
        if (arguments?.containsKey("search_query") == true) {
            searchQuery = arguments?.getString("search_query")!!
        }

        // Scoped to this fragment, so the same controller instance is returned while the fragment
        // lives, including across configuration changes.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))
            .get(SeriesActionController::class.java)

        // Loading shows first. onIntroLoaded then hides the empty state and reveals mainCont,
        // while onIntroError replaces the progress with the message.
        binding.states.showLoading()
        // Requires an argument series with a non-null slug; without one, the !! throws before any
        // request is made.
        viewModel?.loadIntroSeries(series?.slug!!, series?.lastContentUnit)

        // Appends the series-info screen id to the shared AppUtils2 list each time the view is
        // created.
        AppUtils2.conversationList.add(ScreenOrigin.SERIES_INFO_SCREEN.id)

        // Back button
        binding.ivBack.setOnClickListener(ActionClickListener(this, 0))

        // Screen view analytics
        val event = AnalyticsLogger.newEvent("series_detail_intro")
        // Sent once per view creation, using ids from the argument series, because loading has
        // only just started.
        event.addProperty("status", "viewed")
        event.addProperty("series_id", series?.id)
        event.addProperty("series_title", series?.title)
        event.addProperty("series_slug", series?.slug)
        event.addProperty("source_screen", sourceScreen)
        event.addProperty("source_section", sourceSection)
        event.send()
        // trackPaymentFunnel sends nothing here for a missing or premium user.
        trackPaymentFunnel("viewed")

        // "Unlock" button
        binding.buyNowBtn.text = "Unlock with ${getString(R.string.home_title)} plus"
        // Each control gets an ActionClickListener holding this fragment and its own index: 0
        // back, 1 unlock, 2 play, 3 topics, 4 share, 5 bookmark.
        binding.buyNowBtn.setOnClickListener(ActionClickListener(this, 1))

        // Play/Continue button
        binding.playBtn.setOnClickListener(ActionClickListener(this, 2))

        // Topics button
        binding.tvTopics.setOnClickListener(ActionClickListener(this, 3))

        // Share button
        binding.ivShare.setOnClickListener(ActionClickListener(this, 4))

        // Bookmark button
        binding.ivSave.setOnClickListener(ActionClickListener(this, 5))

        // Listen to event bus events for as long as the view lives
        viewModel?.let { vm ->
            vm.client?.mAppDisposable?.add(
                EventBus.observe(Event::class.java)
                    .subscribe(Consumer { event ->
                        event as Event
                        // The subscription is made only when both client and mAppDisposable are
                        // non-null, because the safe calls skip evaluating the subscribe argument
                        // otherwise. Event types other than UPDATE_SERIES pass through with no
                        // effect.
                        if (event.type == AppEvent.UPDATE_SERIES) {
                            // The saved-state change arrives as the updated series (what
                            // onSaveSuccess posts); its isSaved picks the bookmark icon.
                            val saved = (event.items[0] as Series).isSaved == true
                            // Uses the same two icons as onIntroLoaded, so a bus update and the
                            // initial load show the same state.
                            if (saved) {
                                binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                            } else {
                                binding.ivSave.setImageResource(R.drawable.ic_bookmark)
                            }
                        }
                    }).also { busDisposable = it }
            )
        }
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops the consumer from touching binding views once
        // they are gone. Setting the field to null lets a recreated view store its own
        // subscription.
        busDisposable?.dispose()
        busDisposable = null
        super.onDestroyView()
    }

    override fun onIntroLoaded(response: SeriesApiResponse) {
        // The controller may answer after the fragment has detached. Returning here avoids
        // requireContext and getString, which need an attached fragment.
        if (!isAdded) return

        binding.states.hideEmptyState()
        binding.mainCont.visibility = View.VISIBLE

        series = response.series
        // For example, isLocked false gives true and shows play; isLocked true or null gives false
        // and shows only the unlock button.
        isUnlocked = series?.isLocked == false

        // Stats
        binding.tvNTopics.text = "${series?.nUnits} Topics"
        binding.tvRating.text = "${series?.rating}"
        val dur = series?.duration?.toInt()!!
        // Requires a non-null duration. Under 60 seconds it shows seconds, otherwise whole minutes
        // rounded down: 45 gives "45s", 60 gives "1m", 125 gives "2m".
        binding.tvDuration.text = if (dur < 60) "${dur}s" else "${TimeUnit.SECONDS.toMinutes(dur.toLong())}m"
        binding.tvAbout.text = series?.description

        response.plan?.let { premiumPlan = it }
        binding.tvSeriesTitle1.text = series?.actualImageTitle

        // Series cover and its blurred background
        ImageLoader.loadWithPlaceholder(binding.seriesImageIv, series?.image)
        // Both image views load the same series image; one shows it plainly, the other blurred as
        // the background.
        ImageLoader.loadBlurred(binding.ivImageBlur, series?.image)

        // Button visibility
        if (isUnlocked) {
            binding.playBtn.visibility = View.VISIBLE
            binding.buyNowBtn.visibility = View.GONE
            // Label priority: a completed series shows "start again" first, then a non-null
            // playCuSlug shows "continue", and otherwise it shows "start now".
            if (series?.isCompleted == true) {
                binding.playBtn.text = getString(R.string.start_again)
            } else {
                if (series?.playCuSlug != null) {
                    binding.playBtn.text = getString(R.string.continue1)
                } else {
                    binding.playBtn.text = getString(R.string.start_now)
                }
            }
        } else {
            binding.playBtn.visibility = View.GONE
            binding.buyNowBtn.visibility = View.VISIBLE
        }

        // Tags
        val tags = series?.primaryTags
        if (!tags.isNullOrEmpty()) {
            // The old adapter and layout manager are cleared, so each load installs a fresh
            // FlexboxLayoutManager that wraps tags across lines; the tag click handler does
            // nothing.
            binding.rcvTags.adapter = null
            binding.rcvTags.layoutManager = null
            val adapter2 = SeriesTagAdapter(requireContext(), tags) { }

            val layoutManager = FlexboxLayoutManager(binding.rcvTags.context)
            binding.rcvTags.layoutManager = layoutManager
            binding.rcvTags.setHasFixedSize(false)
            binding.rcvTags.adapter = adapter2
        } else {
            // With no tags, both the label and the list are hidden.
            binding.tvTags.visibility = View.GONE
            binding.rcvTags.visibility = View.GONE
        }

        // Bookmark state
        if (series?.isSaved == true) {
            // Same icon choice as the bus subscriber, here taken from the loaded series.
            binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
        } else {
            binding.ivSave.setImageResource(R.drawable.ic_bookmark)
        }

        // Topics list
        val units = response.videoContentUnits
        if (!units.isNullOrEmpty()) {
            // A new adapter is built on each load, starting empty and carrying the lock state. The
            // cast below needs videoContentUnits to be an ArrayList at runtime.
            if (binding.rcvAll.adapter != null) binding.rcvAll.adapter = null
            adapter = SeriesVideoAdapter(
                requireContext(),
                ArrayList(),
                isUnlocked,
                ItemClickListener(this)
            )
            binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.rcvAll.adapter = adapter
            // Items are added together with hasMore and the unit count. A null or empty unit list
            // leaves the topic list unchanged.
            adapter?.addItems(units as ArrayList<Any>, response.hasMore, units.size)
        }
    }

    override fun onIntroError(code: Int, message: String) {
        // Only the progress is hidden; the message becomes the empty-state title, and mainCont
        // keeps its current visibility.
        binding.states.hideProgress()
        binding.states.setEmptyStateTitleV2(message)
    }

    override fun onSaveSuccess(action: String) {
        if (isAdded) {
            // Only the "save" action shows a toast; any other action string posts the update
            // silently.
            if ("save" == action) {
                showToast(getString(R.string.series_saved), Toast.LENGTH_SHORT)
            }
            // Requires series to be non-null. The subscriber reads isSaved from this object, so
            // the icon follows whatever the series holds when this is posted.
            EventBus.post(Event(AppEvent.UPDATE_SERIES, series!!))
        }
    }

    override fun onSaveError(code: Int, message: String, action: String) {
        // No-op
    }

    override fun onPlansRefreshed(plansResponse: PremiumPlansResponse) {
        // No-op
    }

    override fun onPlansError(code: Int, message: String) {
        // No-op
    }

    /**
     * Logs a `payment_funnel` event with the given status; only for non-premium users.
     */
    fun trackPaymentFunnel(status: String, errorMessage: String? = null, statusCode: Int? = null) {
        // Only track for free users
        val user = user ?: return
        // user comes from the base fragment; a null user or a premium one sends no event.
        if (user.isPremium) return

        // error_message and status_code are null unless the caller passes them.
        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.addProperty("screen", "series_detail_intro")
        event.addProperty("status", status)
        event.addProperty("source_screen", sourceScreen)
        event.addProperty("source_section", sourceSection)
        event.addProperty("series_slug", series?.slug)
        event.addProperty("series_title", series?.title)
        // Null until a loaded response supplies a plan, so the "viewed" event from onViewCreated
        // has no coupon code.
        event.addProperty("coupon_code", premiumPlan?.appliedCouponCode)
        event.addProperty("error_message", errorMessage)
        event.addProperty("status_code", statusCode)
        event.addProperty("series_id", series?.id)
        event.send()
    }
}
