/*
 * Shows a course's video list, or search results for a prompt, along with a plan purchase card.
 * `newInstance` packs the arguments. `onViewCreated` reads them, resets `viewModel.isLoading` and
 * starts either a slug fetch or a prompt search. Results come back through the `onLoading`,
 * `onSuccess` and `onError` callbacks. The first successful response builds the adapter and
 * header, and later responses only append rows. `viewModel.isLoading`, `adapter` and `course`
 * carry that state between calls, while two performance tracers time the screen from attach to
 * first draw and from view creation to the first result.
 */
package app.course.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.constants.BundleConstants.SOURCE_SCREEN
import com.elsator.android.constants.BundleConstants.SOURCE_SECTION
import com.elsator.android.constants.BundleConstants.STATUS
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.CourseApiResponse
import com.elsator.android.views.commonAdapter.SeriesAdapter2
import app.adapters.SpacingItemDecoration
import app.analytics2.AppUtils2
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.popularshows.ActionDispatcher
import app.model4.ScreenOrigin
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import events2.Event
import events2.EventBus
import extensions.gone
import extensions.visible
import app.viewbinding.CourseBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Course screen that also serves as the callback target for its own course request.
 */
class CourseDetailFragment : BaseFragment(), CourseRequest.Callback2 {
    lateinit var viewModel: ShowsViewModel
    /**
     * Created by the first successful response in `onSuccess` and reused for every later page.
     */
    var adapter: SeriesAdapter2? = null
    var sourceSection: String? = null
    var sourceScreen: String? = null
    private var title: String? = null
    var course: Course? = null
    private var prompt: String? = null
    private var categoryId: Long? = null
    /**
     * Started in `onAttach` and handed the view in `onViewCreated` to time until the first draw.
     */
    private val viewTracker = ScreenLoadTracer(ScreenName.Show)
    /**
     * Started in `onViewCreated` with the premium flag and stopped with "success" or "failure" by
     * the request callbacks.
     */
    private val analytics = ScreenReadyTrace(ScreenName.Show)
    var binding: CourseBinding? = null
    /**
     * Holds the loader-text coroutine so that `hideLoading` can stop it.
     */
    private var loadJob: Job? = null
    val loadingMessages = listOf(
        "Picking best video...",
        "Finding more videos...",
        "Making your step-by-step-plan..."
    )

