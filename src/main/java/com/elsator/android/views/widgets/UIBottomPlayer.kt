/*
 * Plays a series' video units one at a time in a compact bottom bar. setData loads a
 * BottomPlayerData, or the stored one from SharedPreferenceManager when given null, and then calls
 * playCurrentVideo. That method resolves a URL for the unit at currentItem, starts it at the
 * unit's saved seek time, and ties buffering and progress callbacks to the spinner and the
 * progress bar. Previous, next and the end of playback move currentItem and restart through
 * playCurrentVideo. Play/pause, close and body taps are reported to an optional Listener, and
 * pauseClicked keeps the user's pause choice so that play and resume respect it.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import com.elsator.android.R
import com.elsator.android.data.model.BottomPlayerData
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemBottomPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil

class UIBottomPlayer : FrameLayout {

    private var binding: ItemBottomPlayerBinding? = null
    private var listener: Listener? = null

    /**
     * Index into data.units of the unit being played. nextVideo wraps it to 0 after the last unit,
     * and prevVideo stops at 0.
     */
    var currentItem: Int = 0
    /**
     * Set only by the play and pause icon taps, and reset by release; play() and resume() check it
     * so they don't restart a video the user paused.
     */
    var pauseClicked: Boolean = false
    private var data: BottomPlayerData? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.UIComponentEmptyStates).recycle()
    }

    private fun initView() {
        // Inflated without a parent and attached by the addView below, after the click listeners
        // are wired.
        binding = ItemBottomPlayerBinding.inflate(LayoutInflater.from(context))
        setClickListener()
        addView(binding?.root)
    }

    fun setData(data: BottomPlayerData? = null) {
        this.data = data ?: SharedPreferenceManager.getBottomPlayerData()
        binding?.playerView?.mProgressBar?.visibility = View.VISIBLE
        // Clears the external Listener, so taps are not reported until setListener is called
        // again.
        removeListener()
        currentItem = this.data?.currentItem ?: 0
        binding?.tvTitle?.text = this.data?.series?.actualDisplayTitle
        Log.d("VideoUnits", this.data?.units?.size.toString())

        // The arrows are hidden only for exactly one unit; an empty or absent units list leaves
        // them visible.
        if(this.data?.units?.size == 1){
            binding?.ivPrev?.visibility = View.GONE
            binding?.ivNext?.visibility = View.GONE
        } else {
            binding?.ivPrev?.visibility = View.VISIBLE
            binding?.ivNext?.visibility = View.VISIBLE
        }
        playCurrentVideo()
    }

    fun playCurrentVideo() {
        // Requires data with a units entry at currentItem; otherwise the get or the !! below
        // throws.
        val currentVideoItem = data?.units?.get(currentItem)
        val url = getCurrentVideoUrl(currentVideoItem!!)
        // The bar's max falls back to 100 when the duration is null; the position and the progress
        // callback feed it in the same units, truncated to Int.
        binding?.seriesProgress?.max = (currentVideoItem.duration ?: 100L).toInt()
        binding?.seriesProgress?.progress = currentVideoItem.tSeekTime.toInt()
        binding?.playerView?.videoItem = currentVideoItem
        binding?.playerView?.pause()
        Log.d("currentVideoItem", " seekPosition ${currentVideoItem.tSeekTime} ----------------------")


        binding?.playerView?.playVideoFromUri(Uri.parse(url), currentVideoItem.tSeekTime)
        // When a video ends, nextVideo runs, so after the last unit the series loops back to the
        // first.
        binding?.playerView?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                    }
                    Player.STATE_BUFFERING -> {
                        binding?.playerView?.mProgressBar?.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        binding?.playerView?.mProgressBar?.visibility = View.GONE
                    }
                    Player.STATE_ENDED -> {
                        nextVideo()
                    }
                }
            }
        })

        binding?.playerView?.setProgressListener(object : UIComponentVideoPlayerView.ProgressListener {
            override fun onVideoProgressListener(currentProgress: Long) {
                binding?.seriesProgress?.setProgress(currentProgress.toInt())
            }
        })

        binding?.playerView?.videoItem = currentVideoItem
        binding?.playerView?.updateVideoProgress("bottom_player")
        // Always starts playback and shows the pause icon; jumpTo reapplies the user's pause
        // choice afterwards.
        setPlayPauseIcon(false)
        setSeriesProgress()
    }

    private fun setSeriesProgress() {
        // For example, currentItem 2 with 5 units shows "Topic 3  / 5".
        binding?.tvSeriesProgress?.text =
            "Topic ${currentItem + 1}  / ${data?.units?.size}"
    }

    /**
     * Prefers the adaptive URL, then HLS, then the plain content URL, and returns an empty string
     * if all are empty.
     */
    fun getCurrentVideoUrl(videoItem: VideoContentUnit): String {
        var url = ""
        if (CommonUtil.textIsNotEmpty(videoItem.content?.adaptiveMediaUrl)) {
            url = videoItem.content?.adaptiveMediaUrl ?: ""
        } else if (CommonUtil.textIsNotEmpty(videoItem.content?.hlsMediaURL)) {
            url = videoItem.content?.hlsMediaURL ?: ""
        }
        if (CommonUtil.textIsEmpty(url)) {
            url = videoItem.content?.url ?: ""
        }
        return url
    }

    fun isListenerAdded(): Boolean = listener != null

    fun play() {
        if (!pauseClicked) {
            binding?.playerView?.play()
        }
    }

    fun pause() {
        binding?.playerView?.pause()
    }

    fun prevVideo() {
        // At index 0 the first unit is replayed rather than wrapping. The event is sent after
        // playback starts and carries the new index.
        if (currentItem > 0) {
            currentItem--
        }
        playCurrentVideo()
        EventsManager.setEventName("bottom_player")
            .addProperty("series_id", data?.series?.id).addProperty("index", currentItem)
            .addProperty("status", "prev_clicked").send()
    }

    fun nextVideo() {
        // The last valid index. With 3 units it is 2, so from currentItem 2 the increment gives 3
        // > 2 and resets to 0. With no units it is -1, so the index becomes 0.
        val unitsSize = (data?.units?.size ?: 0) - 1

        if (++currentItem > unitsSize) {
            currentItem = 0
        }

        EventsManager.setEventName("bottom_player")
            .addProperty("series_id", data?.series?.id).addProperty("index", currentItem)
            .addProperty("status", "next_clicked").send()

        playCurrentVideo()
    }

    fun release() {
        pauseClicked = false
        binding?.playerView?.releasePlayer()
        removeListener()
    }

    fun removeListener() {
        if (listener != null) {
            listener = null
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The parameter shadows the field: this only drives the player and the icons and leaves the
     * stored pauseClicked unchanged.
     */
    fun setPlayPauseIcon(pauseClicked: Boolean) {
        if (pauseClicked) {
            binding?.playerView?.pause()
            binding?.ivPause?.visibility = View.GONE
            binding?.ivPlay?.visibility = View.VISIBLE
        } else {
            binding?.playerView?.play()
            binding?.ivPause?.visibility = View.VISIBLE
            binding?.ivPlay?.visibility = View.GONE
        }
    }

    fun resume() {
        if (pauseClicked) {
            binding?.playerView?.pause()
        } else {
            binding?.playerView?.play()
        }
    }

    fun jumpTo(seekPosition: Long) {
        if(isCurrentItemInRange()){
            val currentVideoItem = data?.units?.get(currentItem)
            // The position is written into the unit itself, so playCurrentVideo restarts from it.
            currentVideoItem?.tSeekTime = seekPosition
            Log.d("currentVideoItem"," seekPosition $seekPosition ----------")
            playCurrentVideo()
            setPlayPauseIcon(pauseClicked)
        }
    }

    fun isCurrentItemInRange() : Boolean {
        // True only for 0 <= currentItem < size; the !! throws when data or units is null.
        return (0 until data?.units?.size!!).contains(currentItem)
    }

    fun setClickListener() {
        binding?.ivPrev?.setOnClickListener { prevVideo() }
        binding?.ivNext?.setOnClickListener { nextVideo() }
        binding?.ivPlay?.setOnClickListener {
            pauseClicked = false
            listener?.onPauseClicked(pauseClicked)
            setPlayPauseIcon(pauseClicked)
        }

        binding?.ivPause?.setOnClickListener {
            pauseClicked = true
            listener?.onPauseClicked(pauseClicked)
            setPlayPauseIcon(pauseClicked)
        }

        binding?.ivClose?.setOnClickListener {
            listener?.onCloseClicked()
        }

        // A body tap hands the listener a Series with the series slug, the slug of the unit now on
        // the player, and its seek position. The player is then paused without setting
        // pauseClicked.
        binding?.rootCont?.setOnClickListener {
            val series = Series()
            series.slug = data?.series?.slug
            series.lastContentUnit = binding?.playerView?.videoItem?.slug
            series.tSeekTime = getVideoSeekPosition()
            Log.d("ContinueVideoPosition", "${getVideoSeekPosition()} ---1")

            listener?.openSeries(series = series)
            binding?.playerView?.pause()
        }
    }

    fun getVideoSeekPosition(): Int {
        // The player's seek time truncated to Int, or 0 when there is no player or time.
        return binding?.playerView?.seekTime?.toInt() ?: 0
    }

    interface Listener {
        fun openSeries(series: Series)
        fun onPauseClicked(pauseClicked: Boolean)
        fun onCloseClicked()
    }
}
