/*
 * One callback object that takes several roles, and target must have the matching type for each
 * role or a ClassCastException is thrown. As Work, execute picks a job by action: 3 clears dropped
 * events, 2 loads a stored result, 1 reads dropped-event counts, and any other value renders every
 * stored screen item. As ValueConsumer it forwards a value to an ActionHandler. As
 * OnCompleteListener it logs that the review flow finished and opens the Play Store from a
 * SettingsFragment.
 */
package app.series.intro

import analytics4.AnalyticsLogger
import app.home.listeners.ActionHandler
import app.settings.SettingsFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import functions.ValueConsumer
import java.util.HashMap
import metrics.DroppedEvents
import persistence.ClearDroppedAction
import persistence.DbHolder
import persistence.DroppedEventsReader
import persistence.ListAllQuery
import scheduling.PresenterHost
import screen.ScreenPresenter
import scheduling.ScreenRenderer
import sync.ObserverRegistry
import transport.ScreenItem

class TaskRunner(val target: Any?, val action: Int): ObserverRegistry.Work<Any?>, ValueConsumer<Any>, OnCompleteListener<Any> {

    override fun execute(): Any? {
        // The actions 1, 2 and 3 return from their own branches. Every other action value falls
        // through to the rendering code below the when.
        when (action) {
            3 -> {
                val store = (target as PresenterHost).store as DbHolder
                store.runQuery(ClearDroppedAction(store, 0))
                return null
            }
            2 -> return (target as DbHolder).loadResult()
            1 -> {
                val holder = target as DbHolder
                val builder = DroppedEvents.Builder()
                val map = HashMap<Any?, Any?>()
                val database = holder.getDatabase()
                // endTransaction runs in the finally block, so it always runs. The transaction is
                // marked successful only if the cursor read and the cast both finish. If either
                // throws, the transaction ends unmarked and the exception propagates.
                database.beginTransaction()
                val result: DroppedEvents
                try {
                    // The query reads three columns of log_event_dropped, and DroppedEventsReader
                    // builds the result with the map and builder created above.
                    result = DbHolder.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        DroppedEventsReader(holder, map, builder, 0)
                    ) as DroppedEvents
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return result
            }
        }
        // For any action other than 1, 2 and 3, target must be a ScreenPresenter whose store is a
        // DbHolder and whose renderer is a ScreenRenderer.
        val presenter = target as ScreenPresenter
        @Suppress("UNCHECKED_CAST")
        val items = (presenter.store as DbHolder).runQuery(ListAllQuery(0)) as Iterable<ScreenItem>
        // Each loaded item is passed on with attempt 1 and without forcing
        for (item in items) {
            (presenter.renderer as ScreenRenderer).render(item, 1, false)
        }
        return null
    }

    /**
     * target must be an ActionHandler, and the value is passed to it unchanged, null included.
     */
    override fun accept(t: Any?) {
        (target as ActionHandler).invoke(t)
    }

    /**
     * The completion is handled the same way whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any>) {
        val fragment = target as SettingsFragment
        val event = AnalyticsLogger.createEvent("rating_popup")
        event.putParam("status", "settings_review_flow_completed")
        event.send()
        val activity = fragment.activity
        // The event is always sent, but the Play Store opens only while the activity exists, is
        // not finishing, and the fragment is still added.
        if (activity != null && !activity.isFinishing && fragment.isAdded) {
            fragment.openPlayStore()
        }
    }
}
