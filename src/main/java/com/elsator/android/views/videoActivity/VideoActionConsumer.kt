/*
 * Reacts to action events from an Rx stream for one video fragment by updating its player, quiz
 * panel and cached user. Each event moves onto the UI thread and then runs after a 200 ms delay.
 * It is then branched by event type, and most branches act only when the payload's id matches the
 * fragment's video. Payload entries are read by position and cast, so their order and types must
 * match what the sender puts in, or the cast throws.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.elsator.android.R
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager

import io.reactivex.functions.Consumer

class VideoActionConsumer(private val fragment: VideoFragmentV4) : Consumer<RxEvent.Action> {

    override fun accept(item: RxEvent.Action) {
        // If the fragment has no activity, the event is dropped. The Handler is created inside the
        // UI-thread block, so the delayed work also runs on that thread.
        fragment.activity?.runOnUiThread {
            Handler().postDelayed({
                when (item.eventType) {
                    RxEventType.SERIES_VIDEO_PLAY_PAUSE -> {
                        // For the matching video, a series-info item only clears the viewed flag,
                        // while any other item starts playback and shows the pause icon.
                        if (item.items[0] as Int == fragment.videoItem?.id) {
                            if (fragment.videoItem?.isSeriesInfo == true) {
                                fragment.isContentViewed = false
                            } else {
                                fragment.play()
                                fragment.requireView()
                                    .findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
                                        R.drawable.exo_icon_pause
                                    )
                            }
                        }
                    }
                    RxEventType.QUIZ_SUBMITTED -> {
                        // The first item is a quiz id. The progress bar is hidden for any
                        // submission, but the panel animates up only for this video's unplayed
                        // quiz while the quiz layout is visible.
                        if (item.items.isNotEmpty()) {
                            val itemIndex = item.items[0] as Int
                            fragment.view?.findViewById<ProgressBar>(R.id.quizProgressBar)
                                ?.visibility = View.GONE
                            if (fragment.videoItem?.quiz?.id != null && fragment.videoItem!!.quiz!!.id == itemIndex && !fragment.videoItem!!.quizPlayed && fragment.view
                                    ?.findViewById<ConstraintLayout>(R.id.quizLayout)?.visibility == View.VISIBLE
                            ) {
                                fragment.animateQuizUp()
                            }
                        }
                    }
                    RxEventType.BOTTOM_SHEET_STATE -> {
                        // isMyVideo is compared against sheet-state codes, and videoSlug against
                        // the video id.
                        val isMyVideo = item.items[0] as Int
                        val videoSlug = item.items[1] as Int
                        // This branch acts only when no activity has been added and the
                        // series-feedback flag is null or false.
                        if (videoSlug == fragment.videoItem?.id && fragment.videoItem?.activityAdded == false && (fragment.videoItem?.isSeriesFeedback == null || fragment.videoItem?.isSeriesFeedback == false)) {
                            // bottom sheet state: 5 hidden, 3 expanded
                            if (isMyVideo == 5) {
                                // The cleared pause flag is passed to the activity before playback
                                // resumes.
                                fragment.pauseClicked = false
                                if (fragment.activity is VideoActivity) {
                                    (fragment.activity as VideoActivity).setCurrentVideoPlayStatus(
                                        fragment.pauseClicked
                                    )
                                }
                                fragment.play()
                                fragment.requireView()
                                    .findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
                                        R.drawable.exo_icon_pause
                                    )
                            } else if (isMyVideo == 3) {
                                // Expanding the sheet does the reverse: it marks a user pause,
                                // pauses playback and shows the play icon. Other state codes
                                // change nothing.
                                fragment.pauseClicked = true
                                if (fragment.activity is VideoActivity) {
                                    (fragment.activity as VideoActivity).setCurrentVideoPlayStatus(
                                        fragment.pauseClicked
                                    )
                                }
                                fragment.pause()
                                fragment.requireView()
                                    .findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(
                                        R.drawable.exo_icon_play
                                    )
                            }
                        }
                    }
                    RxEventType.PICTURE_IN_PICTURE_MODE -> {
                        if (fragment.activity is VideoActivity) {
                            // The position arrives in seconds and is multiplied by 1000 for
                            // seekTo, so 42 becomes 42000. The slug match ignores case.
                            val seekTo = item.items[0] as Long
                            val id = item.items[1] as String
                            if (id.equals(fragment.videoItem?.slug, true)) {
                                fragment.seekTime = seekTo
                                fragment.exoPlayer?.seekTo(fragment.seekTime * 1000)
                            }
                        }
                    }
                    RxEventType.PREMIUM_COINS_PURCHASED -> {
                        // The cached user is reloaded from preferences on any coin purchase,
                        // whatever the video.
                        fragment.selfUser = SharedPreferenceManager.getUser()
                    }
                    else -> {}
                }
            }, 200)
        }
    }
}
