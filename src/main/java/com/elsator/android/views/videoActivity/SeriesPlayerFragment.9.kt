package com.elsator.android.views.videoActivity

import android.os.Handler
import android.os.Looper
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.utils.CommonUtil as CU
import com.elsator.android.views.base.BaseFragment

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Fragment that plays one series as a list of videos. The current index and the prev/next
 * visibility live in the shared CU.pip* fields, not in the fragment itself.
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {
    private lateinit var binding: FragmentSeriesPlayerBinding
    private var viewModel: VideoActivityViewModel? = null

    private var videoItem: VideoContentUnit? = null

    private var startTime: Long = 0

    private var videoItems: ArrayList<VideoContentUnit> = ArrayList()
    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    private var sessionId: String? = null
    private var searchQuery: String? = null
    private var playStartedTime: Long = 0
    private var playBufferTime: Long = 0
    private var seekbarMoved: Boolean = false
    private var isAdaptiveUrl: Boolean = false

    private var series: Series? = null
    private var show: Show? = null

    private var skipVideoClicked: Boolean = false
    private var autoPlayType: String = ""

    fun prevVideo() {
        // CU.pipCurrentVideoItem is the index within the current series. Step back inside the
        // series while it is above 0. At 0, fall back to the previous auto-play series, if any.
        if (CU.pipCurrentVideoItem > 0) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "prev_video_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            skipVideoClicked = true
            // The shared index is decremented before the seek, so it already names the target item
            // when seekToPrevious() runs.
            CU.pipCurrentVideoItem = CU.pipCurrentVideoItem - 1
            binding.mPlayer.seekToPrevious()
            // Prev is disabled only when both ways back are used up: the first item is reached and
            // no previous series is queued. CU.pipShowPrevIcon records this so the close handlers
            // below do not re-enable it.
            if (CU.pipCurrentVideoItem == 0 && CU.autoPlayPreviousSeriesList.isEmpty()) {
                binding.ivPrev.isEnabled = false
                binding.ivPrev.alpha = 0.2f
                CU.pipShowPrevIcon = false
            }
        } else if (CU.autoPlayPreviousSeriesList.isNotEmpty()) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "prev_series_clicked")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()
            fetchAutoPlaySeries("prev")
            // This check reads the list as it stands after fetchAutoPlaySeries("prev") returns.
            if (CU.autoPlayPreviousSeriesList.isEmpty()) {
                binding.ivPrev.isEnabled = false
                binding.ivPrev.alpha = 0.2f
                CU.pipShowPrevIcon = false
            }
        }
    }

    fun recordVideoSessionEvents(eventName: String, currentPlayingVideoPosition: Int, totalVideoDuration: Int) {
        // The random id is used only when this.sessionId is null, so each such call gets a
        // different id.
        val sessionId = UUID.randomUUID().toString()
        PlayerEventsManager.sendEvent(eventName, this.sessionId ?: sessionId, currentPlayingVideoPosition,
            totalVideoDuration, this.sourceScreen, this.sourceSection, "series", series?.id, (playStartedTime.toInt() * 100),
            playBufferTime.toInt() * 100, seekbarMoved, isAdaptiveUrl(), autoPlayType, show?.slug)
    }

    /**
     * With no item, only video_id and search_query go with the event.
     */
    fun reportContentEvents(eventName: String, item: ReportIssue? = null) {
        val eventsManager = EventsManager.setEventName(eventName)
        eventsManager.addProperty("video_id", videoItem?.id)
        eventsManager.addProperty("search_query", searchQuery)
        item?.let {
            eventsManager.addProperty("report_content_item_id", it.id)
            eventsManager.addProperty("report_content_item_slug", it.slug)
            eventsManager.addProperty("report_content_item_selected", it.selected)
        }
        eventsManager.send()
    }

    fun saveUnSaveSeries(action: String) {
        // The saved flag is flipped locally before the request so that setSaveIcon() shows the new
        // state at once. Any action other than "save" counts as unsave.
        series?.saved = action == "save"
        // Requires series to be set; the !! throws otherwise.
        viewModel?.saveUnSaveSeries(series?.id!!, action)
        binding.states.hideViewItself()
        setSaveIcon()
    }

    fun setBottomInfo() {
        // Shown 1-based: index 2 in a 10-unit series reads "3 / 10".
        binding.seriesProgressTv.text = "${CU.pipCurrentVideoItem + 1} / ${series?.nUnits}  "
        binding.seriesTitleTv.text = series?.actualDisplayTitle
        binding.seriesTitleTv.isSelected = true

        val title = videoItem?.title
        if (CU.textIsNotEmpty(title)) {
            binding.titleTv.text = title?.trim()
            binding.titleTv.isSelected = true
        }

        val totalItems = series?.nUnits
        // A series with exactly one unit is treated as an auto-play series and hides title and
        // progress. With no series, both stay visible.
        val isAutoPlaySeries = series != null && totalItems == 1
        if (isAutoPlaySeries) {
            binding.titleTv.visibility = View.GONE
            binding.seriesProgressTv.visibility = View.GONE
        } else {
            binding.titleTv.visibility = View.VISIBLE
            binding.seriesProgressTv.visibility = View.VISIBLE
        }
    }

    fun setClickListeners() {
        binding.let { binding ->
            binding.ivBack.setOnClickListener { event ->
                EventsManager
                    .setEventName("video_back_clicked")
                    .addProperty("video_id", videoItems[binding.mPlayer.currentItem].id)
                    .addProperty("video_duration", videoItems[binding.mPlayer.currentItem].duration)
                    .addProperty("video_seek_position", CU.pipVideoSeekPosition)
                    .sendToWebEngageAsWell()
                    .send()

                activity?.onBackPressed()
            }
            binding.ivVideoList.setOnClickListener { view ->
                binding.clBottomMenu.visibility = View.GONE
                binding.videoListView.visibility = View.VISIBLE
                binding.ivPlayPause.isEnabled = false
                binding.ivPrev.isEnabled = false
                binding.ivNext.isEnabled = false
                binding.playbackSpeedView.visibility = View.GONE
            }
            binding.ivShare.setOnClickListener { view ->
                shareApp(binding.mPlayer.currentItem, false)
            }
            binding.shareWhatsappBtn.setOnClickListener { view ->
                shareApp(binding.mPlayer.currentItem, true)
            }
            binding.ivMenu.setOnClickListener { view ->
                binding.clBottomMenu.visibility = View.GONE
                binding.playbackSpeedView.visibility = View.VISIBLE
            }
            // Prev and next start disabled. The CU flags mirror this so that a close button cannot
            // re-enable a button that was never offered.
            binding.ivPrev.isEnabled = false
            binding.ivPrev.alpha = 0.2f
            CU.pipShowPrevIcon = false
            binding.ivNext.isEnabled = false
            binding.ivNext.alpha = 0.2f
            CU.pipShowNextIcon = false
            binding.ivPrev.setOnClickListener {
                prevVideo()
            }
            binding.ivNext.setOnClickListener {
                nextVideo(true, true)
            }

            binding.ivPlayPause.setOnClickListener {
                // With no player, isPlaying is null and the else branch runs. The ?. makes play()
                // do nothing, but the icon still switches to pause.
                val isPlaying = binding.mPlayer.getPlayer()?.isPlaying
                if (isPlaying == true) {
                    binding.mPlayer.getPlayer()?.pause()
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play_selector_pip)
                } else {
                    binding.mPlayer.getPlayer()?.play()
                    binding.ivPlayPause.setImageResource(R.drawable.ic_pause_selector_pip)
                }
            }

            binding.playAgain.setOnClickListener { view ->
                onPlayAgainClick(binding, this, view)
            }
            binding.ivSave.setOnClickListener { view -> saveSeries() }
            // Both close paths hide the overlay and restore only the buttons whose CU.pipShow*
            // flag is set.
            binding.closeBt.setOnClickListener {
                binding.autoPlayNextSeries.autoPlayNextSeries.visibility = View.GONE
                if (CU.pipShowNextIcon) {
                    binding.ivNext.alpha = 1f
                    binding.ivNext.isEnabled = true
                }
                if (CU.pipShowPrevIcon) {
                    binding.ivPrev.alpha = 1f
                    binding.ivPrev.isEnabled = true
                }
            }
            binding.autoPlayNextSeries.ivClose.setOnClickListener {
                binding.autoPlayNextSeries.autoPlayNextSeries.visibility = View.GONE
                if (CU.pipShowNextIcon) {
                    binding.ivNext.alpha = 1f
                    binding.ivNext.isEnabled = true
                }
                if (CU.pipShowPrevIcon) {
                    binding.ivPrev.alpha = 1f
                    binding.ivPrev.isEnabled = true
                }
            }
            binding.autoPlayNextSeries.ctaCard.setOnClickListener {
                fetchAutoPlaySeries("next")
            }

            // Seeks back 10 seconds
            binding.exoRew.setOnClickListener {
                val currentPosition = binding.mPlayer.getPlayer()?.currentPosition
                if (currentPosition != null) {
                    // Positions are in milliseconds, so 10000 is 10 s: from 25000 this seeks to
                    // 15000.
                    binding.mPlayer.getPlayer()?.seekTo(currentPosition - 10000)
                }
                val handler = Handler(Looper.getMainLooper())
                // The arrow animation and resume are posted 500 ms later on the main thread.
                handler.postDelayed({
                    binding.rewindArrows.playDoubleArrowLayout.visibility = View.VISIBLE
                    binding.rewindArrows.ic1.visibility = View.VISIBLE
                    binding.rewindArrows.ic2.visibility = View.GONE
                    binding.rewindArrows.ic3.visibility = View.GONE
                    binding.mPlayer.getPlayer()?.playWhenReady = true
                }, 500)
            }
            // Seeks forward 10 seconds
            binding.exoFFwd.setOnClickListener {
                val currentPosition = binding.mPlayer.getPlayer()?.currentPosition
                if (currentPosition != null) {
                    // Same step forward: from 25000 this seeks to 35000.
                    binding.mPlayer.getPlayer()?.seekTo(currentPosition + 10000)
                }
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    binding.forwardArrows.playDoubleArrowLayout.visibility = View.VISIBLE
                    binding.forwardArrows.ic1.visibility = View.VISIBLE
                    binding.forwardArrows.ic2.visibility = View.GONE
                    binding.forwardArrows.ic3.visibility = View.GONE
                    binding.mPlayer.getPlayer()?.playWhenReady = true
                }, 500)
            }
        }
    }

    fun setEvent(eventName: String) {
        val eventsManager = EventsManager.setEventName(eventName)
        val oldPosition = binding.mPlayer.getOldItem()
        val newPosition = binding.mPlayer.getCurrentItem()

        // Nothing is sent when oldPosition is -1, when either position is past the end of
        // videoItems, or when the list is empty.
        if (oldPosition > -1 && oldPosition < videoItems.size && newPosition < videoItems.size
            && videoItems.size > 0) {
            // Each known name adds its own fields. Any other name still goes out with only the
            // common fields below.
            if (eventName == "video_scrolled_manual") {
                eventsManager.addProperty("video_id", videoItems[oldPosition].id)
                eventsManager.addProperty("new_video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_skipped") {
                eventsManager.addProperty("video_id", videoItems[oldPosition].id)
                eventsManager.addProperty("new_video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_back_clicked") {
                // The back, viewed, pause, resume and completion events describe the item now
                // showing, so they use newPosition. The scroll and skip events name both videos.
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_screen_viewed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_started") {
                val diff = startTime - System.currentTimeMillis()
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                // toSeconds truncates toward zero: 1999 ms becomes 1 and -1999 ms becomes -1.
                eventsManager.addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diff))
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
            }
            if (eventName == "video_paused") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_resumed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_play_completed") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("video_duration", videoItems[newPosition].duration)
                eventsManager.addProperty("video_seek_position", CU.pipVideoSeekPosition)
                eventsManager.addProperty("play_duration", CU.pipVideoSeekPosition)
            }
            if (eventName == "cu_added_to_library" || eventName == "cu_removed_from_library") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("play_duration", CU.pipVideoSeekPosition)
            }
            if (eventName == "video_play_all_clicked") {
                eventsManager.addProperty("video_id", videoItems[newPosition].id)
                eventsManager.addProperty("play_duration", CU.pipVideoSeekPosition)
            }

            // Empty source fields are left out rather than sent blank.
            if (CU.textIsNotEmpty(sourceScreen))
                eventsManager.addProperty("source_screen", sourceScreen)
            if (CU.textIsNotEmpty(sourceSection))
                eventsManager.addProperty("source_section", sourceSection)

            // These common fields go on every event that passes the range check.
            eventsManager.addProperty("series_id", series?.id)
            eventsManager.addProperty("is_curated_series", series?.isCuratedSeries)
            eventsManager.addProperty("position", newPosition)
            eventsManager.addProperty("search_query", searchQuery)
            eventsManager.addProperty("auto_play_type", autoPlayType)
            eventsManager.addProperty("show_slug", show?.slug)
            eventsManager
                .sendToWebEngageAsWell()
                .send()
        }
    }
}
