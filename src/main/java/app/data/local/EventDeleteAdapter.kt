/*
 * Supplies Room with the statement that deletes one row of events by primary key, binding the
 * entity's id as its only parameter.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.PlayerEventsEntity

@Suppress("UNCHECKED_CAST")
public class EventDeleteAdapter : EntityDeleteOrUpdateAdapter<PlayerEventsEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `events` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: PlayerEventsEntity) {
    statement.bindLong(1, entity.id.toLong())
  }
}
