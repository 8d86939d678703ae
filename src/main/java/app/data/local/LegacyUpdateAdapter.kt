/*
 * Holds an UPDATE of all four notifications columns, matched by id and aborting on conflict, for
 * NotificationEntity; binding any entity raises ClassCastException, so the statement never steps.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationEntity

@Suppress("UNCHECKED_CAST")
class LegacyUpdateAdapter : EntityDeleteOrUpdateAdapter<NotificationEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `notifications` SET `id` = ?,`notification_id` = ?,`atomic_id` = ?,`uri` = ? WHERE `id` = ?"

  // Legacy notification entities cannot be bound
  protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
    throw ClassCastException()
  }
}
