/*
 * Broadcast receiver bound to MainActivity that turns VIDEO_control intents into player commands.
 * It reads the control_type extra, and for each known code it posts the matching event to both
 * EventBus and RxBus. Play and pause also set a flag in AppUtils2 and call
 * activity.updatePipActions().
 */
package com.elsator.android.views.mainActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics2.AppUtils2
import app.model4.AppEvent
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import events2.Event
import events2.EventBus

internal class VideoControlReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            if (intent.action == "VIDEO_control") {
                // 4 = next, 3 = previous, 1 = play, 2 = pause; on both buses: app/player2's PlayerFragment hears
                // events2, the series players (SeriesPlayerFragmentV2) RxBus.
                val controlFlag = intent.getIntExtra("control_type", 0)
                // A missing extra defaults to 0, which matches no branch, and so does any code
                // outside 1 to 4, so nothing is posted.
                if (controlFlag == 4) {
                    EventBus.post(Event(AppEvent.NEXT_VIDEO))
                    RxBus.publish(RxEvent.Action(RxEventType.NEXT_VIDEO))
                } else if (controlFlag == 3) {
                    EventBus.post(Event(AppEvent.PREV_VIDEO))
                    RxBus.publish(RxEvent.Action(RxEventType.PREV_VIDEO))
                } else if (controlFlag == 1) {
                    AppUtils2.isDarkMode = false
                    EventBus.post(Event(AppEvent.PLAY_VIDEO))
                    RxBus.publish(RxEvent.Action(RxEventType.PLAY_VIDEO))
                    // Only play and pause refresh the activity's PiP actions; next and previous
                    // leave them as they are.
                    activity.updatePipActions()
                } else if (controlFlag == 2) {
                    AppUtils2.isDarkMode = true
                    EventBus.post(Event(AppEvent.PAUSE_VIDEO))
                    RxBus.publish(RxEvent.Action(RxEventType.PAUSE_VIDEO))
                    activity.updatePipActions()
                }
            }
        }
    }
}
