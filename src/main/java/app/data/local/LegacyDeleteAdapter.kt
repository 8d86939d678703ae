/*
 * Holds a DELETE on notifications keyed by id for NotificationEntity; passing any entity through
 * it ends in a ClassCastException before the statement steps.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationEntity

@Suppress("UNCHECKED_CAST")
class LegacyDeleteAdapter : EntityDeleteOrUpdateAdapter<NotificationEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

  // Legacy notification entities cannot be bound
  protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
    throw ClassCastException()
  }
}