    override fun onSuccess(response: CourseApiResponse) {
        // A late response after the fragment has left its host is dropped, since `requireContext`
        // and `getString` below need an attached fragment.
        if (!isAdded) return

        hideLoading()

        // Setup runs only while viewModel.isLoading is false. It is set true below and not reset
        // here, so later responses (further pages) reuse the existing adapter
        // instead of rebuilding it.
        if (!viewModel.isLoading) {
            // The incoming course replaces the argument course, but its completion flag is carried
            // over: an argument course with `isCompleted` true keeps `course.isCompleted` true
            // even if the response says otherwise.
            val autoAdvance = course?.isCompleted ?: false

            course = response.course
            course?.isCompleted = autoAdvance

            binding?.rcvItems?.apply {
                this@CourseDetailFragment.adapter = SeriesAdapter2(requireContext(), SeriesItemListener(this@CourseDetailFragment))
                layoutManager = LinearLayoutManager(this@CourseDetailFragment.context)
                adapter = this@CourseDetailFragment.adapter
                this.sourceSection = "series"
                this.sourceScreen = "course"
                trackVisibleItems()
                addItemDecoration(
                    SpacingItemDecoration(
                        0, 0, 0, 0,
                        this@CourseDetailFragment.resources.getDimensionPixelSize(R.dimen._100sdp),
                        0
                    )
                )
            }
            // Marks the list as built, so responses that arrive later skip the setup above.
            viewModel.isLoading = true
        }

        binding?.run {
            // The header block runs only while the adapter is still empty. On the first response
            // it fills the header and then the items are added below, and on the next page the
            // size is already above zero, so the header is left alone.
            if (adapter?.items?.size == 0) {
                if (response.plan != null) {
                    planCont.visible()

                    AnalyticsLogger.event("payment_funnel")
                        .putParam("status", "plan_cta_viewed")
                        .putParam("screen", "course")
                        .putParam("source_screen", sourceScreen)
                        .putParam("source_section", sourceSection)
                        .putParam("course_slug", course?.slug)
                        .send()

                    // Uses the same plan card click action number 2, as the existing comment below
                    // notes.
                    tvCtaTitle.text = response.plan?.title

                    if (response.plan?.durationText != null) {
                        tvCtaSubTitle.text = response.plan?.durationText
                        tvCtaSubTitle.visible()
                    } else {
                        tvCtaSubTitle.gone()
                    }

                    // The plan CTA: funnel event and paywall (CourseClickListener action 2).
                    buyNowCard.setOnClickListener(CourseClickListener(this@CourseDetailFragment, 2))
                } else {
                    planCont.gone()
                }

                toolbar.setNavigationOnClickListener(CourseClickListener(this@CourseDetailFragment, 0))
                course?.bannerImage?.let { bannerImage ->
                    imgCard.visible()
                    ImageLoader.loadWithPlaceholder(ivImage, bannerImage)
                }
                tvListTitle.visible()
                // Shows the count of this first response's list only, because this block does not
                // run again once items exist.
                tvListTitle.text = "${response.seriesList?.size} Videos"

                appBar.visible()

                // When the screen was opened from a prompt, the title already shows the prompt
                // text set in `onViewCreated`, so the course title and description are written
                // only when there is no prompt.
                if (prompt.isNullOrEmpty()) {
                    tvTitle.text = course?.title
                    tvSubtitle.visible()
                    tvSubtitle.text = course?.description
                }

                toggleShimmer(false)
            }

            val seriesList = response.seriesList
            if (!seriesList.isNullOrEmpty()) {
                val newList = ArrayList<Any>()
                newList.addAll(seriesList)
                // Trailing item type depends on whether the course is completed
                val config = config
                if (config == null || !config.enableLearningJourneySearch) {
                    if (course?.isCompleted == true) {
                        newList.add(24)
                    } else {
                        newList.add(25)
                    }
                }
                // The count passed is the number of series only, leaving out the trailing marker
                // item added above.
                adapter?.addItems(newList, response.hasMore, seriesList.size)
            }

            // The screen closes only when nothing was ever shown and the list is null, while an
            // empty but non-null list leaves the screen open.
            if (adapter?.items?.size == 0 && response.seriesList == null) {
                showToast(getString(R.string.something_went_wrong), 0)
                closeFragment()
            }
        }

        analytics.stopReadyTrace("success")

        binding?.progressBar?.gone()
    }

    override fun onError(code: Int, message: String) {
        // The same detached-fragment guard as in `onSuccess`.
        if (!isAdded) return

        hideLoading()

        // The empty state appears only when no list has been attached yet, so a failed later page
        // keeps the rows already shown.
        if (binding?.rcvItems?.adapter == null) {
            binding?.states?.setEmptyStateTitleV2(message)
            toggleShimmer(false)
        }

        analytics.stopReadyTrace("failure")

        binding?.progressBar?.gone()
    }

