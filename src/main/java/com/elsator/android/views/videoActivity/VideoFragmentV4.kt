/*
 * Shows one video on a full-screen page, usually hosted by VideoActivity. onViewCreated reads the
 * item from the arguments, fills in the title, category, admin and comment controls, and picks a
 * playback URL. onResume attaches the player view, adds a one-time ExoPlayer listener that starts
 * the stream, and starts two Rx timers. The one-second timer advances seekTime, updates the
 * countdown label and slider, sends progress events and opens the quiz at its set second. The 100
 * ms timer measures start-up and playing time for session events. onPause disposes both timers and
 * pauses playback unless the quiz is on screen, and onDestroy releases everything.
 */
package com.elsator.android.views.videoActivity

import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.slider.Slider
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.commonAdapter.QuizOptionsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.selfProfile.FragmentsContainerActivity
import com.elsator.android.views.widgets.SeeMoreTextView

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Relies on the player state held in exoPlayer, isPlaying and isVideoEnded. When hosted by
 * VideoActivity, it also reads and writes the activity's seek time, current index, series and play
 * status.
 */
class VideoFragmentV4 : BaseFragmentPlayer() {

    companion object {

        /**
         * Packs the item and flags into the arguments bundle that onViewCreated reads back.
         * list_type is stored only when given and source_screen only when it is not empty, so
         * absent keys fall back to their defaults on read.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            listType: Int? = null,
            isSelf: Boolean = false,
            sourceScreen: String? = null
        ): VideoFragmentV4 {
            val videoFragment = VideoFragmentV4()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            bundle.putBoolean("is_self", isSelf)
            listType?.let { bundle.putInt("list_type", listType) }
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            videoFragment.arguments = bundle
            return videoFragment
        }
    }

    /**
     * Holds the one-second progress timer. onViewCreated and onPause dispose it, and
     * updateVideoProgress adds a new subscription on each resume.
     */
    private var appDisposable = AppDisposable()
    /**
     * Holds the 100 ms health timer that videoHealthMeasure starts on each resume.
     */
    private var timerAppDisposable = AppDisposable()
    /**
     * Disposed in onDestroy together with the other subscription holders.
     */
    internal var videoDeleteDisposable = AppDisposable()

    internal var videoItem: VideoContentUnit? = null
    internal var series: Series? = null
    /**
     * Set on the first ready state, so the slider range and the total-time label are filled only
     * once per fragment.
     */
    private var durationSet = false
    /**
     * Second of playback at which the quiz opens. 0 means no quiz, because the check in
     * updateVideoProgress requires a value above 0.
     */
    private var quizShowTime = 0

    private var listType = 0
    /**
     * True from confirming the delete dialog until it is cancelled. While it is set, onPause does
     * not pause or reset the CTAs, and onResume skips restarting playback and the timers.
     */
    var isDeleteInAction = false
    /**
     * Keeps the video_started event to one per fragment, and once set stops videoHealthMeasure
     * from updating playStartedTime.
     */
    var isVideoStartedCalled = false
    /**
     * Starts true and is cleared on the first onResume, which plays the item and sends
     * video_screen_viewed once. The ready handler records video_started only after it is cleared.
     */
    var isVisibleToUser = true

    /**
     * Example: a player duration of 125400 ms gives 125; with no player it is 0.
     */
    private val videoDurationSeconds: Int
        get() = (exoPlayer?.duration?.toInt() ?: 0) / 1000

    private var videoRepo : VideoRepo? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var playNextVideoOnComplete = false
    /**
     * Chosen in onViewCreated and parsed into the Uri that setExoplayerListener plays. It is also
     * sent with playback error events.
     */
    private var videoUrl: String? = ""
    private var shortAnimationDuration = 200

    /**
     * Current position in whole seconds, counted by the one-second timer rather than read from the
     * player. It is multiplied by 1000 whenever it is passed to seekTo.
     */
    internal var seekTime: Long = 0
    internal var isContentViewed = false
    /**
     * Set by the play/pause button. When true, onResume leaves the item paused instead of
     * restarting it.
     */
    internal var pauseClicked = false
    /**
     * Remembers that a slider drag paused playback, so that only that drag resumes it when the
     * touch ends.
     */
    private var sliderDragPaused = false

    // Session for recording video events
    private var sessionId: String? = null
    private var videoDuration: Long = 0
    private var playStartedTime: Long = 0 // 100 ms ticks counted until the video started
    private var playBufferTime: Long = 0 // 100 ms ticks counted while the video is playing
    /**
     * Becomes true after any slider drag and stays true. It is sent with every session event.
     */
    private var seekbarMoved: Boolean = false

    private fun isPanelShown(view: View?): Boolean {
        //the panel is shown when its visibility is VISIBLE
        return view != null && view.visibility == View.VISIBLE
    }

    /**
     * Asks for confirmation before deleting. videoItem and its title must be non-null and an
     * activity must be attached, since all three are force-unwrapped here.
     */
    internal fun showDeleteDialog() {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Delete Video",
            videoItem!!.title!!,
            false,
            layoutInflater,
            activity!!,
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                // Refreshes currentItem from the host first. The delete is requested only when the
                // host reports an index of 0 or more, and the delete spinner is shown before the
                // activity is called.
                override fun onDone(dialog: CustomBottomSheetDialog) {
                    if (activity is VideoActivity) {
                        saveCurrentItem()
                        if (currentItem > -1) {
                            isDeleteInAction = true
                            requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.VISIBLE
                            (activity as VideoActivity).deleteVideoCU(currentItem, videoItem!!.slug!!)
                        }
                    }
                    dialog.dismiss()
                }

                // Undoes the paused state left by the delete button: resumes playback, clears the
                // delete flag, hides the spinner and restores the pause icon.
                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    play()
                    isDeleteInAction = false
                    requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
                        ?.setImageResource(R.drawable.exo_icon_pause)
                    dialog.dismiss()
                }

            }).apply {
            setOnDismissListener { }
        }.show()
    }

    /**
     * Index of this page in the host activity. It stays -1 until saveCurrentItem copies it, and
     * showDeleteDialog does not delete at -1.
     */
    var currentItem = -1

    /**
     * Plays the slide-down animation on the quiz layout and makes it visible. While the layout is
     * visible, onPause and onResume return early.
     */
    fun animateQuizDown() {
        //Slide the quiz view in and show it
        requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.view_slide_down
            )
        )
        requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility = View.VISIBLE
    }

    /**
     * Playback resumes only when the slide-up ends, through the listener below, so the video stays
     * paused while the quiz slides out.
     */
    fun animateQuizUp() {
        val slideUp =
            AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_up)
        requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.startAnimation(slideUp)
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                //Hide the quiz view once it has slid out and resume playback
                requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.invalidate()
                play()
            }
        })
    }

    /**
     * Waits 100 ms on the calling thread's looper before asking the host to move to the next item.
     * It is used in the ended state when the remote flag is on.
     */
    fun jumpToNextVideoToAvoidRepeat() {
        Handler().postDelayed({
            if (activity is VideoActivity) {
                (activity as VideoActivity).jumpToNextVideo()
            }
        }, 100)
    }

    /**
     * Inflates the page layout. setAnimateParentHierarchy(false) stops the detail container's
     * layout transitions from also animating its parent views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.item_container_video_v4, container, false)
        view.findViewById<ConstraintLayout>(R.id.detailContainer)?.layoutTransition?.setAnimateParentHierarchy(false)
        return view
    }

    /**
     * Stops every subscription holder, including the shared rxDisposable, and then calls
     * releaseExoPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.rxDisposable.dispose()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        videoDeleteDisposable.dispose()
        releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // While the quiz is open nothing is torn down, so the timers, the paused state and the
        // quiz stay as they are.
        if (requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility == View.VISIBLE)
            return
        //do some basic cleanup
        appDisposable.dispose()
        timerAppDisposable.dispose()
        // During a pending delete, the player is left alone and the CTA alpha is not reset.
        if (!isDeleteInAction) {
            // The CTAs are made fully opaque so that, on return, the first tap acts on the buttons
            // instead of only revealing them.
            requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha = 1.0f
            requireView().findViewById<AppCompatImageView>(R.id.viewGradient)?.alpha = 1.0f
            pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: with the quiz open, the page is left exactly as it was.
        if (requireView().findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility == View.VISIBLE)
            return

        //Video seek time synchronisation starts resume seek time from parent activity
        var videoSeekTime: Long = 0
        if (activity is VideoActivity) {
            videoSeekTime = (activity as VideoActivity).currentVideoItemSeekTime
            (activity as VideoActivity).showSeriesProgressCont(true)
        }
        saveCurrentItem()
        // Rebinds the player to this page's view on each resume. The listener and the source are
        // set only the first time, guarded by isListenerAdded.
        setPlayerView(requireView().findViewById<PlayerView>(R.id.mPlayer))
        setExoplayerListener()

        //Video seek time synchronisation ends

        if (isVisibleToUser) {
            // First resume only: plays the item unless it is deleted, and sends
            // video_screen_viewed once.
            isVisibleToUser = false
            if (videoItem != null && !videoItem!!.isDeleted) {
                play()
            }
            if (activity is VideoActivity) {
                (activity as VideoActivity).setEvent("video_screen_viewed")
            }
        }

        if (!isDeleteInAction) {
            if (videoItem != null && !videoItem!!.isDeleted) {
                // A user pause survives returning to the page. Otherwise the CTAs are shown and
                // then fade after 3 s through showHideCTAs with isResumed set.
                if (!pauseClicked) {
                    requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha = 1.0f
                    requireView().findViewById<AppCompatImageView>(R.id.viewGradient)?.alpha = 1.0f
                    showHideCTAs(false, true)
                    play()
                }

                //reset the health measures
                playStartedTime = 0
                playBufferTime = 0
                updateVideoProgress()
                videoHealthMeasure()
            }
        }

        // The seek is restored after play(). The host value is in seconds, so 42 becomes
        // seekTo(42000) and seekTime resumes counting from 42.
        if (videoSeekTime > 0) {
            seekTime = videoSeekTime
            exoPlayer?.seekTo(seekTime * 1000)
        }
        setComments()
    }

    override fun onStop() {
        super.onStop()
        // A missing videoItem or title logs an empty string.
        Log.d("Video onStop", videoItem?.title ?: "")
    }

    /**
     * Sets up everything that does not need the player: the item and flags from the arguments and
     * host, the title and category, the admin and owner controls, the button handlers, and the
     * playback URL used later by setExoplayerListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any progress timer left from an earlier view before onResume starts new ones.
        appDisposable.dispose()
        // Remote flag that decides whether the ended state moves on to the next item.
        playNextVideoOnComplete =
            FirebaseRemoteConfigManager.getBoolean("play_next_video_on_complete")

        this.videoItem =
            if (arguments != null && arguments!!.containsKey("VIDEO_ITEM") && arguments != null) arguments!!.getParcelable(
                "VIDEO_ITEM"
            ) else null

        // list_type is read only when newInstance stored it; otherwise listType keeps 0.
        if (arguments != null && arguments!!.containsKey("list_type") && arguments != null) {
            listType = arguments?.getInt("list_type", 0)!!
        }

        // isSelf is resolved in three steps, each overriding the one before: the argument, then
        // the host activity's value (null counts as false), then, when the item has a creator,
        // whether that creator's id equals the signed-in user's id.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        if (activity is VideoActivity) {
            this.sourceScreen = (activity as VideoActivity).sourceScreen
            this.sourceSection = (activity as VideoActivity).sourceSection
            this.series = (activity as VideoActivity).series
            this.isSelf = (activity as VideoActivity).isSelf ?: false
        }

        if (videoItem?.creator != null) {
            this.isSelf = videoItem?.creator?.id == SharedPreferenceManager.getUser()?.id
        }
        // Only the owner's page gets the local video repository, which the URL choice below uses
        // as a last resort.
        if (isSelf) {
            this.videoRepo = ElsatorApplication.getInstance().videoRepo
        }

        if (videoItem?.image != null && videoItem?.videoType != null && videoItem?.videoType == "community") {
            ImageManager.loadImage(requireView().findViewById<AppCompatImageView>(R.id.imageIv1), this.videoItem?.image)
        }

        // The quiz time arrives in milliseconds and is truncated to whole seconds to match
        // seekTime. For example, 45500 ms gives 45, and a missing quiz gives 0, which disables it.
        this.quizShowTime = TimeUnit.MILLISECONDS.toSeconds(videoItem?.quiz?.timeMs?.toLong() ?: 0).toInt()
        // The title is cut to 44 characters with see more/see less labels, and its content is set
        // only after the length, colour and labels are configured.
        if (CommonUtil.textIsNotEmpty(videoItem?.title)) {
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.setTextMaxLength(44)
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.toggle()
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.expandText(false)
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.setSeeMoreTextColor(R.color.blue)
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.setSeeMoreText(
                getString(R.string.see_more),
                getString(R.string.see_less)
            )
            requireView().findViewById<SeeMoreTextView>(R.id.titleTv)?.setContent(videoItem?.title?.trim()?.toString())

        }

        // Category label: the series title inside a series. Community items hide the category row
        // and both skip buttons. Anything else shows the item's category title.
        if (series != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvCategory)?.text =
                series?.title
        } else if (videoItem?.videoType != null && videoItem?.videoType == "community") {
            requireView().findViewById<LinearLayout>(R.id.categoryCont)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.playerBackward)?.visibility =
                View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.playerForward)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvCategory)?.text =
                videoItem?.category?.title
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvCategory)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The tap acts only when the CTA bar is fully opaque; a faded or fading bar
                // ignores it.
                if (requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha!! >= 1.0f) {
                    // Inside a series, it pauses and opens the host's items list. Otherwise it
                    // opens the category screen with a source name that depends on whether the
                    // host is VideoActivity.
                    if (series != null) {
                        if (isPlaying) {
                            pause()
                            requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(R.drawable.exo_icon_play)
                        }
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("status", "content-view")
                            .send()
                        (activity as VideoActivity).toggleVideoItemsView(true)
                    } else {
                        var sourceScreen = "video_player"
                        if (activity is VideoActivity) {
                            (activity as VideoActivity).setSomeThingClicked(true)
                        } else {
                            sourceScreen = "elsator_mix_video_player"
                        }
                        FragmentsContainerActivity.startActivity(
                            requireContext(),
                            videoItem!!.category!!,
                            sourceScreen
                        )
                    }
                }
            }
        })


        if (activity is VideoActivity) {
            this.sessionId = (activity as VideoActivity).sessionId
            (activity as VideoActivity).setVideoDurationAndSeek(0)
        }

        // Admins see the delete row. A deleted item shows the deleted label instead of the delete
        // button.
        if (isAdmin()) {
            requireView().findViewById<LinearLayout>(R.id.deleteCont)?.visibility = View.VISIBLE

            if (videoItem != null && videoItem!!.isDeleted) {
                requireView().findViewById<AppCompatTextView>(R.id.deleted)?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)?.visibility =
                    View.GONE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.deleted)?.visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)?.visibility =
                    View.VISIBLE
            }

            // Pauses before the dialog opens; cancelling resumes playback and confirming leaves it
            // paused.
            requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)?.setOnClickListener {
                pause()
                showDeleteDialog()
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)?.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.deleted)?.visibility = View.GONE
        }

        // The owner never sees the delete row, even as an admin, because this runs after the admin
        // branch.
        if (isSelf) {
            requireView().findViewById<LinearLayout>(R.id.deleteCont)?.visibility = View.GONE
        }
        requireView().findViewById<Slider>(R.id.playerSeekBar)?.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            @SuppressLint("RestrictedApi")
            override fun onStartTrackingTouch(slider: Slider) {
                // Only a drag that begins during playback pauses it. sliderDragPaused records this
                // so the stop handler resumes just that case.
                if (isPlaying) {
                    sliderDragPaused = true
                    pause()
                }
            }

            @SuppressLint("RestrictedApi")
            override fun onStopTrackingTouch(slider: Slider) {
                try {
                    seekbarMoved = true
                    series?.let { series ->
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series.id)
                            .addProperty("series_title", series.title)
                            .addProperty("series_slug", series.slug)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("status", "videoseekbar_move")
                            .send()
                    }
                    // The slider value is in seconds, because its range comes from the item's
                    // duration. A drag to 73.6 sets seekTime to 73 and seeks to 73000 ms.
                    seekTime = slider.value.toLong()
                    if (sliderDragPaused) {
                        sliderDragPaused = false
                        Log.d("seekTime", seekTime.toString())
                        play()
                    }

                    exoPlayer?.seekTo(
                        seekTime * 1000
                    )
                } catch (ex: Exception) {
                }
            }

        })

        // Starts with the pause icon, since onResume begins playback.
        requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
            R.drawable.exo_icon_pause
        )
        requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The first tap on a faded bar only brings the CTAs back; the next tap toggles
                // playback.
                if (requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha!! < 1.0f) {
                    showHideCTAs(true)
                    return
                }
                // Deleted items ignore the button.
                videoItem?.let {
                    if (!it.isDeleted) {
                        if (isPlaying) {
                            series?.let { series ->
                                EventsManager.setEventName("series_actions")
                                    .addProperty("series_id", series.id)
                                    .addProperty("series_slug", series.slug)
                                    .addProperty("series_title", series.title)
                                    .addProperty("video_id", videoItem?.id)
                                    .addProperty("video_title", videoItem?.title)
                                    .addProperty("video_slug", videoItem?.slug)
                                    .addProperty("status", "videoplay_pause")
                                    .send()
                            }
                            // Reports the pause at the current second, then tells the host, so its
                            // stored play status matches pauseClicked.
                            recordVideoSessionEvents("video_paused", seekTime.toInt(), videoItem?.id ?: -1)
                            pauseClicked = true

                            if (activity is VideoActivity) {
                                (activity as VideoActivity).setEvent("video_paused")
                                (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                            }

                            pause()
                            requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
                                R.drawable.exo_icon_play
                            )
                        } else {
                            series?.let { series ->
                                EventsManager.setEventName("series_actions")
                                    .addProperty("series_id", series.id)
                                    .addProperty("series_slug", series.slug)
                                    .addProperty("series_title", series.title)
                                    .addProperty("video_id", videoItem?.id)
                                    .addProperty("video_title", videoItem?.title)
                                    .addProperty("video_slug", videoItem?.slug)
                                    .addProperty("status", "videoplay_play")
                                    .send()
                            }
                            // Reports the resume the same way. The showHideCTAs(false) call below
                            // then fades the CTAs after 2 s if playback is still running.
                            recordVideoSessionEvents("video_resumed", seekTime.toInt(), videoItem?.id ?: -1)
                            pauseClicked = false

                            if (activity is VideoActivity) {
                                (activity as VideoActivity).setEvent("video_resumed")
                                (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                            }
                            play()
                            requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
                                R.drawable.exo_icon_pause
                            )
                            showHideCTAs(false)
                        }
                    }
                }
            }
        })

        // Taps on the video area only reveal faded CTAs; they never toggle playback.
        requireView().findViewById<View>(R.id.clickView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha!! < 1.0f) {
                    showHideCTAs(true)
                }
            }
        })


        // URL priority: the HLS URL, then the plain content URL, then, for the owner only, a
        // downloaded file whose path still exists on disk. If none applies, videoUrl stays empty.
        if (CommonUtil.textIsNotEmpty(videoItem?.content?.hlsMediaURL)) {
            videoUrl = videoItem?.content?.hlsMediaURL ?: ""
        }

        if (CommonUtil.textIsEmpty(videoUrl)) {
            videoUrl = videoItem?.content?.url ?: ""
        }

        // Example: an owner's item with no remote URLs but an existing saved local path plays from
        // that file.
        if (videoRepo != null && CommonUtil.textIsEmpty(videoUrl)) {
            val videoBySlug = videoRepo?.getVideoBySlug(videoItem?.slug ?: "")
            if (videoBySlug?.videoLocalUrl != null && File(videoBySlug?.videoLocalUrl).exists()) {
                videoUrl = videoBySlug?.videoLocalUrl!!
            }
        }

        // The comment button is hidden when there is no series, since the comment count comes from
        // the series.
        if (series == null) {
            requireView().findViewById<LinearLayout>(R.id.commentCont)?.visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.commentCont)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (activity is VideoActivity) {
                    (activity as VideoActivity).setEvent("video_comment_dialog_view_event")
                    (activity as VideoActivity).commentDialog()
                }
            }
        })

        rxDisposable.add(RxBus.listen(RxEvent.Action::class.java).subscribe { })

        // The skip buttons act only inside VideoActivity. Each sends a series_actions event first,
        // with null series fields when there is no series.
        requireView().findViewById<AppCompatImageView>(R.id.playerForward)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (activity is VideoActivity) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "next_video")
                        .send()
                    (activity as VideoActivity).nextVideo()
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.playerBackward)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (activity is VideoActivity) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "prev_video")
                        .send()
                    (activity as VideoActivity).prevVideo()
                }
            }
        })
    }

    /**
     * Pushes a video session event to the player events manager
     * @param eventName
     * @param currentPlayTime
     * @param videoId
     */
    fun recordVideoSessionEvents(eventName: String, currentPlayTime: Int, videoId: Int) {
        // Tick counts become milliseconds by multiplying by 100, so 17 ticks are sent as 1700.
        // Without a session id from the host, each call gets a new random UUID. The content type
        // is series when a series is set, else video.
        PlayerEventsManager.sendEvent(
            eventName,
            sessionId ?: UUID.randomUUID().toString(),
            currentPlayTime,
            videoId,
            sourceScreen,
            if (series != null) "series" else "video",
            series?.id,
            playStartedTime.toInt() * 100,
            playBufferTime.toInt() * 100,
            seekbarMoved
        )
    }


    /**
     * Copies the host's current index; outside VideoActivity, currentItem keeps its old value.
     */
    fun saveCurrentItem() {
        if (activity is VideoActivity)
            currentItem = (activity as VideoActivity).currentItem
    }


    /**
     * Re-reads the series from the host each time, so a count changed there shows on resume.
     * Counts above 0 are formatted and shown, and a null or zero count hides the label. Outside
     * VideoActivity, nothing changes.
     */
    fun setComments() {
        if (activity is VideoActivity) {
            series = (activity as VideoActivity).series
            if (series?.nComments != null && (series?.nComments ?: 0) > 0)
                requireView().findViewById<AppCompatTextView>(
                    R.id.tvCommentCount
                )?.let {
                    it.text = CommonUtil.coolFormat(series!!.nComments!!.toDouble(), 0)
                    it.visibility = View.VISIBLE
                }
            else if (series?.nComments != null && (series?.nComments ?: 0) > 0) {
                requireView().findViewById<AppCompatTextView>(
                    R.id.tvCommentCount
                )?.let {
                    it.text = CommonUtil.coolFormat(series!!.nComments!!.toDouble(),0)
                }
            } else
                requireView().findViewById<AppCompatTextView>(R.id.tvCommentCount)?.visibility =
                    View.GONE
        }
    }

    /**
     * The body runs once per fragment: isListenerAdded is set before the listener is added, and
     * the video is started from videoUrl only here, so later resumes neither add a second listener
     * nor reload the video.
     */
    fun setExoplayerListener() {
        if (!isListenerAdded) {
            isListenerAdded = true
            // Only the state-change and error callbacks do any work; all the others are empty.
            exoPlayer?.addListener(object : Player.Listener {

                override fun onAudioSessionIdChanged(audioSessionId: Int) {}

                fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
                fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
                fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

                fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Int) {

                }

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                }

                override fun onEvents(player: Player, events: Player.Events) {}

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

                override fun onCues(cues: List<Cue>) {}

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

                override fun onMediaItemTransition(
                    mediaItem: MediaItem?,
                    reason: Int
                ) {
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // The numbers are ExoPlayer's playback states: 2 buffering, 3 ready, 4 ended.
                    // 1 (idle) falls through to the empty branch.
                    when (playbackState) {
                        // buffering
                        2 -> {
                            requireView().findViewById<ProgressBar>(R.id.videoProgressLoader)?.visibility = View.VISIBLE
                        }

                        // ready
                        3 -> {
                            requireView().findViewById<ProgressBar>(R.id.videoProgressLoader)?.visibility = View.GONE

                            //Recording video started event only once for the whole video play
                            if (!isVideoStartedCalled && !isVisibleToUser) {
                                isVideoStartedCalled = true
                                if (activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_started")
                                    recordVideoSessionEvents("video_started", seekTime.toInt(), videoItem?.id ?: -1)
                                }
                            }
                            // The slider range uses the item's duration in seconds and falls back
                            // to 260 when it is missing or not positive; a duration of 90 gives a
                            // range of 0 to 90. The label shows the full duration until the
                            // progress timer replaces it.
                            if (!durationSet) {
                                durationSet = true

                                //init slider dimension with video details
                                var videoDurationSeconds = videoItem?.duration?.toFloat() ?: 0.0f
                                if (videoDurationSeconds <= 0.0f) {
                                    videoDurationSeconds = 260.0f
                                }
                                requireView().findViewById<Slider>(R.id.playerSeekBar)?.valueFrom = 0.0f
                                requireView().findViewById<Slider>(R.id.playerSeekBar)?.valueTo = videoDurationSeconds

                                requireView().findViewById<AppCompatTextView>(R.id.tvPlayerTime)?.text = TimeUtils.getFormmatedTimeFromMilliseconds1(requireContext(),(videoItem?.duration?.toInt() ?: 0))
                            }
                        }

                        // ended
                        4 -> {
                            // isVideoEnded keeps the completion handling to a single run, and
                            // playWhenReady is cleared first.
                            if (!isVideoEnded) {
                                exoPlayer?.playWhenReady = false

                                //Recording video completed event only once for the whole video play
                                if (activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_play_completed")
                                    recordVideoSessionEvents("video_play_completed", seekTime.toInt(), videoItem?.id ?: -1)
                                }
                                // seekTime returns to 0 before the slider is set from it, so the
                                // bar goes back to the start while the label shows the full length
                                // again.
                                seekTime = 0
                                // With the remote flag on, moves to the next item after a 100 ms
                                // delay.
                                if (playNextVideoOnComplete) {
                                    jumpToNextVideoToAvoidRepeat()
                                }
                                isVideoEnded = true
                                requireView().findViewById<Slider>(R.id.playerSeekBar)?.value = seekTime.toInt().toFloat()
                                requireView().findViewById<AppCompatTextView>(
                                    R.id.tvPlayerTime
                                )?.text =
                                    TimeUtils.getFormmatedTimeFromMilliseconds1(requireContext(),(videoItem?.duration?.toInt() ?: 0))
                                // Only qna and community items switch to the play icon at the end.
                                if ((videoItem != null && videoItem?.videoType != null && videoItem?.videoType == "qna") || (videoItem != null && videoItem?.videoType != null && videoItem?.videoType == "community")) {
                                    requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(R.drawable.exo_icon_play)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }

                override fun onRepeatModeChanged(repeatMode: Int) {}

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

                override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

                // Errors are only reported, together with the item and the URL; no retry happens
                // here.
                override fun onPlayerError(error: ExoPlaybackException) {
                    EventsManager.setEventName("video_playback_error")
                        .addProperty("id", this@VideoFragmentV4.videoItem?.id)
                        .addProperty("slug", this@VideoFragmentV4.videoItem?.slug)
                        .addProperty("title", this@VideoFragmentV4.videoItem?.title)
                        .addProperty("error_message", error.message ?: "")
                        .addProperty("video_url", this@VideoFragmentV4.videoUrl ?: "")
                        .send()
                }
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

                override fun onLoadingChanged(isLoading: Boolean) {}
                override fun onDeviceInfoChanged(deviceInfo: com.google.android.exoplayer2.device.DeviceInfo) {}
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}

                override fun onRenderedFirstFrame() {}
                override fun onVolumeChanged(volume: Float) {}

                @Deprecated("Deprecated in Java")
                override fun onSeekProcessed() {}

                override fun onIsLoadingChanged(isLoading: Boolean) {
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                fun onPlayerErrorChanged(error: ExoPlaybackException?) {}

                @Deprecated("Deprecated in Java")
                override fun onPositionDiscontinuity(reason: Int) {}
                override fun onPlaybackStateChanged(state: Int) {}

                @Deprecated("Deprecated in Java")
                override fun onStaticMetadataChanged(metadataList: List<com.google.android.exoplayer2.metadata.Metadata>) {}

                @Deprecated("Deprecated in Java")
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
                override fun onVideoSizeChanged(videoSize: VideoSize) {}
            })

            val uri = Uri.parse(videoUrl)
            playVideoFromUri(uri)
        }
    }

    /**
     * Show/Hide Call to Action buttons (Hide only when video is playing or resumed)
     * @param show
     * @param isResumed
     */
    fun showHideCTAs(show: Boolean, isResumed:Boolean=false) {
        // The hide delay is 3000 ms when coming from onResume and 2000 ms otherwise.
        val delay = if (isResumed) {
            3000L
        } else {
            2000L
        }

        // Showing fades both views in over shortAnimationDuration, then calls this method again
        // with show false, which schedules the automatic fade-out.
        if (show) {
            requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.animate()?.alpha(1.0f)?.setDuration(shortAnimationDuration.toLong())?.setListener(
                object : AnimatorListenerAdapter() {}
            )
            requireView().findViewById<AppCompatImageView>(R.id.viewGradient)?.animate()?.alpha(1.0f)?.setDuration(shortAnimationDuration.toLong())?.setListener(
                object : AnimatorListenerAdapter() {}
            )
            showHideCTAs(false)
        } else {
            // When the delay ends, it checks that the view still exists and that playback is
            // running or the call came from a resume, so a paused video keeps its CTAs. The CTA
            // bar fades to 0 while the gradient drops only to 0.2.
            Handler().postDelayed({
                if (view != null && (isPlaying || isResumed)) {
                    requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.animate()?.alpha(0f)?.setDuration(shortAnimationDuration.toLong())?.setListener(
                        object : AnimatorListenerAdapter() {}
                    )
                    requireView().findViewById<AppCompatImageView>(R.id.viewGradient)?.animate()?.alpha(0.2f)?.setDuration(shortAnimationDuration.toLong())?.setListener(
                        object : AnimatorListenerAdapter() {}
                    )
                }
            },delay)
        }
    }

    /**
     * Expects the quiz options to be a non-empty list, which updateVideoProgress checks before
     * calling. Pauses playback before sliding the quiz in and sends video_quiz_seen. animateQuizUp
     * closes it and resumes playback when its slide ends.
     */
    fun showQuiz() {
        requireView().findViewById<AppCompatTextView>(R.id.tvQuestionTitle)?.text = videoItem?.quiz?.question
        val adapter =
            QuizOptionsAdapter(requireContext(), ArrayList(), QuizOptionsListener(this))
        requireView().findViewById<RecyclerView>(R.id.rcvOptions)?.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcvOptions)?.adapter = adapter
        adapter.hasMore = false
        adapter.addItems(videoItem?.quiz?.options as ArrayList<Any>)
        pause()
        animateQuizDown()
        EventsManager.setEventName("quizz")
            .addProperty("video_id", videoItem?.id)
            .addProperty("series_id", series?.id)
            .addProperty("quiz_id", videoItem?.quiz?.id)
            .addProperty("status", "video_quiz_seen")
            .send()
    }

    /**
     * Toggles a panel by its current visibility: a hidden panel slides in and becomes visible, a
     * shown one slides out and becomes GONE. A null view does nothing.
     */
    fun slideLeftRight(view: View?) {
        if (!isPanelShown(view)) {
            //Show the panel
            val bottomUp = AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_left
            )
            view?.startAnimation(bottomUp)
            view?.visibility = View.VISIBLE
        } else {
            // Hide the Panel
            val bottomDown = AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_right
            )
            view?.startAnimation(bottomDown)
            view?.visibility = View.GONE
        }
    }


    /**
     * Ticks every second on the main looper after a one-second wait. Nothing happens while paused,
     * so seekTime advances only during playback.
     */
    fun updateVideoProgress() {
        appDisposable.add(
            Observable.interval(
                1,
                1,
                TimeUnit.SECONDS
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(getActivity()?.getMainLooper())).subscribeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.from(getActivity()?.getMainLooper())
            ).subscribe(
                {
                    if (isPlaying) {
                        if (activity is VideoActivity) {
                            (activity as VideoActivity).setVideoDurationAndSeek(exoPlayer?.duration ?: 0L)
                        }
                        // These checks use the value before the increment: at seekTime 0 and 10
                        // both events fire, at 5 only the five-second one fires, and at 7 neither
                        // does.
                        if (seekTime % 5 == 0L) {
                            recordVideoSessionEvents("five_seconds_media_played", seekTime.toInt(), videoItem?.id ?: -1)
                        }

                        if (seekTime % 10 == 0L) {
                            recordVideoSessionEvents("ten_seconds_media_played", seekTime.toInt(), videoItem?.id ?: -1)
                        }
                        seekTime++

                        val progress = videoItem?.duration?.let { it.toInt() - seekTime.toInt() } ?: 0
                        if (progress >= 0) {
                            requireView().findViewById<AppCompatTextView>(R.id.tvPlayerTime)?.text = TimeUtils.getFormmatedTimeFromMilliseconds1(requireContext(),progress)
                        }

                        val maxValue = requireView().findViewById<Slider>(R.id.playerSeekBar)?.valueTo ?: 0f
                        // Keeps the slider value inside the range set in the ready handler.
                        if (seekTime <= maxValue) {
                            requireView().findViewById<Slider>(R.id.playerSeekBar)?.value = seekTime.toInt().toFloat()
                        }

                        Log.d("progress_items", "${seekTime.toFloat()} $maxValue")
                        val quizTime = quizShowTime
                        val currentSeekTime = seekTime
                        (activity as? VideoActivity)?.setVideoSeekTime(seekTime)
                        // The quiz fires only on the exact second where seekTime equals
                        // quizShowTime, and once per item, since quizPlayed is set before
                        // showQuiz. A seek that jumps past that second skips it.
                        if ((quizShowTime > 0 && seekTime == quizShowTime.toLong()) && (videoItem != null &&
                                    !videoItem!!.quizPlayed && videoItem!!.quiz != null &&
                                    videoItem!!.quiz?.options != null && !videoItem?.quiz?.options!!.isEmpty())
                        ) {
                            videoItem?.quizPlayed = true
                            showQuiz()
                        }
                    }
                },
                { throwable -> Log.d("error", throwable.localizedMessage ?: "") }
            )
        )
    }

    /**
     * The interval value is the number of 100 ms ticks since this subscription began (0, 1, 2,
     * ...). Until video_started is recorded, playStartedTime follows it, so a start after about
     * 1.2 s leaves roughly 12.
     */
    fun videoHealthMeasure() {
        timerAppDisposable.add(
            Observable.interval(
                100,
                100,
                TimeUnit.MILLISECONDS
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(getActivity()?.getMainLooper())).subscribeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.from(getActivity()?.getMainLooper())
            ).subscribe(
                {
                    if (!isVideoStartedCalled) {
                        playStartedTime = it
                    }
                    if (!isVideoEnded && isPlaying) {
                        // Holds the tick number of the latest tick that saw the player playing
                        // before the end. It therefore measures time since this timer started, not
                        // only the time spent playing.
                        playBufferTime = it
                        Log.d("playBufferTime", "${playStartedTime * 100} ${playBufferTime * 100}")
                    }
                },
                { throwable -> Log.d("error", throwable.localizedMessage ?: "") }
            )
        )
    }

}
