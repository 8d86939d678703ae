/*
 * Plays one video item inside a VideoActivity host and drives the overlay around it: seek slider,
 * play/pause, like, follow, share, coin gifting, admin delete, series links and a timed quiz.
 * newInstance packs the item into arguments. onViewCreated reads them, plus the host's series,
 * source and session, binds every control and picks the video URL. onResume then attaches the
 * player view and listener, which loads the stream, and starts two Rx tickers. The one-second
 * ticker advances seekTime itself, moves the slider and countdown, sends five- and ten-second play
 * events and opens the quiz at its second, while the 100 ms ticker counts start and buffer time
 * for session events. Many actions are handed to the host activity by casting, and onPause and
 * onDestroy dispose the tickers, with onDestroy also releasing the player.
 */
package com.elsator.android.views.videoActivity

import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.material.slider.Slider
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.QuizOption
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.WebViewData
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
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.coinPurchase.CoinPurchaseActivity
import com.elsator.android.views.commonAdapter.QuizOptionsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.selfProfile.FragmentsContainerActivity

import com.google.android.exoplayer2.Player
import animation.AnimationUtils2

import io.reactivex.Observable

import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.elsator.android.views.widgets.ReadMoreTextView

class VideoFragment1 : BaseFragmentPlayer() {

    // Views of item_container_video_v3, looked up in this fragment's view (null before it is made).
    private val clickView: View? get() = view?.findViewById(R.id.clickView)
    private val viewGradient: View? get() = view?.findViewById(R.id.viewGradient)
    private val detailContainer: LinearLayout? get() = view?.findViewById(R.id.detailContainer)
    /**
     * Unlike the nullable lookups around it, this getter and the other requireView ones (avatar,
     * mPlayer, imageIv1, ivCoin1 to ivCoin4) throw IllegalStateException when read while the
     * fragment has no view, so they may only be read between onCreateView and onDestroyView.
     */
    private val ctaCont: LinearLayout get() = requireView().findViewById(R.id.ctaCont)
    private val avatarCont: LinearLayout? get() = view?.findViewById(R.id.avatarCont)
    private val avatar: AppCompatImageView get() = requireView().findViewById(R.id.avatar)
    private val icFollow: AppCompatImageView? get() = view?.findViewById(R.id.icFollow)
    private val addToLib: AppCompatImageView? get() = view?.findViewById(R.id.addToLib)
    private val ivGiftBtn: AppCompatImageView? get() = view?.findViewById(R.id.ivGiftBtn)
    private val ivWhatsappShare: AppCompatImageView? get() = view?.findViewById(R.id.ivWhatsappShare)
    private val ivImgCard: MaterialCardView? get() = view?.findViewById(R.id.ivImgCard)
    private val categoryCont: LinearLayout? get() = view?.findViewById(R.id.categoryCont)
    private val tvCategory: AppCompatTextView? get() = view?.findViewById(R.id.tvCategory)
    private val commentCont: LinearLayout? get() = view?.findViewById(R.id.commentCont)
    private val tvCommentCount: AppCompatTextView? get() = view?.findViewById(R.id.tvCommentCount)
    private val contentCont: LinearLayout? get() = view?.findViewById(R.id.contentCont)
    private val shareCont: LinearLayout? get() = view?.findViewById(R.id.shareCont)
    private val tvShareCount: AppCompatTextView? get() = view?.findViewById(R.id.tvShareCount)
    private val tvLikes: AppCompatTextView? get() = view?.findViewById(R.id.tvLikes)
    private val deleteCont: LinearLayout? get() = view?.findViewById(R.id.deleteCont)
    private val deleteVideo: AppCompatImageView? get() = view?.findViewById(R.id.deleteVideo)
    private val deleted: View? get() = view?.findViewById(R.id.deleted)
    private val donateIconsCont: LinearLayout? get() = view?.findViewById(R.id.donateIconsCont)
    private val elsatorCoinCont: LinearLayout? get() = view?.findViewById(R.id.elsatorCoinCont)
    private val tvDonateCoins: AppCompatTextView? get() = view?.findViewById(R.id.tvDonateCoins)
    private val joinWorkshopCOnt: LinearLayout? get() = view?.findViewById(R.id.joinWorkshopCOnt)
    private val joinWorkshopInnerCont: LinearLayout? get() = view?.findViewById(R.id.joinWorkshopInnerCont)
    private val playerPlayPause: AppCompatImageView? get() = view?.findViewById(R.id.playerPlayPause)
    private val playerSeekBar: Slider? get() = view?.findViewById(R.id.playerSeekBar)
    private val tvPlayerTime: AppCompatTextView? get() = view?.findViewById(R.id.tvPlayerTime)
    private val quizLayout: LinearLayout? get() = view?.findViewById(R.id.quizLayout)
    private val tvQuestionTitle: AppCompatTextView? get() = view?.findViewById(R.id.tvQuestionTitle)
    private val rcvOptions: RecyclerView? get() = view?.findViewById(R.id.rcvOptions)
    private val titleTv: ReadMoreTextView? get() = view?.findViewById(R.id.titleTv)
    private val mPlayer: PlayerView get() = requireView().findViewById(R.id.mPlayer)
    private val imageIv1: AppCompatImageView get() = requireView().findViewById(R.id.imageIv1)
    private val ivCoin1: AppCompatTextView get() = requireView().findViewById(R.id.ivCoin1)
    private val ivCoin2: AppCompatTextView get() = requireView().findViewById(R.id.ivCoin2)
    private val ivCoin3: AppCompatTextView get() = requireView().findViewById(R.id.ivCoin3)
    private val ivCoin4: AppCompatTextView get() = requireView().findViewById(R.id.ivCoin4)

