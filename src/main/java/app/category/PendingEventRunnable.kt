/*
 * Applies an event to the category list after a delay. Phase 0 only schedules a copy of itself as
 * phase 1, 200 ms later, on a new Handler bound to the calling thread's Looper; phase 1 does the
 * work.
 */
package app.category

import android.os.Handler
import app.model4.AppEvent
import com.elsator.android.data.model.Show
import events2.Event

class PendingEventRunnable(private val event: Event, private val fragment: CategoryItemsFragment2, private val phase: Int) : Runnable {
    override fun run() {
        when (phase) {
            0 -> Handler().postDelayed(PendingEventRunnable(event, fragment, 1), 200)
            else -> when (event.type) {

                AppEvent.BACK_STACK_UPDATED_CONTAINER_ACTIVITY,
                AppEvent.BACK_STACK_UPDATED -> {
                }

                // A follow change redraws only that show's row, looked up by slug in the adapter's
                // showPositions map, and passes the show as the change payload.
                AppEvent.SHOW_FOLLOW_UNFOLLOW -> {
                    if (event.items.isNotEmpty()) {
                        val show = event.items[0] as Show
                        if (fragment.adapter?.showPositions?.containsKey(show.slug) == true) {
                            val pos = fragment.adapter?.showPositions?.get(show.slug)
                            fragment.adapter?.notifyItemChanged(pos!!, show)
                        }

                    }
                }

                else -> {
                }

            }
        }
    }
}
