/*
 * Looks up the newest notifications_v2 row that matches a uri, a type and a server id, and maps it
 * to a NotificationV2Entity, or returns null when no row matches. The constructor captures the
 * three values and sets opcode to 1. invoke ignores the opcode and treats its argument as an
 * SQLiteConnection. It binds the values in placeholder order, reads at most one row and closes the
 * statement in a finally block.
 */
package androidx.room.support

import android.content.ContentValues
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.entity.NotificationV2Entity

public final class NotificationV2ByUriQuery : Function1<Any?, Any?> {
    @JvmField public val opcode: Int
    @JvmField public val uri: String
    @JvmField public val serverId: Int
    /**
     * Held as Any? but cast to String in invoke, so invoke needs a non-null type; a null one fails
     * at that cast.
     */
    @JvmField public val type: Any?

    // opcode 0 (AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own lambda c) is the library's; it runs its own copy.
    public constructor(uri: String, type: String?, serverId: Int) {
        // Always 1; invoke never branches on it.
        this.opcode = 1
        this.uri = uri
        this.type = type
        this.serverId = serverId
    }

    override fun invoke(db: Any?): Any? {
        when (this.opcode) {
            else -> {
                val uri = this.uri
                val type = this.type as String
                val serverId = this.serverId
                val os = db as SQLiteConnection
                val _stmt: SQLiteStatement =
                    os.prepare("SELECT * from notifications_v2 where uri = ? AND type = ? AND server_id = ? ORDER BY id DESC LIMIT 1")
                try {
                    // Indices 1 to 3 follow the order of the ? placeholders: uri, then type, then
                    // server_id.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, uri)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, type)
                    _argIndex = 3
                    // serverId is widened to Long because the statement binds integers as Long.
                    _stmt.bindLong(_argIndex, serverId.toLong())
                    // Columns are looked up by name, so a missing column throws before the
                    // statement is stepped.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "id"
                    )
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(
                        _stmt,
                        "type"
                    )
                    val _cursorIndexOfUri: Int = getColumnIndexOrThrow(
                        _stmt,
                        "uri"
                    )
                    val _cursorIndexOfServerId: Int =
                        getColumnIndexOrThrow(_stmt, "server_id")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(
                        _stmt,
                        "uuid"
                    )
                    val _cursorIndexOfTimestamp: Int =
                        getColumnIndexOrThrow(_stmt, "timestamp")
                    val _result: NotificationV2Entity?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // id and server_id come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits of larger values.
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        val _tmpType: String?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_cursorIndexOfType)
                        }
                        val _tmpUri: String?
                        if (_stmt.isNull(_cursorIndexOfUri)) {
                            _tmpUri = null
                        } else {
                            _tmpUri = _stmt.getText(_cursorIndexOfUri)
                        }
                        val _tmpServerId: Int
                        _tmpServerId = _stmt.getLong(_cursorIndexOfServerId).toInt()
                        val _tmpUuid: String?
                        if (_stmt.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null
                        } else {
                            _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                        }
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                        _result = NotificationV2Entity(
                            _tmpId,
                            _tmpType,
                            _tmpUri,
                            _tmpServerId,
                            _tmpUuid,
                            _tmpTimestamp
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closes the statement both on the return and on any exception.
                    _stmt.close()
                }
            }
        }
    }
}
