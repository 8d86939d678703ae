package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.entity.NotificationV2Entity

@Suppress("UNCHECKED_CAST")
public class NotificationV2DaoImpl(
  private val database: RoomDatabase,
) : NotificationV2Dao {
  val insertAdapter: EntityInsertAdapter<NotificationV2Entity>

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<NotificationV2Entity>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<NotificationV2Entity>

  /**
   * The adapters hold no fields of their own, so one instance of each serves every call.
   */
  init {
    this.insertAdapter = NotificationV2InsertAdapter()
    this.deleteAdapter = NotificationV2DeleteAdapter()
    this.updateAdapter = NotificationV2UpdateAdapter()
  }
}
