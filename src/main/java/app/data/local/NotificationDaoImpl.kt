package app.data.local

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import app.entity.AiMessageEntity

class NotificationDaoImpl(
  private val database: RoomDatabase,
) : NotificationDao {
  private val insertAdapter = NotificationInsertAdapter()

  private val deleteAdapter = NotificationDeleteAdapter()

  private val updateAdapter = NotificationUpdateAdapter()

  /**
   * Runs the interface's default body in one transaction, so all its steps commit or roll back
   * together.
   */
  override suspend fun insert(item: AiMessageEntity): Long = performInTransactionSuspending(database) {
    super@NotificationDaoImpl.insert(item)
  }

  override suspend fun deleteById(id: Long) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.deleteById(id)
    }
  }

  /**
   * Uses the same transaction wrap, so a failure partway leaves no rows deleted.
   */
  override suspend fun deleteAllByIds(id: Long, ids: List<Int>) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.deleteAllByIds(id, ids)
    }
  }
}