    /**
     * Holds the one-second progress ticker from updateVideoProgress; it is disposed in onPause, in
     * onDestroy and at the start of onViewCreated.
     */
    private var appDisposable = AppDisposable()
    /**
     * Holds the 100 ms ticker from videoHealthMeasure, disposed alongside appDisposable in onPause
     * and onDestroy.
     */
    private var timerAppDisposable = AppDisposable()
    /**
     * Set on the first READY state, so the slider range and total time label are filled only once
     * per fragment.
     */
    private var durationSet = false
    private var listType = 0
    private var videoDuration = 0L
    private var videoRepo: VideoRepo? = null
    /**
     * Stream address chosen in onViewCreated: HLS first, then the plain content URL, then, for the
     * creator's own videos, a downloaded local file. setExoplayerListener hands it to the player.
     */
    private var videoUrl = ""
    /**
     * Fade time in milliseconds for the CTA container and gradient in showHideCTAs.
     */
    private var shortAnimationDuration: Int = 200
    var isContentViewed = false
    /**
     * True while an admin delete request is running; onPause then leaves playback and the CTA
     * alpha untouched, and onResume skips restarting playback.
     */
    var isDeleteInAction = false
    var isVideoStartedCalled = false
    /**
     * Set when the user pauses by hand; onResume will not auto-play while it is true, and the
     * value is mirrored to the host activity.
     */
    var pauseClicked = false
    /**
     * Remote config flag read in onViewCreated; when true, the ENDED state asks the host to move
     * to the next video.
     */
    private var playNextVideoOnComplete = false
    /**
     * Count of 100 ms ticks before the video_started event, reported in milliseconds by
     * recordVideoSessionEvents.
     */
    private var playStartedTime = 0L
    /**
     * Second of playback at which the quiz opens, taken from quiz.timeMs; it is 0 when the item
     * has no quiz, which turns off the quiz check in updateVideoProgress.
     */
    private var quizShowTime = 0
    /**
     * Becomes true after any slider drag and stays true; it is sent with every session event.
     */
    private var seekbarMoved = false
    /**
     * Playback position in whole seconds, kept by this fragment rather than read from the player:
     * the progress ticker adds one per playing second, and slider drags and the host's saved time
     * overwrite it. seekTo receives it times 1000.
     */
    var seekTime = 0L
    /**
     * Last 100 ms tick at which playback was running and not ended, reported in milliseconds.
     */
    private var playBufferTime = 0L
    var series: Series? = null
    /**
     * Marks that a slider drag paused playback, so releasing the slider resumes playback only in
     * that case.
     */
    private var sliderDragPaused = false
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    var videoItem: VideoContentUnit? = null
    private var sessionId: String? = null
    var videoDeleteDisposable = AppDisposable()
    /**
     * Position of this item in the host's list, copied by saveCurrentItem; -1 means unknown and
     * blocks deletion in showDeleteDialog.
     */
    var currentItem = -1

    /**
     * True until the first onResume, which consumes it to start playback and log
     * video_screen_viewed. The READY handler logs video_started only once it has become false.
     */
    var isVisibleToUser = true

