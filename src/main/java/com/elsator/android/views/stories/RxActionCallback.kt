/*
 * Receives action events from the bus and applies play/pause ones to one story page. `invoke`
 * posts to the activity's UI thread, and the event is dropped when the fragment has no activity.
 * `ActionRunnable` then waits 200 ms and, if the fragment is resumed, sets `fragmentPaused` and
 * calls the fragment's `onResume` or `onPause` directly.
 */
package com.elsator.android.views.stories

import android.os.Handler
import android.util.Log
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent

internal class RxActionCallback(private val fragment: StoryInnerFragment) : Function1<RxEvent.Action, Unit> {

    override fun invoke(action: RxEvent.Action) {

        fragment.activity?.runOnUiThread(ActionRunnable(action, fragment))
    }

    private class ActionRunnable(private val action: RxEvent.Action, private val fragment: StoryInnerFragment) : Runnable {

        override fun run() {
            postActionDelayed(action, fragment)
        }

        companion object {

            private fun postActionDelayed(action: RxEvent.Action, fragment: StoryInnerFragment) {
                // `Handler()` binds to the current thread's looper, which is the main thread
                // because `run` executes via `runOnUiThread`; the delay is 200 milliseconds.
                Handler().postDelayed({ handleAction(action, fragment) }, 200)
            }


            private fun handleAction(action: RxEvent.Action, fragment: StoryInnerFragment) {

                when (action.eventType) {
                    RxEventType.FRAGMENT_STATE_PLAY_PAUSE -> {

                        // An empty `items` list or a non-Boolean first item throws here.
                        val playVideo = action.items[0] as Boolean

                        // Every subscribed page gets the event, but only a resumed one acts on it.
                        if (fragment.isResumed) {

                            Log.d("StoryInnerFrag", fragment.series?.slug!!)

                            if (playVideo) {
                                // The flag must be cleared before `onResume`, which returns early
                                // while it is true.
                                fragment.fragmentPaused = false

                                fragment.onResume()
                            } else {

                                fragment.fragmentPaused = true

                                fragment.onPause()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
