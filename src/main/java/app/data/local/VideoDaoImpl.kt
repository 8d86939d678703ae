/*
 * Implements VideoDao against the videos table by running raw statements through a RoomDatabase.
 * The constructor stores the database and builds the update and delete adapters; the update
 * adapter holds a reference back to this object so it can use converters when binding
 * UploadStatus. deleteAll clears the table in a write transaction, and findBySlug reads one row in
 * a read-only call and maps every column into a VideoEntity. VideoWriteAction reaches the two kept
 * adapters through their fields to run updates and deletes on a connection it is given.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.entity.VideoEntity
import app.model4.UploadStatus
import database.schema.ComposeStabilityMarker

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class VideoDaoImpl(
  __db: RoomDatabase,
) : VideoDao {
  /**
   * converters maps UploadStatus to and from text for the adapters and for findBySlug.
   */
  val converters: ComposeStabilityMarker = ComposeStabilityMarker()

  /**
   * The database every statement of this class runs on; it is assigned first in init.
   */
  val __db: RoomDatabase

  /**
   * Binds only the entity's id; VideoWriteAction uses it for deletes.
   */
  val __deleteAdapterOfVideoEntity: EntityDeleteOrUpdateAdapter<VideoEntity>

  /**
   * Rewrites every column of the row whose id matches; its handle result, the affected row count,
   * is what VideoWriteAction returns for kind 0.
   */
  val __updateAdapterOfVideoEntity: EntityDeleteOrUpdateAdapter<VideoEntity>

  /**
   * converters is declared above this block, so it is already set when the adapters receive this,
   * and the update adapter reads it only while binding.
   */
  init {
    this.__db = __db
    // The insert adapter is created but not kept.
    VideoInsertAdapter(this)
    this.__deleteAdapterOfVideoEntity = VideoDeleteAdapter()
    this.__updateAdapterOfVideoEntity = VideoUpdateAdapter(this)
  }

  /** Deletes every row of videos in one write transaction. */
  fun deleteAll() {
    // The arguments mean not read-only and inside a transaction, and the statement is closed in
    // finally even if step throws.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM videos")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  fun findBySlug(slug: String): VideoEntity? {
    val _sql: String = "SELECT * FROM videos WHERE slug = ? LIMIT 1"
    // Runs read-only without a transaction, and the lambda's last expression, _result, becomes the
    // method's return value.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, slug)
        // Indexes are looked up by column name, so the table's column order does not matter, and a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfSUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _result: VideoEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt, so a stored value outside
          // the Int range wraps.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpVideoStatus: UploadStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfVideoStatus)
          }
          // The converter is called even when the column is NULL, receiving null.
          _tmpVideoStatus = converters.stringToVideoStatus(_tmp)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          // series_id is the one Int column read with a NULL check and kept nullable.
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpSUserId: Int
          _tmpSUserId = _stmt.getLong(_columnIndexOfSUserId).toInt()
          // Arguments are positional, so their order must match the VideoEntity constructor's
          // parameters.
          _result =
              VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpSUserId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed whether a row was found, none was, or decoding threw.
        _stmt.close()
      }
    }
  }
}
