/*
 * Receives Rx actions, hops to the UI thread, waits 200 ms and then applies each action to a
 * SeriesInfoFragment. A series update refreshes the header and reloads the video list from page 1,
 * and deleting the shown series pops the screen. Adding or removing a quiz rewrites the matching
 * stored video entity and the adapter row. Series events for other series are ignored.
 */
package com.elsator.android.views.seriesInfo

import android.os.Handler
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import com.elsator.android.database.MapDBEntities
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent

/**
 * Applies series and quiz Rx events to a SeriesInfoFragment, on the UI thread after a short delay.
 */
class SeriesInfoFragmentActionHandler(val fragment: SeriesInfoFragment) : (RxEvent.Action) -> Unit {

    companion object {
        @JvmStatic
        fun dispatchActionDelayed(action: RxEvent.Action, fragment: SeriesInfoFragment) {
            // Handler() binds to the calling thread's looper; invoke calls this from
            // runOnUiThread, so the delayed dispatch also runs on the main thread.
            Handler().postDelayed({ dispatchAction(action, fragment) }, 200)
        }

        @JvmStatic
        fun dispatchAction(action: RxEvent.Action, fragment: SeriesInfoFragment) {

            val rxEventType = action.eventType
            when (rxEventType) {

                RxEventType.UPDATE_SERIES -> {
                    if (action.items.isNotEmpty()) {
                        // Only the first item is read, and the cast throws ClassCastException if
                        // it is not a Series.
                        val series = action.items[0] as Series
                        if (series.id == fragment.series?.id) {
                            fragment.series = series
                            fragment.updateSeries()
                            // The list and adapter are emptied before page 1 is requested, so the
                            // refetched videos start from an empty list.
                            fragment.videoItems.clear()
                            fragment.adapter?.clearData()
                            fragment.viewModel?.fetchVideosOfSeries(fragment.series?.slug!!, 1)
                        }
                    }
                }

                RxEventType.SERIES_DELETED -> {
                    if (action.items.isNotEmpty()) {
                        val seriesId = (action.items[0] as Series).id
                        if (seriesId == fragment.series?.id) {
                            fragment.popBackStack()
                        }
                    }
                }

                RxEventType.QUIZ_ADDED -> {
                    if (action.items.isNotEmpty()) {
                        val quiz = action.items[0] as Quiz
                        // A null videoId falls back to looking up id 0.
                        val videoEntity = fragment.videoViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (videoEntity != null) {
                            val unit = MapDBEntities.toVideoContentUnit(videoEntity)
                            unit.quiz = quiz
                            val v = MapDBEntities.toEntity(unit)
                            // The entity rebuilt from the unit carries the stored video's id, so
                            // update is called with the same id as the existing row.
                            v?.id = videoEntity.id
                            fragment.videoViewModel?.update(v!!)
                        }
                        // The adapter row is updated even when no stored video was found.
                        fragment.adapter?.updateQuizInItem(quiz)
                    }


                }

                RxEventType.QUIZ_DELETED -> {
                    if (action.items.isNotEmpty()) {
                        val quiz = action.items[0] as Quiz
                        val videoEntity = fragment.videoViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (videoEntity != null) {

                            val unit = MapDBEntities.toVideoContentUnit(videoEntity)
                            unit.quiz = null
                            val v = MapDBEntities.toEntity(unit)
                            v?.id = videoEntity.id
                            fragment.videoViewModel?.update(v!!)
                        }
                        fragment.adapter?.removeQuizInItem(quiz)
                    }
                }
                else -> {}
            }
        }
    }

    override fun invoke(action: RxEvent.Action) {
        // If the fragment has no activity, nothing is posted and the action is dropped.
        fragment.activity?.runOnUiThread { dispatchActionDelayed(action, fragment) }
    }
}
