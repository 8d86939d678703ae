/*
 * Applies an app event to the series screen. A runnable built with type 0 only schedules a copy of
 * itself with type 1 after 200 ms; any other type handles the event: an update of this series
 * rebinds it and reloads page 1, its deletion closes the screen, and quiz additions or deletions
 * rewrite the stored video, if found, and the matching adapter row.
 */
package app.rejection

import android.os.Handler
import android.util.Log
import com.elsator.android.database.MapDBEntities
import app.model4.AppEvent
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.SelfVideoAdapter
import events2.Event

/**
 * Handles internal application events for the series screen 
 * (e.g., updates, quiz interactions, deletions).
 */
class SeriesEventRunnable(
    val event: Event,
    val fragment: SeriesInfoFragment,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // Handler() uses the calling thread's Looper, so type 0 must run on a thread that has
            // one.
            0 -> Handler().postDelayed(SeriesEventRunnable(event, fragment, 1), 200)
            else -> {
                val items = event.items
                when (event.type) {
                    AppEvent.UPDATE_SERIES -> {
                        // Events without items are ignored; otherwise the first item must be a
                        // Series.
                        if (items.isEmpty()) return
                        val series = items.get(0) as Series
                        if (series.id == fragment.series?.id) {
                            fragment.series = series
                            fragment.bindSeriesDetails()
                            // The old items are cleared and the adapter reset before reloading, so
                            // page 1 starts an empty list; the updated series needs a slug here.
                            fragment.contentItems.clear()
                            fragment.adapter?.reset()
                            fragment.viewModel?.loadPage(1, fragment.series?.slug!!)
                        }
                    }
                    AppEvent.SERIES_DELETED -> {
                        if (items.isEmpty()) return
                        val deletedSeries = items.get(0) as Series
                        // Deletion of any other series is ignored.
                        if (deletedSeries.id == fragment.series?.id) {
                            fragment.closeFragment()
                        }
                    }
                    AppEvent.QUIZ_ADDED -> {
                        if (items.isEmpty()) return
                        val quiz = items.get(0) as Quiz
                        // A quiz with no video id looks up id 0; if no stored video is found, only
                        // the adapter row is updated.
                        val video = fragment.sharedViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (video != null) {
                            val videoUnit = MapDBEntities.toVideoContentUnit(video)
                            videoUnit.quiz = quiz
                            // The video is rebuilt with the quiz attached and written back under
                            // the id it was read with.
                            fragment.sharedViewModel?.update(MapDBEntities.toEntity(videoUnit)!!.apply {
                                id = video.id
                            })
                        }
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            updateQuizInList(adapter.items, adapter, quiz)
                        }
                    }
                    AppEvent.QUIZ_DELETED -> {
                        if (items.isEmpty()) return
                        val quiz = items.get(0) as Quiz
                        val video = fragment.sharedViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (video != null) {
                            val videoUnit = MapDBEntities.toVideoContentUnit(video)
                            // Mirrors the add case, writing the video back with its quiz cleared.
                            videoUnit.quiz = null
                            fragment.sharedViewModel?.update(MapDBEntities.toEntity(videoUnit)!!.apply {
                                id = video.id
                            })
                        }
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            removeQuizInList(adapter.items, adapter, quiz)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Scans the adapter items in order and updates only the first video whose id equals the quiz's
     * video id, redrawing just that row; with no match nothing changes.
     */
    private fun updateQuizInList(items: MutableList<Any>, adapter: SelfVideoAdapter, quiz: Quiz) {
        for (i in items.indices) {
            val item = items.get(i)
            Log.d("updateQuizInItem", "------")
            if (item is VideoContentUnit && item.id == quiz.videoId) {
                item.quiz = quiz
                items.set(i, item)
                Log.d("updateQuizInItem", "+++++++")
                adapter.notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Same scan as updateQuizInList, but clears the quiz on the first matching row.
     */
    private fun removeQuizInList(items: MutableList<Any>, adapter: SelfVideoAdapter, quiz: Quiz) {
        for (i in items.indices) {
            val item = items.get(i)
            if (item is VideoContentUnit && item.id == quiz.videoId) {
                item.quiz = null
                items.set(i, item)
                adapter.notifyItemChanged(i)
                return
            }
        }
    }
}