    companion object {

        /**
         * Builds the fragment with its item stored under VIDEO_ITEM. list_type is stored only when
         * given, and onViewCreated checks for the key before reading it; source_screen is stored
         * only when it has text.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            listType: Int? = null,
            isSelf: Boolean = false,
            sourceScreen: String? = null
        ): VideoFragment1 {

            val fragment = VideoFragment1()

            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            bundle.putBoolean("is_self", isSelf)
            if (listType != null) {
                bundle.putInt("list_type", listType)
            }
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }


            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Converts the player's duration from milliseconds to whole seconds by integer division, e.g.
     * 125400 ms gives 125; with no player it returns 0.
     */
    private fun getVideoDurationSeconds(): Int {
        return (exoPlayer?.duration?.toInt() ?: 0) / 1000
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        //inflate View

        val view = layoutInflater.inflate(R.layout.item_container_video_v3, container, false)

        // Keeps the detail container's layout transition from also animating its ancestors'
        // layouts when its children change.
        view.findViewById<LinearLayout>(R.id.detailContainer)?.layoutTransition?.setAnimateParentHierarchy(false)
        return view
    }

    /**
     * A null view counts as hidden, so slideLeftRight treats it as needing to slide in.
     */
    private fun isPanelShown(vw: View?): Boolean {
        return vw != null && vw.visibility == View.VISIBLE
    }

    /**
     * Disposes every subscription this fragment made, including the RxBus listener and any pending
     * delete request, before releasing the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxDisposable.dispose()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        videoDeleteDisposable.dispose()
        releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // While the quiz is on screen, pausing the fragment leaves the tickers and playback state
        // as they are.
        if (quizLayout != null && quizLayout!!.visibility == View.VISIBLE) {
            return
        }
        appDisposable.dispose()
        timerAppDisposable.dispose()

        // During an admin delete the CTAs and playback are left alone; otherwise the overlay is
        // forced fully visible before pausing, so it shows on return.
        if (!isDeleteInAction) {
            ctaCont?.alpha = 1f
            viewGradient?.alpha = 1f
            pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same quiz guard as onPause: nothing is restarted while the quiz panel is visible.
        if (quizLayout != null && quizLayout!!.visibility == View.VISIBLE) {
            return
        }
        // Seek position in seconds that the host activity kept for this item; 0 when hosted
        // elsewhere.
        val videoPlayTime = if (activity is VideoActivity) {
            (activity as VideoActivity).currentVideoItemSeekTime
        } else {
            0L
        }
        saveCurrentItem()

        // The player view and listener must be set before play(); the first time
        // setExoplayerListener runs, it also loads videoUrl into the player.
        setPlayerView(mPlayer)
        setExoplayerListener()



        // First resume only: clearing the flag lets later READY states log video_started.
        if (isVisibleToUser) {
            isVisibleToUser = false
            if (videoItem != null && !videoItem!!.isDeleted) {
                play()
            }

            if (activity is VideoActivity) {
                (activity as VideoActivity).setEvent("video_screen_viewed")
            }
        }
        // Deleted items never play. Unless the user paused by hand, the overlay is shown and
        // scheduled to fade 3000 ms later through isResumed. The timing counters reset to 0 before
        // both tickers restart.
        if (!isDeleteInAction && videoItem != null && !videoItem!!.isDeleted) {
            if (!pauseClicked) {
                ctaCont?.alpha = 1f
                viewGradient?.alpha = 1f
                showHideCTAs(false, true)
                play()
            }
            playStartedTime = 0L
            playBufferTime = 0L
            updateVideoProgress()
            videoHealthMeasure()
        }
        // Restores the host's saved position; seekTime is in seconds and seekTo takes
        // milliseconds, e.g. 42 becomes 42000.
        if (videoPlayTime > 0) {
            seekTime = videoPlayTime
            exoPlayer?.seekTo(seekTime * 1000)
        }

        // Reloads the series from the host and refreshes the comment count on each resume.
        setComments()


    }

    override fun onStop() {
        super.onStop()
        Log.d("Video onStop", videoItem?.title ?: "")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier progress ticker before the view is rebound.
        appDisposable.dispose()

        playNextVideoOnComplete =
            FirebaseRemoteConfigManager.getBoolean("play_next_video_on_complete")

        videoItem = if (arguments?.containsKey("VIDEO_ITEM") == true) {
            arguments?.getParcelable("VIDEO_ITEM")
        } else {
            null
        }
        if (arguments?.containsKey("list_type") == true) {
            listType = arguments?.getInt("list_type", 0)!!
        }
        // isSelf is decided in three steps, each overriding the last: the argument, then the host
        // activity's flag, then whether the creator's id matches the stored user's id.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        if (activity is VideoActivity) {
            sourceScreen = (activity as VideoActivity).sourceScreen
            sourceSection = (activity as VideoActivity).sourceSection
            series = (activity as VideoActivity).series
            isSelf = (activity as VideoActivity).isSelf == true
        }

        if (videoItem?.creator != null) {
            isSelf = videoItem?.creator?.id == SharedPreferenceManager.getUser()?.id
        }
        // Only the creator's own videos get the repository, which the URL selection below uses to
        // find a downloaded copy.
        if (isSelf) {
            videoRepo = ElsatorApplication.instance.videoRepo
        }


        // Community items show their still image in imageIv1.
        videoItem?.let {
            if (it.image != null && videoItem?.videoType == "community") {
                ImageManager.loadImage(imageIv1, videoItem?.image)
            }
        }

        // With a series, the content button pauses playback (recording it as a manual pause with
        // the host), logs the action and asks the host to show the series item list; without a
        // series the button is hidden.
        series?.let {
            contentCont?.visibility = View.VISIBLE
            contentCont?.setOnClickListener {

                if (activity is VideoActivity) {
                    if (isPlaying) {
                        pauseClicked = true
                        pause()
                        if (activity is VideoActivity) {
                            (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                        }
                        playerPlayPause?.setImageResource(R.drawable.exo_icon_play)
                    }

                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "content-view").send()
                    (activity as VideoActivity).toggleVideoItemsView(true)
                }

            }
        } ?: run {
            contentCont?.visibility = View.GONE
        }

        // Converts quiz.timeMs to whole seconds, e.g. 15500 ms gives 15; a missing quiz or time
        // gives 0.
        quizShowTime =
            TimeUnit.MILLISECONDS.toSeconds(videoItem?.quiz?.timeMs?.toLong() ?: 0).toInt()


        // The title is cut to 44 characters, with blue see more / see less toggles.
        if (CommonUtil.textIsNotEmpty(videoItem?.title)) {
            titleTv?.setTextMaxLength(44)
            titleTv?.toggle()
            titleTv?.expandText(false)
            titleTv?.setSeeMoreTextColor(R.color.blue)
            titleTv?.setSeeMoreText(
                getString(R.string.see_more),
                getString(R.string.see_less)
            )

            titleTv?.setContent(videoItem?.title)
        }

        // Category label: the series title when there is a series, hidden for community and qna
        // items, otherwise the item's category title.
        if (series != null) {
            tvCategory?.text = series?.title
        } else if (videoItem?.videoType == "community" ||
            videoItem?.videoType == "qna"
        ) {
            categoryCont?.visibility = View.GONE
        } else {
            tvCategory?.text = videoItem?.category?.title
        }

        // Taps are ignored while the CTAs are faded out. With a series, the tap pauses and opens
        // the series item list; otherwise it opens the category screen, with a source string that
        // tells whether the host is VideoActivity.
        tvCategory?.setOnClickListener {

            if (ctaCont.alpha < 1f) {
                return@setOnClickListener
            }
            if (series != null) {
                if (isPlaying) {
                    pause()

                    playerPlayPause?.setImageResource(R.drawable.exo_icon_play)
                }

                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("series_title", series?.title)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "content-view").send()
                (activity as VideoActivity).toggleVideoItemsView(true)

            } else {
                val sSource = if (activity is VideoActivity) {
                    (activity as VideoActivity).setSomeThingClicked(true)
                    "video_player"
                } else {
                    "elsator_mix_video_player"
                }
                FragmentsContainerActivity.startActivity(
                    requireContext(),
                    videoItem?.category!!, sSource
                )
            }

        }

        // Comments are only offered for series videos.
        if (series == null) {
            commentCont?.visibility = View.GONE
        }


        // The share count shows only above zero, formatted by CommonUtil.coolFormat with no
        // decimals.
        val shareCount = videoItem?.nShares ?: 0

        if (shareCount > 0) {
            tvShareCount?.text = CommonUtil.coolFormat(shareCount.toDouble(), 0)
            tvShareCount?.visibility = View.VISIBLE
        } else {
            tvShareCount?.visibility = View.GONE
        }

        // When WhatsApp is installed, shares target its package. Series shares carry a new
        // VideoContentUnit holding this video's id and slug, plus the video's share media URL.
        // Community videos share the host's post to any app.
        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp") == true) {
            shareCont?.setOnClickListener {

                (activity as VideoActivity).itemShare(videoItem?.id!!, "unit")

                if (series != null) {

                    series!!.tVideoItem = VideoContentUnit()
                    series!!.tVideoItem!!.id = videoItem?.id
                    series!!.tVideoItem!!.slug = videoItem?.slug
                    series!!.shareMediaURL = videoItem?.content?.shareMediaURL
                    createShareManager(
                        series!!,
                        "com.whatsapp",
                        "share-whatsapp",
                        "video-play",
                        series?.slug
                    )
                } else {
                    if (videoItem?.videoType == "community") {
                        createShareManager(
                            (activity as VideoActivity).communityPost!!,
                            "*",
                            "share-all",
                            "video-play"

                        )
                    } else {
                        createShareManager(
                            videoItem!!, "com.whatsapp",
                            "share-whatsapp",
                            "video-play",
                            series?.slug
                        )
                    }
                }
            }

        } else {

            // Without WhatsApp the icon becomes the generic share icon, and every share goes to
            // any app ("*"), with the same series and community handling as above.
            ivWhatsappShare?.setImageResource(R.drawable.ic_share)

            shareCont?.setOnClickListener {

                (activity as VideoActivity).itemShare(videoItem?.id!!, "unit")
                if (series != null) {

                    series!!.tVideoItem = VideoContentUnit()
                    series!!.tVideoItem!!.id = videoItem?.id
                    series!!.tVideoItem!!.slug = videoItem?.slug
                    series!!.shareMediaURL = videoItem?.content?.shareMediaURL
                    createShareManager(series!!, "*", "share-all", "video-play", series?.slug)
                } else {
                    if (videoItem?.videoType == "community") {
                        createShareManager(
                            (activity as VideoActivity).communityPost!!,
                            "*",
                            "share-all",
                            "video-play"
                        )
                    } else {
                        createShareManager(videoItem!!, "*", "share-all", "video-play", series?.slug)
                    }
                }
            }
        }

        // Takes the host's session id for session events and resets the host's duration and seek
        // to 0 for this item.
        if (activity is VideoActivity) {
            sessionId = (activity as VideoActivity).sessionId
            (activity as VideoActivity).setVideoDurationAndSeek(0L)
        }

        // Admins see the delete control, or the deleted marker when the item is already deleted;
        // tapping delete pauses playback and opens the confirmation sheet.
        if (isAdmin()) {
            deleteCont?.visibility = View.VISIBLE

            if (videoItem != null && videoItem!!.isDeleted) {
                deleted?.visibility = View.VISIBLE
                deleteVideo?.visibility = View.GONE
            } else {
                deleted?.visibility = View.GONE
                deleteVideo?.visibility = View.VISIBLE
            }
            deleteVideo?.setOnClickListener {
                pause()
                playerPlayPause?.setImageResource(R.drawable.exo_icon_play)
                showDeleteDialog()
            }
        } else {
            deleteVideo?.visibility = View.GONE
            deleted?.visibility = View.GONE
        }
        // Creators never see follow or delete controls on their own videos, even as admins.
        if (isSelf) {
            icFollow?.visibility = View.GONE
            deleteCont?.visibility = View.GONE
        }
        videoItem?.creator?.let {

            // Name used for the avatar letter and colour; it falls back to the elsator_user string
            // when missing or empty.
            var followedBy = it.name ?: getString(R.string.elsator_user)
            if (CommonUtil.textIsEmpty(followedBy)) {
                followedBy = getString(R.string.elsator_user)
            }

            val userAvatar = videoItem?.creator?.avatar ?: ""

            // The text "null" is treated like a missing avatar.
            if (userAvatar.isNotEmpty() && userAvatar != "null") {

                ImageManager.loadImageCircular(avatar, userAvatar)

            } else {

                // Letter avatar: the colour is picked from the name by the material
                // ColorGenerator, and the letter is the first character, or the second when the
                // name starts with '@', e.g. "@sam" gives 's'. A bare "@" keeps '@' because the
                // index error is swallowed.
                val color: Int = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL.getColor(followedBy)

                var userName = followedBy[0]

                if (userName.toString() == "@") {
                    try {
                        userName = followedBy[1]
                    } catch (e: Exception) {
                    }
                }

                Log.d("VideoFragment", "$userName - $followedBy")
                val avatarDrawable: Drawable = com.amulyakhare.textdrawable.TextDrawable.builder()
                    .buildRound(userName.toString(), color)

                avatar?.setImageDrawable(avatarDrawable)

            }

            if (!isSelf) {
                icFollow?.visibility = View.VISIBLE
            }


            // If the user already follows the creator, this opens the creator's profile. Otherwise
            // it logs, asks the host to follow, marks the creator as followed locally and updates
            // the icon at once.
            icFollow?.setOnClickListener {
                if (isSelf) {
                    return@setOnClickListener
                }
                if (videoItem?.creator?.isFollowed == true) {

                    EventsManager
                        .setEventName("profile_open")
                        .addProperty("other_user_id", videoItem?.creator?.id ?: -1)
                        .addProperty("source_screen", "video-play")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)?.send()

                    val sSource = if (activity is VideoActivity) {
                        (activity as VideoActivity).setSomeThingClicked(true)
                        "video_player"
                    } else {
                        "elsator_mix_video_player"
                    }

                    FragmentsContainerActivity.startActivity(
                        requireContext(),
                        videoItem?.creator!!,
                        sSource,
                        sourceSection ?: ""
                    )

                } else {

                    EventsManager
                        .setEventName("user_follow_clicked")
                        .addProperty("other_user_id", videoItem?.creator?.id ?: -1)
                        .addProperty("source_screen", "video-play")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)?.send()

                    if (activity is VideoActivity) {
                        (activity as VideoActivity).followUnfollowUser(
                            videoItem?.creator!!,
                            "follow"
                        )
                    }

                    videoItem?.creator?.isFollowed = true
                    setFollowUnfollowIcon()
                }

            }

            // Avatar taps always open the creator's profile, with the same source string rule as
            // the category tap.
            avatarCont?.setOnClickListener {
                EventsManager
                    .setEventName("profile_open")
                    .addProperty("other_user_id", videoItem?.creator?.id ?: -1)
                    .addProperty("source_screen", "video-play")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)?.send()

                val sSource = if (activity is VideoActivity) {
                    (activity as VideoActivity).setSomeThingClicked(true)
                    "video_player"
                } else {
                    "elsator_mix_video_player"
                }

                FragmentsContainerActivity.startActivity(
                    requireContext(),
                    videoItem?.creator!!,
                    sSource,
                    sourceSection ?: ""
                )
            }
        }
        // Dragging the slider pauses playback if it was playing. On release, seekTime takes the
        // slider value in seconds, playback resumes only if the drag paused it, and the player
        // seeks to that second; errors in this step are swallowed.
        playerSeekBar?.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            @SuppressLint("RestrictedApi")
            override fun onStartTrackingTouch(slider: Slider) {

                if (isPlaying) {
                    sliderDragPaused = true
                    pause()
                }
            }

            @SuppressLint("RestrictedApi")
            override fun onStopTrackingTouch(slider: Slider) {
                try {
                    seekbarMoved = true
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("status", "videoseekbar_move").send()
                    }
                    seekTime = slider.value.toLong()
                    if (sliderDragPaused) {
                        sliderDragPaused = false
                        Log.d("seekTime", seekTime.toString())
                        play()

                    }
                    exoPlayer?.seekTo(seekTime * 1000)
                } catch (e: Exception) {
                }
            }

        })
        // The button starts out showing pause, matching the playback that starts on resume.
        playerPlayPause?.setImageResource(R.drawable.exo_icon_pause)
        // Gifting is only for other people's videos; on the user's own video the gift button is
        // dimmed and gets no click handler.
        if (!isSelf) {


            ivGiftBtn?.setOnClickListener {
                toggleCoinsView()

                EventsManager.setEventName("tipping_feature")
                    .addProperty("status", "gift_icon_clicked")
                    .addProperty("source_screen", "video_play")
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("coin_balance", selfUser?.nCoins)
                    .send()
            }

            setGiftCoins()
        } else {
            ivGiftBtn?.alpha = 0.3f
        }
        // Tap order: a faded-out overlay is only revealed, and missing or deleted items ignore the
        // tap. Otherwise the tap toggles playback, logs a session event at the current second,
        // tells the host, swaps the icon and, when resuming, schedules the overlay to fade.
        playerPlayPause?.setOnClickListener {
            if (ctaCont.alpha < 1f) {
                showHideCTAs(true)
                return@setOnClickListener
            }
            if (videoItem == null || videoItem!!.isDeleted) {
                return@setOnClickListener
            }

            if (isPlaying) {
                if (series != null) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("status", "videoplay_pause").send()
                }
                recordVideoSessionEvents(
                    "video_paused", seekTime.toInt(),
                    videoItem?.id ?: -1
                )
                pauseClicked = true
                if (activity is VideoActivity) {
                    (activity as VideoActivity).setEvent("video_paused")
                    (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                }
                pause()
                playerPlayPause?.setImageResource(R.drawable.exo_icon_play)
            } else {
                if (series != null) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("series_title", series?.title)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("status", "videoplay_play").send()
                }
                recordVideoSessionEvents(
                    "video_resumed", seekTime.toInt(),
                    videoItem?.id ?: -1
                )
                pauseClicked = false
                if (activity is VideoActivity) {
                    (activity as VideoActivity).setEvent("video_resumed")
                    (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                }
                play()
                playerPlayPause?.setImageResource(R.drawable.exo_icon_pause)
                showHideCTAs(false)
            }
        }

        // Tapping the video area brings a faded overlay back, and showHideCTAs fades it again 2000
        // ms later if the video is playing.
        clickView?.setOnClickListener {
            if (ctaCont.alpha < 1f) {
                showHideCTAs(true)
            }
        }



        // URL preference: the HLS stream, then content.url, then, for own videos, a local file
        // found by slug that still exists on disk.
        if (CommonUtil.textIsNotEmpty(videoItem?.content?.hlsMediaURL)) {
            videoUrl = videoItem?.content?.hlsMediaURL ?: ""
        }

        if (CommonUtil.textIsEmpty(videoUrl)) {
            videoUrl = videoItem?.content?.url ?: ""
        }

        if (videoRepo != null && CommonUtil.textIsEmpty(videoUrl)) {
            val videoData = videoRepo?.getVideoBySlug(videoItem?.slug ?: "")
            if (videoData?.videoLocalUrl != null && File(videoData.videoLocalUrl!!).exists()) {
                videoUrl = videoData.videoLocalUrl!!
            }
        }
        // Icons are set from the item's current state; the RxBus listener below refreshes them
        // after later actions.
        setLikeDislikeIcon()
        setFollowUnfollowIcon()

        // Like taps flip the icon at once, based on the item's isLiked, then ask the host to send
        // like or dislike: by id for community posts, by slug otherwise. isLiked itself is not
        // changed here.
        addToLib?.setOnClickListener {
            val type = if (videoItem?.isLiked == true) "dislike" else "like"
            if (type == "dislike") {
                addToLib?.setImageResource(R.drawable.ic_like_normal)
            } else {
                addToLib?.setImageResource(R.drawable.ic_like_selected)
            }

            if (activity is VideoActivity) {
                if (videoItem?.videoType == "community") {
                    (activity as VideoActivity).postLikeDislike(videoItem?.id!!, type)
                } else {
                    (activity as VideoActivity).likeDislike(videoItem?.slug ?: "", type)
                }
            }
        }

        // Comment taps log an event and open the host's comment dialog.
        commentCont?.setOnClickListener {
            if (activity is VideoActivity) {
                (activity as VideoActivity).setEvent("video_comment_dialog_view_event")
                (activity as VideoActivity).commentDialog()
            }
        }

        // A series workshop link replaces the gift and coin icons with a join button that opens
        // the link in WebViewActivity.
        if (CommonUtil.textIsNotEmpty(series?.workshopLink)) {
            joinWorkshopCOnt?.visibility = View.VISIBLE
            donateIconsCont?.visibility = View.GONE

            joinWorkshopInnerCont?.setOnClickListener {

                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "video_join_workshop_clicked").send()

                (activity as VideoActivity).setSomeThingClicked(true)
                startActivity(
                    WebViewActivity.newInstance(
                        requireContext(), WebViewData(
                            series?.workshopLink, getString(R.string.workshop)
                        )
                    )
                )
            }
        } else {
            joinWorkshopCOnt?.visibility = View.GONE
            donateIconsCont?.visibility = View.VISIBLE
        }

        // Any RxEvent.Action refreshes the like and follow icons, but only while the fragment is
        // attached.
        rxDisposable?.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
                if (isAdded) {
                    setLikeDislikeIcon()
                    setFollowUnfollowIcon()
                }
            }
        )
    }


    /**
     * Sends one player event; without a host session id, each call gets a fresh random UUID. The
     * content type is series or video, and the two tick counters are multiplied by 100 to give
     * milliseconds, e.g. 25 ticks becomes 2500.
     */
    fun recordVideoSessionEvents(
        eventName: String,
        seekSeconds: Int,
        videoId: Int
    ) {
        PlayerEventsManager.sendEvent(
            eventName,
            sessionId ?: UUID.randomUUID().toString(),
            seekSeconds,
            videoId,
            sourceScreen,
            if (series != null)
                "series"
            else
                "video",
            series?.id,
            playStartedTime.toInt() * 100,
            playBufferTime.toInt() * 100,
            seekbarMoved
        )
    }

    /**
     * Copies the host's current list position, leaving the old value when the host is not
     * VideoActivity.
     */
    fun saveCurrentItem() {
        if (activity is VideoActivity) {
            currentItem = (activity as VideoActivity).currentItem
        }
    }

    /**
     * Confirmation sheet for admin delete. No resumes playback, clears the delete state and hides
     * the spinner. Yes acts only when the host knows the item's position: it marks the delete as
     * in progress, shows the spinner and asks the host to delete by position and slug.
     */
    fun showDeleteDialog() {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Delete Video",
            videoItem?.title!!,
            false,
            layoutInflater,
            activity!!,
            true, true,
            getString(R.string.yes), getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    play()
                    isDeleteInAction = false
                    view?.findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.GONE
                    view?.findViewById<AppCompatImageView>(R.id.playerPlayPause)
                        ?.setImageResource(R.drawable.exo_icon_pause)
                    dialog.dismiss()
                }

                override fun onDone(dialog: CustomBottomSheetDialog) {
                    if (activity is VideoActivity) {
                        saveCurrentItem()
                        if (currentItem > -1) {
                            isDeleteInAction = true
                            view?.findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.VISIBLE
                            (activity as VideoActivity).deleteVideoCU(
                                currentItem,
                                videoItem?.slug!!
                            )
                        }
                    }
                    dialog.dismiss()
                }
            }).also {
            it.setOnDismissListener { }
        }.show()
    }

    /**
     * Showing fades the CTAs and gradient to full over 200 ms and then schedules hiding. Hiding
     * waits 2000 ms, or 3000 ms when called from resume, then fades the CTAs to 0 and the gradient
     * to 0.2, but only if the view still exists and the video is playing or the call came from
     * resume.
     */
    fun showHideCTAs(toVisible: Boolean, isResumed: Boolean = false) {

        val delay = if (isResumed) 3000L else 2000L

        if (toVisible) {

            ctaCont?.animate()
                ?.alpha(1f)
                ?.setDuration(shortAnimationDuration.toLong())
                ?.setListener(object : AnimatorListenerAdapter() {})

            viewGradient?.animate()
                ?.alpha(1f)
                ?.setDuration(shortAnimationDuration.toLong())
                ?.setListener(object : AnimatorListenerAdapter() {})

            showHideCTAs(false)
        } else {
            // Handler() binds to the calling thread's looper, which here is the main thread.
            Handler().postDelayed({
                if (view != null && (isPlaying || isResumed)) {
                    ctaCont?.animate()
                        ?.alpha(0f)
                        ?.setDuration(shortAnimationDuration.toLong())
                        ?.setListener(object : AnimatorListenerAdapter() {})

                    viewGradient?.animate()
                        ?.alpha(0.2f)
                        ?.setDuration(shortAnimationDuration.toLong())
                        ?.setListener(object : AnimatorListenerAdapter() {})
                }
            }, delay)
        }
    }

    /**
     * Shows the quiz panel with a slide-down animation.
     */
    fun animateQuizDown() {
        val topDown: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_down)
        quizLayout?.startAnimation(topDown)
        quizLayout?.visibility = View.VISIBLE
    }

    /**
     * Slides the quiz panel up; the panel is hidden and playback resumes only once the animation
     * ends.
     */
    fun animateQuizUp() {
        val downUp: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.view_slide_up)
        quizLayout?.startAnimation(downUp)
        downUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                quizLayout?.visibility = View.GONE
                quizLayout?.invalidate()
                play()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Waits 100 ms after the ENDED state before asking the host to move on.
     */
    fun jumpToNextVideoToAvoidRepeat() {
        Handler().postDelayed({
            if (activity is VideoActivity) {
                (activity as VideoActivity).jumpToNextVideo()
            }
        }, 100)
    }

    /**
     * True when the user's coin balance covers the amount; a missing user counts as zero coins,
     * e.g. a balance of 50 with an amount of 100 gives false.
     */
    private fun checkIfCoinsAreAvailable(amount: Int) = (selfUser?.nCoins ?: 0) >= amount

    /**
     * With enough coins, the host sends them to the creator (id -1 if unknown) and the coin panel
     * closes. Otherwise the purchase screen opens for the series or the community post, and other
     * videos do nothing.
     */
    fun sendCoins(amount: Int) {
        if (checkIfCoinsAreAvailable(amount)) {
            (activity as VideoActivity).sendCoins(amount, videoItem?.creator?.id ?: -1)
            toggleCoinsView()
        } else {
            if (series != null) {
                (activity as VideoActivity).setSomeThingClicked(true)
                startActivity(
                    CoinPurchaseActivity.newIntent(
                        requireContext(),
                        series
                    )
                )
            } else if (videoItem != null && videoItem?.videoType == "community") {
                (activity as VideoActivity).setSomeThingClicked(true)
                startActivity(
                    CoinPurchaseActivity.newIntent(
                        requireContext(),
                        (activity as VideoActivity).communityPost
                    )
                )

            }
        }
    }

    /**
     * Takes the series from the host; a count of zero hides the comment count label.
     */
    fun setComments() {
        if (activity is VideoActivity) {
            series = (activity as VideoActivity).series
            val commentsCount = series?.nComments ?: 0
            if (commentsCount > 0) {
                tvCommentCount?.text = CommonUtil.coolFormat(commentsCount.toDouble(), 0)
            } else {
                tvCommentCount?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs once per fragment: isListenerAdded guards both the listener and the single
     * playVideoFromUri call at the end, so videoUrl must already be chosen.
     */
    fun setExoplayerListener() {
        if (!isListenerAdded) {
            isListenerAdded = true
            exoPlayer?.addListener(object : Player.Listener {

                // Playback errors are only logged, as an event carrying the item and URL.
                override fun onPlayerError(error: ExoPlaybackException) {

                    EventsManager.setEventName("video_playback_error")
                        .addProperty("id", videoItem?.id)
                        .addProperty("slug", videoItem?.slug)
                        .addProperty("title", videoItem?.title)
                        .addProperty("error_message", error.message ?: "")
                        .addProperty("video_url", videoUrl)
                        .send()

                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // ready
                        3 -> {


                            view?.findViewById<ProgressBar>(R.id.videoProgressLoader)?.visibility = View.GONE


                            // video_started is logged once, and only after the first onResume has
                            // cleared isVisibleToUser.
                            if (!isVideoStartedCalled && !isVisibleToUser) {
                                isVideoStartedCalled = true
                                if (activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_started")
                                    recordVideoSessionEvents(
                                        "video_started",
                                        seekTime.toInt(),
                                        videoItem?.id ?: -1
                                    )
                                }
                            }
                            // The slider range is set once from the item's duration in seconds,
                            // with 260 used when the duration is missing or not positive.
                            if (!durationSet) {
                                durationSet = true
                                var videoDuration = videoItem?.duration?.toFloat() ?: 0f
                                if (videoDuration <= 0f) {
                                    videoDuration = 260f
                                }
                                playerSeekBar?.valueFrom = 0f
                                playerSeekBar?.valueTo = videoDuration
                                tvPlayerTime?.text =
                                    TimeUtils.getFormmatedTimeFromMilliseconds1(
                                        requireContext(),
                                        videoItem?.duration?.toInt() ?: 0
                                    )
                            }
                        }
                        // buffering
                        2 -> {

                            view?.findViewById<ProgressBar>(R.id.videoProgressLoader)?.visibility = View.VISIBLE
                        }
                        // ended
                        4 -> {
                            // isVideoEnded makes completion run once: playback stops, the
                            // completion event is sent, seekTime and the slider go back to 0 and,
                            // if the remote flag is on, the next video is requested.
                            if (!isVideoEnded) {
                                exoPlayer?.playWhenReady = false
                                if (activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_play_completed")
                                    recordVideoSessionEvents(
                                        "video_play_completed",
                                        seekTime.toInt(),
                                        videoItem?.id ?: -1
                                    )
                                }
                                seekTime = 0
                                if (playNextVideoOnComplete) {
                                    jumpToNextVideoToAvoidRepeat()
                                }
                                isVideoEnded = true
                                playerSeekBar?.value = seekTime.toInt().toFloat()
                                tvPlayerTime?.text =
                                    TimeUtils.getFormmatedTimeFromMilliseconds1(
                                        requireContext(),
                                        videoItem?.duration?.toInt() ?: 0
                                    )
                                // Only qna and community items switch the button to the play icon
                                // on completion.
                                if (videoItem?.videoType == "qna" ||
                                    videoItem?.videoType == "community"
                                ) {
                                    playerPlayPause?.setImageResource(R.drawable.exo_icon_play)
                                }
                            }
                        }
                    }
                }
            })

            val uri = Uri.parse(videoUrl)
            playVideoFromUri(uri)
        }
    }

    /**
     * Own videos keep their follow icon unchanged. A followed creator gets a red border and a
     * check icon, others a transparent border and an add icon.
     */
    fun setFollowUnfollowIcon() {
        if (!isSelf)
            if (videoItem?.creator?.isFollowed == true) {
                ivImgCard?.strokeColor = ContextCompat.getColor(requireContext(), R.color.red2)
                icFollow?.setImageResource(R.drawable.ic_follow_check)
            } else {
                ivImgCard?.strokeColor = Color.TRANSPARENT
                icFollow?.setImageResource(R.drawable.ic_follow_add)
            }

    }

    /**
     * Fills the coin buttons from the configured amounts; each button keeps its amount as its view
     * tag, which is read back on tap, e.g. [10, 50] shows ivCoin1 as 10 and ivCoin2 as 50. Buttons
     * beyond the list keep their layout visibility.
     */
    fun setGiftCoins() {
        val giftCoins = SharedPreferenceManager.getConfig()?.giftCoins
            ?: ArrayList()


        val ivCoins = arrayOf<AppCompatTextView>(
            ivCoin1,
            ivCoin2,
            ivCoin3,
            ivCoin4
        )

        for (i in giftCoins.indices) {
            ivCoins[i].visibility = View.VISIBLE
            ivCoins[i].text = giftCoins[i].toString()
            ivCoins[i].tag = giftCoins[i]
            ivCoins[i].setOnClickListener {
                // The tap pulses the button, logs the chosen amount with the balance and then
                // tries to send the coins.
                val currCoins = it.tag as Int
                AnimationUtils2.animateView(it, "ATTENTION_PULSE", 200L, null)

                EventsManager.setEventName("tipping_feature")
                    .addProperty("status", "gift_selected")
                    .addProperty("source_screen", "video_play")
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("coin_amount", currCoins)
                    .addProperty("coin_balance", selfUser?.nCoins)
                    .send()
                sendCoins(currCoins)
            }
        }
    }

    /**
     * The like icon follows isLiked; the count shows only above zero and is emptied at zero.
     */
    fun setLikeDislikeIcon() {
        if (videoItem?.isLiked == true) {
            addToLib?.setImageResource(R.drawable.ic_like_selected)
        } else {
            addToLib?.setImageResource(R.drawable.ic_like_normal)
        }
        val nLikes = videoItem?.nLikes ?: 0
        if (nLikes > 0) {
            tvLikes?.visibility = View.VISIBLE
            tvLikes?.text = CommonUtil.coolFormat(nLikes.toDouble(), 0)
        } else {
            tvLikes?.text = ""
        }
    }

    /**
     * Fills the question and options into a fresh adapter with paging off, pauses playback, slides
     * the panel down and logs that the quiz was seen.
     */
    fun showQuiz() {
        tvQuestionTitle?.text = videoItem?.quiz?.question
        val mQuizOptionsAdapter =
            QuizOptionsAdapter(
                requireContext(),
                ArrayList<QuizOption>(),
                VideoFragment1ShowQuizOptionsAdapterListener(this)
            )
        rcvOptions?.layoutManager = LinearLayoutManager(requireContext())
        rcvOptions?.adapter = mQuizOptionsAdapter
        mQuizOptionsAdapter.hasMore = false
        mQuizOptionsAdapter.addItems(videoItem?.quiz?.options as ArrayList<Any>)
        pause()
        animateQuizDown()
        EventsManager.setEventName("quizz")
            .addProperty("video_id", videoItem?.id)
            .addProperty("series_id", series?.id)
            .addProperty("quiz_id", videoItem?.quiz?.id)
            .addProperty("status", "video_quiz_seen").send()
    }

    /**
     * Slides a view in from the left when it is hidden, or out to the right and hides it when it
     * is shown.
     */
    fun slideLeftRight(vw: View?) {

        if (!isPanelShown(vw)) {
            val slide: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
            vw?.startAnimation(slide)
            vw?.visibility = View.VISIBLE
        } else {
            val slide: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_right)
            vw?.startAnimation(slide)
            vw?.visibility = View.GONE
        }
    }

    /**
     * Swaps the donate label and the coin row with 500 ms slide animations. The gift button stays
     * disabled until the 500 ms delay re-enables it and hides the outgoing view, so a repeat tap
     * cannot start an overlapping toggle; the icon shows close while the coins are open.
     */
    fun toggleCoinsView() {
        ivGiftBtn?.isEnabled = false
        if (tvDonateCoins?.visibility == View.VISIBLE) {
            elsatorCoinCont?.let {
                AnimationUtils2.animateView(it, "SLIDE_IN_RIGHT", 500L, null)
            }
            elsatorCoinCont?.visibility = View.VISIBLE
            tvDonateCoins?.let { AnimationUtils2.animateView(it, "SLIDE_OUT_LEFT", 500L, null) }
            Handler().postDelayed({
                ivGiftBtn?.isEnabled = true
                tvDonateCoins?.visibility = View.GONE
            }, 500)
            ivGiftBtn?.setImageResource(R.drawable.ic_close_2)
        } else {
            elsatorCoinCont?.let { AnimationUtils2.animateView(it, "SLIDE_OUT_RIGHT", 500L, null) }
            Handler().postDelayed({
                ivGiftBtn?.isEnabled = true
                elsatorCoinCont?.visibility = View.GONE
            }, 500)
            tvDonateCoins?.let { AnimationUtils2.animateView(it, "SLIDE_IN_LEFT", 500L, null) }
            tvDonateCoins?.visibility = View.VISIBLE
            ivGiftBtn?.setImageResource(R.drawable.gift)
        }
    }

    /**
     * Every second on the main looper, while playing: reports the duration to the host, sends
     * five- and ten-second events, advances seekTime, then updates the remaining time, slider,
     * quiz countdown and quiz opening.
     */
    fun updateVideoProgress() {
        appDisposable.add(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribe({ position ->

                    if (isPlaying) {


                        if (activity is VideoActivity) {
                            (activity as VideoActivity).setVideoDurationAndSeek(
                                exoPlayer?.duration ?: 0L
                            )
                        }

                        // Checked before the increment, so both events fire at 0 and at each
                        // multiple of 10; e.g. seekTime 15 sends only the five-second event.
                        if (seekTime % 5 == 0L) {
                            recordVideoSessionEvents(
                                "five_seconds_media_played",
                                seekTime.toInt(),
                                videoItem?.id ?: -1
                            )
                        }

                        if (seekTime % 10 == 0L) {
                            recordVideoSessionEvents(
                                "ten_seconds_media_played",
                                seekTime.toInt(),
                                videoItem?.id ?: -1
                            )
                        }


                        // Remaining time is the duration minus seekTime, and the label is skipped
                        // once this is negative, e.g. duration 60 with seekTime 61 gives -1 and
                        // the label stays as it was.
                        seekTime++
                        val t = videoItem?.duration?.let { it.toInt() - seekTime.toInt() } ?: 0
                        if (t >= 0)
                            tvPlayerTime?.text =
                                TimeUtils.getFormmatedTimeFromMilliseconds1(
                                    requireContext(),
                                    t
                                )
                        // The slider moves only while seekTime stays within its range.
                        val valueTo = playerSeekBar?.valueTo ?: 0.0f
                        if (seekTime.toFloat() <= valueTo) {
                            playerSeekBar?.value = seekTime.toInt().toFloat()
                        }
                        Log.d(
                            "progress_items", seekTime.toFloat().toString() + " " + valueTo
                        )

                        // Countdown to the quiz, e.g. quizShowTime 15 and seekTime 12 sends 3 to
                        // the host. With no quiz, quizShowTime is 0, so any seekTime from 1 up
                        // gives a negative value, which clears the title instead.
                        val quizVisibleTime = (quizShowTime - seekTime).toInt()

                        if (quizVisibleTime > -1 && videoItem != null && !videoItem!!.quizPlayed) {
                            (activity as? VideoActivity)?.quizTimer(quizVisibleTime.toString())
                        } else {
                            (activity as? VideoActivity)?.updateQuizTitle("")
                        }

                        (activity as? VideoActivity)?.setVideoSeekTime(seekTime)
                        // The quiz opens only on the tick where seekTime equals quizShowTime
                        // exactly, only once per item through quizPlayed, and only when it has
                        // options.
                        if (quizShowTime > 0 && seekTime == quizShowTime.toLong()) {
                            if (videoItem != null && !videoItem!!.quizPlayed) {
                                if (videoItem?.quiz != null &&
                                    videoItem?.quiz?.options != null &&
                                    videoItem?.quiz?.options!!.isNotEmpty()
                                ) {
                                    videoItem?.quizPlayed = true
                                    showQuiz()
                                }
                            }
                        }

                    }

                }, { throwable -> Log.d("VideoFragment", throwable.localizedMessage ?: "") })
        )
    }

    /**
     * Every 100 ms, it receives the tick index since the ticker started. playStartedTime keeps the
     * last tick before video_started, and playBufferTime the last tick while playing and not
     * ended, e.g. tick 25 means 2500 ms.
     */
    fun videoHealthMeasure() {
        timerAppDisposable.add(
            Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribe({
                    if (!isVideoStartedCalled) {
                        playStartedTime = it
                    }
                    if (!isVideoEnded && isPlaying) {
                        playBufferTime = it
                        Log.d(
                            "playBufferTime",
                            (100 * playStartedTime).toString() + " " + (100 * playBufferTime).toString()
                        )
                    }
                }, { throwable -> Log.d("VideoFragment", throwable.localizedMessage ?: "") })
        )
    }

}
