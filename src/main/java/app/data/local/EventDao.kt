package app.data.local

import androidx.room.Dao
import app.entity.PlayerEventsEntity

/**
 * The stored player events (table "events") that EventStore reads, deletes once sent, and adds to.
 */
@Dao
interface EventDao {
    fun getDataEvents(limit: Int): List<PlayerEventsEntity>

    fun deleteDataEvents(events: List<*>)

    fun playerEventInsert(event: PlayerEventsEntity)
}