    /**
     * Shows the full-screen loader and steps its caption through `loadingMessages` on the view's
     * lifecycle scope.
     */
    override fun onLoading() {
        binding?.journeyLoader?.visible()

        // Rotates the loader text through the loading messages
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            var textIndex = 0
            while (isActive) {
                binding?.journeyLoaderText?.text = loadingMessages[textIndex]
                textIndex = (textIndex + 1) % loadingMessages.size
                // Stops after the last message instead of cycling. With three messages the texts
                // appear at 0, 2 and 4 seconds, and the last one stays until `hideLoading`.
                if (textIndex == 0) break
                delay(2000)
            }
        }
    }

    /**
     * The view is touched only while the fragment is attached, but the caption job is cancelled in
     * every case.
     */
    private fun hideLoading() {
        if (isAdded) {
            binding?.journeyLoader?.gone()
        }
        loadJob?.cancel()
    }

    /**
     * Starts or stops the shimmer placeholder, which is shown while a course fetch is pending and
     * removed on the first success or on an error with no list.
     */
    private fun toggleShimmer(show: Boolean) {
        if (show) {
            binding?.shimmer?.rootShimmer?.startShimmer()
            binding?.shimmer?.rootShimmer?.visible()
        } else {
            binding?.shimmer?.rootShimmer?.stopShimmer()
            binding?.shimmer?.rootShimmer?.gone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewTracker.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CourseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the queue that holds the event bus subscription added in `onViewCreated`.
        queue.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils2.conversationList.add(ScreenOrigin.SHOW.id)
        // Every argument is optional, and fields whose keys are absent stay null.
        arguments?.run {
            if (containsKey("course")) {
                course = getParcelable("course")
            }

            if (containsKey("prompt")) {
                prompt = getString("prompt")
            }

            if (containsKey("category_id")) {
                categoryId = getLong("category_id")
            }

            if (containsKey("source_section")) {
                sourceSection = getString("source_section")
            }

            if (containsKey("source_screen")) {
                sourceScreen = getString("source_screen")
            }

            if (containsKey("title")) {
                title = getString("title")
            }

            if (containsKey("status")) {
                getString("status")
            }
        }
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory2(this)
        )[ShowsViewModel::class.java]
        // The view model outlives the view, so a new view needs its list set up again.
        viewModel.isLoading = false

        // A missing user counts as not premium.
        analytics.startReadyTrace(user?.isPremium ?: false)

        // A course argument takes priority over a prompt. With neither one, no request is made and
        // the shimmer is never shown.
        when {
            course != null -> {
                toggleShimmer(true)
                // The course argument must carry a non-null slug.
                viewModel.fetchBySlug(course?.slug!!)
            }

            // The prompt is shown as the title at once and then used for the search, with
            // `categoryId` left null when it was not passed.
            prompt.isNullOrEmpty().not() -> {
                binding?.tvTitle?.text = prompt
                viewModel.search(prompt!!, categoryId)
            }
        }

        binding?.toolbar?.run {
            setNavigationOnClickListener(CourseClickListener(this@CourseDetailFragment, 0))
        }

        // The title comes only from the arguments, so it is null when `newInstance` left it out.
        binding?.toolbar?.setTitle(title)

        viewTracker.registerFirstDrawListener(view)
        // App events (a series' five-second play mark) reach the list through ActionDispatcher kind 6.
        val disposable = EventBus.observe(Event::class.java)
            .subscribe { ActionDispatcher(this, 6).invoke(it) }
        // The subscription lives in `queue` so that it can be cleared together with the view.
        queue.add(disposable)

        // Search within the course (CourseClickListener action 1).
        binding?.ivSearchIcon?.setOnClickListener(CourseClickListener(this, 1))

        // Logged once per view creation, with null source fields when the arguments did not
        // include them.
        AnalyticsLogger.event("course")
            .putParam("status", "course_screen_viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("course_slug", course?.slug)
            .send()


        arguments?.run {
            // An optional "referrer" argument seeds the view model's search text.
            if (containsKey("referrer")) {
                viewModel.searchText = getString("referrer")
            }
        }
    }

    companion object {
        const val TAG = "CourseDetailFragment"

        /**
         * Builds the fragment with only the arguments that carry a value, so `onViewCreated` sees
         * missing keys as null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            course: Course?,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            title: String? = null,
            prompt: String? = null,
            categoryId: Long? = null
        ): CourseDetailFragment {
            val fragment = CourseDetailFragment()
            val args = Bundle()
            if (course != null) {
                args.putParcelable("course", course)
            }
            // The string extras are stored only when `AppUtils2.isNotBlank` accepts them.
            if (AppUtils2.isNotBlank(sourceScreen)) {
                args.putString("source_screen", sourceScreen)
            }
            if (AppUtils2.isNotBlank(sourceSection)) {
                args.putString("source_section", sourceSection)
            }
            if (AppUtils2.isNotBlank(title)) {
                args.putString("title", title)
            }
            // The prompt is tested only for emptiness, so a whitespace-only prompt is still
            // stored.
            if (!prompt.isNullOrEmpty()) {
                args.putString("prompt", prompt)
            }
            // Stored only when non-null, so `onViewCreated` never reads a default from `getLong`
            // for a missing key.
            if (categoryId != null) {
                args.putLong("category_id", categoryId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
