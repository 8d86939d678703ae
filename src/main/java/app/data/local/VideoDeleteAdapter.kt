/*
 * Deletes one videos row by the entity's id, widened to Long for binding; the entity's other
 * fields are ignored.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.VideoEntity

internal class VideoDeleteAdapter() : EntityDeleteOrUpdateAdapter<VideoEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `videos` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
    statement.bindLong(1, entity.id.toLong())
  }
}
