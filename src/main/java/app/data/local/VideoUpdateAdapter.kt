/*
 * Binds a VideoEntity into an UPDATE OR ABORT that rewrites every column of the videos row with
 * the same id. Parameters 1 to 17 follow the SET list and reuse the dao's converters for
 * UploadStatus, and parameter 18 fills the WHERE clause.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.VideoEntity
import app.model4.UploadStatus

internal class VideoUpdateAdapter(
  private val dao: VideoDaoImpl,
) : EntityDeleteOrUpdateAdapter<VideoEntity>() {
  /**
   * id is both set and matched, and both come from entity.id, so the row keeps its key; a conflict
   * on another unique column aborts the statement.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `videos` SET `id` = ?,`remote_id` = ?,`aws_transfer_id` = ?,`title` = ?,`slug` = ?,`image` = ?,`video_status` = ?,`video_local_url` = ?,`image_local_url` = ?,`upload_percentage` = ?,`raw` = ?,`upload_attempt` = ?,`timestamp` = ?,`series_slug` = ?,`series_title` = ?,`series_id` = ?,`user_id` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
    // Parameter 1 writes id into the SET list, and the same value is bound again as the key at the
    // end.
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.remoteId.toLong())
    statement.bindLong(3, entity.awsTransferId.toLong())
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpTitle)
    }
    val _tmpSlug: String? = entity.slug
    if (_tmpSlug == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSlug)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpImage)
    }
    val _tmpVideoStatus: UploadStatus? = entity.videoStatus
    // A null status binds NULL without calling the converter, while a non-null one goes through
    // the dao's converters.
    val _tmp: String? = if (_tmpVideoStatus == null) {
      null
    } else {
      this@VideoUpdateAdapter.dao.converters.videoStatusToString(_tmpVideoStatus)
    }
    if (_tmp == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmp)
    }
    val _tmpVideoLocalUrl: String? = entity.videoLocalUrl
    if (_tmpVideoLocalUrl == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpVideoLocalUrl)
    }
    val _tmpImageLocalUrl: String? = entity.imageLocalUrl
    if (_tmpImageLocalUrl == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpImageLocalUrl)
    }
    statement.bindLong(10, entity.uploadPercentage.toLong())
    val _tmpRaw: String? = entity.raw
    if (_tmpRaw == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpRaw)
    }
    // The entity's uploadAttemp field fills upload_attempt.
    statement.bindLong(12, entity.uploadAttemp.toLong())
    statement.bindLong(13, entity.timestamp)
    val _tmpSeriesSlug: String? = entity.seriesSlug
    if (_tmpSeriesSlug == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpSeriesSlug)
    }
    val _tmpSeriesTitle: String? = entity.seriesTitle
    if (_tmpSeriesTitle == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpSeriesTitle)
    }
    val _tmpSeriesId: Int? = entity.seriesId
    if (_tmpSeriesId == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmpSeriesId.toLong())
    }
    statement.bindLong(17, entity.sUserId.toLong())
    // This fills WHERE id = ?, so an entity whose id matches no row updates nothing.
    statement.bindLong(18, entity.id.toLong())
  }
}
