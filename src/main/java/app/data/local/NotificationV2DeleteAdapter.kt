/*
 * Supplies Room with the DELETE that removes one notifications_v2 row, matched on the entity's id,
 * which is bound as the single parameter.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationV2Entity

@Suppress("UNCHECKED_CAST")
public class NotificationV2DeleteAdapter : EntityDeleteOrUpdateAdapter<NotificationV2Entity>() {
  protected override fun createQuery(): String = "DELETE FROM `notifications_v2` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: NotificationV2Entity) {
    statement.bindLong(1, entity.id.toLong())
  }
}
