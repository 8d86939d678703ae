/*
 * Shows a horizontal, snapping row of home-feed videos and decides which item may play. The
 * playbackEnabled flag, changed by enablePlayback and disablePlayback from
 * VideoPlaybackController, gates playback. Both methods act immediately only when the list is
 * idle; otherwise they leave the work to the scroll listener. When a drag or settle begins, the
 * first fully visible video view is released. When scrolling stops with playback enabled, that
 * item is played. Detaching from the window disables playback.
 */
package com.elsator.android.home

import app.adapters.SpacingItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import home.HomeFeedVideosClickListener
import playback.VideoPlaybackController
import app.viewbinding.HomeFeedVideosBinding

@UnstableApi
class HomeFeedVideosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0), VideoPlaybackController {
    val binding: HomeFeedVideosBinding
    val adapter: HomeFeedVideosAdapter
    /**
     * Starts false, so nothing plays until enablePlayback is called.
     */
    var playbackEnabled = false

    init {
        binding = HomeFeedVideosBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(R.layout.view_home_feed_videos, this)
        )
        // Horizontal and not reversed; the LinearLayoutManager casts in the callbacks and the
        // scroll listener depend on this manager type.
        binding.rcv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // A tap with pause true smooth-scrolls the tapped item into view, and audio toggles and
        // replays rebuild only that item's model. The lambdas read adapter, which is assigned
        // before any of these callbacks can fire.
        adapter = HomeFeedVideosAdapter(
            clickListener = { position, data, pause ->
                val rcvList = binding.rcv.layoutManager as LinearLayoutManager
                if (pause) rcvList.smoothScrollToPosition(binding.rcv, null, position)
            },
            videoEndedListener = { position, data -> },
            fullScreenClickListener = { position, data ->  },
            toggleAudioListener = { isMute, position, data ->
                adapter.notifyModelChanged(position)
            },
            replayListener = {position, data->
                adapter.notifyModelChanged(position)
            }
        )
        // Snaps a fling to the nearest item, which helps leave one card fully visible for the idle
        // check below.
        LinearSnapHelper().attachToRecyclerView(binding.rcv)
        // Adds a 16sdp gap on one side of each item; the other five offsets are zero.
        binding.rcv.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                context.resources.getDimensionPixelSize(R.dimen._16sdp),
                0,
                0,
                0
            )
        )
        // The Epoxy controller exposes its RecyclerView adapter through its adapter property, and
        // that is what the list needs.
        binding.rcv.adapter = adapter.adapter
        binding.rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.d(
                    "HomeFeedVideos",
                    "HomeFeedVideosView: onScrollStateChanged HomeFeed Videos state:$newState"
                )

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Only IDLE starts playback and only DRAGGING or SETTLING releases it, so a video
                // plays only after the row has stopped moving.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val firstCompleteVisibleItemPos =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // NO_POSITION means no item is fully visible, for example when two cards
                        // are half shown; then nothing plays.
                        if (firstCompleteVisibleItemPos != RecyclerView.NO_POSITION) {
                            if (playbackEnabled) {
                                val toResume = layoutManager.findViewByPosition(
                                    firstCompleteVisibleItemPos
                                )
                                // Only a video item view at that position is played; other view
                                // types are skipped.
                                if (toResume is HomeFeedVideoView) {
                                    playVideo(firstCompleteVisibleItemPos)
                                }
                            }
                        }

                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        val activeView = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val view = layoutManager.findViewByPosition(activeView)
                        // Returns from onScrollStateChanged when no video view sits at that
                        // position, for example when no item is fully visible.
                        if (view !is HomeFeedVideoView) return
                        view.releasePlayer()
                    }
                }
            }
        })
        binding.openShow.setOnClickListener {
        }
        binding.chevronRight.setOnClickListener {
        }
    }

    /**
     * Clears the flag first, so the IDLE branch of the scroll listener will not start a video
     * after this call.
     */
    override fun disablePlayback() {
        Log.d("HomeFeedVideos", "HomeFeedVideosView: disable playback")
        Log.d("HomeFeedVideos", "HomeFeedVideosView: playback already disabled")
        playbackEnabled = false
        // While the list moves, the DRAGGING or SETTLING branch has already released the video, so
        // nothing more is done here.
        if (binding.rcv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d(
                "HomeFeedVideos",
                "HomeFeedVideosView: scroll state not idle. Playback paused in scroll listener."
            )
            return
        }
        val layoutManager = binding.rcv.layoutManager as LinearLayoutManager
        // With the list idle, only the first fully visible item can be playing, so releasing that
        // one view is enough.
        layoutManager.findFirstCompletelyVisibleItemPosition().let {
            if (it == RecyclerView.NO_POSITION) return
            (layoutManager.findViewByPosition(it) as? HomeFeedVideoView)?.run {
                Log.d("HomeFeedVideos", "HomeFeedVideosView: pausePreview @Position: $it")
                releasePlayer()
            }
        }
    }

    override fun enablePlayback() {
        Log.d("HomeFeedVideos", "HomeFeedVideosView: enable playback")
        // Repeat calls return early, so a video that is already playing is not started a second
        // time.
        if (playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeFeedVideosView: playback already enabled")
            return
        }

        playbackEnabled = true
        // While scrolling, the IDLE branch starts playback once the list stops, because the flag
        // is now set.
        if (binding.rcv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d(
                "HomeFeedVideos",
                "HomeFeedVideosView: scroll state not idle. Playback resumed in scroll listener."
            )
            return
        }

        val layoutManager = binding.rcv.layoutManager as LinearLayoutManager
        layoutManager.findFirstCompletelyVisibleItemPosition().let {
            if (it == RecyclerView.NO_POSITION) return
            (layoutManager.findViewByPosition(it) as? HomeFeedVideoView)?.run {
                playVideo(it)
            }
        }
    }

    /**
     * Leaving the window pauses and releases the visible video, so its player does not keep
     * running for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disablePlayback()
    }

    fun setClickListener(homeFeedVideosClickListener: HomeFeedVideosClickListener) {
    }

    /**
     * Receives an adapter position from the scroll listener and from enablePlayback, and acts only
     * when the controller holds data.
     */
    fun playVideo(position: Int) {
        adapter.currentData?.run {
        }
    }

}
