/*
 * Backs NotificationV2Dao with Room. The two lookups delegate to query objects through
 * performBlocking on a read-only connection. Inserts run on the write connection in a transaction
 * through the insert adapter. All three adapters are created once in init.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.entity.NotificationV2Entity

@Suppress("UNCHECKED_CAST")
public class NotificationV2DaoImpl(
  private val database: RoomDatabase,
) : NotificationV2Dao {
  val insertAdapter: EntityInsertAdapter<NotificationV2Entity>

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<NotificationV2Entity>

  private val updateAdapter: EntityDeleteOrUpdateAdapter<NotificationV2Entity>

  init {
    this.insertAdapter = NotificationV2InsertAdapter()
    this.deleteAdapter = NotificationV2DeleteAdapter()
    this.updateAdapter = NotificationV2UpdateAdapter()
  }

  /** The newest record with this uuid (the query lambda androidx.room.support.StringCallbackDispatcher kind 1). */
  override fun getNotificationDataByUuid(uuid: String): NotificationV2Entity? =
    performBlocking(database, true, false, androidx.room.support.StringCallbackDispatcher(uuid, 1)) as NotificationV2Entity?

  /** The newest record with this uri, type and server id (the query lambda androidx.room.support.NotificationV2ByUriQuery). */
  override fun getNotificationData(uri: String, type: String?, id: Int): NotificationV2Entity? =
    performBlocking(database, true, false, androidx.room.support.NotificationV2ByUriQuery(uri, type, id)) as NotificationV2Entity?

  override fun insertNotificationData(entity: NotificationV2Entity) {
    // The adapter's SQL is INSERT OR REPLACE, so a record whose key clashes with an existing row
    // replaces it rather than failing, and an id of 0 gets a new key.
    performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, entity) }
  }
}
