/*
 * Holds an INSERT OR REPLACE into notifications for NotificationEntity, where nullif maps an id of
 * 0 to NULL; handing it any entity raises ClassCastException from bind.
 */
package app.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationEntity

@Suppress("UNCHECKED_CAST")
class LegacyInsertAdapter : EntityInsertAdapter<NotificationEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `notifications` (`id`,`notification_id`,`atomic_id`,`uri`) VALUES (nullif(?, 0),?,?,?)"

  // Legacy notification entities cannot be bound
  protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
    throw ClassCastException()
  }
}
