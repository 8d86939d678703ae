/*
 * Runs EventDao against Room with performBlocking: the fetch uses a read-only connection, while
 * the insert and the batch delete each take the write connection inside a transaction. Both
 * adapters are built once in init and reused for every call.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.entity.PlayerEventsEntity

@Suppress("UNCHECKED_CAST")
public class EventDaoImpl(
  private val database: RoomDatabase,
) : EventDao {
  val insertAdapter: EntityInsertAdapter<PlayerEventsEntity>

  val deleteAdapter: EntityDeleteOrUpdateAdapter<PlayerEventsEntity>

  init {
    this.insertAdapter = EventInsertAdapter()
    this.deleteAdapter = EventDeleteAdapter()
  }

  /** The oldest events first, at most limit of them (the query lambda androidx.room.support.IntCallbackDispatcher kind 4). */
  override fun getDataEvents(limit: Int): List<PlayerEventsEntity> =
    performBlocking(database, true, false, androidx.room.support.IntCallbackDispatcher(limit, 4)) as List<PlayerEventsEntity>

  /**
   * handleMultiple binds and runs the id-keyed DELETE for each event within that one transaction,
   * so a failure rolls back the whole batch.
   */
  override fun deleteDataEvents(events: List<*>) {
    performBlocking(database, false, true) { connection ->
      deleteAdapter.handleMultiple(connection, events as List<PlayerEventsEntity>)
    }
  }

  override fun playerEventInsert(event: PlayerEventsEntity) {
    performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, event) }
  }

}
