package com.elsator.android.views.videoActivity

import android.util.Log
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.TouchConsumer
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.categoryItemsFragment.RecyclerScrollListener
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.widgets.ElsatorMotionLayout
import java.util.UUID
import java.util.concurrent.TimeUnit

class SeriesPlayerFragmentV2 : BaseFragment(),
    VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerV2Binding

    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    var searchQuery: String? = null
    private var isAdaptiveUrl: Boolean = false

    private var seriesPlayerMetadata: SeriesPlayerMetaData? = null


    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null

    private var skipVideoClicked: Boolean = false
    private var viewModel: VideoActivityViewModel? = null

    private var playStartedTime: Long = 0
    private var playBufferTime: Long = 0
    private var seekbarMoved: Boolean = false
    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    private var show: Show? = null

    private var sessionId: String? = null
    var autoPlayType: String = ""
    private var selectedQuality: VideoQualityEnum = VideoQualityEnum.AUTO

    /**
     * Quality is reset to AUTO on every call, even when neither branch below runs. With no earlier
     * item in the list and an empty previous-series list, nothing else happens and no event is
     * sent.
     */
    fun prevVideo(status: String) {
        selectedQuality = VideoQualityEnum.AUTO
        if (CommonUtil.pipCurrentVideoItem > 0) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("video_id", videoItem?.id).addProperty("status", status)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            // Set before jumpTo so the move is flagged as a user skip rather than a natural end of
            // playback.
            skipVideoClicked = true
            CommonUtil.pipCurrentVideoItem -= 1
            binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
            // Prev stays enabled at index 0 while previous series remain, because the else-branch
            // can still load one.
            if (CommonUtil.pipCurrentVideoItem == 0 && CommonUtil.autoPlayPreviousSeriesList.isEmpty()) {
                updatePrevButton(false)
            }
            // Stepping back means a later item exists, so next is always enabled here.
            updateNextButton(true)
            updateCurrentVideoItem()
        } else if (CommonUtil.autoPlayPreviousSeriesList.isNotEmpty()) {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("video_id", videoItem?.id).addProperty("status", status)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            // At the first item of this list, going back loads a previous series instead of
            // seeking within the list.
            fetchAutoPlaySeries("prev")
        }
    }

    fun recordVideoSessionEvents(
        eventName: String,
        currentPosition: Int,
        duration: Int
    ) {
        // Bottom-player state is checked first, so it is reported even if the PIP check would also
        // be true.
        val playerState = when {
            isInBottomPlayerState() -> "bottom_player"
            isInPIPState() -> "pip_state"
            else -> "normal_state"
        }
        val generatedId = UUID.randomUUID().toString()

        // With no sessionId, each call gets a fresh random id, so such events share no session.
        PlayerEventsManager.sendEvent(
            eventName = eventName,
            sessionId = sessionId ?: UUID.randomUUID().toString(),
            currentPosition = currentPosition,
            duration = duration,
            sourceScreen = sourceScreen,
            sourceSection = sourceSection,
            contentType = "series",
            contentId = series?.id,
            playStartedTime = playStartedTime.toInt() * 100,
            playBufferTime = playBufferTime.toInt() * 100,
            seekBarMoved = seekbarMoved,
            isAdaptiveUrl = isAdaptiveUrl(),
            autoPlayType = autoPlayType,
            showSlug = show?.slug,
            playerState = playerState,
            videoSize = binding.mPlayer.getPlayingVideoSize().toString(),
            categorySlug = seriesPlayerMetadata?.categorySlug
        )
    }



    fun recyclerViewObserver() {
        binding.rcvItems.viewTreeObserver.addOnScrollChangedListener(
            RecyclerScrollListener(this, 2)
        )
    }

    fun reportContentEvents(eventName: String, issue: ReportIssue? = null) {

        val eventBuilder = EventsManager.setEventName(eventName)
        eventBuilder.addProperty("video_id", videoItem?.id)
        eventBuilder.addProperty("search_query", searchQuery)

        // Report fields are added only when an issue is given; otherwise only video_id and
        // search_query are sent.
        if (issue != null) {
            eventBuilder.addProperty("report_content_item_id", issue.id)
            eventBuilder.addProperty("report_content_item_slug", issue.slug)
            eventBuilder.addProperty("report_content_item_selected", issue.selected)
        }
        eventBuilder.send()
    }

    fun rewind(status: String) {
        EventsManager.setEventName("series_actions")
            .addProperty("status", status)
            .addProperty("series_id", series?.id).addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection).addProperty("video_id", videoItem?.id)
            .addProperty("show_slug", show?.slug)
            .send()
        binding.mPlayer.rewind()
        // The rewind arrows restart from progress 0 and the forward arrows are hidden, so only one
        // direction shows at a time.
        binding.rewindArrows.progress = 0f
        binding.rewindArrows.visibility = View.VISIBLE
        binding.rewindArrows.e()
        binding.forwardArrows.visibility = View.GONE
        binding.forwardArrows.d()
        binding.forwardArrows.progress = 0f
        // The arrows are hidden again one second after the rewind.
        binding.rewindArrows.postDelayed(HideArrowsRunnable(binding, 1), 1000L)

    }

    fun saveUnSaveSeries(action: String) {
        // Only "save" marks the series saved; any other action string marks it unsaved. The flag
        // changes locally before the request, so the adapter reflects it at once.
        series?.saved = action == "save"
        // Requires a non-null series with a non-null id, or this throws.
        viewModel?.saveUnSaveSeries(series?.id!!, action)
        binding.states.hideViewItself()
        binding.rcvItems.suppressLayout(false)
        similarSeriesAdapter?.updateSeriesActions(series)
    }

    fun setBottomSeriesDetails() {
        binding.apply {
            tvBottomTitle.text = series?.actualDisplayTitle
            tvBottomTitle.isSelected = true
            // Shows a 1-based position; index 2 of 5 items reads "3/5".
            tvSeriesProgress.text =
                "${CommonUtil.pipCurrentVideoItem + 1}/${CommonUtil.playerVideoItems.size}  "

            if (CommonUtil.playerVideoItems.size == 1) {
                // this is series having only one episode
                // so no need to show episode number
                tvSeriesProgress.visibility = View.GONE
            } else {
                tvSeriesProgress.visibility = View.VISIBLE
            }
            // Durations are in seconds and are converted to milliseconds for formatting; 90
            // becomes 90000.
            exoDuration.text =
                TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(videoItem?.duration ?: 0L))
                    .toString()
            exoPosition.text =
                TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(CommonUtil.pipVideoSeekPosition))
            // Max and progress both stay in seconds. A missing duration falls back to a max of
            // 100.
            seriesProgress.max = (videoItem?.duration ?: 100L).toInt()
            seriesProgress.progress = CommonUtil.pipVideoSeekPosition.toInt()
        }
    }


    fun setClickListeners() {
        binding.apply {
            rootContainer.setClickListener(object : ElsatorMotionLayout.Listener {
                override fun onSingleClick() {
                    // A tap on the collapsed bottom player expands it to the base state. In any
                    // other state it only shows or hides the controls.
                    if (isInBottomPlayerState()) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("status", "bottom_player_clicked")
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", getSourceScreen())
                            .addProperty("source_section", getSourceSection())
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        rootContainer.transitionToState(R.id.base_state)
                    } else {
                        mPlayer.toggleControllerVisibility()
                    }
                }

                override fun onDoubleClick(isLeftSide: Boolean) {
                    // Double taps seek only while video is playing. They are ignored in the bottom
                    // player and while paused.
                    if (!isInBottomPlayerState()) { // Only process double-click when not in the bottom player state
                        val isPlaying = binding.mPlayer.isPlaying()
                        if (isPlaying) {
                            // Handle double-click logic
                            if (isLeftSide) {
                                Log.d(TAG, "Left side of screen clicked")
                                rewind("rewind_clicked")
                            } else {
                                Log.d(TAG, "Right side of screen clicked")
                                forward("forward_clicked")
                            }
                        }
                    }
                }
            })

            playerAnchor.setOnTouchListener(TouchConsumer(1))
            rcvItems.setOnTouchListener(TouchConsumer(2))

            // The integer passed to each shared listener selects which action that view triggers.
            ivBack.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 5))
            ivCloseBottomPlayer.setOnClickListener(
                PlayerClickListener(
                    this@SeriesPlayerFragmentV2,
                    this,
                    4
                )
            )

            ivMenu.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 6))
            ivPrev.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 7))
            ivPrevBottom.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 8))
            ivNext.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 9))
            ivNextBottom.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 10))

            ivReplay.setOnClickListener(
                PlayerClickListener(
                    this@SeriesPlayerFragmentV2,
                    this,
                    5
                )
            )
            ivReplayBottom.setOnClickListener(
                PlayerClickListener(
                    this@SeriesPlayerFragmentV2,
                    this,
                    0
                )
            )

            ivFullscreen.setOnClickListener(
                PlayerClickListener(
                    this@SeriesPlayerFragmentV2,
                    this,
                    1
                )
            )

            ivPlayPause.setOnClickListener(PlayerClickListener(this, this@SeriesPlayerFragmentV2, 2))
            ivPlayPauseBottom.setOnClickListener(
                PlayerClickListener(
                    this,
                    this@SeriesPlayerFragmentV2,
                    3
                )
            )

            ivCloseV3.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 0))
            imgCardV3.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 1))
            ctaCardV3.setOnClickListener(SeriesClickListener(this@SeriesPlayerFragmentV2, 2))

            autoPlayNextSeries.ivClose.setOnClickListener(
                SeriesClickListener(
                    this@SeriesPlayerFragmentV2,
                    3
                )
            )
            autoPlayNextSeries.ctaCard.setOnClickListener(
                SeriesClickListener(
                    this@SeriesPlayerFragmentV2,
                    4
                )
            )

            // setting item selection listener
            navigation.setOnNavigationItemSelectedListener(NavigationItemListener(this@SeriesPlayerFragmentV2, this))
        }
    }
}
