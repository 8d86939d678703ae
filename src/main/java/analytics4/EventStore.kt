/*
 * Reads and deletes stored analytics events, and inserts player events, through the database's
 * DAO, telling the BatchProcessor after each step. replaceDataEvents deletes on the caller's
 * thread. The inner Callable writers run the same delete or insert and then return true, so they
 * can be run on an executor.
 */
package analytics4

import android.content.Context
import app.data.local.EventDao
import app.entity.PlayerEventsEntity
import com.elsator.android.database.ElsatorDatabase
import database.schema.BatchProcessor
import java.util.concurrent.Callable

class EventStore(context: Context, private val listener: BatchProcessor) {
    /**
     * The !! throws NullPointerException if the database instance is null.
     */
    private val dao: EventDao = ElsatorDatabase.getInstance(context)!!.getVideoDao()

    fun replaceDataEvents(events: List<*>) = DataEventsWriter(events).writeEvents()

    fun loadEvents(limit: Int) {
        listener.onEventsFetched(dao.getDataEvents(limit))
    }

    inner class DataEventsWriter(private val events: List<*>) : Callable<Boolean> {
        fun writeEvents() {
            dao.deleteDataEvents(events)
            listener.onDelete()
        }
        override fun call(): Boolean {
            writeEvents()
            return true
        }
    }

    inner class PlayerEventsWriter(private val playerEvent: PlayerEventsEntity) : Callable<Boolean> {
        fun writePlayerEvent() {
            dao.playerEventInsert(playerEvent)
            listener.onInsert()
        }
        override fun call(): Boolean {
            writePlayerEvent()
            return true
        }
    }
}
