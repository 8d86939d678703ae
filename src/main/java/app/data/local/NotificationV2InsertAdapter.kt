/*
 * Binds a NotificationV2Entity to an INSERT OR REPLACE into notifications_v2, with parameters in
 * column order. type, uri and uuid may bind NULL, while serverId and timestamp always bind as
 * integers.
 */
package app.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.NotificationV2Entity

@Suppress("UNCHECKED_CAST")
public class NotificationV2InsertAdapter : EntityInsertAdapter<NotificationV2Entity>() {
  /**
   * With OR REPLACE, any existing row that clashes on a key or unique column is deleted before the
   * new row is written.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `notifications_v2` (`id`,`type`,`uri`,`server_id`,`uuid`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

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
  }
}
