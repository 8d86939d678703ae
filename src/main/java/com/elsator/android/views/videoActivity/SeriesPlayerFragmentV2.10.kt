package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var viewModel: VideoActivityViewModel
    lateinit var binding: FragmentSeriesPlayerV2Binding
    var series: Series? = null
    var show: Show? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    var videoItem: VideoContentUnit? = null
    private lateinit var autoplayMoreLikeThisAdapter: HomeSeriesAdapter
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    var searchQuery: String? = null
    private var startTime: Long = 0
    private var seriesPlayerMetadata: SeriesPlayerMetaData? = null
    private var isTransitionChanged = false
    private lateinit var screenLoadTimeMonitor: ScreenLoadTimeMonitor


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom navigation copies the visibility of each host menu item, matched by itemId.
        val isFromMainActivity = activity is MainActivity
        if (isFromMainActivity) {
            val mainActivity = activity as MainActivity
            val items = mainActivity.getVisibleMenuItems()

            for (item in items) {
                binding.navigation.menu.findItem(item.itemId).isVisible = item.isVisible
            }
        }

        binding.ivQuality.setOnClickListener {
            val fragment = QualitySelectorBottomSheet()
            // Choosing a quality rebuilds the player through the same setExoPlayer call used for
            // the first setup.
            fragment.setListener {
                setExoPlayer()
            }
            fragment.show(parentFragmentManager, fragment.tag)
        }

        // With interaction disabled, touch drags do not start MotionLayout transitions.
        binding.rootContainer.setInteractionEnabled(false)
        (activity as MainActivity).hideShowBlockAllClicks(true)


        // Falls back to 0.86 when there is no user config or no playerHeight. For example, 0.86
        // gives the video container 86% of the height in base_state.
        val height = getUserConfig()?.playerHeight ?: 0.86f
        // Only shrink the video area when a fraction of the screen is configured
        if (height < 1f) {
            binding.rootContainer.getConstraintSet(R.id.base_state)
                .getConstraint(R.id.videoContainer).layout.heightPercent = height
        }

        binding.rootContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // onTransitionChange fires on every progress step, so this flag limits the
                // one-time work to the first step of each transition. It is reset in
                // onTransitionCompleted, so the next drag runs the work again.
                if (!isTransitionChanged){
                    binding.mPlayer.hideControllers()
                    isTransitionChanged = true
                    (activity as MainActivity).setupPip(false)
                    if (binding.swipUp.isVisible){
                        binding.swipUp.a()
                        binding.swipUp.isVisible = false
                    }
                    if (binding.rcvItems.canScrollVertically(-1)) {
                        Log.d("canScrollVertically", "scroll to 0")
                        binding.rcvItems.smoothScrollToPosition(0)
                    }
                }


            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isTransitionChanged = false

                setBottomSeriesDetails()
                // Any state other than the three named ones blocks all clicks, shows the banner
                // and resumes list layout.
                when (currentId) {
                    // In base_state the recommendations list stops laying out. The else branch is
                    // the one that turns layout back on.
                    R.id.base_state -> {
                        (activity as MainActivity).hideShowBlockAllClicks(true)
                        binding.bannerCont.isVisible = true
                        binding.rcvItems.suppressLayout(true)
                    }
                    R.id.pip_state -> {
                        // Each pip_viewed or bottom_player_viewed event is sent once per completed
                        // transition into that state.
                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "pip_viewed")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        binding.bannerCont.isVisible = false
                        updateautoplayvisibility(false, "ontransition completed pip state")
                        // Scrolls back to the top only when the similar-series adapter exists and
                        // holds at least one item.
                        if (similarSeriesAdapter != null && similarSeriesAdapter!!.itemCount > 0) {
                            binding.rcvItems.scrollToPosition(0)
                        }
                    }
                    R.id.bottom_player_state -> {

                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "bottom_player_viewed")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        (activity as MainActivity).hideShowBlockAllClicks(false)
                        binding.bannerCont.isVisible = false
                        updateautoplayvisibility(false, "ontransition completed bottom palyer state")
                        if (similarSeriesAdapter != null && similarSeriesAdapter!!.itemCount > 0) {
                            binding.rcvItems.scrollToPosition(0)
                        }

                    }
                    else -> {
                        (activity as MainActivity).hideShowBlockAllClicks(true)
                        binding.bannerCont.isVisible = true
                        binding.rcvItems.suppressLayout(false)
                    }
                }
                binding.mPlayer.hideControllers()
                (activity as MainActivity).setupPip(getUserConfig()?.isPipAllowed == true && binding.mPlayer.isPlaying)

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        startTime = System.currentTimeMillis()

        // Keeps the screen awake while the player is shown.
        activity
            ?.window
            ?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity
            ?.window
            ?.navigationBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        activity
            ?.window
            ?.statusBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )

        val factory = FragmentViewModelFactory(this)
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(VideoActivityViewModel::class.java)

        // Each string is read only when its key is present, so missing keys keep the defaults: an
        // empty string for the sources and null for the query.
        arguments?.let {

            if (it.containsKey("search_query")) {
                searchQuery = it.getString("search_query")!!
            }

            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")!!
            }

            // Unlike the other keys, meta_data is read without a containsKey check, so a missing
            // key leaves it null.
            seriesPlayerMetadata = it.getParcelable("meta_data") as SeriesPlayerMetaData?

            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")!!
            }

            if (it.containsKey("series")) {
                series = it.getParcelable("series") as Series?
            }

            if (it.containsKey("show")) {
                show = it.getParcelable("show") as Show?
            }
        }
        setExoPlayer()
        setClickListeners()
        // The subscription is kept in rxDisposable, so it is released along with that container.
        rxDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe(
                PlayerActionHandler(this)
            )
        )

        view.getViewTreeObserver()
            .addOnWindowFocusChangeListener { hasFocus ->
                onWindowFocusChanged(this, hasFocus)
            }

        autoplayMoreLikeThisAdapter = HomeSeriesAdapter(
            requireContext(),
            "auto_play",
            object : HomeSeriesAdapter.Listener {
                override fun onPagination(position: Int, page: Int) {
                }

                override fun onItemClick(position: Int, item: Any) {
                    if (item is Series) {
                        EventsManager.setEventName("series_open")
                            .addProperty("series_id", item.id)
                            .addProperty("source_screen", "video_player")
                            .addProperty(
                                "source_section",
                                "more_like_this"
                            )
                            .addProperty("index", position)
                            .addProperty("show_slug", show?.slug)
                            .send()

                        // A tapped recommendation loads in this same fragment. Its source is fixed
                        // to video_player/more_like_this, not the source this screen was opened
                        // with.
                        updateContent(
                            item,
                            "video_player",
                            "more_like_this",
                            searchQuery,
                            show
                        )
                    }
                }

                override fun onScrollBack(isAtTop: Boolean) {
                }
            },
        )
        val rcv = binding.moreSeriesContV3.rcvSeries
        rcv.adapter = autoplayMoreLikeThisAdapter
        rcv.setItemViewedEvents()
        // screenLoadTimeMonitor is lateinit. It must be assigned before this point, or reading it
        // throws UninitializedPropertyAccessException.
        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

}
