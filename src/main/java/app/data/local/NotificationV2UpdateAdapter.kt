/*
 * Binds a NotificationV2Entity to an UPDATE that rewrites all six notifications_v2 columns of the
 * row whose id matches, aborting on a constraint conflict.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationV2Entity

@Suppress("UNCHECKED_CAST")
public class NotificationV2UpdateAdapter : EntityDeleteOrUpdateAdapter<NotificationV2Entity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `notifications_v2` SET `id` = ?,`type` = ?,`uri` = ?,`server_id` = ?,`uuid` = ?,`timestamp` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: NotificationV2Entity) {
    statement.bindLong(1, entity.id.toLong())
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpType)
    }
    val _tmpUri: String? = entity.uri
    if (_tmpUri == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpUri)
    }
    statement.bindLong(4, entity.serverId.toLong())
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpUuid)
    }
    statement.bindLong(6, entity.timestamp)
    // The seventh parameter is the WHERE id, bound to the same id as the first, so the row keeps
    // its key; for example, an entity with id 7 writes id = 7 WHERE id = 7.
    statement.bindLong(7, entity.id.toLong())
  }
}
