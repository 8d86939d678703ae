/*
 * Runs a player Event in two steps. The posted mode 0 instance only schedules a mode 1 copy 200 ms
 * later, and that copy acts on the event type. Media and PiP controls seek, change video, play or
 * pause. A comment update raises the comment count on the adapter's current series item. PiP mode
 * changes move the motion layout between its states.
 */
package app.player2

import android.os.Handler
import android.util.Log
import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.HomeDataItem
import events2.Event
import app.model4.AppEvent

class PlayerActionRunnable(
    private val event: Event,
    private val fragment: PlayerFragment,
    private val mode: Int   // 0 → outer posted runnable, 1 → inner runnable
) : Runnable {

    override fun run() {

        // ---- OUTER RUNNABLE ----
        if (mode == 0) {
            // Handler() binds to the calling thread's Looper, so the inner runnable runs on that
            // same thread with the same event and fragment.
            Handler().postDelayed(
                PlayerActionRunnable(event = event, fragment, mode = 1),
                200
            )
            return
        }

        // ---- INNER RUNNABLE ----
        val eventType = event.type
        val items = event.items
        val f = fragment

        when (eventType) {

            AppEvent.MEDIA_REWIND_5_SEC -> {
                // Notification rewind and forward both pass 2 to the fragment's seek methods, with
                // a tag that names the source.
                f.seekBackward(2, "notification_rewind_clicked", false)
            }

            AppEvent.MEDIA_FORWARD_5_SEC -> {
                f.seekForward(2, "notification_forward_clicked", false)
            }

            AppEvent.MEDIA_NEXT -> {
                f.goToNextVideo("notification_next_clicked")
            }

            AppEvent.MEDIA_PREV -> {
                f.goToPreviousVideo("notification_prev_clicked")
            }

            AppEvent.UPDATE_COMMENT -> {
                // Only the first item is read, and it must be a Comment. An empty list is ignored,
                // and any other type makes the cast throw.
                if (items.isNotEmpty()) {
                    val comment = items[0] as Comment
                    val adapter = fragment.similarAdapter

                    if (adapter != null) {
                        val arrayList = adapter.items
                        val pos = adapter.allSeriesPosition

                        // Acts only when the adapter position lies inside the list. For example,
                        // with 5 items, positions 0 to 4 qualify.
                        if (pos > -1 && pos < arrayList.size) {
                            val obj = arrayList[adapter.allSeriesPosition]

                            if (obj is HomeDataItem) {
                                val homeData = obj
                                // A missing count is treated as zero, so null becomes 1 and 4
                                // becomes 5.
                                homeData.nComments = (homeData.nComments ?: 0) + 1

                                // The comment is stored only when the current user comment or its
                                // profile is missing, so an existing comment with a profile is
                                // kept.
                                if (homeData.userComment?.profile == null) {
                                    homeData.userComment = comment
                                }

                                // Redraws only the changed row.
                                adapter.notifyItemChanged(adapter.allSeriesPosition)
                            }
                        }
                    }
                }
            }

            AppEvent.PICTURE_IN_PICTURE_MODE -> {
                // Acts only when a config exists, it allows PiP and PiP is supported. items[0]
                // must then be a Boolean, and an empty list would throw.
                if (f.config != null &&
                    f.config?.isPipAllowed == true &&
                    f.isPipSupported
                ) {
                    val inPipMode = items[0] as Boolean

                    if (inPipMode) {
                        f.binding.playerView.hideControls()
                        f.prepareForPip()

                        f.binding.motionLayout.currentState

                        f.binding.motionLayout.transitionToState(
                            R.id.pip_state
                        )

                        f.binding.playerView.setForPip(true)
                    } else {
                        f.binding.motionLayout.transitionToState(
                            R.id.base_state
                        )
                    }

                    // Runs after either transition, both when entering and when leaving PiP.
                    f.restoreAfterPip()
                }
            }

            AppEvent.PICTURE_IN_PICTURE_MODE_CLOSED -> {
                // Does nothing unless the fragment is added. It returns the layout to base state,
                // shows the content, hides the info container and pauses playback.
                if (f.isAdded) {
                    f.binding.motionLayout.transitionToState(
                        R.id.base_state
                    )

                    f.showBaseLayout()
                    f.binding.contentContainer.visibility = View.VISIBLE

                    PlayerFragment.logRxEvent(
                        "RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED",
                        true
                    )

                    f.binding.infoContainer.visibility = View.GONE
                    f.binding.playerView.pause(true)
                }
            }

            AppEvent.NEXT_VIDEO -> {
                // The PiP next, previous, play and pause events act only while the content
                // container is visible, and are ignored otherwise.
                if (f.binding.contentContainer.visibility == View.VISIBLE) {
                    Log.d("NEXT_VIDEO", "------1")
                    f.goToNextVideo("pip_next_video_clicked")
                }
            }

            AppEvent.PREV_VIDEO -> {
                if (f.binding.contentContainer.visibility == View.VISIBLE) {
                    f.goToPreviousVideo("pip_prev_video_clicked")
                }
            }

            AppEvent.PLAY_VIDEO -> {
                if (f.binding.contentContainer.visibility == View.VISIBLE) {
                    f.binding.playerView.play(false)

                    // Requires series to be non-null, because the !! throws otherwise. The pause
                    // branch below has the same requirement.
                    f.buildSeriesEvent(f.series!!, "pip_play_clicked").apply {
                        putParam("is_curated_series", f.series?.isCuratedSeries)
                        putParam("search_query", f.searchQuery)
                        putParam("auto_play_type", f.viewModel?.getTrackingName())
                        putParam("is_locked", f.series?.isLocked)
                    }.send()
                }
            }

            AppEvent.PAUSE_VIDEO -> {
                if (f.binding.contentContainer.visibility == View.VISIBLE) {
                    f.binding.playerView.pause(true)

                    f.buildSeriesEvent(f.series!!, "pip_pause_clicked").apply {
                        putParam("is_curated_series", f.series?.isCuratedSeries)
                        putParam("search_query", f.searchQuery)
                        putParam("auto_play_type", f.viewModel?.getTrackingName())
                        putParam("is_locked", f.series?.isLocked)
                    }.send()
                }
            }

            else -> {}
        }
    }
}
