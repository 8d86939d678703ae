/*
 * Runs one of three actions, chosen by opcode, that all use the captured string id. Opcode 1 reads
 * the newest notifications_v2 row with a matching uuid from an SQLiteConnection. Opcode 2 edits a
 * ChatFragment's selected media list, and any other opcode opens a PDF for a ChatFragment. Only
 * opcode 1 returns data, a NotificationV2Entity or null; the other branches return Unit after
 * their side effect.
 */
package androidx.room.support

import androidx.fragment.app.Fragment
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chat.model5.MediaData
import app.chat.ui2.MediaUtils
import app.chat2.ChatFragment
import app.entity.NotificationV2Entity
import app.network.model.openPdf
import java.io.File

/**
 * Dispatches on opcode, with id as the only captured value. For opcode 1 it is a uuid, for opcode
 * 2 a caption to match, and for the last branch a file name under MediaUtils.tempMediaDir.
 */
public final class StringCallbackDispatcher(@JvmField public val id: String, @JvmField public val opcode: Int) : Function1<Any?, Any?> {

    /**
     * p0 must match the opcode, an SQLiteConnection for 1 and a ChatFragment otherwise, or the
     * cast throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        val id = this.id
        when (this.opcode) {
            // kind 0 was AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own execSQL lambda; the library runs its own copy.
            1 -> {
                val connection = p0 as SQLiteConnection
                val _stmt: SQLiteStatement =
                    connection.prepare("SELECT * from notifications_v2 where uuid = ? ORDER BY id DESC LIMIT 1")
                try {
                    val _argIndex: Int = 1
                    // Index 1 is the only placeholder, the uuid.
                    _stmt.bindText(_argIndex, id)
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
                        // Integer columns are read as Long and narrowed to Int.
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
                    // The finally block closes the statement on return or exception.
                    _stmt.close()
                }
            }

            2 -> {
                // Removes the media item whose caption matches the file id and republishes the list
                val fragment = p0 as ChatFragment
                val fileId = id
                // The safe calls turn a missing view model or an unset list into null, and a null
                // list skips the removal.
                val mediaList = fragment.viewModel?.selectedMediaItems?.value
                if (mediaList != null) {
                    // Only the first item with an equal caption is taken; with no match
                    // resolvedRef is null, and remove then removes nothing unless the list holds a
                    // null entry.
                    val resolvedRef = mediaList.firstOrNull { it.caption == fileId }
                    @Suppress("UNCHECKED_CAST")
                    (mediaList as MutableCollection<MediaData?>).remove(resolvedRef)
                }
                // Assigns the list, edited in place above, back to the holder; this runs even when
                // the list is null or nothing was removed.
                fragment.viewModel?.selectedMediaItems?.value = mediaList
                return Unit
            }

            else -> {
                val fragment: Fragment = p0 as ChatFragment
                // Nothing happens unless the fragment is added and its activity exists and is
                // neither finishing nor destroyed.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // The non-short-circuit and evaluates both isFinishing and isDestroyed, but
                    // the result matches what && would give.
                    if (activity != null && !activity.isFinishing and !activity.isDestroyed) {
                        // The path joins tempMediaDir and id with the platform separator. For
                        // example, id "a.pdf" gives tempMediaDir followed by "/a.pdf" on Android.
                        activity.openPdf(
                            File("${MediaUtils.getTempMediaDir()}${File.separator}$id")
                        )
                    }
                }
                // Returns Unit whether or not the PDF was opened.
                return Unit
            }
        }
    }
}
