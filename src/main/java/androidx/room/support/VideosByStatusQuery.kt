/*
 * Runs a caller-supplied SELECT against an SQLiteConnection and maps every row to a VideoEntity.
 * The constructor captures the SQL, an array of UploadStatus values, a placeholder count and a
 * content type, and sets opcode to 1; invoke ignores the opcode. Binding follows a fixed layout:
 * each status name fills the placeholders from 1 upward, and the content type fills placeholder
 * _argCount + 1. Rows are then read column by column and returned as a list in the order the SQL
 * yields them. The statement is closed in a finally block.
 */
package androidx.room.support

import android.content.ContentValues
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.local.VideoDaoImpl
import app.entity.VideoEntity
import app.model4.UploadStatus

public final class VideosByStatusQuery : Function1<Any?, Any?> {
    @JvmField public val opcode: Int
    /**
     * Must contain one ? per status followed by one more for the content type, and its result must
     * include every column name that invoke reads.
     */
    @JvmField public val sql: String
    /**
     * Gives the content type's index as _argCount + 1, so it should equal the number of statuses;
     * with statuses [A, B] and _argCount 2, indices 1 and 2 get A and B and index 3 gets the
     * content type.
     */
    @JvmField public val _argCount: Int
    /**
     * Holds the Array<UploadStatus>, which invoke casts back; this is why the cast warning is
     * suppressed.
     */
    @JvmField public val param: Any?
    @JvmField public val contentType: String?
    @JvmField public val owner: Any?

