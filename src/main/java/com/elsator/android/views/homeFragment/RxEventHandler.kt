/*
 * Applies Rx events to the home screen's HomeFragment. Each event is moved onto the UI thread,
 * delayed 200 ms through a Handler, and then dispatched by type. A renewal event reloads home data
 * and flags the renewal popup. A learning-streak event updates the preferred-learning strip's text
 * and progress bar. All other event types are ignored.
 */
package com.elsator.android.views.homeFragment

import android.os.Handler
import android.util.Log
import android.view.View
import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import java.util.concurrent.TimeUnit

/**
 * Being a function type, an instance can be passed directly wherever a (RxEvent.Action) -> Unit
 * callback is expected.
 */
class RxEventHandler(private val fragment: HomeFragment) : (RxEvent.Action) -> Unit {
    override fun invoke(eventAction: RxEvent.Action) {
        // If the fragment has no activity, the event is dropped without being handled.
        fragment.activity?.runOnUiThread { scheduleEvent(eventAction, fragment) }
    }

    companion object {
        fun scheduleEvent(eventAction: RxEvent.Action, fragment: HomeFragment) {
            // The no-argument Handler binds to the calling thread's Looper, which is the main
            // thread when reached through invoke.
            Handler().postDelayed({ handleEvent(eventAction, fragment) }, 200)
        }

        fun handleEvent(eventAction: RxEvent.Action, fragment: HomeFragment) {
            when (eventAction.eventType) {
                RxEventType.RENEWAL_SUBSCRIPTION -> {
                    // Once shared preferences record that the popup was shown, later renewal
                    // events do nothing.
                    if (!SharedPreferenceManager.isSubsCancelToRenewPopupShown()) {
                        fragment.viewModel?.loadHome()
                        fragment.showRenewalPopUp = true
                    }
                }

                RxEventType.UPDATE_LEARNING_STREAK -> {
                    val isEmpty = eventAction.items.isEmpty()
                    // A CommonDataItem at the head of items replaces the stored streak. The
                    // progress bar's max and progress are in seconds, converted from the item's
                    // minute values.
                    if (!isEmpty && eventAction.items[0] is CommonDataItem) {
                        fragment.learningStreak = eventAction.items[0] as CommonDataItem
                        fragment.binding.itemPreferredLearningStrip.root.visibility = View.VISIBLE
                        fragment.binding.itemPreferredLearningStrip.tvTime.text =
                            "${fragment.learningStreak?.watchedDailyTime} / ${fragment.learningStreak?.preferredDailyUsage} ${fragment.learningStreak?.suffix}"
                        fragment.binding.itemPreferredLearningStrip.progressBar.visibility =
                            View.VISIBLE
                        fragment.binding.itemPreferredLearningStrip.progressBar.max =
                            TimeUnit.MINUTES.toSeconds(fragment.learningStreak!!.preferredDailyUsage.toLong()).toInt()
                        fragment.binding.itemPreferredLearningStrip.progressBar.progress =
                            TimeUnit.MINUTES.toSeconds(fragment.learningStreak!!.watchedDailyTime.toLong()).toInt()
                    }
                    // Runs even when the event carried no item, building on the streak stored
                    // earlier. When an item was present, the text set above is overwritten here.
                    if (fragment.learningStreak != null) {
                        val progressPre =
                            TimeUnit.MINUTES.toSeconds(fragment.learningStreak!!.watchedDailyTime.toLong())
                                .toInt()
                        // LEARNING_STREAK_TIME is treated as seconds and truncated to whole
                        // minutes. Example: 60 s gives 1; with 10 of 30 minutes watched, the text
                        // becomes "11 / 30" and progress goes from 600 to 660 of 1800.
                        val incPro =
                            TimeUnit.SECONDS.toMinutes(CommonUtil.LEARNING_STREAK_TIME).toInt()
                        val newTime = incPro + fragment.learningStreak!!.watchedDailyTime
                        Log.d(
                            "learningStreak",
                            incPro.toString() + " " + newTime
                        )
                        // newTime is not written back to learningStreak, so each event adds to the
                        // same watchedDailyTime. Nothing changes once the total would exceed the
                        // preferred usage.
                        if (newTime <= fragment.learningStreak!!.preferredDailyUsage) {
                            fragment.binding.itemPreferredLearningStrip.tvTime.text =
                                "$newTime / ${fragment.learningStreak?.preferredDailyUsage} ${fragment.learningStreak?.suffix}"
                            if (fragment.binding.itemPreferredLearningStrip.progressBar.progress != fragment.binding.itemPreferredLearningStrip.progressBar.max) {
                                fragment.binding.itemPreferredLearningStrip.progressBar.progress =
                                    progressPre + CommonUtil.LEARNING_STREAK_TIME.toInt()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
