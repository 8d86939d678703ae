/*
 * Applies bus actions to one video screen, the VideoFragment1 passed in, by changing its video
 * item and player and redrawing its widgets. Every action is first moved to the UI thread and then
 * run after a 200 ms delay, so the work always runs on the main thread a little later, never at
 * once. The event type picks the branch, and each branch reads its positional items by a fixed
 * index and type. Most branches act only when an id or slug in the event matches the fragment's
 * current videoItem, because many fragments can get the same event.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager

import io.reactivex.functions.Consumer

class ActionConsumer(val fragment: VideoFragment1) : Consumer<RxEvent.Action> {

    /**
     * The Handler is built inside runOnUiThread, so it binds to the main looper. If the activity
     * is already gone, the action is dropped, because activity is null.
     */
    override fun accept(action: RxEvent.Action) {
        fragment.activity?.runOnUiThread {
            Handler().postDelayed({
                when (action.eventType) {
                    // The items are the user at index 0 and the event name at index 1. An optional
                    // third item turns on the isFollowed override.
                    RxEventType.FOLLOW_UNFOLLOW -> {
                        if (action.items.isNotEmpty()) {
                            val user = action.items[0] as User
                            val event = action.items[1] as String
                            // The update is applied only when the event's user is this video's
                            // creator. Both the video and its series take the new user object.
                            if (fragment.videoItem?.creator != null && fragment.videoItem?.creator?.id == user.id) {
                                fragment.videoItem?.creator = user
                                fragment.series?.creator = user
                                if (action.items.size == 3) {
                                    // This sets the flag against the name: "follow" gives false
                                    // and any other string gives true.
                                    fragment.videoItem?.creator?.isFollowed = event != "follow"
                                }
                                fragment.setFollowUnfollowIcon()
                            }
                        }
                    }
                    // The premium purchase refreshes the cached self user from preferences, and
                    // nothing is redrawn here.
                    RxEventType.PREMIUM_COINS_PURCHASED -> {
                        fragment.selfUser = SharedPreferenceManager.getUser()
                    }
                    RxEventType.LIKE_DISLIKE -> {
                        // With fewer than two items, only the like spinner is hidden, so a failed
                        // or empty result still ends the loading state.
                        if (action.items.isNotEmpty() && action.items.size > 1) {
                            val category = action.items[0] as VideoContentUnit
                            val source = action.items[1] as String
                            // Likes are matched by content-unit id. The count and state are copied
                            // from the event, not toggled on this side.
                            if (fragment.videoItem?.id == category.id) {
                                fragment.view?.findViewById<ProgressBar>(R.id.likeProgress)?.visibility = View.GONE
                                fragment.videoItem?.isLiked = category.isLiked
                                fragment.videoItem?.nLikes = category.nLikes
                                fragment.setLikeDislikeIcon()
                            }
                        } else {
                            fragment.view?.findViewById<ProgressBar>(R.id.likeProgress)?.visibility = View.GONE
                        }
                    }
                    // This is the same as LIKE_DISLIKE, except that a single CommunityPost item is
                    // enough to match by id.
                    RxEventType.COMMUNITY_POST_LIKE_DISLIKE -> {
                        if (action.items.isNotEmpty()) {
                            val category = action.items[0] as CommunityPost
                            if (fragment.videoItem?.id == category.id) {
                                fragment.view?.findViewById<ProgressBar>(R.id.likeProgress)?.visibility = View.GONE
                                fragment.videoItem?.isLiked = category.isLiked
                                fragment.videoItem?.nLikes = category.nLikes
                                fragment.setLikeDislikeIcon()
                            }
                        } else {
                            fragment.view?.findViewById<ProgressBar>(R.id.likeProgress)?.visibility = View.GONE
                        }
                    }
                    RxEventType.PICTURE_IN_PICTURE_MODE -> {
                        // This runs only under VideoActivity. The items are the seek position in
                        // seconds at index 0 and the slug at index 1, which is compared without
                        // regard to case.
                        if (fragment.activity is VideoActivity) {
                            val pendingSeek = action.items[0] as Long
                            val slug = action.items[1] as String
                            if (slug.equals(fragment.videoItem?.slug, ignoreCase = true)) {
                                fragment.seekTime = pendingSeek
                                // The position in seconds is turned into milliseconds for the
                                // player, so 42 becomes 42000.
                                fragment.exoPlayer?.seekTo(fragment.seekTime * 1000)
                            }
                        }
                    }
                    RxEventType.QUIZ_SUBMITTED -> {
                        if (action.items.isNotEmpty()) {
                            val id = action.items[0] as Int
                            // The quiz spinner is hidden for any submitted quiz id. The panel
                            // animates up only for this video's unplayed quiz while the quiz
                            // layout is shown.
                            fragment.view?.findViewById<ProgressBar>(R.id.quizProgressBar)?.visibility = View.GONE
                            if (fragment.videoItem?.quiz?.id == id && fragment.videoItem?.quizPlayed == false) {
                                if (fragment.view?.findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility == View.VISIBLE) {
                                    fragment.animateQuizUp()
                                }
                            }
                        }
                    }
                    RxEventType.BOTTOM_SHEET_STATE -> {
                        // Index 0 is a BottomSheetBehavior state and index 1 is a video id,
                        // despite its name. Both are Ints.
                        val eventName = action.items[0] as Int
                        val slug = action.items[1] as Int
                        // The sheet only drives playback for the matching video when activityAdded
                        // is false and the item is not series feedback. Null counts as not
                        // feedback here.
                        if (slug == fragment.videoItem?.id
                            && fragment.videoItem?.activityAdded == false
                            && (fragment.videoItem?.isSeriesFeedback == null || fragment.videoItem?.isSeriesFeedback == false)) {
                            // A hidden sheet resumes playback and an expanded sheet pauses it. Any
                            // other sheet state, such as dragging, changes nothing.
                            if (eventName == BottomSheetBehavior.STATE_HIDDEN) {
                                // pauseClicked is updated before it is reported to VideoActivity,
                                // so the activity gets the new value.
                                fragment.pauseClicked = false
                                if (fragment.activity is VideoActivity ) {
                                    (fragment.activity as VideoActivity).setCurrentVideoPlayStatus(
                                        fragment.pauseClicked
                                    )
                                }
                                fragment.play()
                                val playPause = fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
                                playPause?.setImageResource(R.drawable.exo_icon_pause)
                            } else if (eventName == BottomSheetBehavior.STATE_EXPANDED) {
                                fragment.pauseClicked = true
                                if (fragment.activity is VideoActivity ) {
                                    (fragment.activity as VideoActivity).setCurrentVideoPlayStatus(
                                        fragment.pauseClicked
                                    )
                                }
                                fragment.pause()
                                val playPause = fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
                                playPause?.setImageResource(R.drawable.exo_icon_play)
                            }
                        }
                    }
                    RxEventType.SERIES_VIDEO_PLAY_PAUSE -> {
                        val id = action.items[0] as Int
                        if (fragment.videoItem?.id == id) {
                            // Series-info items reset isContentViewed instead of playing. Other
                            // matching items resume and show the pause icon.
                            if (fragment.videoItem?.isSeriesInfo == true) {
                                fragment.isContentViewed = false
                            } else {
                                fragment.play()
                                val playPause = fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
                                playPause?.setImageResource(R.drawable.exo_icon_pause)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }, 200)
        }
    }
}
