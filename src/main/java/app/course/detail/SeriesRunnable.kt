/*
 * Applies a delayed media event to the course detail list. A runnable with kind 0 posts a copy of
 * itself with kind 1 after 200 ms. The kind-1 copy handles FIVE_SECONDS_MEDIA_PLAYED by marking
 * every Series with the matching id as watched, storing its seek time and refreshing that row. All
 * other event types are ignored.
 */
package app.course.detail

import android.os.Handler
import app.model4.AppEvent
import com.elsator.android.data.model.Series
import events2.Event

class SeriesRunnable(private val source: Event, private val fragment: CourseDetailFragment, private val kind: Int) :
            Runnable {
            override fun run() {
                when (kind) {
                    // Handler() binds to the Looper of the calling thread, so a kind-0 run must
                    // happen on a thread that has one.
                    0 -> Handler().postDelayed(SeriesRunnable(source, fragment, 1), 200L)
                    else -> {
                        val event = source
                        val type = event.type
                        val items = event.items
                        when (type) {
                            AppEvent.FIVE_SECONDS_MEDIA_PLAYED -> {
                                // The payload is positional: items[0] is the series id and
                                // items[1] the seek time. Both must be Int, or the cast throws.
                                val id = items[0] as Int
                                val tSeekTime = items[1] as Int
                                fragment.adapter?.let { adapter ->
                                    adapter.items.forEachIndexed { index, itb ->
                                        if (itb is Series && itb.id==(id)){
                                            itb.isWatched = true
                                            itb.tSeekTime = tSeekTime
                                            adapter.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                                else -> {}
                        }
                    }
                }
            }
        }