    // opcode 0 (AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own lambda o) is the library's; it runs its own copy.
    public constructor(sql: String, statuses: Array<UploadStatus>, dao: VideoDaoImpl, _argCount: Int, contentType: String?) {
        // Always 1; invoke has only the else branch.
        this.opcode = 1
        this.sql = sql
        this.param = statuses
        // The dao is kept in owner, but invoke does not read it.
        this.owner = dao
        this._argCount = _argCount
        this.contentType = contentType
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: Any?): Any? {
        when (this.opcode) {
            else -> {
                val statuses = this.param as Array<UploadStatus>
                val self = connection as SQLiteConnection
                // Prepared once per call; the finally below closes it even when binding or mapping
                // throws.
                val _stmt = self.prepare(this.sql)
                try {
                    var _argIndex = 1
                    for (_item in statuses) {
                        // Binds each enum's name, the same text that video_status is turned back
                        // into an UploadStatus with valueOf below.
                        _stmt.bindText(_argIndex, _item.name)
                        _argIndex++
                    }
                    // contentType must be non-null here: the !! throws NullPointerException after
                    // the status binds but before any row is read.
                    _stmt.bindText(this._argCount + 1, this.contentType!!)
                    // All indices are resolved by name before the loop, so a missing column throws
                    // before any VideoEntity is built.
                    val _cursorIndexOfId =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfRemoteId =
                        getColumnIndexOrThrow(_stmt, "remote_id")
                    val _cursorIndexOfAwsTransferId =
                        getColumnIndexOrThrow(_stmt, "aws_transfer_id")
                    val _cursorIndexOfPostTitle =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfPostSlug =
                        getColumnIndexOrThrow(_stmt, "slug")
                    val _cursorIndexOfImageUrl =
                        getColumnIndexOrThrow(_stmt, "image")
                    val _cursorIndexOfVideoStatus =
                        getColumnIndexOrThrow(_stmt, "video_status")
                    val _cursorIndexOfVideoLocalUrl =
                        getColumnIndexOrThrow(_stmt, "video_local_url")
                    val _cursorIndexOfImageLocalUrl =
                        getColumnIndexOrThrow(_stmt, "image_local_url")
                    val _cursorIndexOfProgress =
                        getColumnIndexOrThrow(_stmt, "upload_percentage")
                    val _cursorIndexOfRaw = getColumnIndexOrThrow(_stmt, "raw")
                    val _cursorIndexOfUploadAttempt =
                        getColumnIndexOrThrow(_stmt, "upload_attempt")
                    val _cursorIndexOfTimestamp =
                        getColumnIndexOrThrow(_stmt, "timestamp")
                    val _cursorIndexOfSeriesSlug =
                        getColumnIndexOrThrow(_stmt, "series_slug")
                    val _cursorIndexOfSeriesTitle =
                        getColumnIndexOrThrow(_stmt, "series_title")
                    val _cursorIndexOfSeriesId =
                        getColumnIndexOrThrow(_stmt, "series_id")
                    val _cursorIndexOfUserId =
                        getColumnIndexOrThrow(_stmt, "user_id")
                    // Stays empty when no row matches.
                    val _result = ArrayList<VideoEntity>()
                    while (_stmt.step()) {
                        val _item_1: VideoEntity
                        val _tmpId: Int
                        // INTEGER columns are read as Long and narrowed to Int; only timestamp
                        // keeps the full Long.
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        val _tmpRemoteId: Int
                        _tmpRemoteId = _stmt.getLong(_cursorIndexOfRemoteId).toInt()
                        val _tmpAwsTransferId: Int
                        _tmpAwsTransferId = _stmt.getLong(_cursorIndexOfAwsTransferId).toInt()
                        val _tmpPostTitle: String?
                        if (_stmt.isNull(_cursorIndexOfPostTitle)) {
                            _tmpPostTitle = null
                        } else {
                            _tmpPostTitle = _stmt.getText(_cursorIndexOfPostTitle)
                        }
                        val _tmpPostSlug: String?
                        if (_stmt.isNull(_cursorIndexOfPostSlug)) {
                            _tmpPostSlug = null
                        } else {
                            _tmpPostSlug = _stmt.getText(_cursorIndexOfPostSlug)
                        }
                        val _tmpImageUrl: String?
                        if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null
                        } else {
                            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
                        }
                        val _tmpVideoStatus: UploadStatus?
                        val _tmp: String?
                        if (_stmt.isNull(_cursorIndexOfVideoStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_cursorIndexOfVideoStatus)
                        }
                        // A NULL video_status gives a null status; any other text must exactly
                        // match a constant name, or valueOf throws IllegalArgumentException and
                        // the whole query fails.
                        if (_tmp == null) {
                            _tmpVideoStatus = null
                        } else {
                            _tmpVideoStatus = UploadStatus.valueOf(_tmp)
                        }
                        val _tmpVideoLocalUrl: String?
                        if (_stmt.isNull(_cursorIndexOfVideoLocalUrl)) {
                            _tmpVideoLocalUrl = null
                        } else {
                            _tmpVideoLocalUrl = _stmt.getText(_cursorIndexOfVideoLocalUrl)
                        }
                        val _tmpImageLocalUrl: String?
                        if (_stmt.isNull(_cursorIndexOfImageLocalUrl)) {
                            _tmpImageLocalUrl = null
                        } else {
                            _tmpImageLocalUrl = _stmt.getText(_cursorIndexOfImageLocalUrl)
                        }
                        val _tmpProgress: Int
                        // upload_percentage is read into the progress field.
                        _tmpProgress = _stmt.getLong(_cursorIndexOfProgress).toInt()
                        val _tmpRaw: String?
                        if (_stmt.isNull(_cursorIndexOfRaw)) {
                            _tmpRaw = null
                        } else {
                            _tmpRaw = _stmt.getText(_cursorIndexOfRaw)
                        }
                        val _tmpUploadAttempt: Int
                        _tmpUploadAttempt = _stmt.getLong(_cursorIndexOfUploadAttempt).toInt()
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                        val _tmpSeriesSlug: String?
                        if (_stmt.isNull(_cursorIndexOfSeriesSlug)) {
                            _tmpSeriesSlug = null
                        } else {
                            _tmpSeriesSlug = _stmt.getText(_cursorIndexOfSeriesSlug)
                        }
                        val _tmpSeriesTitle: String?
                        if (_stmt.isNull(_cursorIndexOfSeriesTitle)) {
                            _tmpSeriesTitle = null
                        } else {
                            _tmpSeriesTitle = _stmt.getText(_cursorIndexOfSeriesTitle)
                        }
                        // series_id is the only integer column checked for NULL, so a NULL there
                        // stays null.
                        val _tmpSeriesId: Int?
                        if (_stmt.isNull(_cursorIndexOfSeriesId)) {
                            _tmpSeriesId = null
                        } else {
                            _tmpSeriesId = _stmt.getLong(_cursorIndexOfSeriesId).toInt()
                        }
                        val _tmpUserId: Int
                        // user_id is read as a plain Int with no null check.
                        _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                        // The arguments are positional and must follow the VideoEntity constructor
                        // order; swapping two String columns would still compile but would mix up
                        // the fields.
                        _item_1 = VideoEntity(
                            _tmpId,
                            _tmpRemoteId,
                            _tmpAwsTransferId,
                            _tmpPostTitle,
                            _tmpPostSlug,
                            _tmpImageUrl,
                            _tmpVideoStatus,
                            _tmpVideoLocalUrl,
                            _tmpImageLocalUrl,
                            _tmpProgress,
                            _tmpRaw,
                            _tmpUploadAttempt,
                            _tmpTimestamp,
                            _tmpSeriesSlug,
                            _tmpSeriesTitle,
                            _tmpSeriesId,
                            _tmpUserId
                        )
                        _result.add(_item_1)
                    }
                    // The order follows the SQL, and this code adds no sorting.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
