package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.entity.PlayerEventsEntity

@Suppress("UNCHECKED_CAST")
public class EventDaoImpl(
  private val database: RoomDatabase,
) : EventDao {
  val insertAdapter: EntityInsertAdapter<PlayerEventsEntity>

  val deleteAdapter: EntityDeleteOrUpdateAdapter<PlayerEventsEntity>

  /**
   * Only insert and delete adapters are built; this class has no update statement for events.
   */
  init {
    this.insertAdapter = EventInsertAdapter()
    this.deleteAdapter = EventDeleteAdapter()
  }

}
