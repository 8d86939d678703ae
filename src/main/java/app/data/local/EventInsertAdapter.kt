/*
 * Maps a PlayerEventsEntity onto a 15-parameter INSERT into events, following the column order of
 * the query text. Each nullable field binds SQL NULL when absent. Text fields bind as text, while
 * integer fields and the boolean bind as longs. A conflicting row makes the statement abort rather
 * than replace.
 */
package app.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.PlayerEventsEntity

@Suppress("UNCHECKED_CAST")
public class EventInsertAdapter : EntityInsertAdapter<PlayerEventsEntity>() {
  /**
   * nullif(?, 0) sends NULL in place of an id of 0, so that entity gets a key chosen by SQLite. An
   * id of 42 is stored as 42, and if 42 already exists the insert aborts.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `events` (`id`,`event_name`,`session_id`,`timestamp`,`seek_position`,`contentunit_id`,`event_uid`,`source`,`source_section`,`device_type`,`play_type`,`series_id`,`play_started_time`,`play_buffer_time`,`seekbar_moved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PlayerEventsEntity) {
    // Parameter indices are 1-based and must follow the column list above; moving one field shifts
    // every later binding onto the wrong column.
    statement.bindLong(1, entity.id.toLong())
    val _tmpEventName: String? = entity.eventName
    if (_tmpEventName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpEventName)
    }
    val _tmpSessionId: String? = entity.sessionId
    if (_tmpSessionId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpSessionId)
    }
    val _tmpTimestamp: String? = entity.timestamp
    if (_tmpTimestamp == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpTimestamp)
    }
    val _tmpSeekPosition: Int? = entity.seekPosition
    if (_tmpSeekPosition == null) {
      statement.bindNull(5)
    } else {
      // Int fields widen to Long, because integers bind only through bindLong; for example, a
      // seekPosition of 1500 binds as 1500L.
      statement.bindLong(5, _tmpSeekPosition.toLong())
    }
    val _tmpContentunitId: Int? = entity.contentUnitId
    if (_tmpContentunitId == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpContentunitId.toLong())
    }
    val _tmpEventUid: String? = entity.eventUid
    if (_tmpEventUid == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpEventUid)
    }
    val _tmpSource: String? = entity.source
    if (_tmpSource == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpSource)
    }
    val _tmpSourceSection: String? = entity.sourceSection
    if (_tmpSourceSection == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpSourceSection)
    }
    val _tmpDeviceType: String? = entity.deviceType
    if (_tmpDeviceType == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpDeviceType)
    }
    val _tmpPlayType: String? = entity.playType
    if (_tmpPlayType == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpPlayType)
    }
    val _tmpSeriesId: Int? = entity.seriesId
    if (_tmpSeriesId == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmpSeriesId.toLong())
    }
    val _tmpPlayStartedTime: Int? = entity.playStartedTime
    if (_tmpPlayStartedTime == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpPlayStartedTime.toLong())
    }
    val _tmpPlayBufferTime: Int? = entity.playBufferTime
    if (_tmpPlayBufferTime == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmpPlayBufferTime.toLong())
    }
    val _tmpSeekbarMoved: Boolean? = entity.seekbarMoved
    // The Boolean is stored as an integer: true binds 1, false binds 0, and null stays NULL, so
    // all three states remain distinct.
    val _tmp: Int? = if(_tmpSeekbarMoved == null) null else if (_tmpSeekbarMoved) 1 else 0
    if (_tmp == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmp.toLong())
    }
  }
}
