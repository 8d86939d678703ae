/*
 * Reacts to RxEvent actions for one VideoFragmentForContainer, driving playback, the play/pause
 * icon and picture-in-picture setup. Each action is moved onto the UI thread, then handled 200 ms
 * later, so the handler reads the fragment's state as it is at that later moment, not at emit
 * time. Bottom sheet and play/pause events carry a video id in their items and are ignored unless
 * it matches the fragment's videoItem id.
 */
package com.elsator.android.views.videoActivity

import android.os.Build
import android.os.Handler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elsator.android.R
import com.elsator.android.rx.RxEvent
import com.elsator.android.enums.RxEventType
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.mainActivity.MainActivity

internal class VideoFragmentForContainerOnViewCreated8(private val videoFragmentForContainer: VideoFragmentForContainer) :
    (RxEvent.Action) -> Unit {
    /**
     * Listen action event; on the UI thread it is scheduled for delayed handling
     */
    override operator fun invoke(action: RxEvent.Action) {
        // If the fragment has no activity the action is dropped without being handled.
        videoFragmentForContainer.activity?.runOnUiThread { scheduleAction(action, videoFragmentForContainer) }
    }

    companion object {
        /**
         * Schedule action
         *
         * @param action
         */
        private fun scheduleAction(action: RxEvent.Action, videoFragmentForContainer: VideoFragmentForContainer) {
            // The no-argument Handler binds to the current thread's looper, which here is the main
            // looper because this runs inside runOnUiThread.
            Handler().postDelayed({ handleAction(action, videoFragmentForContainer) }, 200)
        }

        private fun handleAction(action: RxEvent.Action, videoFragmentForContainer: VideoFragmentForContainer) {
            when (action.eventType) {
                RxEventType.BOTTOM_SHEET_STATE -> {
                    // items must hold an Int at index 0 and 1; a shorter list or another type
                    // throws rather than being ignored. The first value is compared against
                    // BottomSheetBehavior states below.
                    val systemUiVisibility = action.items[0] as Int
                    val videoId = action.items[1] as Int
                    // Events for another video, or when the fragment has no video id, are ignored.
                    if (videoFragmentForContainer.videoItem?.id == null || videoId != videoFragmentForContainer.videoItem?.id) {
                        return
                    }
                    // Continues only when activityAdded is exactly false; both true and null
                    // return here.
                    if (videoFragmentForContainer.videoItem?.activityAdded != false) {
                        return
                    }
                    if (videoFragmentForContainer.videoItem?.isSeriesFeedback == true) {
                        return
                    }
                    when (systemUiVisibility) {
                        // A hidden sheet resumes playback: pauseClicked is cleared and reported to
                        // the parent container, then the player plays and the icon shows pause.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            videoFragmentForContainer.pauseClicked = false
                            (videoFragmentForContainer.parentFragment as? VideosContainerFragment)?.let {
                                it.setCurrentVideoPlayStatus(videoFragmentForContainer.pauseClicked)
                            }
                            videoFragmentForContainer.binding.apply {
                                mPlayer.play()
                                playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                                // PiP is enabled only if the series allows it, has a slug equal to
                                // CommonUtil.getPipSeries()'s slug, and the host is MainActivity.
                                if (videoFragmentForContainer.series?.isPipAllowed == true && videoFragmentForContainer.series?.slug != null && videoFragmentForContainer.series?.slug == CommonUtil.getPipSeries()?.slug && videoFragmentForContainer.activity is MainActivity) {
                                    (videoFragmentForContainer.activity as MainActivity).setupPip(true)
                                }
                            }
                        }
                        // An expanded sheet is the reverse: pauseClicked is set, the player
                        // pauses, the icon shows play and PiP setup is turned off under the same
                        // series checks.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            videoFragmentForContainer.pauseClicked = true
                            (videoFragmentForContainer.parentFragment as? VideosContainerFragment)?.let {
                                it.setCurrentVideoPlayStatus(videoFragmentForContainer.pauseClicked)
                            }
                            videoFragmentForContainer.binding.apply {
                                mPlayer.pause()
                                playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                                if (videoFragmentForContainer.series?.isPipAllowed == true && videoFragmentForContainer.series?.slug != null && videoFragmentForContainer.series?.slug == CommonUtil.getPipSeries()?.slug && videoFragmentForContainer.activity is MainActivity) {
                                    (videoFragmentForContainer.activity as MainActivity).setupPip(false)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                RxEventType.PICTURE_IN_PICTURE_MODE -> {
                    // items[0] must be a Boolean telling whether PiP mode is now on.
                    val isInPipMode = action.items[0] as Boolean
                    if (videoFragmentForContainer.series?.isPipAllowed == true && videoFragmentForContainer.series?.slug != null && videoFragmentForContainer.series?.slug == CommonUtil.getPipSeries()?.slug) {
                        // Only on API levels S and S_V2 are the fragment's onPause and onResume
                        // called directly on PiP entry and exit; other levels do nothing here.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                            if (isInPipMode) {
                                videoFragmentForContainer.onPause()
                            } else {
                                videoFragmentForContainer.onResume()
                            }
                        }
                    }
                }
                RxEventType.SERIES_VIDEO_PLAY_PAUSE -> {
                    // Despite its name, this value is compared against the video item's id, not a
                    // series id.
                    val seriesId = action.items[0] as Int
                    if (videoFragmentForContainer.videoItem?.id == null || seriesId != videoFragmentForContainer.videoItem?.id) {
                        return
                    }
                    // For a series-info item the content-viewed flag is reset and playback is not
                    // started.
                    if (videoFragmentForContainer.videoItem?.isSeriesInfo == true) {
                        videoFragmentForContainer.isContentViewed = false
                        return
                    }
                    videoFragmentForContainer.binding.apply {
                        mPlayer.play()
                        playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                    }
                }
                else -> return
            }
        }
    }
}
